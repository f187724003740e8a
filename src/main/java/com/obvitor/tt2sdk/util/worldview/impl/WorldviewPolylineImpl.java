package com.obvitor.tt2sdk.util.worldview.impl;

import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.visualisation.route.RoutePolyline;

/**
 * Polyline of an IVI zone; matched when the vehicle was matched to the zone.
 */
public class WorldviewPolylineImpl extends RoutePolyline {
    public WorldviewPolylineImpl(GeoPath source, boolean matched) {
        super(source, matched);
    }
}
