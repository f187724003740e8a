package com.obvitor.tt2sdk.util;

import com.obvitor.tt2sdk.internal.util.LaneLookup;
import com.obvitor.tt2sdk.intersection.ConnectionDataBase;
import com.obvitor.tt2sdk.intersection.Intersection2;
import com.obvitor.tt2sdk.intersection.Lane2;
import com.obvitor.tt2sdk.intersection.LaneAttribute;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.matching.LaneMatch;
import com.obvitor.tt2sdk.matching.LaneMatchComparator;

import java.util.BitSet;
import java.util.List;

/**
 * Lane, connection and maneuver helpers for the priority request states.
 */
public final class IntersectionUtils {

    private IntersectionUtils() {
    }

    /**
     * Straight on gives NO_TURN, then left and right; a set without these bits gives UNKNOWN.
     */
    public static TurnIntention toTurnIntention(BitSet maneuvers) {
        if (maneuvers.get(LaneAttribute.MANEUVER_STRAIGHT_ALLOWED.getBitIndex())) {
            return TurnIntention.NO_TURN;
        } else if (maneuvers.get(LaneAttribute.MANEUVER_LEFT_ALLOWED.getBitIndex())) {
            return TurnIntention.LEFT_TURN;
        } else if (maneuvers.get(LaneAttribute.MANEUVER_RIGHT_ALLOWED.getBitIndex())) {
            return TurnIntention.RIGHT_TURN;
        }
        return TurnIntention.UNKNOWN;
    }

    /**
     * The maneuver bit of a turn. NO_TURN and UNKNOWN give the straight-on bit.
     */
    public static int toManeuverIndex(TurnIntention turnIntention) {
        switch (turnIntention) {
            case LEFT_TURN:
                return LaneAttribute.MANEUVER_LEFT_ALLOWED.getBitIndex();
            case RIGHT_TURN:
                return LaneAttribute.MANEUVER_RIGHT_ALLOWED.getBitIndex();
            default:
                return LaneAttribute.MANEUVER_STRAIGHT_ALLOWED.getBitIndex();
        }
    }

    public static Lane2 findLane(long laneId, List<Lane2> lanes) {
        return LaneLookup.findLane(laneId, lanes);
    }

    public static ConnectionDataBase findConnectionByEgressLane(long egressLaneId, List<ConnectionDataBase> connections) {
        return LaneLookup.findConnection(egressLaneId, connections);
    }

    /**
     * The first connection of the lane that allows the turn, preferring one whose egress lane
     * belongs to the intersection. Null when none allows it.
     */
    public static ConnectionDataBase findConnection(Intersection2 intersection, Lane2 lane, TurnIntention turnIntention) {
        final int bit = toManeuverIndex(turnIntention);
        ConnectionDataBase fallback = null;
        for (ConnectionDataBase connection : lane.getConnections()) {
            if (connection.getManeuvers().get(bit)) {
                if (LaneLookup.findLane(connection.getLaneId(), intersection.getLanes()) != null) {
                    return connection;
                }
                if (fallback == null) {
                    fallback = connection;
                }
            }
        }
        return fallback;
    }

    /**
     * The first match on a lane of the approach, or null.
     */
    public static LaneMatch<Lane2> findMatchOnApproach(List<LaneMatch<Lane2>> matches, long approachId) {
        for (LaneMatch<Lane2> match : matches) {
            if (match.getLane().getApproachId() == approachId) {
                return match;
            }
        }
        return null;
    }

    /**
     * The best match by LaneMatchComparator, or null for an empty list.
     */
    public static LaneMatch<Lane2> selectBestMatch(List<LaneMatch<Lane2>> matches) {
        LaneMatch<Lane2> best = null;
        final LaneMatchComparator comparator = new LaneMatchComparator();
        for (LaneMatch<Lane2> match : matches) {
            if (best == null || comparator.compare(match, best) < 0) {
                best = match;
            }
        }
        return best;
    }
}
