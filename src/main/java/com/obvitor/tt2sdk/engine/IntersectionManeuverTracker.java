package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;
import com.obvitor.tt2sdk.intersection.Intersection2;
import com.obvitor.tt2sdk.intersection.Lane2;
import com.obvitor.tt2sdk.intersection.ConnectionDataBase;
import com.obvitor.tt2sdk.matching.LaneMatch;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tracks the matched intersection lanes and adds or updates the vehicle
 * intersection maneuvers accordingly.
 */
@Singleton
public class IntersectionManeuverTracker implements TrafficLightStore.TrafficLightListener
{
    /**
     * Time after the first onTimeout call since the last update while tracking before the tracked
     * state is dropped.
     */
    private static final long   TIMEOUT_MS = 10000;
    private List<Lane2>         approachLanes = new ArrayList<Lane2>();
    private Intersection2        currentIntersection;
    /**
     * A value of -1 after reset means no approach is being tracked.
     */
    private long                currentLaneId;
    private RouteManagerImpl     maneuverManager;
    private AppLogger           logger;
    private long                stoppedSince = 0;
    private final PriorityStore priorityStore;

    @Inject
    IntersectionManeuverTracker(RouteManagerImpl routeManager, AppLogger logger, PriorityStore priorityStore)
    {   this.maneuverManager = routeManager;
        this.logger = logger;
        this.priorityStore = priorityStore;
    }

    /**
     * Looks the intersection up by intersection id and returns its non-ingress lanes. Returns an
     * empty list if the intersection is not found.
     */
    private List<Lane2> findDepartureLanes(List<TrafficLightStore.MatchedIntersection> lanes, long intersectionId)
    {   for(TrafficLightStore.MatchedIntersection intersection : lanes)
            if(intersection.getIntersection().getIntersectionId() == intersectionId)
                return nonIngressLanes(intersection.getLaneMatches());

        return new ArrayList<Lane2>();
    }

    /**
     * Collects the matched lanes with the given id
     * @param lanes List of lane matches
     * @param laneId Search id
     * @return lanes with the given id
     */
    private List<Lane2> collectForLane(List<LaneMatch<Lane2>> lanes, long laneId)
    {   List<Lane2> result = new ArrayList<Lane2>();
        for(LaneMatch<Lane2> lane : lanes)
            if(lane.getItem().getApproachId() == laneId)
                result.add(lane.getItem());

        return result;
    }


    @Override
    public void onUpdate(long now, List<TrafficLightStore.MatchedIntersection> lanes, TurnIntention intention)
    {   Intersection2 intersection = lanes.isEmpty() ? null : lanes.get(0).getIntersection();
        if(intersection == null)
        {   reset(); // Throw away any cached data on vim / egress lanes
            return;
        }
        stoppedSince = 0; // Updates resumed: a later timeout counts from its own start

        // Requires the first intersection to have at least one lane match, because element 0 is
        // read without a check.
        List<LaneMatch<Lane2>> lane2s = lanes.isEmpty() ? null : lanes.get(0).getLaneMatches();
        Lane2 lane2 = lane2s.get(0).getItem();
        if(maneuverManager.isActive())
        {   // Update or add the maneuver for the intersection that is still tracked
            if(currentIntersection != null && currentLaneId >= 0 && currentIntersection.getIntersectionId() == intersection.getIntersectionId())
            {   List<Lane2> departureLanes = findDepartureLanes(lanes, currentIntersection.getIntersectionId());
                // The maneuver is only updated while the tracked intersection has non-ingress
                // matches and isOnIngressLane returns false.
                if(!departureLanes.isEmpty())
                        if(isOnIngressLane(lanes, currentIntersection.getIntersectionId(), currentLaneId) == false)
                            updateManeuvers(approachLanes, departureLanes, currentIntersection.getIntersectionId());
            }

            // Start tracking a new maneuver for the first matched lane
            if(lane2.isIngress())
            {   VehicleIntersectionManeuver vim = maneuverManager.getManeuver(intersection.getIntersectionId(), lane2.getApproachId());
                maneuverManager.activateManeuver(vim);
                this.currentIntersection = intersection;
                this.currentLaneId = lane2.getApproachId();
                // Only matched lanes that share the first lane's approach id are kept. Later
                // updates use them to find which approach lane connects to the egress lane.
                approachLanes = collectForLane(lane2s, lane2.getApproachId());
            }
        }
    }

