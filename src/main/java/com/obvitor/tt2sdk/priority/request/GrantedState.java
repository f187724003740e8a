package com.obvitor.tt2sdk.priority.request;

import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.service.priority.PriorityRejectReason;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightState;
import com.obvitor.tt2sdk.util.IntersectionUtils;

import java.util.List;

/**
 * Entered on GRANTED or WATCH_OTHER_TRAFFIC. It watches the matched light and cancels the request
 * when the vehicle stays put during green.
 */
public class GrantedState extends RequestState {

    /**
     * Minimum progress toward the light, in meters, needed within one green-watch period to keep
     * the request alive.
     */
    private static final double MIN_MOVEMENT_METERS = 40;

    public GrantedState(RequestContext context) {
        super(context);
        state = State.GRANTED;
    }

    /**
     * We have a green light, activate the no movement timeout
     * @param trafficLights list of matched traffic light intersections
     */
    @Override
    public synchronized void onTrafficLights(List<TrafficLightInfoMessage> trafficLights) {
        if (context.isFinished()) {
            return;
        }

        if (context.getConnection() != null) {

            TurnIntention turn = IntersectionUtils.toTurnIntention(context.getConnection().getManeuvers());
            TrafficLightInfoMessage matchingInfo = null;

            // the last traffic light allowing the turn is used
            for(TrafficLightInfoMessage trafficLight : trafficLights) {
                // UNKNOWN and any other intention match no light, so nothing below runs for them.
                switch (turn) {
                    case NO_TURN:
                        if (trafficLight.getTrafficLightManeuver().isAllowedStraight()) { matchingInfo = trafficLight; }
                        break;
                    case LEFT_TURN:
                        if (trafficLight.getTrafficLightManeuver().isAllowedLeft()) { matchingInfo = trafficLight; }
                        break;
                    case RIGHT_TURN:
                        if (trafficLight.getTrafficLightManeuver().isAllowedRight()) { matchingInfo = trafficLight; }
                        break;
                    default:
                        break;
                }

            }

            if (matchingInfo != null) {

                context.getLogger().debug("prio: tlc info found " + matchingInfo.toString());

                // Distance to the light at this update. onNoMovement compares it with the distance
                // at which green was first seen.
                context.setMovedDistance(matchingInfo.getDistanceInMeters());

                // only when the distance was reset to -1 the green watch is (re)started,
                // otherwise the running timer is kept. The reset occurs in the no movement event
                if (context.getGreenStartDistance() < 0 ) {
                    if (matchingInfo.getTrafficLightState() == TrafficLightState.GREEN) {
                        context.getLogger().debug("prio: starting the green watching " + context.toString());
                        context.setGreenStartDistance(matchingInfo.getDistanceInMeters());
                        context.startGreenWatch();
                    } else {
                        context.getLogger().debug("prio: stopping the green watching " + context.toString());
                        context.setGreenStartDistance(-1);
                        context.startGreenWatch();
                    }
                }
            }

        }
    }

    /**
     * Cancel the request when the vehicle did not move during green
     */
    @Override
    public synchronized void onNoMovement() {

        // if the vehicle moved no more than 40 meters since the green watching started, then we cancel the request
        if (context.getGreenStartDistance() < 0
                || context.getGreenStartDistance() - context.getMovedDistance() > MIN_MOVEMENT_METERS) {
            // Example: green started at 120 m and the vehicle is now at 70 m, so 50 > 40 and the
            // request is kept. At 90 m the difference is 30 and the request is cancelled.
            return;
        }

        context.getLogger().debug("prio: no movement during green detected, cancel request " + context.toString());
        stopUpdates();
        cancelRequest();
        // No movement has no reason of its own, so UNKNOWN is stored after the cancellation is
        // sent.
        context.setRejectReason(PriorityRejectReason.UNKNOWN);
        context.setState(new RejectedState(context));
    }

}
