// Stand-in for Google Maps' Marker (com.google.android.gms.maps, Play services only, not on Maven Central): the members the app uses, kept so a run can print them.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * A marker on the map; its position and rotation can change, and remove() takes it off the map.
 */
public final class Marker {

    private final MarkerOptions options;
    private final Collection<Marker> map;
    private LatLng position;
    private float rotation;

    /**
     * @param map the markers of the map this one is added to
     */
    public Marker(MarkerOptions options, Collection<Marker> map) {
        this.options = options;
        this.map = map;
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void remove() {
        map.remove(this);
    }

    @Override
    public String toString() {
        return "Marker{position=" + position + ", rotation=" + rotation + ", " + options + "}";
    }
}
