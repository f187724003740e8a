/*
 * Callback contract for compass updates: a new azimuth value, and a change in sensor accuracy.
 */
package com.jaldafen.logic.bcn.utils.listeners;

public interface CompassListener {

    void onCompassChanged(float azimuth);

    void onCompassAccuracyChange(int accuracy);
}
