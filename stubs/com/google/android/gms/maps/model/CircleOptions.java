// Stand-in for Google Maps' CircleOptions (com.google.android.gms.maps, Play services only, not on Maven Central): the members the app uses, kept so a run can print them.
package com.google.android.gms.maps.model;

/**
 * What a circle is made from; each setter returns this options object.
 */
public final class CircleOptions {

    private LatLng center;
    private double radius;
    private float strokeWidth = 10;
    private int fillColor;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    /**
     * @param radius in metres
     */
    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public CircleOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    @Override
    public String toString() {
        return "center=" + center + ", radius=" + radius + ", strokeWidth=" + strokeWidth + ", fillColor=#"
                + Integer.toHexString(fillColor);
    }
}
