package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.configuration.DynamicConfiguration;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.service.priority.PriorityRequest;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

import java.util.List;

/**
 * Contract for a vehicle that takes part in priority requests and exposes its type, name and
 * configuration.
 */
public interface PriorityVehicle {
    VehicleType getVehicleType();

    VehicleIntersectionManeuver getIntersectionManeuver(TurnIntention turn);

    /**
     * Times are in milliseconds, as the parameter names state. The target is identified by station
     * id and intersection id together.
     */
    void updateRequest(long messageCount, int targetStationId, int targetIntersectionId, long timeOfArrivalMs,
                       long expectedEndTimeMs, double cost, long communicationChannelId, long timeStampMs, PriorityRequest priorityRequest);

    List<MessageStream> getPendingRequests();

    boolean isActive();

    void reset();

    String getName();

    DynamicConfiguration getConfiguration();
}
