/*
 * Table of sign types keyed by a string code, each with a service category code and a pictogram
 * category code; several entries hold -1 for both. Incoming codes are resolved with getEnumByCode,
 * which falls back to BLANK_SIGN instead of null. isZbeInOut singles out the ZBE_IN and ZBE_OUT
 * constants.
 */
package com.jaldafen.model.enums;

import android.util.Log;

public enum SignTypeEnum {
    ADVISED_SPEED("2887", 32, 112),
    CARRIAGEWAY_NARROWS_FROM_THE_LEFT("1", 11, 297),
    CARRIAGEWAY_NARROWS_FROM_THE_RIGHT("2", 11, 296),
    CLEAR_PEAK_TIME_LANE("3", 13, 648),
    DETOUR("4", -1, -1),
    END_OF_PEAK_TIME_LANE("5", 13, 646),
        MAX_SPEED("1557", 12, 557),
    OVERTAKING_PROHIBITED("7", 12, 542),
    PEAK_TIME_LANE_OPEN("8", 13, 645),
    SWING_BRIDGE("9", 11, 378),
    LANE_CONVERGENCE("10", 13, 624),
    MERGE_HERE("11", -1, -1),
    TIDAL_LANE_OPEN("12", -1, -1),
    TIDAL_LANE_CLOSED("13", -1, -1),
    LANE_OPEN("14", 13, 660),
    LANE_CLOSED("15", 13, 659),
    MOTORWAY_EXIT("16", 13, 893),
    BLANK_SIGN("17", -1, -1),
    ROADWORKS("0348", 32, 112),
    SLIPPERY_ROAD("0254", 11, 254),
    TRAFFIC_CONGESTION("2111", 32, 111),
    ACCIDENT("2112", 32, 112),
    CLOSURE_LANE_THREE_TO_TWO_RIGHT_ENDS("2652", 13, 642),
    CLOSURE_LANE_THREE_TO_TWO_LEFT_ENDS("2655", 13, 654),
    CLOSURE_LANE_THREE_TO_TWO_CENTER_ENDS_TO_RIGHT("2113", -1, -1),
    CLOSURE_LANE_THREE_TO_ONE_ALL_RIGHT_ENDS("2114", -1, -1),
    CLOSURE_LANE_THREE_TO_ONE_ALL_LEFT_ENDS("2115", -1, -1),
    CLOSURE_LANE_THREE_TO_ONE_RIGHT_LEFT_END("2116", -1, -1),
    CLOSURE_LANE_FOUR_TO_THREE_LEFT_ENDS("2117", -1, -1),
    CLOSURE_LANE_FOUR_TO_THREE_RIGHT_ENDS("2118", -1, -1),
    FALLING_ROCKS("2119", -1, -1),
    CLOSURE_LANE_FOUR_TO_TWO_ALL_LEFT_END("2120", -1, -1),
    RADAR("2122", -1, -1),
    END_OF_TUNNEL("2814", 13, 814),
    ZPE("5012", -1, -1),
    ZBE("5038", -1, -1),
    STRONG_SIDE_WIND("3359", -1, -1),
    ZBE_IN("9038", -1, -1),
    ZBE_OUT("9039", -1, -1),
    STOP_SIGN("9040", 11, 399);

    /**
     * Kept as a string, so leading zeros matter: "0348" matches ROADWORKS but "348" does not.
     */
    private final String code;
    private int serviceCategoryCode;
    private int pictogramCategoryCode;

    SignTypeEnum(String code, int serviceCategoryCode, int pictogramCategoryCode){
        this.code = code;
        this.serviceCategoryCode = serviceCategoryCode;
        this.pictogramCategoryCode = pictogramCategoryCode;
    }


    /**
     * Logs every lookup, then scans constants in declaration order with exact string equality; a
     * null or unmatched code, such as "99", returns BLANK_SIGN, so callers cannot tell an unknown
     * code from a real code "17".
     */
    public static SignTypeEnum getEnumByCode(String code)
    {
        Log.i("vms", "code: " + code);
        for (SignTypeEnum ste : values())
            if(ste.getCode().equals(code)) return ste;

        return BLANK_SIGN;
    }

    public String getCode() {
        return code;
    }

    public int getServiceCategoryCode() {
        return serviceCategoryCode;
    }

    public int getPictogramCategoryCode() {
        return pictogramCategoryCode;
    }

    /**
     * Logs each call; returns true only for ZBE_IN and ZBE_OUT, not for ZBE itself.
     */
    public boolean isZbeInOut(){
        Log.i("zbe", "Evalauting: " + this.getCode());
        if(this.equals(ZBE_IN) || this.equals(ZBE_OUT)){
            Log.i("zbe", "ZBE_IN or ZBE_OUT");
            return true;
        }

        return false;
    }

    /**
     * Ignores its argument and returns the constant name.
     */
    public String toString(String reference) {
        return this.toString();
    }
}
