/*
 * Shows a full-width modal dialog whose texts are string resource ids and whose buttons notify a
 * caller's listener before dismissing. A static factory fills the fields; onCreateView inflates
 * the layout and places a child YouTube fragment, onViewCreated binds the texts, buttons, video
 * and any extra layout, and onResume stretches the window. Only the four text ids and whether a
 * click listener existed go into the saved state, so after recreation the video and extra layout
 * are no longer set.
 */
package com.jaldafen.ui;

import androidx.fragment.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaldafen.R;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;

/**
 * Non-cancelable dialog built from resource ids, with an optional negative button, embedded
 * YouTube player and extra layout. Fields are set only through the newInstance factories; after a
 * rotation or process death the framework recreates it and its texts come back from the saved
 * state.
 */
public class CMobileAlertDialog extends DialogFragment {
    /**
     * Key handed to the player in onViewCreated; it is used only when a player listener was
     * supplied.
     */
    private static final String YOUTUBE_API_KEY = "YOUR_YOUTUBE_API_KEY";

    /**
     * Resource ids of the title, body and button labels; a null description or negative label
     * hides that view, and these four are the only ids saved across recreation.
     */
    private Integer title;
    private Integer description;
    private Integer positiveButtonText;
    private Integer negativeButtonText;
    private Integer extendedContent;
    /**
     * Layout resource inflated into the extra content area; extraContentCallback must be non-null
     * whenever this is set, because onViewCreated calls it after inflating.
     */
    private Integer extraContent;
    /**
     * Receives button taps; whether it exists is stored on save so that a recreated dialog can
     * close itself.
     */
    private CMobileDialogClickListener cMobileDialogClickListener;
    /**
     * When non-null, the video container is shown and the embedded player is initialized with this
     * callback.
     */
    private YouTubePlayer.OnInitializedListener listener;
    private InflateExtraContentCallback extraContentCallback;

    /**
     * Child player fragment, created once per instance and reused if the view is created again.
     */
    YouTubePlayerSupportFragmentX ytFragment;

    /**
     * Constructor; public for the framework, which recreates the dialog.
     */
    public CMobileAlertDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners cannot be saved, so a recreated dialog that had a click listener closes
        // rather than show buttons that would no longer do what they say.
        if (savedInstanceState != null) {
            // Ids are read back as Serializable Integers because putSerializable wrote them, so an
            // absent id comes back as null.
            title = (Integer) savedInstanceState.getSerializable("title");
            description = (Integer) savedInstanceState.getSerializable("description");
            positiveButtonText = (Integer) savedInstanceState.getSerializable("positiveButtonText");
            negativeButtonText = (Integer) savedInstanceState.getSerializable("negativeButtonText");
            if (savedInstanceState.getBoolean("clickListener"))
                dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable is used instead of putInt so that a null id, meaning the view is hidden,
        // survives the round trip.
        outState.putSerializable("title", title);
        outState.putSerializable("description", description);
        outState.putSerializable("positiveButtonText", positiveButtonText);
        outState.putSerializable("negativeButtonText", negativeButtonText);
        // Only the presence of the listener is stored, as the flag onCreate checks.
        outState.putBoolean("clickListener", cMobileDialogClickListener != null);
    }


    /**
     * Factory with a player listener that also stores extendedContent. Every factory makes the
     * dialog non-cancelable, so back presses and taps outside do not close it.
     */
    public static CMobileAlertDialog newInstance(@Nullable Integer title,
                                                 @Nullable Integer description,
                                                 @Nullable Integer positiveButtonText,
                                                 @Nullable Integer negativeButtonText,
                                                 @Nullable Integer extendedContent,
                                                 @Nullable CMobileDialogClickListener cMobileDialogClickListener,
                                                 @Nullable YouTubePlayer.OnInitializedListener listener) {
        CMobileAlertDialog popUpAlert = new CMobileAlertDialog();
        popUpAlert.setTitle(title);
        popUpAlert.setDescription(description);
        popUpAlert.setCancelable(false);
        popUpAlert.setPositiveButtonText(positiveButtonText);
        popUpAlert.setNegativeButtonText(negativeButtonText);
        popUpAlert.setExtendedContent(extendedContent);
        popUpAlert.setCMobileDialogClickListener(cMobileDialogClickListener);
        popUpAlert.setListener(listener);

        return popUpAlert;
    }

    /**
     * Factory adding an extra layout; pass a non-null extraContentCallback whenever extraContent
     * is non-null.
     */
    public static CMobileAlertDialog newInstance(@Nullable Integer title,
                                                 @Nullable Integer description,
                                                 @Nullable Integer positiveButtonText,
                                                 @Nullable Integer negativeButtonText,
                                                 @Nullable CMobileDialogClickListener cMobileDialogClickListener,
                                                 @Nullable YouTubePlayer.OnInitializedListener listener,
                                                 @Nullable Integer extraContent,
                                                 @Nullable InflateExtraContentCallback extraContentCallback) {
        CMobileAlertDialog popUpAlert = new CMobileAlertDialog();
        popUpAlert.setTitle(title);
        popUpAlert.setDescription(description);
        popUpAlert.setCancelable(false);
        popUpAlert.setPositiveButtonText(positiveButtonText);
        popUpAlert.setNegativeButtonText(negativeButtonText);
        popUpAlert.setCMobileDialogClickListener(cMobileDialogClickListener);
        popUpAlert.setListener(listener);
        popUpAlert.setExtraContent(extraContent);
        popUpAlert.setExtraContentCallback(extraContentCallback);

        return popUpAlert;
    }

