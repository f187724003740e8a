/*
 * A single public entry walks the SDK list, picks one of three private builders by the runtime
 * class of each message, and keeps only the non-null results in input order. Each builder passes
 * the SDK fields to the domain constructor, then fills the optional parts through setters,
 * converting positions with toGeoLocation and copying lane and text lists element by element. No
 * state is kept, so one instance can be reused.
 */
package com.jaldafen.logic.bcn.utils.converters;

import com.jaldafen.logic.bcn.utils.enums.EnumMapper;
import com.jaldafen.model.domain.GeoLocation;
import com.jaldafen.model.domain.LaneRelevancyStatus;
import com.jaldafen.model.domain.LaneStatus;
import com.jaldafen.model.domain.SdkMessage;
import com.jaldafen.model.domain.SignMessage;
import com.jaldafen.model.domain.TrafficLightAllowedManeuver;
import com.jaldafen.model.domain.TrafficLightMessage;
import com.jaldafen.model.domain.WarningMessage;
import com.jaldafen.model.enums.ReasonForWaitingEnum;
import com.jaldafen.model.enums.SignTypeEnum;
import com.jaldafen.model.enums.TrafficLightStateEnum;
import com.jaldafen.model.enums.VehicleTypeEnum;
import com.jaldafen.model.enums.WarningTypeEnum;
import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.service.sign.MessageText;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;
import com.obvitor.tt2sdk.visualisation.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the SDK's sign, warning and traffic light messages into the app's domain messages.
 * Enums are matched by constant name.
 */
public class MessageConverter {

    public static MessageConverter build() {
        return new MessageConverter();
    }

    /**
     * One method serves the three message lists, as overloads on List would clash after erasure.
     * The caller's list type decides T, so it must match the messages given: sign messages give
     * SignMessage, warnings WarningMessage and traffic lights TrafficLightMessage. Signs and
     * warnings whose type has no app constant are left out, because the app has nothing to show
     * for them.
     */
    @SuppressWarnings("unchecked")
    public <T extends SdkMessage> List<T> fromSdkInfoToDomainSdkMessage(List<? extends InfoMessage> infoMessages) {
        // The list is built with the common supertype and cast at the end. Its capacity is the
        // input size, even though dropped messages leave it shorter.
        List<SdkMessage> sdkMessages = new ArrayList<>(infoMessages.size());
        for (InfoMessage infoMessage : infoMessages) {
            // Messages of any other InfoMessage type match none of the branches, stay null and are
            // dropped, as are those a builder returns null for.
            SdkMessage sdkMessage = null;
            if (infoMessage instanceof SignInfoMessage) {
                sdkMessage = fromSignInfo((SignInfoMessage) infoMessage);
            } else if (infoMessage instanceof WarningInfoMessage) {
                sdkMessage = fromWarningInfo((WarningInfoMessage) infoMessage);
            } else if (infoMessage instanceof TrafficLightInfoMessage) {
                sdkMessage = fromTrafficLightInfo((TrafficLightInfoMessage) infoMessage);
            }
            if (sdkMessage != null) {
                sdkMessages.add(sdkMessage);
            }
        }
        // The cast is unchecked, so with a T that does not match the input the wrong elements get
        // in anyway. The failure shows up only later, as a ClassCastException where the caller
        // reads one of them as T.
        return (List<T>) sdkMessages;
    }

    private SignMessage fromSignInfo(SignInfoMessage signInfo) {
        // A null SDK type skips the mapper and is dropped in the same way as one without an app
        // constant.
        SignTypeEnum type = signInfo.getType() != null ? EnumMapper.mapEnums(SignTypeEnum.class, signInfo.getType(), null) : null;
        if (type == null) {
            return null;
        }
        // Unlike the type, a missing or unmatched vehicle type does not drop the sign; it becomes
        // UNKNOWN.
        VehicleTypeEnum vehicleType = signInfo.getVehicleType() != null
                ? EnumMapper.mapEnums(VehicleTypeEnum.class, signInfo.getVehicleType(), VehicleTypeEnum.UNKNOWN)
                : VehicleTypeEnum.UNKNOWN;
        SignMessage signMessage = new SignMessage(signInfo.getId(), signInfo.getPriority(), signInfo.getRevision(),
                type, signInfo.getDistanceInMeters(), signInfo.getSpeedImMps(), vehicleType);
        signMessage.setPosition(toGeoLocation(signInfo.getPosition()));
        // Lanes and texts are set only when the SDK gives a list, so for a null list the setter is
        // never called.
        if (signInfo.getRelevantLane() != null) {
            List<LaneRelevancyStatus> relevantLanes = new ArrayList<>(signInfo.getRelevantLane().size());
            for (com.obvitor.tt2sdk.service.sign.LaneRelevancyStatus lane : signInfo.getRelevantLane()) {
                relevantLanes.add(new LaneRelevancyStatus(lane.getLaneNumber(), lane.isRelevant()));
            }
            signMessage.setRelevantLanes(relevantLanes);
        }
        if (signInfo.getTextMessages() != null) {
            List<String> textMessages = new ArrayList<>(signInfo.getTextMessages().size());
            for (MessageText messageText : signInfo.getTextMessages()) {
                // Only the text of each MessageText is kept, in the SDK's order.
                textMessages.add(messageText.getText());
            }
            signMessage.setTextMessages(textMessages);
        }
        return signMessage;
    }

