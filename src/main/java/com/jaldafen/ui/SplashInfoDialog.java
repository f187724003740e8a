/*
 * Builds the about dialog from the dialog_splash_info layout, with no title bar, and wires the
 * close button once the view exists.
 */
package com.jaldafen.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.jaldafen.R;

/**
 * About the app, opened from the splash screen's info button; its button closes it.
 */
public class SplashInfoDialog extends DialogFragment {

    public static SplashInfoDialog newInstance() {
        return new SplashInfoDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be turned off before the dialog's content is set, so this runs
        // before the layout is inflated and attached.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_splash_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is set here because the close button exists only once the view has been
        // created.
        view.findViewById(R.id.splash_info_close).setOnClickListener(v -> dismiss());
    }
}
