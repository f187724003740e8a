/*
 * Custom view that draws a 20-pixel red ring in a fixed 200-pixel square at (20,20)-(220,220),
 * starting the arc at the stored angle.
 */
package com.jaldafen.ui.radar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class RadarObject extends View {
    private float angle;
    private RectF rect;
    private final Paint paint = new Paint();

    public RadarObject(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(20);
        paint.setColor(Color.RED);
        rect = new RectF(20, 20, 220, 220);
        angle = 180;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The 360-degree sweep closes the ring for any angle. The stroke is centred on the
        // rectangle edge, so it spans 10 to 230 px.
        canvas.drawArc(rect, angle, 360f, false, paint);
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Stores the angle without calling invalidate, so it shows only after the next redraw.
     */
    public void setAngle(float angle) {
        this.angle = angle;
    }


}
