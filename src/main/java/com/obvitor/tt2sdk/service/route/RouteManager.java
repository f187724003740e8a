package com.obvitor.tt2sdk.service.route;

import java.util.Collection;
import java.util.Set;
import java.util.UUID;

/**
 * Keeps the driver's routes, tracks which one is selected and which one is being driven, and
 * learns maneuvers the vehicle takes.
 */
public interface RouteManager {

    void registerRouteListener(RouteListener listener);

    void unregisterRouteListener(RouteListener listener);

    Collection<Route> getRoutes();

    /**
     * @return the route, or null when there is none with this id
     */
    Route getRouteById(UUID id);

    /**
     * When enabled, a route whose maneuvers the vehicle drives becomes the active route by itself.
     */
    void setRouteAutoSelection(boolean routeAutoSelectionEnabled);

    void addRoute(Route route);

    void updateRoute(Route route);

    void deleteRoute(UUID routeId);

    void setSelectedRoute(UUID routeId);

    void deselectSelectedRoute();

    /**
     * @return the selected route, or null when none is selected
     */
    Route getSelectedRoute();

    /**
     * @return the maneuvers the vehicle learned by driving them
     */
    Set<VehicleIntersectionManeuver> getSelfLearnedVimSet();

    void clearSelfLearnedVimSet();

    void setVimSelfLearning(boolean vimSelfLearning);

    /**
     * @return the maneuver of the active route the vehicle is at, or null
     */
    VehicleIntersectionManeuver getActiveVehicleIntersectionManeuver();

    /**
     * @return the route being driven, or null
     */
    Route getActiveRoute();
}
