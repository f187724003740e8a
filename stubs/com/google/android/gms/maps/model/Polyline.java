// Stand-in for Google Maps' Polyline (com.google.android.gms.maps, Play services only, not on Maven Central): the members the app uses, kept so a run can print them.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * A polyline on the map; remove() takes it off the map.
 */
public final class Polyline {

    private final PolylineOptions options;
    private final Collection<Polyline> map;

    /**
     * @param map the polylines of the map this one is added to
     */
    public Polyline(PolylineOptions options, Collection<Polyline> map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }

    @Override
    public String toString() {
        return "Polyline{" + options + "}";
    }
}
