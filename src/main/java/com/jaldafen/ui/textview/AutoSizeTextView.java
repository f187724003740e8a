/*
 * Text view that restarts its autosizing whenever the text changes. It turns autosizing off,
 * resets the size to the configured maximum, sets the text and re-enables uniform autosizing on a
 * later message-queue pass. The min, max and step are read once at construction and drive both the
 * reset and the re-enable.
 */
package com.jaldafen.ui.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * Custom TextView implementation to support autoresize functionality.
 */
public class AutoSizeTextView extends AppCompatTextView {

    private int minTextSize;
    private int maxTextSize;
    private int granularity;
    /**
     * StringBuffer equals compares identity, so the first setText after construction does not
     * match it and takes the reset path.
     */
    private CharSequence prevText = new StringBuffer("");

    public AutoSizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoSizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        minTextSize = TextViewCompat.getAutoSizeMinTextSize(this);
        maxTextSize = TextViewCompat.getAutoSizeMaxTextSize(this);
        granularity = TextViewCompat.getAutoSizeStepGranularity(this);

        // Clamped to 1 so the uniform configuration in enableAutoSizing gets a positive step.
        if (granularity <= 0) {
            granularity = 1;
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type){
        // Identical text skips the whole reset, including super.setText. While prevText is null,
        // text is forwarded without the reset; this happens for calls from the superclass
        // constructor, which run before field initialisers.
        if ((null != prevText) && (!prevText.equals(text))) {
            // Equality uses the stored object's equals, so a String "abc" followed by a
            // SpannableString "abc" counts as changed.
            disableAutoSizing();
            if (maxTextSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            }
            super.setText(text, type);

            // Re-enabling runs after this call returns. When maxTextSize is 0 or less it does
            // nothing, leaving autosizing off.
            post(() -> enableAutoSizing());
        } else if (null == prevText) {
            super.setText(text, type);
        }

        prevText = (null == text) ? "" : text;
    }

    private void disableAutoSizing() {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
    }

    private void enableAutoSizing() {
        if (maxTextSize <= 0) {
            return;
        }
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize,
                maxTextSize, granularity, TypedValue.COMPLEX_UNIT_PX);
    }
}
