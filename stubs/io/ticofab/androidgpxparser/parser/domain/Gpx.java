// Stand-in for android-gpx-parser's Gpx (io.ticofab.androidgpxparser, served from no registry reached here): the members the app uses.
package io.ticofab.androidgpxparser.parser.domain;

import java.util.List;

/**
 * A parsed GPX document: its metadata and its waypoints, in file order.
 */
public class Gpx {

    private final Metadata metadata;
    private final List<WayPoint> wayPoints;

    public Gpx(Metadata metadata, List<WayPoint> wayPoints) {
        this.metadata = metadata;
        this.wayPoints = wayPoints;
    }

    /**
     * @return the metadata element, or null when the file has none
     */
    public Metadata getMetadata() {
        return metadata;
    }

    public List<WayPoint> getWayPoints() {
        return wayPoints;
    }
}
