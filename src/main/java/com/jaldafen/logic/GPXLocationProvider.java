package com.jaldafen.logic;

import android.location.Location;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.jaldafen.model.domain.GpxFile;
import com.jaldafen.ui.gpxloader.GpxFileHelper;
import com.jaldafen.ui.gpxloader.GpxLoaderActivity;
import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.location.LocationListener;
import com.obvitor.tt2sdk.location.LocationProvider;

import io.ticofab.androidgpxparser.parser.domain.WayPoint;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

/**
 * Drives along the waypoints of a GPX route at the route's speed, one position every interval,
 * interpolated between the waypoints. At the last waypoint it starts again from the first. The
 * route is the one stored as the selected GPX route until changeRoute picks another.
 */
public class GPXLocationProvider implements LocationProvider {

    /**
     * Milliseconds between positions, 1000 until setInterval changes it.
     */
    private long interval = 1000;
    private LocationListener sdkLocationListener;
    private SdkService sdkService;
    /**
     * Runs the drive on the service thread. It is a handler of its own, so clearing the service
     * handler's queue does not stop the drive.
     */
    private Handler replayHandler;
    private GpxFileHelper gpxFileHelper;
    private List<WayPoint> wayPoints;
    /**
     * Metres per second along the route.
     */
    private double speed;
    /**
     * The drive is between wayPoints[segment] and wayPoints[segment + 1], offsetInSegment metres
     * past the first of them.
     */
    private int segment;
    private double offsetInSegment;
    private final Runnable replayRunnable = this::postNextLocation;

    public GPXLocationProvider(SdkService sdkService) {
        this.sdkService = sdkService;
        replayHandler = new Handler(sdkService.getServiceHandler().getLooper());
        gpxFileHelper = new GpxFileHelper(sdkService);
        int selectedRoute = PreferenceManager.getDefaultSharedPreferences(sdkService)
                .getInt(GpxLoaderActivity.SELECTED_GPX_ROUTE_ID, -1);
        if (selectedRoute != -1) {
            loadRoute(selectedRoute);
        }
    }

    @Override
    public void setLocationListener(LocationListener locationListener) {
        this.sdkLocationListener = locationListener;
        restart();
    }

    @Override
    public void setInterval(long interval) {
        Timber.d("setInterval %d", interval);
        this.interval = interval;
        restart();
    }

    /**
     * Drives the route of the given raw GPX resource, from its first waypoint.
     */
    public void changeRoute(int rawResourceId) {
        replayHandler.post(() -> {
            loadRoute(rawResourceId);
            restart();
        });
    }

    public void disconnect() {
        replayHandler.removeCallbacksAndMessages(null);
    }

    private void loadRoute(int rawResourceId) {
        try {
            GpxFile gpxFile = gpxFileHelper.getGpxByResourceId(rawResourceId);
            wayPoints = gpxFile.getGpxFile().getWayPoints();
            speed = gpxFile.getSpeedInMS();
        } catch (IOException | XmlPullParserException e) {
            Timber.e(e, "GPX route %d could not be read", rawResourceId);
            wayPoints = null;
        }
        segment = 0;
        offsetInSegment = 0;
    }

    private void restart() {
        replayHandler.removeCallbacks(replayRunnable);
        replayHandler.post(replayRunnable);
    }

    /**
     * Sends the current position, moves on by the distance covered in one interval and schedules
     * the next run.
     */
    private void postNextLocation() {
        if (wayPoints != null && !wayPoints.isEmpty()) {
            locationChanged(currentLocation());
            advance(speed * interval / 1000);
        }
        replayHandler.postDelayed(replayRunnable, interval);
    }

    private Location currentLocation() {
        Location location = new Location("gpx");
        Location from = toLocation(wayPoints.get(segment));
        if (segment + 1 < wayPoints.size()) {
            Location to = toLocation(wayPoints.get(segment + 1));
            float segmentLength = from.distanceTo(to);
            double fraction = segmentLength > 0 ? offsetInSegment / segmentLength : 0;
            location.setLatitude(from.getLatitude() + (to.getLatitude() - from.getLatitude()) * fraction);
            location.setLongitude(from.getLongitude() + (to.getLongitude() - from.getLongitude()) * fraction);
            // bearingTo gives -180 to 180; Location bearings are 0 to 360.
            location.setBearing((from.bearingTo(to) + 360) % 360);
            location.setSpeed((float) speed);
        } else {
            location.setLatitude(from.getLatitude());
            location.setLongitude(from.getLongitude());
        }
        location.setTime(TT2Api.getCurrentTime().getTime());
        location.setAccuracy(5);
        return location;
    }

    /**
     * Moves the given number of metres along the route, past as many waypoints as that takes.
     * Reaching the last waypoint goes back to the first.
     */
    private void advance(double meters) {
        while (segment + 1 < wayPoints.size()) {
            float segmentLength = toLocation(wayPoints.get(segment)).distanceTo(toLocation(wayPoints.get(segment + 1)));
            if (offsetInSegment + meters < segmentLength) {
                offsetInSegment += meters;
                return;
            }
            meters -= segmentLength - offsetInSegment;
            offsetInSegment = 0;
            segment++;
        }
        segment = 0;
    }

    private static Location toLocation(WayPoint wayPoint) {
        Location location = new Location("gpx");
        location.setLatitude(wayPoint.getLatitude());
        location.setLongitude(wayPoint.getLongitude());
        return location;
    }

    private void locationChanged(Location location) {
        // Until a listener is set, neither the SDK nor the app listeners receive anything.
        if (sdkLocationListener != null) {
            com.obvitor.tt2sdk.location.Location sdkLocation = com.obvitor.tt2sdk.location.Location.create(
                    location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy(),
                    location.getBearing(), location.getSpeed(), location.getTime());
            sdkService.getServiceHandler().post(() -> sdkLocationListener.onLocationChanged(sdkLocation));
            sdkService.onLocationChanged(location);
        }
    }
}
