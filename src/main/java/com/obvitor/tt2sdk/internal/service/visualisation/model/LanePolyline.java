package com.obvitor.tt2sdk.internal.service.visualisation.model;

import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.visualisation.route.RoutePolyline;

/**
 * Polyline of a MAP lane; matched when the vehicle was matched to the lane.
 */
public class LanePolyline extends RoutePolyline {
    public LanePolyline(GeoPath source, boolean matched) {
        super(source, matched);
    }
}