    /**
     * Returns true as soon as any lane matched at this intersection is an ingress lane. It returns
     * false only when every match there is non-ingress.
     */
    private boolean isOnIngressLane(List<TrafficLightStore.MatchedIntersection> lanes, long intersectionId, long currentLane)
    {   boolean onIngress = false;
        for(TrafficLightStore.MatchedIntersection intersection : lanes)
            if(intersection.getIntersection().getIntersectionId() == intersectionId)
                for(LaneMatch<Lane2> laneMatch : intersection.getLaneMatches())
                {   if(laneMatch.getItem().isIngress())
                        onIngress = true;
                }
        return onIngress;
    }

    /**
     * Sends the maneuver for the first departure lane that one of the approach lanes connects to
     */
    private void updateManeuvers(List<Lane2> approachConnectionLanes, List<Lane2> departureConnectionLanes, long intersectionId)
    {   for(Lane2 departureLane : departureConnectionLanes)
        {   final Lane2 approachLane = findByNodeId(approachConnectionLanes, departureLane.getLaneId());
            if(approachLane != null)
            {   sendManeuver(approachLane, departureLane, intersectionId);
                break;
            }
        }
    }

    /**
     * Adds the maneuver for the given approach and departure lane, or updates it if its egress lane changed
     */
    private void sendManeuver(Lane2 approachLane, Lane2 departureLane, long intersectionId)
    {   final VehicleIntersectionManeuver vim = VehicleIntersectionManeuver.create(intersectionId, approachLane.getLaneId(), departureLane.getLaneId());
        final VehicleIntersectionManeuver existing = maneuverManager.getManeuver(intersectionId, approachLane.getApproachId());

        if(existing != null)
        {   if(vim.getEgressLaneId() != existing.getEgressLaneId())
            {   logger.verbose("Updating VIM:" + vim.toString());
                maneuverManager.updateManeuver(vim, approachLane.getApproachId());
            }
        }
        else
        {   logger.verbose("Adding new VIM:" + vim.toString());
            maneuverManager.addManeuver(vim, approachLane.getApproachId());
        }
    }

    /**
     * Finds the lane that has a connection to the given lane
     * @param lanes List of lanes to search
     * @param connectingLaneId Id of the connected lane
     * @return lane in list of lanes, or null
     */
    private Lane2 findByNodeId(List<Lane2> lanes, long connectingLaneId)
    {   for(Lane2 lane : lanes)
            for(ConnectionDataBase connection : lane.getConnections())
                if(connection.getConnectingLaneId() == connectingLaneId)
                    return lane;
        return null;
    }

    @Override
    public void onTimeout(long now)
    {   if(currentIntersection != null)
        {   if(stoppedSince == 0)
                stoppedSince = System.currentTimeMillis();

            if(stoppedSince != 0 && System.currentTimeMillis() - stoppedSince >= TIMEOUT_MS)
                reset();
        }
    }

    private List<Lane2> nonIngressLanes(List<LaneMatch<Lane2>> matches)
    {   List<Lane2> result = new ArrayList<Lane2>();
        for(LaneMatch<Lane2> match : matches)
            if(!match.getItem().isIngress())
                result.add(match.getItem());

        return result;
    }

    /**
     * Setting currentLaneId to -1 makes the update branch in onUpdate fail until an ingress lane
     * is tracked again.
     */
    private void reset()
    {   currentIntersection = null;
        currentLaneId = -1;
        approachLanes.clear();
        this.stoppedSince = 0;
    }
}
