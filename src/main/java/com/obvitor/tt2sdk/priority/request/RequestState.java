package com.obvitor.tt2sdk.priority.request;

import com.obvitor.tt2sdk.engine.TrafficLightStore;
import com.obvitor.tt2sdk.intersection.Lane2;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.matching.LaneMatch;
import com.obvitor.tt2sdk.matching.MatchType;
import com.obvitor.tt2sdk.service.priority.PriorityRejectReason;
import com.obvitor.tt2sdk.service.priority.PriorityRequest;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.util.IntersectionUtils;

import java.util.List;

/**
 * Default event handling shared by all states. Subclasses override only what differs, and every
 * handler is synchronized on the state instance.
 */
public abstract class RequestState implements LocationSource {

    protected State state = State.INIT;

    protected RequestContext context;

    public RequestState(RequestContext context) {
        this.context = context;
    }

    /**
     * Used for periodic and retry UPDATE messages. Without a connection nothing is sent and no ack
     * watch starts.
     */
    private void sendUpdate() {
        // A finished request ends the refresh loop here.
        if (this.context.isFinished()) {
            stopUpdates();
            return;
        }

        if (context.getConnection() != null) {
            context.getLogger().debug("Prio: sending update for %s connectionId[%d] turn[%s]",
                    context.toString(),
                    context.getConnection().getId(),
                    IntersectionUtils.toTurnIntention(context.getConnection().getManeuvers()));

            context.startAckWatch();
            context.sendRequest(PriorityRequest.UPDATE,
                    context.getConnection().getId(),
                    -1);
        }
    }

    /**
     * Find out if any of the reported matches are ingress lanes for this connection
     * @param matchedIntersections a list of intersections containing matches for the ingress lanes
     * @param turnIntersection the turnIntention of the vehicle in the context
     */
    @Override
    public synchronized void matchIngressLanes(List<TrafficLightStore.MatchedIntersection> matchedIntersections, TurnIntention turnIntersection) {
        if (context.isFinished()) {
            return;
        }

        boolean matched = false;
        for(TrafficLightStore.MatchedIntersection intersection: matchedIntersections) {

            if (context.getIntersectionId() != intersection.getIntersection().getId() ||
                    context.getRegionId() != intersection.getIntersection().getRegionId()) {
                continue;
            }

            // once an intersection is matched, it should stay matched
            if (!intersection.isMatched()) {
                context.getLogger().debug("prio: not matched on ingress. " + context.toString());
                context.startNotApproachingWatch();
                continue;
            }

            // Only matches on the approach chosen at request time count.
            LaneMatch<Lane2> laneMatch = IntersectionUtils.findMatchOnApproach(intersection.getMatches(), context.getApproachId());
            if (laneMatch == null) {
                context.getLogger().debug("prio: Not map matched to any intersection received for %s", context.toString());
                context.startNotApproachingWatch();
                continue;
            }

            matched = true;
            Lane2 lane = laneMatch.getLane();

            updateDistance(laneMatch, intersection.getIntersection().getSpeed());

            // Exit when matched on any lane
            context.cancelNotApproachingWatch();

            // a match before the lane at least StopLineDistance away means
            // that we are past the stop line
            if (laneMatch.getMatchType() == MatchType.BEFORE &&
                laneMatch.getOffset() >= StopLineDistance) {
                // Example: a BEFORE match with an offset of 5 m finishes the request, while 4.9 m
                // keeps it running.
                context.getLogger().debug("prio: passed the stopline. " + laneMatch.getOffset() + context.toString());
                stopUpdates();
                cancelRequest();
                context.setFinished(true);
            }

            // Only the first matching entry is used.
            break;
        }

        // no matching intersection: start the not approaching timeout
        if (!matched) {
            context.startNotApproachingWatch();
        }
    }

    /**
     * General callback when service granted our request and is sending grant message
     */
    @Override
    public synchronized void onGranted() {
        // Each response handler cancels the ack watch so that no retry fires after an answer.
        context.cancelAckWatch();
        context.getLogger().debug("Prio: GRANTED received for %s", context.toString());
        context.setState(new GrantedState(context));
    }

    /**
     * General callback which will occur when no movement has been detected by the green watch
     */
    @Override
    public synchronized void onNoMovement() {
        // reset the distance at which the green watching started
        context.setGreenStartDistance(-1);
    }

    /**
     * General callback when service will handle our request at some time but not now
     */
    @Override
    public synchronized void onRequested() {
        context.cancelAckWatch();
        context.getLogger().debug("Prio: Requested received for %s", context.toString());
        context.setState(new RequestedState(context));
    }

    /**
     * General callback when service is processing our request to verify we are intersecting safe
     */
    @Override
    public synchronized void onProcessing() {
        context.cancelAckWatch();
        context.getLogger().debug("Prio: Processing received for %s", context.toString());
        context.setState(new ProcessingState(context));
    }

    /**
     * General callback when we are almost to close to issue a VRR and service locked it
     */
    @Override
    public synchronized void onServiceLocked() {
        context.cancelAckWatch();
        context.getLogger().debug("Prio: RESERVICE_LOCKED received for %s", context.toString());
        stopUpdates();
        cancelRequest();
        context.setState(new RejectedState(context));
        context.setRejectReason(PriorityRejectReason.RESERVICE_LOCKED);
    }

