/*
 * Road hazard warning message under the RHW service. It extends MessageBO directly rather than
 * RealTimeDataBO, as the emergency vehicle, motorcycle and VRU warnings do. It carries a warning
 * type, distance, length and speed limit, all null until set.
 */
package com.jaldafen.model.bo;

import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.model.enums.WarningTypeEnum;

public class RoadHazardMsg extends MessageBO{
    private WarningTypeEnum type;
    /**
     * Unlike the RealTimeDataBO-based warnings, this class holds the distance itself.
     */
    private Integer distance;
    private Integer length;
    private Float speedLimit;


    public RoadHazardMsg() {
        super.setService(ServicesEnum.RHW);
    }

    public WarningTypeEnum getType() {
        return type;
    }

    public void setType(WarningTypeEnum type) {
        this.type = type;
    }


    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer length) {
        this.length = length;
    }

    public Float getSpeedLimit() {
        return speedLimit;
    }

    public void setSpeedLimit(Float speedLimit) {
        this.speedLimit = speedLimit;
    }


    @Override
    public String toString() {
        // Prints id and silent from the base by their getters instead of appending
        // super.toString(), so text, sound and position are left out.
        return "RoadHazardMsg{" +
                "id=" + super.getId() +
                ", silent=" + super.isSilent() +
                ", type=" + type +
                ", distance=" + distance +
                ", length=" + length +
                ", speedLimit=" + speedLimit +
                '}';
    }
}
