/*
 * Immutable pair of a signal group id and the set of lane attributes allowed as maneuvers, with
 * value-based equals against any LaneConnections.
 */
package com.obvitor.tt2sdk.intersection;

import java.util.Set;

final class SignalGroup extends LaneConnections {

    private final long id;
    private final Set<LaneAttribute> allowedManeuverTypes;

    SignalGroup(
            long id,
            Set<LaneAttribute> allowedManeuverTypes
    ) {
        this.id = id;
        if (allowedManeuverTypes == null) {
            throw new NullPointerException("Null allowedManeuverTypes");
        }
        this.allowedManeuverTypes = allowedManeuverTypes;
    }

    @Override
    public Set<LaneAttribute> getAllowedManeuverTypes() {
        return allowedManeuverTypes;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LaneConnections) {
            LaneConnections that = (LaneConnections) o;
            // Set equality ignores order, so two groups with the same id and the same attributes
            // match no matter how each set was built.
            return id == that.getId()
                    && allowedManeuverTypes.equals(that.getAllowedManeuverTypes());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (int) ((id >>> 32) ^ id);
        h *= 1000003;
        // A Set hashCode is the sum of its element hashes, so it agrees with the order-free
        // equality above.
        h ^= allowedManeuverTypes.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SignalGroup{id=" + id + ", allowedManeuverTypes=" + allowedManeuverTypes + "}";
    }

}
