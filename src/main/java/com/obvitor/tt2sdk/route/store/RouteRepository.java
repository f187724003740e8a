package com.obvitor.tt2sdk.route.store;

import com.obvitor.tt2sdk.service.route.Route;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

import java.util.Collection;
import java.util.Set;
import java.util.UUID;

/**
 * Storage of the routes, the selected route and the self-learned maneuvers.
 */
public interface RouteRepository {

    void addRoute(Route route);

    /**
     * Replaces the route with the same route id.
     */
    void updateRoute(Route route);

    void deleteRoute(UUID routeId);

    /**
     * @return the route, or null when there is none with this id
     */
    Route getRouteById(UUID routeId);

    Collection<Route> getRoutes();

    /**
     * @return the selected route, or null when none is selected
     */
    Route getSelectedRoute();

    /**
     * Deselects the current route and selects the one with this id.
     *
     * @return the newly selected route, or null when there is none with this id
     */
    Route setSelectedRoute(UUID routeId);

    void deselectSelectedRoute();

    Set<VehicleIntersectionManeuver> getSelfLearnedVimSet();

    void clearSelfLearnedVimSet();

    /**
     * @return the only route with a maneuver at this intersection from this ingress lane, or null
     * when there is none or more than one
     */
    Route findRouteByIntersectionAndApproach(long intersectionId, long ingressLaneId);

    /**
     * @return the self-learned maneuver for this intersection and ingress approach, or null
     */
    VehicleIntersectionManeuver getVimByIntersectionAndIngress(long intersectionId, long ingressApproachNumber);

    void addVim(VehicleIntersectionManeuver vehicleIntersectionManeuver, long ingressApproachNumber);

    /**
     * Replaces the self-learned maneuver of the same intersection and ingress approach.
     */
    void updateVim(VehicleIntersectionManeuver vehicleIntersectionManeuver, long ingressApproachNumber);
}
