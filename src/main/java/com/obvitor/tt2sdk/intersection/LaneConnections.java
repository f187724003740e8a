package com.obvitor.tt2sdk.intersection;

import java.util.Set;

/**
 * A signal group controlling a lane, with the maneuvers allowed under it.
 */
public abstract class LaneConnections {

    /**
     * The set is kept as given; MapParser adds to it while merging groups.
     */
    public static LaneConnections create(long id, Set<LaneAttribute> allowedManeuverTypes) {
        return new SignalGroup(id, allowedManeuverTypes);
    }

    /**
     * The signal group id.
     */
    public abstract long getId();

    public abstract Set<LaneAttribute> getAllowedManeuverTypes();

    public long getLaneId() {
        return getId();
    }

    public Set<LaneAttribute> getAttributes() {
        return getAllowedManeuverTypes();
    }
}
