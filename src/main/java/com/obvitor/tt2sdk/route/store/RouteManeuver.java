package com.obvitor.tt2sdk.route.store;

/**
 * One stored maneuver of a route, at its position in the route. Implemented by the requery entity
 * {@link VimDataEntity}.
 */
public interface RouteManeuver {

    long getId();

    RouteDataEntity getRoute();

    long getIntersectionId();

    long getIngressLaneId();

    long getEgressLaneId();

    int getIndexInRoute();
}
