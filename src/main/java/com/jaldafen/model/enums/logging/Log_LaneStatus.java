/*
 * Holds lower camel case lane status labels for logging and maps a sign type to one of them.
 */
package com.jaldafen.model.enums.logging;

import com.jaldafen.model.enums.SignTypeEnum;

public enum Log_LaneStatus {

    OPEN("open"), CLOSED("closed"), MERGE_R("mergeR"), MERGE_L("mergeL"), MERGE_LR("mergeLR"),
    PROVISIONALLY_OPEN("provisionallyOpen"), DIVERGING("diverging");


    private final String status;

    Log_LaneStatus(final String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    /**
     * Only LANE_OPEN and LANE_CLOSED have a label; any other sign type yields null, and a null
     * argument throws from the enum switch.
     */
    public static String getLaneStatusFromIviType(final SignTypeEnum signType){
        switch (signType){
            case LANE_OPEN:
                return Log_LaneStatus.OPEN.getStatus();
            case LANE_CLOSED:
                return Log_LaneStatus.CLOSED.getStatus();
            default:
                return null;
        }
    }

}
