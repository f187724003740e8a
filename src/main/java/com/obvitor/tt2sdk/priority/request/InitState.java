package com.obvitor.tt2sdk.priority.request;

import com.obvitor.tt2sdk.engine.TrafficLightStore;
import com.obvitor.tt2sdk.intersection.ConnectionDataBase;
import com.obvitor.tt2sdk.intersection.Lane2;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.matching.LaneMatch;
import com.obvitor.tt2sdk.service.priority.PriorityRequest;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;
import com.obvitor.tt2sdk.util.IntersectionUtils;

import java.util.List;

/**
 * First state of every context. It sends the initial REQUEST once this context's intersection is
 * matched, then moves to RequestSendState.
 */
public class InitState extends RequestState {

    public InitState(RequestContext context) {
        super(context);
        this.state = State.INIT;
    }

    /**
     * For each matching intersection send the request for a green light and update the context to the next state.
     * @param matchedIntersections a list of intersections containing matches for the ingress lanes
     * @param turnIntersection the turnIntention of the vehicle in the context
     */
    @Override
    public synchronized void matchIngressLanes(List<TrafficLightStore.MatchedIntersection> matchedIntersections, TurnIntention turnIntersection) {

        for(TrafficLightStore.MatchedIntersection intersection: matchedIntersections) {

            // Only the matched intersection with this context's id and region counts.
            if (!intersection.isMatched() ||
                    context.getIntersectionId() != intersection.getIntersection().getId() ||
                    context.getRegionId() != intersection.getIntersection().getRegionId()) {
                continue;
            }

            // The approach is fixed here. Later states accept matches only on this approach.
            LaneMatch<Lane2> laneMatch = IntersectionUtils.selectBestMatch(intersection.getMatches());
            Lane2 lane = laneMatch.getLane();
            context.setApproachId(lane.getApproachId());
            // The travel time carried by the request is set before anything is sent.
            updateDistance(laneMatch, intersection.getIntersection().getSpeed());

            context.getMessageSender().getIntersectionManeuver(turnIntersection);

            // Without an active sender the request names a connection and sends -1 as the
            // approach. Otherwise it names the approach and sends -1 as the connection.
            // cancelRequest uses the same split.
            if (!context.getMessageSender().isActive()) {
                selectIntention(intersection, turnIntersection);

                // Without a connection nothing is sent and the state stays INIT, so a later match
                // call tries again.
                if (context.getConnection() != null) {
                    startUpdateTimer();

                    context.setTurnIntention(IntersectionUtils.toTurnIntention(context.getConnection().getManeuvers()));

                    context.getLogger().debug("Prio: sending request for %s connectionId=%d maneuver=%s",
                            context.toString(),
                            context.getConnection().getId(),
                            IntersectionUtils.toTurnIntention(context.getConnection().getManeuvers()));

                    // Started before the send so that a missing answer leads to onResponseTimeout
                    // retries.
                    context.startAckWatch();

                    // Send request
                    context.sendRequest(PriorityRequest.REQUEST,
                            context.getConnection().getId(),
                            -1);

                    context.setState(new RequestSendState(context));
                } else {
                    context.getLogger().debug("prio: No request will be send - no valid vim or turn indication found on this approach");
                }

            } else {
                startUpdateTimer();

                context.getLogger().debug("Prio: sending request for %s approachId=%d",
                        context.toString(),
                        context.getApproachId());

                context.startAckWatch();

                context.sendRequest(PriorityRequest.REQUEST,
                        -1,
                        context.getApproachId());

                context.setState(new RequestSendState(context));
            }
        }
    }

    /**
     * Chooses the connection to request. An UNKNOWN turn without a vehicle maneuver sets no
     * connection.
     */
    private void selectIntention(TrafficLightStore.MatchedIntersection matchedIntersection, TurnIntention desiredTurn) {
        // Assumes at least one lane match. An empty list throws IndexOutOfBoundsException at
        // get(0).
        List<LaneMatch<Lane2>> matchedLanes = matchedIntersection.getMatches();

        // select only the first one
        Lane2 matchedLane = matchedLanes.get(0).getLane();
        // an intersection vim is only used when no turn is desired,
        // otherwise the connection for the desired turn is searched on the lane
        VehicleIntersectionManeuver vim = context.getMessageSender().getIntersectionManeuver(desiredTurn);

        // With a known turn the vim is ignored and the lane's own connections decide.
        if (vim != null && desiredTurn == TurnIntention.UNKNOWN) {
            // intersection vim is found so use it
            Lane2 ingress = IntersectionUtils.findLane(
                    vim.getIngressLaneId(),
                    matchedIntersection.getIntersection().getLanes());

            // If the vim's ingress lane is not on this intersection, the connection is left
            // unchanged.
            if (ingress != null) {
                ConnectionDataBase connection = IntersectionUtils.findConnectionByEgressLane(vim.getEgressLaneId(), ingress.getConnections());
                context.setConnection(connection);
            }
        } else {
            // Neither a vim nor a turn is known, so no connection can be chosen.
            if (desiredTurn == TurnIntention.UNKNOWN) { return; }

            // no intersection vim, if we want to turn, check if ingress has this maneuver
            context.setTurnIntention(desiredTurn);

            List<ConnectionDataBase> ingressconnections = matchedLane.getConnections();
            for (int i = 0; i<ingressconnections.size(); i++) {
                context.setConnection(IntersectionUtils.findConnection(matchedIntersection.getIntersection(), matchedLane, desiredTurn));

                // A connection is accepted only when its maneuvers include the desired turn.
                if (context.getConnection() != null && context.getConnection().getManeuvers().get(
                        IntersectionUtils.toManeuverIndex(desiredTurn))) {
                    // stop if turn exist on this approach
                    return;
                }
            }
        }

    }

}
