package com.obvitor.tt2sdk.route.store;

import java.util.Set;
import java.util.UUID;

/**
 * A stored route: its maneuvers and whether it is the selected one. Implemented by the requery
 * entity {@link RouteData}.
 */
public interface RouteDataEntity {

    long getId();

    UUID getRouteId();

    String getName();

    boolean isSelected();

    Set<RouteManeuver> getVims();
}