    /**
     * General callback when the service has rejected us for some reason
     */
    @Override
    public synchronized void onRejected() {
        // The reject reason is left as it was: UNKNOWN unless it was set earlier.
        context.getLogger().debug("Prio: REJECTED received for %s", context.toString());
        stopUpdates();
        cancelRequest();
        context.setState(new RejectedState(context));
    }

    /**
     * General callback when the maximum presence has been reached without passing the stop line.
     */
    @Override
    public synchronized void onMaxPresence() {
        context.cancelAckWatch();
        context.getLogger().debug("Prio: MAX_PRESENCE received for %s", context.toString());
        stopUpdates();
        cancelRequest();
        context.setState(new RejectedState(context));
        context.setRejectReason(PriorityRejectReason.MAX_PRESENCE);
    }

    /**
     * General callback when we should issue an update to the service
     */
    @Override
    public synchronized void onRefresh() {
        // update message is only sent when a connection is known
        sendUpdate();
    }

    /**
     * General callback when we got a response timeout and try to resend our request 3 times
     */
    @Override
    public synchronized void onResponseTimeout() {

        context.getLogger().debug("prio: message response timeout " + context.toString());

        // With retryCount starting at 1, the timeouts at counts 1 and 2 resend and the third
        // cancels with NO_RESPONSE. The count grows even when sendUpdate had no connection to send
        // on.
        if (context.getRetryCount() < 3) {
            sendUpdate();
            context.setRetryCount(context.getRetryCount() + 1);
        } else {
            context.getLogger().debug("prio: no resposnse, cancel request " + context.toString());
            stopUpdates();
            cancelRequest();
            context.setRejectReason(PriorityRejectReason.NO_RESPONSE);
            context.setState(new RejectedState(context));
        }
    }

    /**
     * General callback when we are not close to any intersection
     */
    @Override
    public synchronized void onNotApproachingTimeout() {

        if (this.context.isFinished()) {
            return;
        }

        stopUpdates();
        cancelRequest();
        // Once finished, later match, refresh and traffic-light events return early.
        this.context.setFinished(true);
        context.getLogger().debug("prio: " + " handleNotApproachingTimeout() request is finished " + context.toString());
    }

    /**
     * General callback when no intersection is matched, starts the not approaching timeout
     */
    @Override
    public synchronized void onNotMatched() {
        if (this.context.isFinished()) {
            return;
        }

        context.startNotApproachingWatch();
    }

    /**
     * General callback for traffic light information, ignored by default
     * @param trafficLights list of matched traffic light intersections
     */
    @Override
    public synchronized void onTrafficLights(List<TrafficLightInfoMessage> trafficLights) {
        //nothing to do here
    }

    @Override
    public synchronized void onIdle() {
        // nothing to be done here
    }

    @Override
    public synchronized void onWatchOtherTraffic() {
        // Handled like a grant, so GrantedState's green watch applies.
        context.cancelAckWatch();
        context.getLogger().debug("Prio: WATCH_OTHER_TRAFFIC received for %s", context.toString());
        context.setState(new GrantedState(context));
    }

    /**
     * Clears the ack and green watches so that neither fires after the cancellation.
     */
    protected void cancelRequest() {
        context.cancelAckWatch();
        context.cancelGreenWatch();

        if (!context.getMessageSender().isActive()) {

            if (context.getConnection() == null || context.isCancelSent()) {
                // if no connection or cancel is already sent, do nothing
                return;
            }

            context.getLogger().debug("Prio: sending cancellation for %s connectionId[%d] turn[%s]",
                    context.toString(),
                    context.getConnection().getId(),
                    IntersectionUtils.toTurnIntention(context.getConnection().getManeuvers()));

            context.sendRequest(PriorityRequest.CANCELLATION,
                    context.getConnection().getId(),
                    -1);

            context.setCancelSent(true);
        } else {
            context.getLogger().debug("Prio: sending cancellation for %s approachId[%d] ",
                    context.toString(),
                    context.getApproachId());

            // cancelSent is set here but not checked on this path, so every call sends a
            // cancellation by approach.
            context.sendRequest(PriorityRequest.CANCELLATION,
                    -1,
                    context.getApproachId());

            context.setCancelSent(true);
        }

    }

    protected void startUpdateTimer() {
        context.scheduleUpdate();
    }

    /**
     * Stops the refresh loop and any pending ack retry. The green and not-approaching watches keep
     * running.
     */
    protected void stopUpdates() {
        context.getLogger().debug("Stopping sending updates");

        context.cancelAckWatch();
        context.cancelUpdate();
    }

    @Override
    public String toString() {
        return String.format("state=%s", state.name());
    }

    @Override
    public State getState() {
        return state;
    }

    /**
     * Offset past the stop line, in meters, at which the request counts as passed.
     */
    private static final double StopLineDistance = 5; // meters past the stop line

    /**
     * Calculate the travel time by using the current speed
     * @param laneMatch position on the lane with the distance from the stop line
     * @param speed current value speed
     */
    protected void updateDistance(LaneMatch<Lane2> laneMatch, float speed) {
        // travel time is only known when matched on the lane
        double distance = laneMatch.getDistance();
        // Example: 100 m at 10 m/s gives 10 s. Off the lane, or at 0 m, the value is 0. A speed of
        // 0 gives Infinity by floating-point division.
        context.setDistance(
                laneMatch.getMatchType() == MatchType.ON && distance > 0
                        ? distance / speed
                        : 0);

    }

    public enum State {
        INIT, REQUEST_SEND, REQUESTED, PROCESSING, GRANTED, WATCH_OTHER_TRAFFIC, REJECTED
    }

}
