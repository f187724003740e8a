/*
 * Records which of three maneuvers a traffic light allows: straight, left and right. The flags
 * come either from three booleans or from the SDK's TrafficLightManeuver, copied when the object
 * is built.
 */
package com.jaldafen.model.domain;

import com.obvitor.tt2sdk.service.trafficlight.TrafficLightManeuver;

public class TrafficLightAllowedManeuver {

    /**
     * The fields are public as well as exposed through getters, so callers can change them after
     * construction.
     */
    public boolean isAllowedStraight;
    public boolean isAllowedLeft;
    public boolean isAllowedRight;

    public TrafficLightAllowedManeuver(boolean isAllowedStraight, boolean isAllowedLeft, boolean isAllowedRight) {

        this.isAllowedStraight = isAllowedStraight;
        this.isAllowedLeft = isAllowedLeft;
        this.isAllowedRight = isAllowedRight;
    }

    /**
     * Reads the three flags only once, so later changes to the SDK object do not show here; a null
     * argument throws NullPointerException.
     */
    public TrafficLightAllowedManeuver(TrafficLightManeuver trafficLightManeuverSDK) {

        this.isAllowedStraight = trafficLightManeuverSDK.isAllowedStraight();
        this.isAllowedLeft = trafficLightManeuverSDK.isAllowedLeft();
        this.isAllowedRight = trafficLightManeuverSDK.isAllowedRight();
    }

    public boolean isAllowedStraight() {
        return isAllowedStraight;
    }

    public boolean isAllowedLeft() {
        return isAllowedLeft;
    }

    public boolean isAllowedRight() {
        return isAllowedRight;
    }

    @Override
    public String toString() {
        return "TrafficLightAllowedManeuver{" +
                "isAllowedStraight=" + isAllowedStraight +
                ", isAllowedLeft=" + isAllowedLeft +
                ", isAllowedRight=" + isAllowedRight +
                '}';
    }
}