    private WarningMessage fromWarningInfo(WarningInfoMessage warningInfo) {
        WarningTypeEnum type = warningInfo.getType() != null ? EnumMapper.mapEnums(WarningTypeEnum.class, warningInfo.getType(), null) : null;
        if (type == null) {
            return null;
        }
        WarningMessage warningMessage = new WarningMessage(warningInfo.getId(), warningInfo.getPriority(), warningInfo.getRevision(),
                type, warningInfo.getDistanceInMeters(), warningInfo.getLengthInMeters(), warningInfo.getSpeedLimitInKph());
        warningMessage.setPosition(toGeoLocation(warningInfo.getPosition()));
        if (warningInfo.getLaneStatuses() != null) {
            List<LaneStatus> laneStatuses = new ArrayList<>(warningInfo.getLaneStatuses().size());
            for (com.obvitor.tt2sdk.service.warning.LaneStatus lane : warningInfo.getLaneStatuses()) {
                // The second argument is the inverse of isOpen: lane 2 reported open becomes
                // LaneStatus(2, false), and a closed one becomes LaneStatus(2, true).
                laneStatuses.add(new LaneStatus(lane.getLaneNumber(), !lane.isOpen()));
            }
            warningMessage.setLaneStatuses(laneStatuses);
        }
        return warningMessage;
    }

    /**
     * The SDK never leaves location, state, maneuver or reason empty. A state without an app
     * constant counts as dark.
     */
    private TrafficLightMessage fromTrafficLightInfo(TrafficLightInfoMessage trafficLightInfo) {
        // The state and the waiting reason have fallbacks, DARK and UNKNOWN, so a traffic light
        // message is never dropped. The timing and speed values go to the constructor as the SDK
        // gives them.
        TrafficLightMessage trafficLightMessage = new TrafficLightMessage(trafficLightInfo.getId(), trafficLightInfo.getPriority(),
                trafficLightInfo.getRevision(), trafficLightInfo.SignalGroupId(), trafficLightInfo.getSpeedLimitInMps(),
                trafficLightInfo.getSpeedAdviceInMps(), trafficLightInfo.getDistanceInMeters(),
                EnumMapper.mapEnums(TrafficLightStateEnum.class, trafficLightInfo.getTrafficLightState(), TrafficLightStateEnum.DARK),
                trafficLightInfo.getTimeToChangeInMillis(), trafficLightInfo.getTimeToChangeSigmaInMillis(),
                EnumMapper.mapEnums(ReasonForWaitingEnum.class, trafficLightInfo.getReasonForWaiting(), ReasonForWaitingEnum.UNKNOWN),
                trafficLightInfo.isConflictingTraffic(), trafficLightInfo.isPassedStopline());
        // Traffic lights carry their point in getLocation, while signs and warnings use
        // getPosition. Both go through the same conversion, which keeps a null as null.
        trafficLightMessage.setPosition(toGeoLocation(trafficLightInfo.getLocation()));
        // The SDK maneuver is wrapped as it is in the domain type.
        trafficLightMessage.setTrafficLightManeuver(new TrafficLightAllowedManeuver(trafficLightInfo.getTrafficLightManeuver()));
        return trafficLightMessage;
    }

    private GeoLocation toGeoLocation(GeoPoint geoPoint) {
        // Only latitude and longitude are carried over, and a null point gives a null position.
        return geoPoint != null ? new GeoLocation(geoPoint.getLatitude(), geoPoint.getLongitude()) : null;
    }
}
