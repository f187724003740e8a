package com.obvitor.tt2sdk.service.route;

/**
 * Receives changes of the selected and the active route.
 */
public interface RouteListener {

    /**
     * @param route the newly selected route, or null when none is selected
     */
    void selectedRouteChanged(Route route);

    /**
     * @param route    the route the vehicle is now driving
     * @param maneuver the maneuver of that route the vehicle is at
     */
    void activeRouteChanged(Route route, VehicleIntersectionManeuver maneuver);

    /**
     * @param maneuver the maneuver of the selected route the vehicle did not take
     */
    void vehicleDeviatedOffSelectedRoute(VehicleIntersectionManeuver maneuver);
}
