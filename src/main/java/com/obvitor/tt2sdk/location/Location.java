package com.obvitor.tt2sdk.location;

/**
 * A position fix handed to the SDK by a {@link LocationProvider}. The create methods return the
 * immutable AutoValue_Location.
 */
public abstract class Location {

    /**
     * @return latitude in degrees
     */
    public abstract double getLatitude();

    /**
     * @return longitude in degrees
     */
    public abstract double getLongitude();

    /**
     * @return altitude in meters
     */
    public abstract double getAltitude();

    /**
     * @return horizontal accuracy in meters
     */
    public abstract float getAccuracy();

    /**
     * @return bearing in degrees, clockwise from north
     */
    public abstract float getBearing();

    /**
     * @return speed in meters per second
     */
    public abstract float getSpeed();

    /**
     * @return time of the fix in milliseconds since the epoch
     */
    public abstract long getTimestamp();

    public abstract TurnIntention getTurnIntention();

    /**
     * Creates a fix without a turn intention; it gets {@link TurnIntention#UNKNOWN}.
     */
    public static Location create(double latitude, double longitude, double altitude, float accuracy,
                                  float bearing, float speed, long timestamp) {
        return create(latitude, longitude, altitude, accuracy, bearing, speed, timestamp, TurnIntention.UNKNOWN);
    }

    /**
     * turnIntention must not be null; the numbers are stored as given.
     */
    public static Location create(double latitude, double longitude, double altitude, float accuracy,
                                  float bearing, float speed, long timestamp, TurnIntention turnIntention) {
        return new AutoValue_Location(latitude, longitude, altitude, accuracy, bearing, speed, timestamp,
                turnIntention);
    }
}
