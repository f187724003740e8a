package com.obvitor.tt2sdk.matching;

import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.trace.LocationTrace;

import java.util.List;

/**
 * Matches the current point of a location trace against zones. A zone that does not match gives
 * no entry in the result.
 */
public interface SegmentMatcher {
    <T extends DetectionZone<GeoPath>> List<LaneMatch<T>> matchSegments(List<T> zones, LocationTrace trace);
}
