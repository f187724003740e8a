/*
 * Declares the public abstract type for a traffic-light info message, which adds traffic-light
 * accessors to InfoMessage. It also provides two static create factories that build instances.
 * Both factories pass every value to the package-private parcelable implementation, so each result
 * can be sent through a Parcel and has value-based equals and hashCode. The shorter factory takes
 * no signal group id and stores -1 in its place.
 */
package com.obvitor.tt2sdk.service.trafficlight;

import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.visualisation.GeoPoint;

/**
 * The {@code TrafficLightInfoMessage} is the representation of the TrafficLight Info Message.
 * It contains the following properties:
 * <ul>
 * <li>{@link #getPriority()}</li>
 * <li>{@link #getId()}</li>
 * <li>{@link #getRevision()}</li>
 * <li>{@link #getLocation()}</li>
 * <li>{@link #getSpeedLimitInMps()}</li>
 * <li>{@link #getSpeedAdviceInMps()}</li>
 * <li>{@link #getDistanceInMeters()}</li>
 * <li>{@link #getTrafficLightState()}</li>
 * <li>{@link #getTrafficLightManeuver()}</li>
 * <li>{@link #getTimeToChangeInMillis()}</li>
 * <li>{@link #getTimeToChangeSigmaInMillis()}</li>
 * <li>{@link #getMinEndTimeInMillis()}</li>
 * <li>{@link #getMaxEndTimeInMillis()}</li>
 * <li>{@link #getReasonForWaiting()}</li>
 * <li>{@link #isConflictingTraffic()}</li>
 * <li>{@link #isPassedStopline()}</li>
 * <li>{@link #SignalGroupId()}</li>
 * </ul>
 */
public abstract class TrafficLightInfoMessage extends InfoMessage {

    public abstract int getDistanceInMeters();

    /**
     * Never null on instances made by create, because the constructor rejects a null location. The
     * same holds for the state, maneuver and reason accessors declared here.
     */
    public abstract GeoPoint getLocation();

    /**
     * No check ties this value to the minimum end time, so a message can carry a maximum below its
     * minimum exactly as it was given.
     */
    public abstract int getMaxEndTimeInMillis();

    public abstract int getMinEndTimeInMillis();

    public abstract ReasonForWaiting getReasonForWaiting();

    public abstract float getSpeedAdviceInMps();

    public abstract float getSpeedLimitInMps();

    public abstract int getTimeToChangeInMillis();

    public abstract int getTimeToChangeSigmaInMillis();

    public abstract TrafficLightManeuver getTrafficLightManeuver();

    public abstract TrafficLightState getTrafficLightState();

    public abstract boolean isConflictingTraffic();

    public abstract boolean isPassedStopline();

    /**
     * Deprecated, yet still stored, parcelled and compared in equals. It returns -1 when the
     * message was built with the shorter create overload.
     */
    @Deprecated
    public abstract int SignalGroupId();

    /**
     * Returns a new instance on each call. A null location, state, maneuver or reason makes the
     * constructor throw a NullPointerException. No range or ordering checks apply to the numeric
     * values, so negative distances or times are kept as passed.
     */
    public static TrafficLightInfoMessage create(
            final int getPriority,
            final long getId,
            final long getRevision,
            final GeoPoint getLocation,
            final float getSpeedLimitInMps,
            final float getSpeedAdviceInMps,
            final int getDistanceInMeters,
            final TrafficLightState getTrafficLightState,
            final TrafficLightManeuver getTrafficLightManeuver,
            final int getTimeToChangeInMillis,
            final int getTimeToChangeSigmaInMillis,
            final int getMinEndTimeInMillis,
            final int getMaxEndTimeInMillis,
            final ReasonForWaiting getReasonForWaiting,
            final boolean isConflictingTraffic,
            final boolean isPassedStopline,
            final int signalGroupId) {
        return new AutoValue_TrafficLightInfoMessage(
                getPriority,
                getId,
                getRevision,
                getLocation,
                getSpeedLimitInMps,
                getSpeedAdviceInMps,
                getDistanceInMeters,
                getTrafficLightState,
                getTrafficLightManeuver,
                getTimeToChangeInMillis,
                getTimeToChangeSigmaInMillis,
                getMinEndTimeInMillis,
                getMaxEndTimeInMillis,
                getReasonForWaiting,
                isConflictingTraffic,
                isPassedStopline,
                signalGroupId
        );
    }

    /**
     * Same as the full overload but fills the signal group id with -1. A message built here
     * therefore equals one from the full overload only when that one was also given -1, with all
     * other fields equal.
     */
    public static TrafficLightInfoMessage create(
            final int getPriority,
            final long getId,
            final long getRevision,
            final GeoPoint getLocation,
            final float getSpeedLimitInMps,
            final float getSpeedAdviceInMps,
            final int getDistanceInMeters,
            final TrafficLightState getTrafficLightState,
            final TrafficLightManeuver getTrafficLightManeuver,
            final int getTimeToChangeInMillis,
            final int getTimeToChangeSigmaInMillis,
            final int getMinEndTimeInMillis,
            final int getMaxEndTimeInMillis,
            final ReasonForWaiting getReasonForWaiting,
            final boolean isConflictingTraffic,
            final boolean isPassedStopline) {
        return new AutoValue_TrafficLightInfoMessage(
                getPriority,
                getId,
                getRevision,
                getLocation,
                getSpeedLimitInMps,
                getSpeedAdviceInMps,
                getDistanceInMeters,
                getTrafficLightState,
                getTrafficLightManeuver,
                getTimeToChangeInMillis,
                getTimeToChangeSigmaInMillis,
                getMinEndTimeInMillis,
                getMaxEndTimeInMillis,
                getReasonForWaiting,
                isConflictingTraffic,
                isPassedStopline,
                -1
        );
    }
}
