package com.jaldafen.model.bo;

/**
 * Base of the warnings about a moving road user (EVW, MAI, WSP): its distance to the user and its
 * heading relative to the user's, both null until set.
 */
public abstract class RealTimeDataBO extends MessageBO {

    /**
     * Distance to the user in metres.
     */
    private Integer distance;

    /**
     * Direction of the road user in degrees, relative to the user's heading; null when no heading
     * is known.
     */
    private Integer relativeHeading;

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Integer getRelativeHeading() {
        return relativeHeading;
    }

    public void setRelativeHeading(Integer relativeHeading) {
        this.relativeHeading = relativeHeading;
    }

    @Override
    public String toString() {
        return "RealTimeDataBO{" +
                "distance=" + distance +
                ", relativeHeading=" + relativeHeading +
                "} " + super.toString();
    }
}
