package com.jaldafen.logic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.obvitor.tt2sdk.location.LocationListener;
import com.obvitor.tt2sdk.location.LocationProvider;

import timber.log.Timber;

/**
 * Real GPS positions from the platform LocationManager's GPS provider. Updates start when the SDK
 * sets its listener and run until disconnect.
 */
public class DemoLocationProvider implements LocationProvider {

    /**
     * Request code of the location settings screen, handled in onActivityResult of the splash and
     * main screens.
     */
    private static final int REQUEST_CHECK_GPS = 1;
    /**
     * Milliseconds between fixes until setInterval or setCustomLocationUpdateRate changes it.
     */
    private static final long DEFAULT_INTERVAL = 1000;

    private long interval = DEFAULT_INTERVAL;
    private LocationListener sdkLocationListener;
    private SdkService sdkService;
    private LocationManager locationManager;
    private android.location.LocationListener gpsListener;

    public DemoLocationProvider(SdkService sdkService) {
        this.sdkService = sdkService;
        locationManager = (LocationManager) sdkService.getSystemService(Context.LOCATION_SERVICE);
        gpsListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                locationChanged(location);
            }

            // Also called right after requestLocationUpdates while GPS is off.
            @Override
            public void onProviderDisabled(String provider) {
                sdkService.onLocationAvailability(false);
            }

            @Override
            public void onProviderEnabled(String provider) {
                sdkService.onLocationAvailability(true);
            }
        };
    }

    /**
     * Checks that GPS is on. When it is off, the location settings screen opens with request
     * code 1 so the user can turn it on.
     */
    public static void verifyLocationSettings(Activity activity) {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CHECK_GPS);
        }
    }

    @Override
    public void setLocationListener(LocationListener locationListener) {
        this.sdkLocationListener = locationListener;
        requestLocationUpdates();
    }

    @Override
    public void setInterval(long interval) {
        Timber.d("setInterval %d", interval);
        this.interval = interval;
        requestLocationUpdates();
    }

    /**
     * Same as setInterval, but the updates are asked for again only when the rate changes, as the
     * app calls this on every message update.
     */
    public void setCustomLocationUpdateRate(long interval) {
        if (interval != this.interval) {
            setInterval(interval);
        }
    }

    public void disconnect() {
        locationManager.removeUpdates(gpsListener);
    }

    /**
     * Replaces any earlier request for the same listener. Fixes arrive on the main thread.
     * SdkService runs only with the fine location permission.
     */
    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, gpsListener, Looper.getMainLooper());
    }

    private void locationChanged(Location location) {
        // Until a listener is set, neither the SDK nor the app listeners receive anything.
        if (sdkLocationListener != null) {
            com.obvitor.tt2sdk.location.Location sdkLocation = com.obvitor.tt2sdk.location.Location.create(
                    location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy(),
                    location.getBearing(), location.getSpeed(), location.getTime());
            // The SDK listener runs on the service handler thread, the app listeners on this one.
            sdkService.getServiceHandler().post(() -> sdkLocationListener.onLocationChanged(sdkLocation));
            sdkService.onLocationChanged(location);
        }
    }
}
