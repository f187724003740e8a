/*
 * Records live locations. Each add makes the location current and stamps the update time. A
 * location joins the points list only when it lies more than 20 m from the last stored point, and
 * the oldest point is dropped once maxSize is exceeded. Below 2 m/s the reported bearing is
 * replaced by the direction of movement when that lies within 45 degrees of the previous point's
 * bearing; otherwise the previous bearing is kept. The first location is always stored.
 */
package com.obvitor.tt2sdk.trace;

import com.obvitor.tt2sdk.internal.geometry.GeoPoint;
import com.obvitor.tt2sdk.geometry.GeoVector;
import com.obvitor.tt2sdk.internal.util.GeoMath;
import com.obvitor.tt2sdk.location.Location;

/**
 * Maintains a list of recorded location points, limited to a maximum size.
 */

public class RecordingTrace extends LocationTrace
{
    public static final double LOW_SPEED_THRESHOLD = 2; //m/s
    public static final double MIN_SPACING_METERS = 20; //m
    private final int maxSize;

    public RecordingTrace(int maximumSize)
    {
        if (maximumSize < 1)
        {
            throw new IllegalArgumentException("maximumSize must be greater than 0");
        }
        this.maxSize = maximumSize;
    }

    public void add(Location newLocation)
    {
        // current and the timestamp are set before the null check, so a null argument leaves
        // current null with a fresh timestamp and then throws.
        current = newLocation;
        lastUpdateMillis = System.currentTimeMillis();
        if (newLocation == null)
        {
            throw new NullPointerException("location must not be null");
        }

        if (points.isEmpty())
        {
            points.add(newLocation);
        }
        else
        {
            // The distance is measured from the last stored point, not the last added location, so
            // a run of small steps adds up until it passes 20 m.
            Location previousPoint = points.get(points.size() - 1);
            double distanceInMeters =
                    GeoMath.distanceInMeters(previousPoint.getLatitude(), previousPoint.getLongitude(),
                            newLocation.getLatitude(), newLocation.getLongitude());

            //At low speed the bearing is derived from the movement between points
            if (current.getSpeed() < LOW_SPEED_THRESHOLD)
            {
                // For a step of 10 m or less, the direction is taken from the point before last to
                // get a longer baseline; with only one stored point, that point is used.
                Location fromPoint = (distanceInMeters > 10) || (points.size() < 2) ?
                        previousPoint : points.get(points.size() - 2);

                GeoPoint fromGeoPoint = GeoPoint.fromLocation(fromPoint);
                GeoPoint toPoint = GeoPoint.fromLocation(newLocation);
                GeoVector lowSpeedVector = GeoVector.between(fromGeoPoint, toPoint);

                float adjustedBearing;
                // isBearingClose does not wrap around 360: a previous bearing of 350 and a
                // movement bearing of 5 fall outside 305 to 395, so the previous bearing is kept.
                if (isBearingClose(previousPoint.getBearing(), (float)lowSpeedVector.getBearingInDegrees()))
                {
                    adjustedBearing = (float)lowSpeedVector.getBearingInDegrees();
                }
                else
                {
                    adjustedBearing = previousPoint.getBearing();
                }

                // The rebuilt location replaces current, so getCurrent returns the adjusted
                // bearing even when the point is not stored.
                current = Location.create(current.getLatitude(), current.getLongitude(), current.getAltitude(),
                        current.getAccuracy(), adjustedBearing, current.getSpeed(), current.getTimestamp(),
                        current.getTurnIntention());
                newLocation = current;
            }

            //Only keep points far enough from the previous point
            if (distanceInMeters > MIN_SPACING_METERS)
            {
                points.add(newLocation);
                // Example: with maxSize 3 and points A, B, C, adding a distant D leaves B, C, D.
                if (points.size() > maxSize)
                {
                    points.remove(0);
                }
            }
        }
    }

    private boolean isBearingClose(float bearing1, float bearing2)
    {
        float maxBearing = bearing1 + 45f;
        float minBearing = bearing1 - 45f;

        return bearing2 <= maxBearing && bearing2 >= minBearing;
    }

}
