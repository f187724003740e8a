/*
 * Shows a full-width dialog with two buttons. One opens the app's own map screen, and the other
 * sends a geo view intent to an app the user picks from a chooser. The dialog dismisses itself
 * whenever it pauses, so it never survives leaving the screen.
 */
package com.jaldafen.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.jaldafen.R;

public class NavigationDialog extends DialogFragment {


    public static NavigationDialog newInstance() {
        return new NavigationDialog();
    }

    @Override
    public void onStart() {
        if (getDialog() == null)
            return;
        // The animations are set before super.onStart shows the dialog window, so the entry
        // animation applies.
        getDialog().getWindow().setWindowAnimations(R.style.DialogAnimation);
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 the title bar is removed here. requestFeature only works before the
            // content is set, and that happens after onCreateView returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().setCancelable(true);
        }
        return inflater.inflate(R.layout.navigation_dialog, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView navigateCmobileButton = view.findViewById(R.id.navigate_cmobile);
        navigateCmobileButton.setOnClickListener(v -> {
            // The 20 px padding shrinks the icon inside its bounds as tap feedback before the next
            // screen opens.
            navigateCmobileButton.setPadding(20, 20, 20, 20);
            startActivity(new Intent(getActivity(), MapActivity.class));
        });
        ImageView navigateExternalButton = view.findViewById(R.id.navigate_external);
        navigateExternalButton.setOnClickListener(v -> {
            navigateExternalButton.setPadding(20, 20, 20, 20);

            Intent geoIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("geo:ul?navigate=no"));
            // The chooser lets the user pick which installed app handles the geo intent each time.
            startActivity(Intent.createChooser(geoIntent, getString(R.string.geo_chooser_title)));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width matches the screen and the height wraps the content. This is done in onResume
        // because the dialog window exists by then.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }
}
