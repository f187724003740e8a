package com.obvitor.tt2sdk.internal.util.visualisation.polyline;

import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.visualisation.route.RoutePolyline;

/**
 * Polyline of a DENM affected area or path; matched when the vehicle was matched to it.
 */
public class AffectedPolyline extends RoutePolyline {
    public AffectedPolyline(GeoPath source, boolean matched) {
        super(source, matched);
    }
}
