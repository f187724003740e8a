package com.obvitor.tt2sdk.service.route;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A named route: the maneuvers to take at the intersections along it, in order.
 */
public abstract class Route implements Parcelable {

    /**
     * The maneuvers are copied into a new ArrayList, so getVehicleIntersectionManeuvers always
     * returns an ArrayList and later changes to the given list do not show. No argument may be
     * null.
     */
    public static Route create(UUID routeId, String name, List<VehicleIntersectionManeuver> vehicleIntersectionManeuvers) {
        return new AutoValue_Route(routeId, name, new ArrayList<>(vehicleIntersectionManeuvers));
    }

    public abstract UUID getRouteId();

    public abstract String getName();

    /**
     * @return the maneuvers in driving order, as an ArrayList
     */
    public abstract List<VehicleIntersectionManeuver> getVehicleIntersectionManeuvers();
}
