/*
 * Shows a full-screen agreement dialog for a tutorial. The dialog shows either the terms and
 * conditions or one of two privacy policy variants, and its button stays disabled until the
 * agreement checkbox or checkboxes are ticked. The type chooses the texts and the next step. The
 * terms step asks the host activity to open the privacy policy dialog. Either privacy step starts
 * the tutorial and stores "accepted_terms" in the shared preferences. Closing the dialog without
 * pressing the button calls the activity's not-accepted dialog. Once the flag is stored, the
 * dialog opens read-only, with no button, agreement checkbox or scroll button.
 */
package com.jaldafen.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import com.jaldafen.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TermsAndPrivacyDialog extends DialogFragment {

    /**
     * Values for type. The first is the opening step of the flow. The other two both end it, and
     * the last one uses two checkboxes instead of one.
     */
    public static final int TERMS_AND_CONDITIONS = 0;
    public static final int PRIVACY_POLICY = 1;
    public static final int PRIVACY_POLICY_NBR = 2;

    private SharedPreferences sharedPreferences;
    /**
     * True once the user presses the button, or when the terms were already accepted. onDismiss
     * reads it to tell an agreed close from an abandoned one.
     */
    private boolean acceptedTerms;
    private AppCompatTextView title;
    private AppCompatTextView content;
    private Button startButton;
    private CheckBox agreeTermsConsCheckbox;
    private CheckBox agreeNbrCheckbox1;
    private CheckBox agreeNbrCheckbox2;
    private int type;
    private FloatingActionButton fabScroll;
    private ScrollView scrollView;
    private TutorialActivity activity;

    /**
     * The values are passed through setters, not fragment arguments. So only type is saved in
     * onSaveInstanceState, and onCreate looks up the preferences and the activity again after
     * recreation.
     */
    public static TermsAndPrivacyDialog newInstance(SharedPreferences preferences, TutorialActivity activity, int type) {

        TermsAndPrivacyDialog frag = new TermsAndPrivacyDialog();
        frag.setSharedPreferences(preferences);
        frag.setActivity(activity);
        frag.setType(type);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the framework after a rotation or process death, through the default
        // constructor: the type comes back from the saved state, the rest from the activity.
        if (savedInstanceState != null) {
            setSharedPreferences(PreferenceManager.getDefaultSharedPreferences(getActivity()));
            // The host must be a TutorialActivity, or this cast throws ClassCastException.
            setActivity((TutorialActivity) getActivity());
            setType(savedInstanceState.getInt("type"));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // requestFeature only works before the window content is set, so it runs here before the
        // layout is returned. From API 23 on, it is skipped.
        if (Build.VERSION.SDK_INT < 23) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return inflater.inflate(R.layout.terms_conditions_dialog, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each listener checks the other box as well. The button is enabled only while both are
        // ticked, and unticking either one disables it again. startButton is assigned further
        // down, but the listeners only run on later taps.
        if (PRIVACY_POLICY_NBR == type) {
            view.findViewById(R.id.checkbox_agree_terms).setVisibility(View.GONE);
            view.findViewById(R.id.nbr_checkboxes).setVisibility(View.VISIBLE);
            agreeNbrCheckbox1 = view.findViewById(R.id.checkbox_nbr_agree_1);
            agreeNbrCheckbox2 = view.findViewById(R.id.checkbox_nbr_agree_2);

            agreeNbrCheckbox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked && agreeNbrCheckbox2.isChecked()) {
                    startButton.setEnabled(true);
                } else {
                    startButton.setEnabled(false);
                }

            });

            agreeNbrCheckbox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked && agreeNbrCheckbox1.isChecked()) {
                    startButton.setEnabled(true);
                } else {
                    startButton.setEnabled(false);
                }
            });
        } else {
            agreeTermsConsCheckbox = view.findViewById(R.id.checkbox_agree_terms);
            agreeTermsConsCheckbox.setVisibility(View.VISIBLE);
            view.findViewById(R.id.nbr_checkboxes).setVisibility(View.GONE);
            agreeTermsConsCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    startButton.setEnabled(true);
                } else {
                    startButton.setEnabled(false);
                }
            });
        }



        content = view.findViewById(R.id.dialog_content);
        //turning on hyperlink
        content.setMovementMethod(LinkMovementMethod.getInstance());
        title = view.findViewById(R.id.dialog_title);

        startButton = view.findViewById(R.id.start_button);
        // Starts disabled, so nothing can be accepted until a checkbox change enables it.
        startButton.setEnabled(false);
        startButton.setOnClickListener(v -> {
            // This must be set before dismiss(), which leads to onDismiss. Otherwise the
            // not-accepted dialog would appear after a valid agreement.
            acceptedTerms = true;

            if (TERMS_AND_CONDITIONS == type) {
                activity.showPrivacyPolicyDialog();

            } else {
                activity.initializeTutorial();
                // Only a privacy step stores the flag. The terms step just moves on, so a stored
                // true means both dialogs were agreed.
                sharedPreferences.edit().putBoolean("accepted_terms", true).apply();
            }
            dismiss();
        });

        if (TERMS_AND_CONDITIONS == type) {
            agreeTermsConsCheckbox.setText(R.string.terms_conditions_agree);
            title.setText(R.string.terms_conditions_title);
            content.setText(R.string.terms_conditions_description);
            startButton.setText(R.string.terms_conditions_next_button);
        } else if (PRIVACY_POLICY == type) {
            agreeTermsConsCheckbox.setText(R.string.privacy_policy_agree);
            title.setText(R.string.privacy_policy_title);
            content.setText(R.string.privacy_policy_description);
            startButton.setText(R.string.terms_conditions_button);

        } else if (PRIVACY_POLICY_NBR == type) {
            // No checkbox text is set in this branch, because agreeTermsConsCheckbox is null in
            // the two-checkbox variant.
            title.setText(R.string.privacy_policy_title_nbr);
            content.setText(R.string.privacy_policy_description);
            startButton.setText(R.string.terms_conditions_button);
        }

        fabScroll = view.findViewById(R.id.fab_tutorial);
        fabScroll.setOnClickListener(v -> scrollView.fullScroll(View.FOCUS_DOWN));

        // The scroll button hides once canScrollVertically(1) is false, that is, at the bottom of
        // the text, and shows again when the user scrolls back up. The listener is attached only
        // while the dialog still asks for agreement.
        if (!acceptedTermsAndConditions()) {
            scrollView = view.findViewById(R.id.tutorial_scroll);
            scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
                if (!scrollView.canScrollVertically(1)) {
                    fabScroll.setVisibility(View.GONE);
                } else {
                    fabScroll.setVisibility(View.VISIBLE);
                }
            });
        }

        if (acceptedTermsAndConditions()) {
            // Marks the read-only view as accepted, so closing it does not trigger the
            // not-accepted dialog.
            acceptedTerms = true;
            // The single agree checkbox is not set up for the NBR variant
            if (agreeTermsConsCheckbox != null) {
                agreeTermsConsCheckbox.setVisibility(View.GONE);
            }
            startButton.setVisibility(View.GONE);
            fabScroll.setVisibility(View.GONE);
        }
    }

    private boolean acceptedTermsAndConditions() {
        // Returns false when the key was never written. It is written only by the button on a
        // privacy step.
        return sharedPreferences.getBoolean("accepted_terms", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stretches the dialog window to both screen dimensions every time the fragment resumes.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers every close except the button, such as back or an outside tap. The activity then
        // shows its not-accepted dialog.
        if (!acceptedTerms) {
            activity.showTermsAndConditionsNotAcceptedDialog();
        }

    }

    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void setActivity(TutorialActivity activity) {
        this.activity = activity;
    }

    public void setType(int type) {
        this.type = type;
    }
}
