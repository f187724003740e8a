/*
 * Produces a location fix at one fixed position with a random bearing, repeating every interval
 * milliseconds on the service's handler thread. The SDK's call to setInterval cancels any pending
 * tick and starts the loop at once, and each postNewLocation schedules the next one. Each fix is
 * converted to an SDK Location and posted to the SDK listener, and it is also handed to the
 * service so app listeners receive it. Until a listener is set, ticks still run but nothing is
 * emitted.
 */
package com.jaldafen.logic;

import android.location.Location;

import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.location.LocationListener;
import com.obvitor.tt2sdk.location.LocationProvider;

import java.util.Random;

import timber.log.Timber;

public class MockDemoLocationProvider implements LocationProvider {

    private long interval = 2000;
    private LocationListener sdkLocationListener;
    private SdkService sdkService;
    /**
     * Keeping one Runnable instance lets removeCallbacks in setInterval find and cancel the
     * pending tick, because a new method reference would not match the posted one.
     */
    private final Runnable postLocationRunnable = this::postNewLocation;

    public MockDemoLocationProvider(SdkService sdkService) {
        this.sdkService = sdkService;
    }

    @Override
    public void setLocationListener(LocationListener locationListener) {
        this.sdkLocationListener = locationListener;
    }

    private void postNewLocation(){
        Location mockLocation = new Location("");
        mockLocation.setLongitude(19.843321);
        mockLocation.setLatitude(45.257730);
        mockLocation.setAltitude(130);
        // nextInt(361) yields a whole-degree heading from 0 to 360 inclusive.
        mockLocation.setBearing(new Random().nextInt(361));
        mockLocation.setSpeed(100);
        mockLocation.setTime(TT2Api.getCurrentTime().getTime());
        mockLocation.setAccuracy(10);

        locationChanged(mockLocation);
        // Each tick reschedules itself, so with the default 2000 the fixes arrive about every two
        // seconds.
        sdkService.getServiceHandler().postDelayed(postLocationRunnable,interval);
    }

    @Override
    public void setInterval(long interval) {
        this.interval = interval;
        Timber.d("setInterval %d",interval);
        // Removing the pending tick before posting keeps a single loop running. Otherwise, each
        // setInterval call would start another loop that emits in parallel.
        sdkService.getServiceHandler().removeCallbacks(postLocationRunnable);
        sdkService.getServiceHandler().post(postLocationRunnable);
    }

    private void locationChanged(Location location) {
        if (sdkLocationListener != null) {
            com.obvitor.tt2sdk.location.Location sdkLocation = com.obvitor.tt2sdk.location.Location.create(
                    location.getLatitude(), location.getLongitude(), location.getAltitude(), location.getAccuracy(),
                    location.getBearing(), location.getSpeed(), location.getTime());
            // The SDK listener runs later from the handler queue, after this tick returns, while
            // app listeners are called synchronously on the next line.
            sdkService.getServiceHandler().post(()->sdkLocationListener.onLocationChanged(sdkLocation));
            sdkService.onLocationChanged(location);
        }
    }
}
