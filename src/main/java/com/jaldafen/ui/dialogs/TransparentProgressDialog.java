package com.jaldafen.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Loading indicator: one image spinning in the middle of the screen, with no frame, title or
 * background. It can't be cancelled by the user, only dismissed by the code that showed it.
 */
public class TransparentProgressDialog extends Dialog {

    /**
     * Milliseconds for one full turn.
     */
    private static final long ROTATION_DURATION = 1000;

    private ImageView imageView;

    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);

        imageView = new ImageView(context);
        imageView.setImageResource(resourceIdOfImage);
        setContentView(imageView);
    }

    /**
     * Shows the dialog and starts the image turning around its centre, without end.
     */
    @Override
    public void show() {
        super.show();
        RotateAnimation rotation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setDuration(ROTATION_DURATION);
        imageView.startAnimation(rotation);
    }
}
