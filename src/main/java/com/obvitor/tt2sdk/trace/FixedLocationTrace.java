package com.obvitor.tt2sdk.trace;

import com.obvitor.tt2sdk.location.Location;

import java.util.List;

/**
 * Maintains a fixed list of location points.
 */

public class FixedLocationTrace extends LocationTrace
{
    /**
     * Current is never set here, so the matchers return no match for this trace.
     */
    public FixedLocationTrace(List<Location> locations)
    {
        points.addAll(locations);
    }
}
