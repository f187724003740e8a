/*
 * Flashes a light view and a counter's text in a color by toggling them on a timer driven by a
 * Handler. start() posts a Runnable that flips isOn on each run, painting the color or greying the
 * light, and then reposts itself after interval milliseconds. stop() cancels the pending run and
 * drops the view references, so the instance should not be started again afterwards.
 */
package com.jaldafen.logic;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldafen.ui.utils.AppUtils;

public class TrafficLightFlasher {

    /**
     * Tracks which phase was shown last. It starts false, so the first run paints the color.
     */
    private boolean isOn;
    private Handler handler = new Handler();
    private Runnable flash;
    
    private View lightView;
    
    private TextView counterView;
    
    private int interval;
    private int color;

    
    public TrafficLightFlasher(View lightView, TextView counterView, int color, int interval) {

        this.lightView = lightView;
        this.counterView = counterView;

        // The color argument is a color resource id. It is resolved to a color int once here, so
        // every flash reuses the same value.
        this.color = ContextCompat.getColor(lightView.getContext(), color);

        this.interval = interval;
    }

    
    public void start() {

        flash = () -> {

            if (isOn) {

                isOn = false;

                AppUtils.setGrey(lightView);

            } else {

                isOn = true;

                lightView.setBackgroundColor(color);
                counterView.setTextColor(color);
            }

            // Reposts through the flash field rather than this lambda, so stop() can cancel the
            // pending run with removeCallbacks.
            handler.postDelayed(flash, interval);
        };

        handler.post(flash);
    }

    
    public void stop() {

        handler.removeCallbacks(flash);

        flash = null;
        
        lightView = null;
        counterView = null;
    }
}
