/*
 * Shows a full-screen dialog that pages through navigation apps in tabs and saves the tab index of
 * the chosen app under "defaultSelectedApp" in the default shared preferences. Each tab selection
 * records the tab and toggles between the Select button and the "selected" button, by comparing
 * the tab with the index stored when the view was created. Pressing Select writes the index,
 * dismisses the dialog and shows an info alert. Dismissal is passed on to the activity when it
 * implements OnDismissListener.
 */
package com.jaldafen.ui.defaultnavigationapp;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.jaldafen.R;
import com.jaldafen.ui.CMobileAlertDialog;
import com.google.android.material.tabs.TabLayout;

public class DefaultNavigationAppDialog extends DialogFragment {
    private Button selectAppButton;
    private Button selectedAppButton;
    private SharedPreferences sharedPreferences;
    /**
     * Starts at 0 and changes only in onTabSelected, so pressing Select before any tab event saves
     * 0.
     */
    private int currentSelectedTab;

    /**
     * The preferences set here are replaced in onViewCreated by the default shared preferences of
     * the activity.
     */
    public static DefaultNavigationAppDialog newInstance(SharedPreferences sharedPreferences) {
        DefaultNavigationAppDialog dialog = new DefaultNavigationAppDialog();
        dialog.setSharedPreferences(sharedPreferences);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Below API 23 the title bar is removed; requestFeature must run before the dialog's
        // content is set, hence here in onCreateView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_select_default_nav_app, container);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Read once; 0 is used when nothing is stored, so the first tab then counts as already
        // chosen.
        int selectedAppId = sharedPreferences.getInt("defaultSelectedApp", 0);
        TabAdapter tabAdapter = new TabAdapter((getChildFragmentManager()));
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.pager);
        viewPager.setAdapter(tabAdapter);

        selectAppButton = view.findViewById(R.id.buttonSelect);
        selectedAppButton = view.findViewById(R.id.buttonSelected);

        selectAppButton.setOnClickListener(view1 -> {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("defaultSelectedApp", currentSelectedTab);
            // apply writes the change in the background, and the dialog is dismissed without
            // waiting for it.
            editor.apply();
            dismiss();
            CMobileAlertDialog dialogInfo = CMobileAlertDialog.newInstance(R.string.default_navigation_app,
                    R.string.default_navigation_app_changed,
                    R.string.ok,
                    null, null);
            // Shown through the activity's fragment manager because this dialog has just been
            // dismissed.
            dialogInfo.show(getActivity().getSupportFragmentManager(), "cmobile_alert_dialog");
        });
        TabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                currentSelectedTab = tab.getPosition();
                // Example: stored index 1 and tab 1 selected hides Select and shows the "selected"
                // button; tab 0 shows Select instead.
                checkSelectedTab(tab.getPosition(), selectedAppId);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });
    }

    private void checkSelectedTab(int currentSelectedId, int selectedAppId) {
        if (currentSelectedId == selectedAppId) {
            selectAppButton.setVisibility(View.GONE);
            selectedAppButton.setVisibility(View.VISIBLE);
        } else {
            selectAppButton.setVisibility(View.VISIBLE);
            selectedAppButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The dialog window exists by onResume; setting both sizes to MATCH_PARENT makes the
        // dialog fill the screen.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Lets the hosting activity react, for example by re-reading the saved app, without this
        // dialog knowing its type.
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            DialogInterface.OnDismissListener activity = (DialogInterface.OnDismissListener) getActivity();
            activity.onDismiss(dialog);
        }
    }

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

}
