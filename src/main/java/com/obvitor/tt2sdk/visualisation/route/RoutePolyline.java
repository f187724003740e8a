package com.obvitor.tt2sdk.visualisation.route;

import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.visualisation.GeoPoint;
import com.obvitor.tt2sdk.visualisation.WorldviewPolyline;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a GeoPath for drawing. The matched flag is fixed when the object is built and never
 * changes.
 */
public class RoutePolyline extends WorldviewPolyline {
    private final GeoPath source;
    private final boolean matched;

    /**
     * @param source       Geo path to display.
     * @param matchedRoute Whether the geo path is part of a matched route.
     */
    public RoutePolyline(GeoPath source, boolean matchedRoute) {
        this.source = source;
        this.matched = matchedRoute;
    }

    @Override
    public List<GeoPoint> getPoints() {
        // Each call builds a new list, so callers can change it without changing the list the
        // GeoPath holds. The GeoPoint objects themselves are shared, not copied.
        List<GeoPoint> geoPoints = new ArrayList<>();
        geoPoints.addAll(source.getPoints());
        return geoPoints;
    }

    @Override
    public boolean isMatched() {
        return matched;
    }
}
