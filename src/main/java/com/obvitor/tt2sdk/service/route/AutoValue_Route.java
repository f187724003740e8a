package com.obvitor.tt2sdk.service.route;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Parcelable form of the route: the id as text, the name, then the maneuvers as a typed list. The
 * maneuvers come back as an ArrayList. The class is public so that a Parcel can reach its CREATOR.
 */
public final class AutoValue_Route extends $AutoValue_Route {

    AutoValue_Route(
            final UUID routeId,
            final String name,
            final List<VehicleIntersectionManeuver> vehicleIntersectionManeuvers) {
        super(routeId, name, vehicleIntersectionManeuvers);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(getRouteId().toString());
        dest.writeString(getName());
        dest.writeTypedList(getVehicleIntersectionManeuvers());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_Route> CREATOR =
            new Parcelable.Creator<AutoValue_Route>() {

                @Override
                public AutoValue_Route createFromParcel(final Parcel in) {
                    return new AutoValue_Route(
                            UUID.fromString(in.readString()),
                            in.readString(),
                            new ArrayList<VehicleIntersectionManeuver>(
                                    in.createTypedArrayList(AutoValue_VehicleIntersectionManeuver.CREATOR))
                    );
                }

                @Override
                public AutoValue_Route[] newArray(final int size) {
                    return new AutoValue_Route[size];
                }
            };
}
