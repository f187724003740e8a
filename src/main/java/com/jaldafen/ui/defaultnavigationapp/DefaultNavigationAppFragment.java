/*
 * Shows one navigation app's screenshot as a page of the selection dialog. The app is stored as a
 * serializable argument under "navigationApp" and read back in onViewCreated, so a page recreated
 * by the framework through the empty constructor still knows its app.
 */
package com.jaldafen.ui.defaultnavigationapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jaldafen.R;
import com.jaldafen.model.enums.NavigationApp;

public class DefaultNavigationAppFragment extends Fragment {

    private ImageView background;
    private NavigationApp navigationApp;

    /**
     * For the framework, which recreates the page after a rotation or process death; the app
     * comes back from the arguments.
     */
    public DefaultNavigationAppFragment() {
    }

    /**
     * Writes the app into the arguments rather than a field, because arguments survive recreation
     * and fields do not.
     */
    public DefaultNavigationAppFragment(NavigationApp navigationApp) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("navigationApp", navigationApp);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_default_nav_app, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The app is read here, after the view exists, and the image view is filled at once.
        background = view.findViewById(R.id.background);
        // getScreenshot supplies a drawable resource id.
        navigationApp = (NavigationApp) getArguments().getSerializable("navigationApp");
        background.setImageResource(navigationApp.getScreenshot());
    }
}
