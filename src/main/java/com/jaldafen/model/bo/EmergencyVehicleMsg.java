/*
 * Emergency vehicle warning message that tags itself with the EVW service on construction. It adds
 * a warning type, a length and a speed limit to what RealTimeDataBO holds.
 */
package com.jaldafen.model.bo;

import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.model.enums.WarningTypeEnum;

public class EmergencyVehicleMsg extends RealTimeDataBO{
    private WarningTypeEnum type;
    private Integer length;
    private Float speedLimit;

    public EmergencyVehicleMsg() {
        // Setting the service here means every instance reports EVW without the caller doing so.
        super.setService(ServicesEnum.EVW);
    }


    public WarningTypeEnum getType() {
        return type;
    }

    public void setType(WarningTypeEnum type) {
        this.type = type;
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
        // The parent's text is appended after these three fields.
        return "EmergencyVehicleMsg{" +
                "type=" + type +
                ", length=" + length +
                ", speedLimit=" + speedLimit +
                "} " + super.toString();
    }
}
