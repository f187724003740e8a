/*
 * Single in-vehicle sign message under the IVS service, starting as a STATIC_SIGN. It holds left
 * and right sign types, distance, advised speed, current vehicle speed and the relevant lane.
 * FlexibleInfrastructureMsg also uses it as one entry per lane.
 */
package com.jaldafen.model.bo;

import com.jaldafen.model.enums.IvsTypeEnum;
import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.model.enums.SignTypeEnum;

public class InVehicleSignageMsg extends MessageBO {

    private IvsTypeEnum ivsType;
    private SignTypeEnum leftInfoType;
    private SignTypeEnum rightInfoType;
    /**
     * Boxed fields stay null until set, and toString prints them as "null".
     */
    private Integer distance;
    /**
     * Long is the type that UnitsConverter.fromMpstoKph and fromKphtoMps return.
     */
    private Long speed;
    /**
     * Primitive, so it reads 0.0 before it is set rather than null.
     */
    private float currentSpeed;
    /**
     * Starts at -1, not the int default of 0, until setRelevantLane is called.
     */
    private int relevantLane = -1;

    public InVehicleSignageMsg() {
        super.setService(ServicesEnum.IVS);
        // ivsType is non-null from construction unless a caller later sets null.
        ivsType = IvsTypeEnum.STATIC_SIGN;
    }

    public IvsTypeEnum getIvsType() {
        return ivsType;
    }

    public void setIvsType(IvsTypeEnum ivsType) {
        this.ivsType = ivsType;
    }

    public SignTypeEnum getLeftInfoType() {
        return leftInfoType;
    }

    public void setLeftInfoType(SignTypeEnum leftInfoType) {
        this.leftInfoType = leftInfoType;
    }

    public SignTypeEnum getRightInfoType() {
        return rightInfoType;
    }

    public void setRightInfoType(SignTypeEnum rightInfoType) {
        this.rightInfoType = rightInfoType;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Long getSpeed() {
        return speed;
    }

    public void setSpeed(Long speed) {
        this.speed = speed;
    }

    public float getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(float currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    /**
     * Returns the lane where this sign is applicable (relevant)
     * @return  the lane where this sign is applicable (relevant)
     */
    public int getRelevantLane() {
        return relevantLane;
    }

    public void setRelevantLane(int relevantLane) {
        this.relevantLane = relevantLane;
    }

    @Override
    public String toString() {
        // Only id and silent come from MessageBO; text, sound and position are left out.
        return "InVehicleSignageMsg{" +
                "id=" + super.getId() +
                ", silent=" + super.isSilent() +
                ", ivsType=" + ivsType +
                ", leftInfoType=" + leftInfoType +
                ", rightInfoType=" + rightInfoType +
                ", distance=" + distance +
                ", speed=" + speed +
                ", currentSpeed=" + currentSpeed +
                ", relevantLane=" + relevantLane +
                '}';
    }
}
