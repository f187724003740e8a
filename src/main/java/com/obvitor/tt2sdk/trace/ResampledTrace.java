package com.obvitor.tt2sdk.trace;

import com.obvitor.tt2sdk.internal.geometry.GeoPoint;
import com.obvitor.tt2sdk.geometry.GeoVector;
import com.obvitor.tt2sdk.internal.util.GeoMath;
import com.obvitor.tt2sdk.location.Location;

/**
 * Maintains a list of location points resampled from another trace.
 */

public class ResampledTrace extends LocationTrace
{
    public static final double LOW_SPEED_THRESHOLD = 2; //m/s
    public static final double MIN_SPACING_METERS = 20; //m
    private Location lastLocation = null;
    private final int maxSize;

    /**
     * Replays the source points through the same spacing rule, then appends the last source
     * location, if there is one. That location can appear twice, and the list can hold maxSize + 1
     * points.
     */
    public ResampledTrace(LocationTrace path, int maximumSize)
    {
        this.maxSize = maximumSize;

        for (Location location : path.getPoints())
        {
            addLocation(location);
        }
        if (lastLocation != null)
        {
            points.add(lastLocation);
        }
    }

    /**
     * At low speed the bearing is taken from the movement. Only points more than 20 m from the
     * last stored one are kept, and the oldest is dropped beyond maxSize.
     */
    private void addLocation(Location newLocation)
    {
        lastLocation = newLocation;

        if (points.isEmpty())
        {
            points.add(newLocation);
        }
        else
        {
            Location previousPoint = points.get(points.size() - 1);
            double distanceInMeters =
                    GeoMath.distanceInMeters(previousPoint.getLatitude(), previousPoint.getLongitude(),
                            newLocation.getLatitude(), newLocation.getLongitude());

            //At low speed the bearing is derived from the movement between points
            if (lastLocation.getSpeed() < LOW_SPEED_THRESHOLD)
            {
                // The last stored point is the baseline if it is over 10 m away or is the only
                // one. Otherwise the second-to-last point is used.
                Location fromPoint = (distanceInMeters > 10) || (points.size() < 2) ?
                        previousPoint : points.get(points.size() - 2);

                GeoPoint fromGeoPoint = GeoPoint.fromLocation(fromPoint);
                GeoPoint toPoint = GeoPoint.fromLocation(newLocation);
                GeoVector lowSpeedVector = GeoVector.between(fromGeoPoint, toPoint);

                Location interpolatedLocation = Location
                        .create(lastLocation.getLatitude(), lastLocation.getLongitude(), lastLocation.getAltitude(),
                                lastLocation.getAccuracy(), (float)lowSpeedVector.getBearingInDegrees(), lastLocation.getSpeed(),
                                lastLocation.getTimestamp(), lastLocation.getTurnIntention());

                lastLocation = interpolatedLocation;
                newLocation = interpolatedLocation;
            }

            if (distanceInMeters > MIN_SPACING_METERS)
            {
                points.add(newLocation);
                if (points.size() > maxSize)
                {
                    points.remove(0);
                }
            }
        }
    }
}
