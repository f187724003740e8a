/*
 * Tracks which intersection and lane the vehicle is matched to and turns that into route-manager
 * calls. Each onUpdate uses only the first matched intersection and its first lane match. An
 * ingress match refreshes the stored list of sibling ingress lanes. An egress match is swapped for
 * a matched egress lane that those stored lanes connect to. With a selected route,
 * applySelectedRoute finds the route maneuver for the lane and then activates the route with it or
 * reports a deviation once; with auto-selection and no selected route, resolveRoute looks up a
 * route by intersection and lane. SelectionState carries the match between calls.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.intersection.ConnectionDataBase;
import com.obvitor.tt2sdk.intersection.Intersection2;
import com.obvitor.tt2sdk.intersection.Lane2;
import com.obvitor.tt2sdk.matching.LaneMatch;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.service.route.Route;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class manages the current selection of a lane and intersection and connects
 * it to route information.
 * It triggers the route manager to set, switch or remove the active route based on lane and
 * intersection information
 */
@Singleton
public class ManeuverSelector implements TrafficLightTracker.TrafficLightListener {


    // Constant for "no lane selected"
    private static final long NONE = -1L;

    private final PriorityStore priorityStore;
    private RouteManagerImpl routeManager;
    private long lastUpdateTime;
    private TurnIntention currentTurnIntention;
    /**
     * Holds the intersection from the previous onUpdate until that call reaches its assignment;
     * updateLaneSelection compares against it before it is overwritten.
     */
    private Intersection2 currentIntersection;

    /**
     * State holder for lane/intersection selection context
     */
    private static class SelectionState {
        /**
         * Zero after reset or clearLaneSelection, so the next applySelectedRoute treats any
         * nonzero intersection id as a change.
         */
        private long intersectionId;
        /**
         * NONE after reset; before the first reset it holds the Java default of 0.
         */
        private long ingressLaneId;
        private long egressLaneId;
        /**
         * True once setActiveRoute has been called for the current match. It is cleared when the
         * route manager's active maneuver differs from the one found, or after a deviation is
         * reported. Neither reset nor clearLaneSelection touches it.
         */
        private boolean routeActivated;
        private boolean maneuverMatched;
        /**
         * Limits handleVehicleDeviation to one call until a later activation clears it; reset and
         * clearLaneSelection leave it set.
         */
        private boolean activationSent;
        private boolean pendingManeuver;
        private boolean routeLocked;


        /**
         * Ingress lanes of the current intersection that share the group id of the last matched
         * ingress lane, built by updateLaneSelection. It starts empty, so the first ingress match
         * never takes the early return there.
         */
        private List<Lane2> lanes;

        SelectionState() {
            lanes = new ArrayList<>();
        }

        void setEgressLaneId(long egressLaneId) {
            this.egressLaneId = egressLaneId;
        }

        void setIngressLaneId(long ingressLaneId) {
            this.ingressLaneId = ingressLaneId;
        }

        void setIntersectionId(long intersectionId) {
            this.intersectionId = intersectionId;
        }

        long getIntersectionId() {
            return intersectionId;
        }

        void setRouteActivated(boolean routeActivated) {
            this.routeActivated = routeActivated;
        }

        boolean isPendingManeuver() {
            return pendingManeuver;
        }

        boolean isRouteActivated() {
            return routeActivated;
        }

        void setRouteLocked(boolean routeLocked) {
            this.routeLocked = routeLocked;
        }

        boolean isRouteLocked() {
            return routeLocked;
        }

        void setManeuverMatched(boolean maneuverMatched) {
            this.maneuverMatched = maneuverMatched;
        }

        boolean isManeuverMatched() {
            return maneuverMatched;
        }

        boolean isActivationSent() {
            return activationSent;
        }

        void setActivationSent(boolean activationSent) {
            this.activationSent = activationSent;
        }

        void setPendingManeuver(boolean pendingManeuver) {
            this.pendingManeuver = pendingManeuver;
        }


        /**
         * Starts a fresh selection for a new intersection or ingress lane; it leaves lanes,
         * routeActivated and activationSent as they were.
         */
        void reset() {
            intersectionId = 0;
            ingressLaneId = NONE;
            egressLaneId = NONE;
            maneuverMatched = false;
            pendingManeuver = false;
            routeLocked = false;
        }

        /**
         * Like reset, but keeps the ingress lane id and routeLocked; used when only the egress
         * lane changed.
         */
        void clearLaneSelection() {
            intersectionId = 0;
            egressLaneId = NONE;
            maneuverMatched = false;
            pendingManeuver = false;
        }

        long getIngressLaneId() {
            return ingressLaneId;
        }

        long getEgressLaneId() {
            return egressLaneId;
        }


