package com.obvitor.tt2sdk.visualisation;

import android.os.Parcelable;

/**
 * A point on the globe, in degrees. It is Parcelable because messages that carry it are.
 */
public interface GeoPoint extends Parcelable {

    double getLatitude();

    double getLongitude();
}