    /**
     * Plain factory with texts and a click listener only, so neither video nor extra layout is
     * shown.
     */
    public static CMobileAlertDialog newInstance(@Nullable Integer title,
                                                 @Nullable Integer description,
                                                 @Nullable Integer positiveButtonText,
                                                 @Nullable Integer negativeButtonText,
                                                 @Nullable CMobileDialogClickListener cMobileDialogClickListener) {
        CMobileAlertDialog popUpAlert = new CMobileAlertDialog();
        popUpAlert.setTitle(title);
        popUpAlert.setDescription(description);
        popUpAlert.setCancelable(false);
        popUpAlert.setPositiveButtonText(positiveButtonText);
        popUpAlert.setNegativeButtonText(negativeButtonText);
        popUpAlert.setCMobileDialogClickListener(cMobileDialogClickListener);

        return popUpAlert;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Request a window without the title
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // requestFeature has to be called before the window's content is set, which is why it
            // runs here, before the layout is returned.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        View view = inflater.inflate(R.layout.cmobile_alert_dialog, container, false);

        // Initialise youtube fragment
        if (ytFragment == null)
            ytFragment = YouTubePlayerSupportFragmentX.newInstance();

        // The player fragment is placed on every view creation, even when no video will be shown;
        // replace swaps out whatever fragment already held that container.
        getChildFragmentManager().beginTransaction().replace(R.id.youtube_fragment, ytFragment).commit();

        return view;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        // The title id must be non-null: the Integer is unboxed into setText(int).
        super.onViewCreated(v, savedInstanceState);
        ((AppCompatTextView) v.findViewById(R.id.alert_dialog_title)).setText(title);

        AppCompatTextView tv = v.findViewById(R.id.alert_dialog_description);
        // A null description removes the text view with GONE rather than leaving an empty gap.
        if (description != null) {
            tv.setText(description);

            // Inter-word justification exists only from API 26, so older versions keep the default
            // alignment.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                tv.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
            }
        } else {
            tv.setVisibility(View.GONE);
        }

        // The positive button is always shown and needs a non-null label, for the same unboxing
        // reason as the title.
        Button positiveButton = v.findViewById(R.id.positive_button);
        positiveButton.setText(positiveButtonText);
        // Notifies the listener, if any, and then always dismisses.
        positiveButton.setOnClickListener(view -> {
            if (cMobileDialogClickListener != null)
                cMobileDialogClickListener.onPositiveButtonClicked();
            dismiss();
        });

        Button negativeButton = v.findViewById(R.id.negative_button);
        // Without a negative label the button is removed with GONE and gets no click handler.
        if (negativeButtonText != null) {
            negativeButton.setText(negativeButtonText);
            negativeButton.setOnClickListener(view -> {
                if (cMobileDialogClickListener != null)
                    cMobileDialogClickListener.onNegativeButtonClicked();
                dismiss();
            });
        } else
            negativeButton.setVisibility(View.GONE);

        // The player placed in onCreateView is initialized with the key, and its result is
        // reported through the supplied listener.
        if (listener != null) {
            v.findViewById(R.id.youtube_container).setVisibility(View.VISIBLE);
            ytFragment.initialize(YOUTUBE_API_KEY, listener);
        }

        if (extraContent != null) {
            LinearLayout extraContentView = v.findViewById(R.id.extra_content);
            // Inflating with a null parent leaves the root's layout attributes unapplied, so
            // addView gives it the LinearLayout's default params.
            View contentView = getLayoutInflater().inflate(extraContent, null);
            extraContentView.addView(contentView);
            // The callback receives the inflated view after it is attached, so the caller can fill
            // its widgets.
            extraContentCallback.onViewInflated(contentView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: the window takes the full screen width while its height follows
        // the content. getAttributes returns WindowManager.LayoutParams, which is why the cast
        // back succeeds.
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);
    }


    /**
     * Removes the youtube fragment from the child fragment manager.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // commitAllowingStateLoss is used because this can run after state was saved, where a
        // plain commit throws IllegalStateException.
        Fragment videoFragment =
                getChildFragmentManager().findFragmentById(R.id.youtube_fragment);

        if (videoFragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(videoFragment).commitAllowingStateLoss();
        }
    }

    private void setTitle(Integer title) {
        this.title = title;
    }

    private void setDescription(Integer description) {
        this.description = description;
    }

    private void setPositiveButtonText(Integer positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    private void setNegativeButtonText(Integer negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
    }

    private void setExtendedContent(Integer extendedContent) {
        this.extendedContent = extendedContent;
    }

    private void setCMobileDialogClickListener(CMobileDialogClickListener cMobileDialogClickListener) {
        this.cMobileDialogClickListener = cMobileDialogClickListener;
    }

    /**
     * These public setters take effect only if called before onViewCreated binds the views.
     */
    public void setListener(YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
    }

    public void setExtraContent(Integer extraContent) {
        this.extraContent = extraContent;
    }

    public void setExtraContentCallback(InflateExtraContentCallback extraContentCallback) {
        this.extraContentCallback = extraContentCallback;
    }


    /**
     * Committing with state loss allowed lets the dialog be shown after onSaveInstanceState
     * without throwing, though it can be lost if the host is then recreated.
     */
    public void showAllowingStateLoss(FragmentManager mng, String tag) {
        final FragmentTransaction fragmentTransaction = mng.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Button callbacks; each runs just before the dialog dismisses.
     */
    public interface CMobileDialogClickListener {
        void onPositiveButtonClicked();
        void onNegativeButtonClicked();
    }

    /**
     * Receives the inflated extra layout so the caller can fill it.
     */
    public interface InflateExtraContentCallback{
        void onViewInflated(View view);
    }
}
