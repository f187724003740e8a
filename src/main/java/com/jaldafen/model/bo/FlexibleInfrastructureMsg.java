/*
 * Groups per-lane InVehicleSignageMsg entries under the FI service. Lanes are appended one at a
 * time with addLaneInfo, or the whole list is replaced with setLaneInfo. The lane count is read
 * from the list size.
 */
package com.jaldafen.model.bo;

import com.jaldafen.model.enums.ServicesEnum;

import java.util.ArrayList;
import java.util.List;

public class FlexibleInfrastructureMsg extends MessageBO {

    private int numLanes;
    private List<InVehicleSignageMsg> lanesInfo;

    public FlexibleInfrastructureMsg() {
        super.setService(ServicesEnum.FI);
        // Capacity 4 only sizes the backing array; the list starts empty.
        this.lanesInfo = new ArrayList<>(4);
    }

    public List<InVehicleSignageMsg> getLanesInfo() {
        return lanesInfo;
    }

    /**
     * Stores the given list itself. A null list makes addLaneInfo, getNumLanes and toString throw
     * NullPointerException.
     */
    public void setLaneInfo(List<InVehicleSignageMsg> lanesInfo) {
        this.lanesInfo = lanesInfo;
    }

    public void addLaneInfo(InVehicleSignageMsg laneInfo) {
        this.lanesInfo.add(laneInfo);
    }

    public int getNumLanes() {
        return this.lanesInfo.size();
    }

    @Override
    public String toString() {
        String content = "FlexibleInfrastructureMsg{" +
                "id=" + super.getId() +
                ", silent=" + super.isSilent() +
                ", numLanes=" + getNumLanes() +
                ", lanesInfo=";
        // Each lane prints as a bracketed group of right sign type, relevant lane, distance and
        // speed, with no separator between groups.
        for (InVehicleSignageMsg lane : lanesInfo) {
            content += "[type=" + lane.getRightInfoType() +
                    ", relevantLane=" + lane.getRelevantLane() +
                    ", distance=" + lane.getDistance() +
                    ", speed=" + lane.getSpeed() +
                    "]";
        }

        return  content + "}";
    }
}
