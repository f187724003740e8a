package com.obvitor.tt2sdk.priority.request;

import com.obvitor.tt2sdk.engine.TrafficLightStore;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;

import java.util.List;

/**
 * One state of the priority request state machine. The {@link RequestContext} holds the current
 * state and hands every event to it; each state decides how to react and which state follows.
 */
public interface LocationSource {

    RequestState.State getState();

    /**
     * New lane matches of the vehicle at the intersections ahead.
     */
    void matchIngressLanes(List<TrafficLightStore.MatchedIntersection> matchedIntersections, TurnIntention turnIntention);

    void onGranted();

    void onRequested();

    void onProcessing();

    void onServiceLocked();

    void onRejected();

    void onMaxPresence();

    void onRefresh();

    void onResponseTimeout();

    void onNotApproachingTimeout();

    void onNoMovement();

    void onNotMatched();

    void onTrafficLights(List<TrafficLightInfoMessage> trafficLights);

    void onIdle();

    void onWatchOtherTraffic();

    /**
     * Same as matchIngressLanes.
     */
    default void onLanesMatched(List<TrafficLightStore.MatchedIntersection> matchedIntersections, TurnIntention turnIntention) {
        matchIngressLanes(matchedIntersections, turnIntention);
    }

    /**
     * Same as onTrafficLights.
     */
    default void onTrafficLightsUpdated(List<TrafficLightInfoMessage> trafficLights) {
        onTrafficLights(trafficLights);
    }

    /**
     * No intersection is matched any more: same as onNotMatched.
     */
    default void timeout() {
        onNotMatched();
    }

    /**
     * The service answered with an unknown status: same as onIdle.
     */
    default void onUnknown() {
        onIdle();
    }

    /**
     * Same as onServiceLocked.
     */
    default void onReserviceLocked() {
        onServiceLocked();
    }
}
