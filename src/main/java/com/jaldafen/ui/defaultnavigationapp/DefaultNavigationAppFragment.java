package com.jaldafen.ui.defaultnavigationapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jaldafen.R;
import com.jaldafen.model.enums.NavigationApp;

/**
 * One pager page showing a screenshot of a single navigation app.
 */
public class DefaultNavigationAppFragment extends Fragment {

    private ImageView background;
    private NavigationApp navigationApp;

    public DefaultNavigationAppFragment(NavigationApp navigationApp) {
        this.navigationApp = navigationApp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_default_nav_app, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        background = view.findViewById(R.id.background);
        // navigationApp must be set before the view is created; getScreenshot supplies a drawable
        // resource id.
        background.setImageResource(navigationApp.getScreenshot());
    }
}
