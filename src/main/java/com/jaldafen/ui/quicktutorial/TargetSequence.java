package com.jaldafen.ui.quicktutorial;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import com.jaldafen.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;

/**
 * Builds tutorial tap targets and keeps at most one TapTargetSequence, the most recently created.
 */
public class TargetSequence {
    /**
     * Null until createSequence is first called; afterwards always the last sequence built.
     */
    private TapTargetSequence tapTargetSequence;

    public TapTargetSequence createSequence(Activity activity, TapTarget... targets) {
        // Cancel the previous sequence before replacing it, so the earlier one is dismissed rather
        // than left running alongside the new one.
        if (tapTargetSequence != null) {
            tapTargetSequence.cancel();
        }
        tapTargetSequence = new TapTargetSequence(activity)
                .targets(targets)
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {

                    }

                    @Override
                    public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {

                    }

                    @Override
                    public void onSequenceCanceled(TapTarget lastTarget) {

                    }
                });
        // Returned without being started; the caller must call start() on it.
        return tapTargetSequence;
    }

    /**
     * Does nothing when no sequence has been created yet.
     */
    public void cancelAllSequences(){
        if (tapTargetSequence != null) {
            tapTargetSequence.cancel();
        }
    }

    /**
     * Targets a fixed rectangle instead of a view. The rect spans x 0 to 500 and y -200 to 50
     * pixels, so only a 50-pixel-high strip lies on screen.
     */
    public TapTarget targetNotificationBar(String title, String description) {
        int top = -200;
        int left = 0;
        int right = 500;
        int bottom = 50;
        // targetCircleColor is set twice in this chain; the later value, cmobilePrimary, is the
        // one applied.
        return TapTarget.forBounds(new Rect(left, top, right, bottom), title, description)
                .outerCircleColor(R.color.cmobilePrimary)      // Specify a color for the outer circle
                .outerCircleAlpha(1f)            // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                .titleTextSize(20)
                .textColor(R.color.white)            // Specify a color for both the title and description text
                .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                .dimColor(R.color.black)            // If set, will dim behind the view with 30% opacity of the given color
                .drawShadow(true)                   // Whether to draw a drop shadow or not
                .cancelable(true)                   // Whether tapping outside the outer circle dismisses the view
                .tintTarget(false)                   // Whether to tint the target view's color
                .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                .targetCircleColor(R.color.cmobilePrimary)     // Specify a color for the inner circle
                .targetRadius(75)
                ;                  // Specify the target radius (in dp)
    }

    /**
     * View-anchored target with title and description; transparent decides whether the view shows
     * through the 50 dp target circle.
     */
    public TapTarget targetView(View view, String title, String description, boolean transparent) {
        return TapTarget.forView(view, title, description)
                .outerCircleColor(R.color.cmobilePrimary)       // Specify a color for the outer circle
                .outerCircleAlpha(0.9f)        // Specify the alpha amount for the outer circle
                .targetCircleColor(R.color.white)   // Specify a color for the target circle
                .titleTextSize(20)
                .titleTextColor(R.color.white)
                .descriptionTextSize(15)                  // Specify the size (in sp) of the description text
                .textColor(R.color.white)         // Specify a color for both the title and description text
                .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                .drawShadow(true)                   // Whether to draw a drop shadow or not
                .cancelable(true)                   // Whether tapping outside the outer circle dismisses the view
                .tintTarget(false)                   // Whether to tint the target view's color
                .transparentTarget(transparent)          // Specify whether the target is transparent (displays the content underneath)
                .targetRadius(50);                  // Specify the target radius (in dp)
    }

    /**
     * Title-only variant. Outer circle alpha 0 makes the outer circle invisible, leaving only the
     * 30 dp target ring around the view.
     */
    public TapTarget onlyTargetView(View view, String title, boolean transparent) {
        return TapTarget.forView(view, title)
                .outerCircleColor(R.color.cmobilePrimary)
                .outerCircleAlpha(0f)
                .targetCircleColor(R.color.cmobilePrimary)
                .titleTextSize(20)
                .titleTextColor(R.color.white)
                .descriptionTextSize(15)
                .textColor(R.color.white)
                .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                .drawShadow(true)
                .cancelable(true)
                .tintTarget(false)
                .transparentTarget(transparent )
                .targetRadius(30);
    }
}
