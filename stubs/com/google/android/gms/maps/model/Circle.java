// Stand-in for Google Maps' Circle (com.google.android.gms.maps, Play services only, not on Maven Central): the members the app uses, kept so a run can print them.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * A circle on the map; remove() takes it off the map.
 */
public final class Circle {

    private final CircleOptions options;
    private final Collection<Circle> map;

    /**
     * @param map the circles of the map this one is added to
     */
    public Circle(CircleOptions options, Collection<Circle> map) {
        this.options = options;
        this.map = map;
    }

    public void remove() {
        map.remove(this);
    }

    @Override
    public String toString() {
        return "Circle{" + options + "}";
    }
}
