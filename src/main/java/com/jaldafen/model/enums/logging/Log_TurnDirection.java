/*
 * Lists eight turn directions for logging, each labelled with its own name, and derives one of
 * them from an allowed maneuver.
 */
package com.jaldafen.model.enums.logging;

import com.jaldafen.model.domain.TrafficLightAllowedManeuver;

public enum Log_TurnDirection {


    UTURN("UTURN"), SHARPRIGHT("SHARPRIGHT"), RIGHT("RIGHT"), SLIGHTRIGHT("SLIGHTRIGHT"),
    STRAIGHT("STRAIGHT"), SLIGHTLEFT("SLIGHTLEFT"), LEFT("LEFT"), SHARPLEFT("SHARPLEFT");

    private final String dir;

    Log_TurnDirection(String dir){this.dir = dir;}

    /**
     * Reports a single direction by priority: left wins over right and right over straight, so a
     * maneuver allowing left and straight logs LEFT. With nothing allowed it returns null, and the
     * other five directions are never produced here.
     */
    public static Log_TurnDirection getTurnDirectionFromTrafficLightAllowedManeuver(TrafficLightAllowedManeuver trafficLightAllowedManeuver){
        if (trafficLightAllowedManeuver.isAllowedLeft()){
            return Log_TurnDirection.LEFT;
        }
        if (trafficLightAllowedManeuver.isAllowedRight()){
            return Log_TurnDirection.RIGHT;
        }
        if (trafficLightAllowedManeuver.isAllowedStraight()){
            return Log_TurnDirection.STRAIGHT;
        }
        return null;
    }

    public String getTurnDirection(){
        return dir;
    }
}
