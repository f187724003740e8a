// Stand-in for Google Maps' MarkerOptions (com.google.android.gms.maps, Play services only, not on Maven Central): the members the app uses, kept so a run can print them.
package com.google.android.gms.maps.model;

/**
 * What a marker is made from; each setter returns this options object.
 */
public final class MarkerOptions {

    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private float anchorU = 0.5F;
    private float anchorV = 1F;
    private boolean flat;
    private float zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    public MarkerOptions flat(boolean flat) {
        this.flat = flat;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return "title=" + title + ", snippet=" + snippet + ", icon=" + icon + ", anchor=(" + anchorU + "," + anchorV
                + "), flat=" + flat + ", zIndex=" + zIndex;
    }
}
