package com.obvitor.tt2sdk.visualisation;

import java.util.List;

/**
 * A line to draw on the world view, for example a lane or a zone, flagged when the vehicle is
 * matched to it.
 */
public abstract class WorldviewPolyline {

    public abstract List<GeoPoint> getPoints();

    public abstract boolean isMatched();

    /**
     * The list is kept as passed in, not copied.
     */
    public static WorldviewPolyline create(final List<GeoPoint> points, final boolean matched) {
        return new WorldviewPolyline() {
            @Override
            public List<GeoPoint> getPoints() {
                return points;
            }

            @Override
            public boolean isMatched() {
                return matched;
            }
        };
    }
}