        List<Lane2> getLanes() {
            return lanes;
        }

        void setLanes(List<Lane2> lanes) {
            this.lanes = lanes;
        }
    }

    private SelectionState selectionState;
    private AppLogger logger;


    @Inject
    ManeuverSelector(RouteManagerImpl routeManager, AppLogger logger, PriorityStore priorityStore) {
        this.routeManager = routeManager;
        this.logger = logger;
        this.selectionState = new SelectionState();
        this.priorityStore = priorityStore;
    }

    /**
     * Passes the lane's group id to findManeuverForLane, which compares it against each maneuver's
     * ingress lane group.
     */
    private void logPriorityManeuver(Route route, Intersection2 intersection, Lane2 matchedLane) {
        List<VehicleIntersectionManeuver> maneuvers = route.getVehicleIntersectionManeuvers();

        VehicleIntersectionManeuver prioManeuver =
                findManeuverForLane(maneuvers, intersection, matchedLane.getGroupId());

        if (prioManeuver != null) {
            logger.debug("prio: " + prioManeuver.toString());
        }
    }

    @Override
    public void onUpdate(long timestamp, List<TrafficLightTracker.MatchedIntersection> matchedIntersections,
                         TurnIntention turnIntention) {
        // An empty intersection list or an empty match list ends the update before any state is
        // touched.
        Intersection2 currentIntersection = matchedIntersections.isEmpty() ? null : matchedIntersections.get(0).getIntersection();
        List<LaneMatch<Lane2>> laneMatches = matchedIntersections.isEmpty() ? null : matchedIntersections.get(0).getMatches();
        if (laneMatches == null || laneMatches.isEmpty()) {
            return;
        }
        Lane2 matchedLane = laneMatches.get(0).getValue();
        if (matchedLane == null) {
            return;
        }

        // Rebuilds the stored lanes only when the group or the intersection changed since the
        // previous update.
        if (matchedLane.isIngress()) {
            updateLaneSelection(matchedLane, currentIntersection);
        }

        // For an egress match, prefers a matched egress lane that a stored ingress lane connects
        // to, and otherwise keeps the first match.
        if (!matchedLane.isIngress()) {
            List<Lane2> lanes = collectLanes(laneMatches);
            Lane2 connectedLane = findMatchingLane(selectionState.getLanes(), lanes);
            if (connectedLane != null) {
                matchedLane = connectedLane;
            }
        }
        lastUpdateTime = timestamp;
        this.currentIntersection = currentIntersection;
        this.currentTurnIntention = turnIntention;

        // resolveRoute returns null for egress lanes. So with auto-selection on, no selected route
        // and an active route, an egress match reports the current active maneuver as a deviation.
        Route route = routeManager.getSelectedRoute();
        if (route != null) {
            applySelectedRoute(route, currentIntersection, matchedLane);
        } else if (routeManager.isRouteAutoSelection() && !routeManager.isRouteSelected()) {
            Route newRoute = resolveRoute(currentIntersection.getId(), matchedLane);
            if (newRoute == null && routeManager.getActiveRoute() != null) {
                VehicleIntersectionManeuver currentManeuver =
                        routeManager.getActiveVehicleIntersectionManeuver();
                routeManager.handleVehicleDeviation(currentManeuver);
            }
        }
    }

