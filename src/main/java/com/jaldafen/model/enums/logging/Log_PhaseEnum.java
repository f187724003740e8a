/*
 * Reduces the finer traffic light states to four logged phases and predicts the phase that
 * follows, using two parallel switches over the same state groups.
 */
package com.jaldafen.model.enums.logging;

import com.jaldafen.model.enums.TrafficLightStateEnum;

public enum Log_PhaseEnum {

    RED("RED"), YELLOW("YELLOW"), GREEN("GREEN"), DARK("DARK");

    private final String phase;

    Log_PhaseEnum(String phase) {
        this.phase = phase;
    }

    public String getPhase(){
        return phase;
    }

    /**
     * Flashing variants fold into their steady colour and RED_AND_AMBER counts as red; DARK,
     * INVALID and any unlisted state give DARK, while a null state throws.
     */
    public static Log_PhaseEnum getPhaseFromTrafficLightState(TrafficLightStateEnum trafficLightState){
        switch (trafficLightState){
            case GREEN:
            case FLASHING_GREEN:
                return Log_PhaseEnum.GREEN;
            case RED_AND_AMBER:
            case RED:
            case FLASHING_RED:
                return Log_PhaseEnum.RED;
            case AMBER:
            case FLASHING_AMBER:
                return Log_PhaseEnum.YELLOW;
            case DARK:
            case INVALID:
                return Log_PhaseEnum.DARK;
            default:
                return Log_PhaseEnum.DARK;
        }
    }

    /**
     * Follows a green, yellow, red cycle: green goes to yellow, yellow to red and red to green, so
     * FLASHING_AMBER gives RED. Dark, invalid and unlisted states stay DARK.
     */
    public static Log_PhaseEnum getNextPhaseFromTrafficLightState(TrafficLightStateEnum trafficLightState){
        switch (trafficLightState){
            case GREEN:
            case FLASHING_GREEN:
                return Log_PhaseEnum.YELLOW;
            case RED_AND_AMBER:
            case RED:
            case FLASHING_RED:
                return Log_PhaseEnum.GREEN;
            case AMBER:
            case FLASHING_AMBER:
                return Log_PhaseEnum.RED;
            case DARK:
            case INVALID:
                return Log_PhaseEnum.DARK;
            default:
                return Log_PhaseEnum.DARK;
        }
    }

}
