/*
 * Holds one parsed GPX track with an integer resource id, a selection flag that starts false, and
 * a speed kept in km/h and converted to m/s on request.
 */
package com.jaldafen.model.domain;

import io.ticofab.androidgpxparser.parser.domain.Gpx;

public class GpxFile {

    private int resourceId;
    // Data
    private Gpx gpxFile;
    private boolean selected;
    // Speed in km/h
    private double speed;

    public GpxFile() {
        this.selected = false;
    }

    public Gpx getGpxFile() {
        return this.gpxFile;
    }

    public void setGpxFile(Gpx gpxFile) {
        this.gpxFile = gpxFile;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getSpeedInMS() {
        // Divides by 3.6 because 1 km/h is 1000 m per 3600 s, so 36 km/h returns 10 m/s.
        return this.speed / 3.6;
    }

    public double getSpeedInKmPerH() {
        return this.speed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
