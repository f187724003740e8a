/*
 * Traffic-light speed advice message tagged with the GLOSA service, holding a list of
 * TrafficLightMessage entries. The list comes either from the constructor or from
 * setTrafficLightsInfo. The no-argument constructor leaves it null, so addTrafficLightInfo,
 * getNumTrafficLight and toString throw NullPointerException until a list is set.
 */
package com.jaldafen.model.bo;

import com.jaldafen.model.domain.TrafficLightMessage;
import com.jaldafen.model.enums.ServicesEnum;

import java.util.List;

public class GlosaMsg extends MessageBO {
    private List<TrafficLightMessage> trafficLightsInfo;

    public GlosaMsg(List<TrafficLightMessage> trafficLightsInfo) {
        super.setService(ServicesEnum.GLOSA);
        // The caller's list is kept by reference, not copied. Later adds change that same list,
        // and an unmodifiable list makes addTrafficLightInfo throw UnsupportedOperationException.
        this.trafficLightsInfo = trafficLightsInfo;
    }

    public GlosaMsg() {
        super.setService(ServicesEnum.GLOSA);
    }

    public List<TrafficLightMessage> getTrafficLightsInfo() {
        return trafficLightsInfo;
    }

    public void setTrafficLightsInfo(List<TrafficLightMessage> trafficLightsInfo) {
        this.trafficLightsInfo = trafficLightsInfo;
    }

    public void addTrafficLightInfo(TrafficLightMessage trafficLightInfo) {
        this.trafficLightsInfo.add(trafficLightInfo);
    }

    public int getNumTrafficLight() {
        // The count is the current list size, so it is 0 for an empty list.
        return this.trafficLightsInfo.size();
    }

    @Override
    public String toString() {
        String content = "GlosaMsg{" +
                "id=" + super.getId() +
                ", silent=" + super.isSilent();
        // Each light is appended as ", [fields]," so a non-empty list ends with ",}". With one
        // light the output is "GlosaMsg{id=..., silent=..., [position=...],}".
        for (TrafficLightMessage tl : trafficLightsInfo) {
            content += ", [position=" + tl.getPosition() +
                    ", trafficLightState=" + tl.getTrafficLightState() +
                    ", speedLimitInMps=" + tl.getSpeedLimitInMps() +
                    ", speedAdviceInMps=" + tl.getSpeedAdviceInMps() +
                    ", distanceInMeters=" + tl.getDistanceInMeters() +
                    ", trafficLightManeuver=" + tl.getTrafficLightManeuver() +
                    ", timeToChangeInMillis=" + tl.getTimeToChangeInMillis() +
                    ", timeToChangeSigmaInMillis=" + tl.getTimeToChangeSigmaInMillis() +
                    ", reasonForWaiting=" + tl.getReasonForWaiting() +
                    ", conflictingTraffic=" + tl.getConflictingTraffic() +
                    ", passedStopline=" + tl.getPassedStopline() +
                    ", currentSpeed=" + tl.getCurrentSpeed() + "]" +
                    ",";
        }

        return  content + "}";
    }
}
