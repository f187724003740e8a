package com.obvitor.tt2sdk.matching;

import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.trace.LocationTrace;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Matches zones against a location trace with the bound SegmentMatcher. Matches without a positive
 * score, which a matcher can report at the very edge of its search area, are left out.
 */
public class LaneMatcher {
    private final SegmentMatcher segmentMatcher;

    @Inject
    public LaneMatcher(SegmentMatcher segmentMatcher) {
        this.segmentMatcher = segmentMatcher;
    }

    /**
     * Returns a new list, in the matcher's order. Null or empty input gives an empty list.
     */
    public <T extends DetectionZone<GeoPath>> List<LaneMatch<T>> match(List<T> zones, LocationTrace trace) {
        final List<LaneMatch<T>> result = new ArrayList<>();
        if (zones == null || zones.isEmpty()) {
            return result;
        }
        for (LaneMatch<T> match : segmentMatcher.matchSegments(zones, trace)) {
            if (match.getScore() > 0.0) {
                result.add(match);
            }
        }
        return result;
    }
}
