/*
 * Value type for the directions a light releases; create builds an AutoValue_TrafficLightManeuver,
 * which supplies the Parcelable methods this abstract class leaves open.
 */
package com.obvitor.tt2sdk.service.trafficlight;

import android.os.Parcelable;

/**
 * The directions a traffic light releases.
 */
public abstract class TrafficLightManeuver implements Parcelable {

    public static TrafficLightManeuver create(boolean allowedStraight, boolean allowedLeft, boolean allowedRight) {
        return new AutoValue_TrafficLightManeuver(allowedStraight, allowedLeft, allowedRight);
    }

    public abstract boolean isAllowedStraight();

    public abstract boolean isAllowedLeft();

    public abstract boolean isAllowedRight();
}
