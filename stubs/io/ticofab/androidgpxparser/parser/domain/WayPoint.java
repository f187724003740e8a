// Stand-in for android-gpx-parser's WayPoint (io.ticofab.androidgpxparser, served from no registry reached here): the members the app uses.
package io.ticofab.androidgpxparser.parser.domain;

/**
 * A wpt element: its position in degrees.
 */
public class WayPoint {

    private final Double latitude;
    private final Double longitude;

    public WayPoint(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
