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
     * Sends the request of this vehicle for the given intersection of the region: its id, the
     * sequence number of this send, the travel time to the lane connection and the approach.
     */
    void updateRequest(long vehicleStationId, int priorityRequestID, int requestSequenceNumber, long requestIntersectionId,
                       long region, double etaToLaneconnection, long laneConnectionId, long approachId, PriorityRequest priorityRequest);

    List<MessageStream> getPendingRequests();

    boolean isActive();

    void reset();

    String getName();

    DynamicConfiguration getConfiguration();
}
