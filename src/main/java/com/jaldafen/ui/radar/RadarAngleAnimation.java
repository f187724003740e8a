/*
 * Animates an ImageView from its current rotation to a target angle. Each interpolated angle is
 * written both to the view's rotation and to its ConstraintLayout circleAngle, so the view turns
 * and moves around its circle anchor together.
 */
package com.jaldafen.ui.radar;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RadarAngleAnimation extends Animation {
    private float oldAngle;
    private float newAngle;
    private ImageView radar;

    public RadarAngleAnimation(ImageView radar, int newAngle) {
        // The start angle is read here, not when the animation starts, so a rotation changed in
        // between is overwritten.
        this.oldAngle = radar.getRotation();
        this.newAngle = newAngle;
        this.radar = radar;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        // From 30 to 90 at interpolatedTime 0.5 this gives 60.
        float angle = oldAngle + ((newAngle - oldAngle) * interpolatedTime);
        radar.setRotation(angle);
        // The cast throws ClassCastException unless the view's parent is a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) radar.getLayoutParams();
        params.circleAngle = angle;
        radar.setLayoutParams(params);
        radar.requestLayout();
    }


}
