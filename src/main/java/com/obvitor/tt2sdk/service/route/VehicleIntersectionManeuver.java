package com.obvitor.tt2sdk.service.route;

import android.os.Parcelable;

import java.io.Serializable;

/**
 * One way through an intersection: from an ingress lane to an egress lane. It is Parcelable and,
 * for the app's sets of learned maneuvers, Serializable.
 */
public abstract class VehicleIntersectionManeuver implements Parcelable, Serializable {

    public static VehicleIntersectionManeuver create(long intersectionId, long ingressLaneId, long egressLaneId) {
        return new AutoValue_VehicleIntersectionManeuver(intersectionId, ingressLaneId, egressLaneId);
    }

    public abstract long getIntersectionId();

    public abstract long getIngressLaneId();

    public abstract long getEgressLaneId();
}