    /**
     * Lets applySelectedRoute skip the matching loop for intersections that the route does not
     * pass.
     */
    private boolean containsIntersection(List<VehicleIntersectionManeuver> maneuvers,
                                         long intersectionId) {
        for (VehicleIntersectionManeuver maneuver : maneuvers) {
            if (maneuver.getIntersectionId() == intersectionId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first entry of connectedLanes whose lane id is a connecting lane id of some lane
     * in lanes, or null; the order of connectedLanes decides ties.
     */
    private Lane2 findMatchingLane(List<Lane2> lanes, List<Lane2> connectedLanes) {

        for (Lane2 connectedLane : connectedLanes) {
            if (findLaneWithId(lanes, connectedLane.getLaneId()) != null) {
                return connectedLane;
            }
        }
        return null;
    }

    /**
     * Returns the first lane with a connection whose connecting lane id equals laneId, or null.
     */
    private Lane2 findLaneWithId(List<Lane2> lanes, long laneId) {
        for (Lane2 checkLane : lanes) {
            for (ConnectionDataBase connectedLaneRef : checkLane.getConnections()) {
                if (connectedLaneRef.getConnectingLaneId() == laneId) {
                    return checkLane;
                }
            }
        }
        return null;
    }

    /**
     * Keeps only the non-ingress matches, in match order.
     */
    private List<Lane2> collectLanes(List<LaneMatch<Lane2>> laneMatches) {
        List<Lane2> lanes = new ArrayList<>();
        for (LaneMatch<Lane2> laneMatch : laneMatches) {
            if (!laneMatch.getValue().isIngress()) {
                lanes.add(laneMatch.getValue());
            }
        }
        return lanes;
    }

    private void updateLaneSelection(Lane2 matchedLane, Intersection2 currentIntersection) {
        List<Lane2> existingEgressLanes = selectionState.getLanes();
        // This.currentIntersection still holds the previous update's intersection here, because
        // onUpdate assigns it only after this call.
        if (!existingEgressLanes.isEmpty() &&
                existingEgressLanes.get(0).getGroupId() == matchedLane.getGroupId() &&
                this.currentIntersection.getId() == currentIntersection.getId()) {
            return; // no update needed
        }
        List<Lane2> egressLanes = new ArrayList<>();
        for (Lane2 lane : currentIntersection.getLanes()) {
            if (lane.isIngress() && lane.getGroupId() == matchedLane.getGroupId()) {
                egressLanes.add(lane);
            }
        }
        // An empty result keeps the previous lanes and selection; otherwise the selection is reset
        // for the new lane group.
        if (!egressLanes.isEmpty()) {
            selectionState.setLanes(egressLanes);
            selectionState.reset();
        }
    }

    /**
     * Clears only the active maneuver by setting the same active route again with null.
     */
    @Override
    public void onTimeout(long timestamp) {
        if (routeManager.getActiveRoute() != null &&
                routeManager.getActiveVehicleIntersectionManeuver() != null) {
            routeManager.setActiveRoute(routeManager.getActiveRoute(), null);
        }
    }

    /**
     * Only an ingress lane can resolve a route. A route that is found is auto-selected by its id
     * and returned; null means no route matched.
     */
    Route resolveRoute(final long intersectionId, final Lane2 matchedLane) {
        if (matchedLane == null || !matchedLane.isIngress()) {
            return null;
        }
        Route egressRoute = routeManager.findRoute(intersectionId, matchedLane.getLaneId());
        if (egressRoute != null) {
            routeManager.autoSelectRoute(egressRoute.getRouteId());
        }
        return egressRoute;
    }

    /**
     * Maps a lane id to its group id when that lane is an ingress lane of the intersection, and to
     * NONE otherwise. For example, ingress lane 3 in group 2 gives 2, while an egress lane 3 gives
     * -1.
     */
    private long findActiveLaneId(Intersection2 intersection, long laneId) {
        for (Lane2 lane : intersection.getLanes()) {
            if (lane.getLaneId() == laneId && lane.isIngress()) {
                return lane.getGroupId();
            }
        }
        return NONE;
    }

    /**
     * ingressLaneId is compared against the group id from findActiveLaneId, so callers pass a
     * group id, as logPriorityManeuver does.
     */
    private VehicleIntersectionManeuver findManeuverForLane(
            final List<VehicleIntersectionManeuver> maneuvers,
            final Intersection2 intersection,
            final long ingressLaneId) {

        for (VehicleIntersectionManeuver maneuver : maneuvers) {
            if (maneuver.getIntersectionId() == intersection.getIntersectionId()) {
                if (ingressLaneId == findActiveLaneId(intersection, maneuver.getIngressLaneId())) {
                    return maneuver;
                }
            }
        }
        return null;
    }

    private void applySelectedRoute(final Route route, final Intersection2 matchedIntersection, final Lane2 matchedLane) {
        List<VehicleIntersectionManeuver> maneuvers = route.getVehicleIntersectionManeuvers();
        long currentIntersectionId = matchedIntersection.getId();
        // Only one of the two ids is filled from the matched lane; the other stays NONE.
        long ingressLaneId = NONE;
        long egressLaneId = NONE;
        if (matchedLane.isIngress()) {
            ingressLaneId = matchedLane.getLaneId();
        } else {
            egressLaneId = matchedLane.getLaneId();
        }
        // Resets when the intersection changed, or when a different ingress lane is matched after
        // one was already stored.
        if (selectionState.getIntersectionId() != currentIntersectionId ||
                (selectionState.getIngressLaneId() != ingressLaneId && matchedLane.isIngress() && selectionState.getIngressLaneId() != NONE)) {
            selectionState.reset();
        }

        // After a change of intersection, reset has already zeroed intersectionId, so this runs as
        // well. Otherwise it clears the lane state when a different egress lane follows a stored
        // one.
        if (selectionState.getIntersectionId() != currentIntersectionId ||
                (selectionState.getEgressLaneId() != egressLaneId && !matchedLane.isIngress() && selectionState.getEgressLaneId() != NONE)) {
            selectionState.clearLaneSelection();
        }

        selectionState.setIntersectionId(currentIntersectionId);
        if (matchedLane.isIngress()) {
            selectionState.setIngressLaneId(ingressLaneId);
        } else {
            selectionState.setEgressLaneId(egressLaneId);
        }
        // laneManeuver ends as the matched maneuver after a break, as the last maneuver in the
        // list when none matched, and as null when the route does not pass this intersection.
        VehicleIntersectionManeuver laneManeuver = null;
        long selectedEgressLaneId = matchedLane.getGroupId();

        if (containsIntersection(maneuvers, currentIntersectionId)) {
            for (VehicleIntersectionManeuver maneuver : maneuvers) {
                // keeps the last inspected maneuver when none matches
                laneManeuver = maneuver;
                // Direct match: the ingress lane has the same group as the maneuver's ingress
                // lane. For example, matched lane 5 in group 2 and maneuver ingress lane 3, an
                // ingress lane of group 2 here, match because findActiveLaneId returns 2.
                if (maneuver.getIntersectionId() == currentIntersectionId &&
                        matchedLane.isIngress() &&
                        matchedLane.getGroupId() == findActiveLaneId(matchedIntersection, maneuver.getIngressLaneId())) {

                    this.selectionState.setManeuverMatched(true);
                    selectionState.setPendingManeuver(false);
                    break;
                }
                this.selectionState.setManeuverMatched(false);

                boolean egressLaneMatchesManeuver = false;
                // Fallback match: for an ingress lane, the maneuver's ingress lane is among the
                // stored group lanes; for an egress lane, the lane id equals the maneuver's egress
                // lane.
                if (maneuver.getIntersectionId() == currentIntersectionId) {
                    if (matchedLane.isIngress()) {
                        for (Lane2 egressLane : selectionState.getLanes()) {
                            if (egressLane.getLaneId() == maneuver.getIngressLaneId()) {
                                egressLaneMatchesManeuver = true;
                            }
                        }
                    } else {
                        if (matchedLane.getLaneId() == maneuver.getEgressLaneId()) {
                            egressLaneMatchesManeuver = true;
                        }
                    }
                }
                if (egressLaneMatchesManeuver) {
                    selectionState.setPendingManeuver(false);
                    selectionState.setManeuverMatched(true);
                    break;
                }
                // Each unmatched maneuver marks the selection pending; a later match in the list
                // clears it again.
                selectionState.setPendingManeuver(true);
            }
        }


        // A matched maneuver that differs from the one the route manager holds forces a new
        // activation below.
        if (selectionState.isManeuverMatched() &&
                routeManager.getActiveVehicleIntersectionManeuver() != null &&
                !routeManager.getActiveVehicleIntersectionManeuver().equals(laneManeuver)) {
            selectionState.setRouteActivated(false);
        }

        // && binds before ||, so this branch runs when nothing matched, or when the route is
        // already activated with an active route and maneuver. Otherwise the else branch activates
        // the route.
        if (!selectionState.isManeuverMatched() ||
                selectionState.isRouteActivated() &&
                        routeManager.getActiveRoute() != null &&
                        routeManager.getActiveVehicleIntersectionManeuver() != null) {
            // The deviation carries the stored ids, which are NONE when not set since the last
            // reset. activationSent stops it from being sent again.
            if (selectionState.isPendingManeuver() &&
                    !selectionState.isActivationSent()) {
                Route activeRoute = routeManager.getActiveRoute();
                VehicleIntersectionManeuver pendingManeuver = VehicleIntersectionManeuver.create(
                        currentIntersectionId,
                        selectionState.getIngressLaneId(),
                        selectionState.getEgressLaneId());
                routeManager.handleVehicleDeviation(pendingManeuver);
                selectionState.setActivationSent(true);
                selectionState.setRouteActivated(false);
            }
        }else{
            if(laneManeuver != null){
                logger.info("Active route changed. Route id: " + route.getRouteId() + ", intersection id: " +
                        laneManeuver.getIntersectionId() + ", ingress: " + laneManeuver.getIngressLaneId() +
                        ", egress: " + laneManeuver.getEgressLaneId() + ", auto select option: " +
                        routeManager.isRouteAutoSelection());
            }
            // Activation passes laneManeuver, which is null when the route does not pass this
            // intersection.
            routeManager.setActiveRoute(route, laneManeuver);
            selectionState.setRouteActivated(true);
            selectionState.setActivationSent(false);
        }

        // A pending selection can still switch routes through auto-selection when the route
        // manager reports no route selected.
        if (selectionState.isPendingManeuver() &&
                routeManager.isRouteAutoSelection() &&
                !routeManager.isRouteSelected()) {
            resolveRoute(currentIntersectionId, matchedLane);
        }
    }
}
