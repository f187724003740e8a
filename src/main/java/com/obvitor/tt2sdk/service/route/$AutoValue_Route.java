/*
 * Holds a route's identity and name together with the ordered list of intersection maneuvers along
 * it. The constructor rejects null for all three, and equals, hashCode and toString are built from
 * the same three fields.
 */
package com.obvitor.tt2sdk.service.route;

import java.util.List;
import java.util.UUID;

abstract class $AutoValue_Route extends Route {
  private final UUID routeId;
  private final String name;
  private final List<VehicleIntersectionManeuver> vehicleIntersectionManeuvers;

  $AutoValue_Route(
      UUID routeId,
      String name,
      List<VehicleIntersectionManeuver> vehicleIntersectionManeuvers) {
    if (routeId == null) {
      throw new NullPointerException("Null routeId");
    }
    this.routeId = routeId;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (vehicleIntersectionManeuvers == null) {
      throw new NullPointerException("Null vehicleIntersectionManeuvers");
    }
    // Stores the caller's list reference as given, so later changes to that list show up in the
    // getter, equals and hashCode.
    this.vehicleIntersectionManeuvers = vehicleIntersectionManeuvers;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Route) {
      Route that = (Route) o;
      // List equality goes element by element in order, so the same maneuvers in another order
      // make a different route.
      return this.routeId.equals(that.getRouteId())
              && this.name.equals(that.getName())
              && this.vehicleIntersectionManeuvers.equals(that.getVehicleIntersectionManeuvers());
    }
    return false;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public UUID getRouteId() {
    return routeId;
  }

  @Override
  public List <VehicleIntersectionManeuver> getVehicleIntersectionManeuvers() {
    return vehicleIntersectionManeuvers;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= routeId.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    // Delegates to the list's own hash, which, like its equality, depends on element order.
    h ^= vehicleIntersectionManeuvers.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Route{"
        + "routeId=" + routeId
        + ", name=" + name
        + ", vehicleIntersectionManeuvers=" + vehicleIntersectionManeuvers
        + "}";
  }
}
