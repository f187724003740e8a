// Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps, Play services only, not on Maven Central): the members the app uses.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker icon; it keeps the bitmap it was made from.
 */
public final class BitmapDescriptor {

    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public String toString() {
        return "BitmapDescriptor{" + bitmap.getWidth() + "x" + bitmap.getHeight() + "}";
    }
}
