package com.jaldafen.logic.bcn.modules.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.bundles.BundlesHelper;
import com.jaldafen.logic.bcn.utils.converters.LocationComponentCompassEngine;
import com.jaldafen.logic.bcn.utils.converters.WarningConverter;
import com.jaldafen.logic.bcn.utils.listeners.CompassListener;
import com.jaldafen.logic.bcn.utils.units.UnitsConverter;
import com.jaldafen.model.bo.EmergencyVehicleMsg;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.bo.MotorcycleApproachingMsg;
import com.jaldafen.model.bo.RealTimeDataBO;
import com.jaldafen.model.bo.RoadHazardMsg;
import com.jaldafen.model.bo.WarningVruMsg;
import com.jaldafen.model.bo.logging.AppLoggingDenmAction;
import com.jaldafen.model.domain.WarningMessage;
import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.model.enums.VehicleTypeEnum;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_WarningSound;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class works with the incoming messages in the SDK
 * Performs some transformations to print them
 */
public class WarningManager {

    //List with the new incoming data in the SDK Layer
    private List<MessageBO> newMsgsList;

    List<Long> currentMsgIds = new ArrayList<>(2);

    private Context context;

    private VehicleTypeEnum vehicleType;

    SharedPreferences sharedPreferences;

    //EVW related vars
    private static final int UI_DISPLAY_NUM_METERS_IN_POS = 20;

    List<Long> tooCloseEvwNotifiedIds = new ArrayList<>();
    LocationComponentCompassEngine compassEngine;

    private PackageManager pm;

    private CompassListener compassListener;

    float previousCompassBearing = -1;
    Location previousKnownLoc = null;


    /**
     * This constructor builds a list that it will be used for communicating the UI and the SDK Layer,
     * and prepares the compass used to compute relative headings.
     *
     * @param context     it is the Android Context
     * @param vehicleType it is the role of the user
     */
    public WarningManager(final Context context, VehicleTypeEnum vehicleType) {
        this.newMsgsList = new ArrayList<>(2);
        this.context = context;
        this.vehicleType = vehicleType;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        compassEngine = new LocationComponentCompassEngine(windowManager, sensorManager);
        pm = context.getPackageManager();

        compassListener = new CompassListener() {
            @Override
            public void onCompassChanged(float compassBearing) {
                // -1 marks that no reading has arrived yet; the first reading is rotated against
                // itself.
                if (previousCompassBearing < 0) {
                    previousCompassBearing = compassBearing;
                }
                normalizedBearing = LocationComponentCompassEngine.shortestRotation(compassBearing, previousCompassBearing);
                previousCompassBearing = compassBearing;
            }

            @Override
            public void onCompassAccuracyChange(int compassStatus) {
            }
        };
    }

    /**
     * Method to extract the new incoming messages and update/build the new list with new messages passed as parameter
     *
     * @param newMessages     the warnings received from the SDK
     * @param currentLocation the current location of the user
     */
    public void updateMessages(List<WarningMessage> newMessages, Location currentLocation) {
        // The same list instance is cleared and refilled on every update, so the list returned by
        // getMessages changes under its holder.
        newMsgsList.clear();
        // Only ids of messages actually added are tracked. A repeated id whose first copy was
        // converted to null or filtered out is converted again.
        currentMsgIds.clear();
        //Forming the new messages list
        for (WarningMessage msgSDK : newMessages) {
            //new message can happen because there will be more. But also because the app has received two similar msgs
            //that will have same ID. So just check if it is not repeated.
            if (!currentMsgIds.contains(msgSDK.getId())) {
                //transforming the SDK representation to our app
                Log.i("heading", String.valueOf(currentLocation != null ? currentLocation.getBearing() : null));
                MessageBO msgBO = WarningConverter.build().fromSdkObjectToBO(context, msgSDK, currentLocation);

                if (msgBO instanceof EmergencyVehicleMsg || msgBO instanceof MotorcycleApproachingMsg
                        || msgBO instanceof WarningVruMsg) {
                    // This runs before the null check; instanceof is false for null, so a
                    // discarded message skips it.
                    getRealTimeHeading(context, msgBO, msgSDK, currentLocation);
                }

                Log.i("evw", "new msg: " + msgSDK.getId());
                //final BO transformation
                if (msgBO != null) {
                    //checking if this ServiceType is available (bundle and enabled in preferences)
                    if (isServiceAvailable(msgBO.getService())) {
                        newMsgsList.add(msgBO);
                        currentMsgIds.add(msgBO.getId());
                        //logging
                        registerModel5Action(msgBO, 1);

                    } else {
                        //logging
                        registerModel5Action(msgBO, 6);
                        LoggingManager.logApplicationActionEvent(msgBO.getId());
                        Log.i("test", ServicesEnum.RHW.name() + " is not enabled for " + vehicleType.name() + "user type");
                    }

                } else {
                    Log.i("test", ServicesEnum.RHW.name() + " msg discarded because it is no longer relevant");
                }
            } else {
                Log.i("test", "WarningManager:Discarded msgId: " + msgSDK.getId() + " . Duplicated rx msg.");
            }
        }
    }

    /**
     * Returns the list with the new incoming SDK Layer warnings
     *
     * @return it returns a list of new incoming warnings
     */
    public List<MessageBO> getMessages() {
        return newMsgsList;
    }


    /**
     * This method determines if ServiceType enabled (depending on the bundle/enabled)
     */
    private boolean isServiceAvailable(ServicesEnum service) {
        //return bundle isAvailable & is enabled in shared pref
        return BundlesHelper.isServiceAvailable(this.vehicleType, service) && this.sharedPreferences.getBoolean(service.name(), true);
    }

    /**
     * The awareness value is 1 when the warning is shown and 6 when its service is unavailable.
     */
    private void registerModel5Action(MessageBO msgBO, Integer awareness) {
        AppLoggingDenmAction denmLog5 = new AppLoggingDenmAction(msgBO.getId(), 5L);
        // The labels match by value, so placing default before MAI and WSP does not matter. Any
        // service other than EVW, MAI or WSP must be a RoadHazardMsg, or the cast throws
        // ClassCastException.
        switch (msgBO.getService()) {
            case EVW:
                //model5
                denmLog5.setModel5Awareness(awareness, Log_HmiPriority.WARNING, null, null, null, ((EmergencyVehicleMsg) msgBO).getDistance().doubleValue(), null, ((RealTimeDataBO) msgBO).getRelativeHeading(), Log_WarningSound.BEEP_AND_VOICE);
                break;
            default:
                denmLog5.setModel5Awareness(awareness, Log_HmiPriority.WARNING, null, ((RoadHazardMsg) msgBO).getSpeedLimit().intValue(), null, ((RoadHazardMsg) msgBO).getDistance().doubleValue(), null, null, Log_WarningSound.BEEP_AND_VOICE);
                break;
            case MAI:
                denmLog5.setModel5Awareness(awareness, Log_HmiPriority.SEVERE_WARNING, null, null, null, ((MotorcycleApproachingMsg) msgBO).getDistance().doubleValue(), null, ((RealTimeDataBO) msgBO).getRelativeHeading(), Log_WarningSound.BEEP);
                break;
            case WSP:
                denmLog5.setModel5Awareness(awareness, Log_HmiPriority.SEVERE_WARNING, null, null, null, ((WarningVruMsg) msgBO).getDistance().doubleValue(), null, ((RealTimeDataBO) msgBO).getRelativeHeading(), Log_WarningSound.BEEP);
                break;
        }
        LoggingManager.registerAppLogginEvent(msgBO.getId(), 5, awareness, denmLog5);
    }

    /**
     * 180 is the heading used while no compass reading or position is available yet.
     */
    float normalizedBearing = 180;
    float prevBearing = 180;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the manager must
     * be built on a thread that has one.
     */
    final Handler handler = new Handler();

    /**
     * Computes the heading of the warning relative to the user, using the location bearing or the compass sensor
     * @param context the Android Context
     */
    private void getRealTimeHeading(Context context, MessageBO msgBO, WarningMessage msgSdk, Location currentLocation) {
        boolean result;

        if (!pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS)) {
            // Without a compass the relative heading is set to null, even when a GPS bearing
            // exists.
            result = false;
        } else {
            result = true;

            if(!compassEngine.isStarted()) {
                compassEngine.addCompassListener(compassListener);
                compassEngine.onStart();

                // The compass runs for at most 10 s after it starts; a call after it has stopped
                // starts it again.
                Runnable r = () -> {
                    if(compassEngine.isStarted()) {
                        Log.i("compass", "STOPPING");
                        compassEngine.removeCompassListener(compassListener);
                        compassEngine.onStop();
                    }
                };
                handler.postDelayed(r, 10000);
            }
        }

        if(result && currentLocation != null && msgSdk.getPosition()!= null) {

            Location evwLocation = new Location("");
            evwLocation.setLatitude(msgSdk.getPosition().getLatitude());
            evwLocation.setLongitude(msgSdk.getPosition().getLongitude());
            Log.i("evw", "coords: " + evwLocation.getLatitude() + ", " + evwLocation.getLongitude());

            Location prevLocation = prevLocations.get(msgSdk.getId());

            //checking for duplicated positions while evw is not moving (current location == prev)
            //if less than 5 seconds have passed since last call. Wait for a new pos (if > 5 seconds, it may mean the historical has finished)
            if (prevLocation != null && System.currentTimeMillis() - prevLocation.getTime() < 5000) {

                long diff = System.currentTimeMillis() - prevLocation.getTime();
                Log.i("evw", "elapsed time: " + diff);

                //if DENM evw pos is duplicated interpolate pos. Use previous location delta to calculate next position.
                if (evwLocation.distanceTo(prevLocation) != 0) {
                    Log.i("evw", "new location: " + evwLocation.getLatitude() + ", " + evwLocation.getLongitude());
                    registerLocationDelta(msgSdk.getId(), evwLocation, prevLocation);
                    Log.i("evw", "new location: " + evwLocation.getLatitude() + ", " + evwLocation.getLongitude());
                    registerNewLocation(msgSdk.getId(), evwLocation, prevLocation, currentLocation);
                }
                else {
                    // A repeated position is shifted by this id's last delta and keeps the last
                    // distance. The shifted point is not stored, so each repeat moves the same
                    // received position by one delta; with lat 40.0000 and delta +0.0001 every
                    // repeat yields 40.0001. After a reset, the delta is 0.0 and the position
                    // stays put.
                    interpolateLocation(evwLocation, prevLatDelta.get(msgSdk.getId()), prevLonDelta.get(msgSdk.getId()));
                    ((RealTimeDataBO)msgBO).setDistance(prevDistance.get(msgSdk.getId()));
                    Log.i("evw", "distance: " + ((RealTimeDataBO)msgBO).getDistance());
                    Log.i("evw", "interpolation: " + evwLocation.getLatitude() + ", " + evwLocation.getLongitude());
                }
            }
            else {
                Log.i("evw", "coords: " + evwLocation.getLatitude() + ", " + evwLocation.getLongitude());
                registerNewLocation(msgSdk.getId(), evwLocation, prevLocation, currentLocation);
                // This must run after registerNewLocation, which writes a delta whenever a
                // previous location exists. Resetting afterwards leaves a zero delta, so a vehicle
                // first seen, or unmoved for 5 s, is not extrapolated.
                resetLocationDelta(msgSdk.getId());
            }


            float direction = currentLocation.bearingTo(evwLocation);

            //if sdk gives us bearing and its a valid value
            if (currentLocation.hasBearing() && currentLocation.getBearing() != 0 && currentLocation.getBearing() != 180 && currentLocation.getSpeed() > 1.5) {
                // This branch needs a bearing that is not exactly 0 or 180 and a speed above 1.5
                // m/s (about 5.4 km/h).
                Log.i("compass", String.valueOf(currentLocation.getBearing()));
                Log.i("compass", "speed:" + String.valueOf(currentLocation.getSpeed()));
                // The difference is not wrapped into one range: a direction of 90 with a bearing
                // of 30 gives 60, and a direction of -90 with a bearing of 300 gives -390.
                float finalHeading = direction - currentLocation.getBearing();
                ((RealTimeDataBO) msgBO).setRelativeHeading((int) finalHeading);

                prevBearing = finalHeading;
                previousCompassBearing = finalHeading;
                // Remembered so the fallback branch can reuse the last trustworthy bearing when
                // the user stops or loses bearing.
                previousKnownLoc = currentLocation;
            } else if (vehicleType == VehicleTypeEnum.PEDESTRIAN) {
                Log.i("compass", "NO BEARING. USING COMPASS FOR PEDESTRIAN");
                Log.i("compass", String.valueOf(normalizedBearing));
                // Until the first compass reading arrives, normalizedBearing is still its initial
                // 180.
                float finalHeading = direction - normalizedBearing;
                ((RealTimeDataBO) msgBO).setRelativeHeading((int) finalHeading);

                prevBearing = finalHeading;
            }
            //if bearing is not valid, use previous one
            else if (previousKnownLoc != null) {
                Log.i("compass", "NO BEARING OR VEHICLE STOPPED. USING LATEST BEARING");
                Log.i("compass", String.valueOf(prevBearing));
                Log.i("compass", "speed:" + String.valueOf(currentLocation.getSpeed()));
                // This uses the bearing of the last valid location, not prevBearing, which is only
                // logged here.
                float finalHeading = direction - previousKnownLoc.getBearing();
                ((RealTimeDataBO) msgBO).setRelativeHeading((int) finalHeading);
            }

            // For a repeated position this is the stored distance from the last new position, not
            // a freshly computed one.
            Integer distance = ((RealTimeDataBO) msgBO).getDistance();
            //check if user is too close to EVW to show warning
            if (msgBO instanceof EmergencyVehicleMsg) {
                if (distance != null && distance <= UI_DISPLAY_NUM_METERS_IN_POS) {
                    // The close-range reminder sound and speech fire only once per id until that
                    // vehicle is farther than 20 m.
                    if (!tooCloseEvwNotifiedIds.contains(msgBO.getId())) {
                        //reminder
                        msgBO.setForceSound(true);
                        msgBO.setSound(R.raw.alert2);
                        msgBO.setTextToSpeech(context.getResources().getString(R.string.close_emergency_vehicle_speech));
                        tooCloseEvwNotifiedIds.add(msgBO.getId());
                    }
                } else {
                    // A vehicle farther than 20 m leaves the list, so it is announced again when it
                    // comes back within 20 m.
                    tooCloseEvwNotifiedIds.remove(msgBO.getId());
                    //removing reminder in case msg is no longer displaying
                    msgBO.setForceSound(false);
                }
            }
        } else if (result) {
            ((RealTimeDataBO) msgBO).setRelativeHeading((int) prevBearing);

        } else {
            //no compass available on the device
            ((RealTimeDataBO) msgBO).setRelativeHeading(null);
        }
    }


    /**
     * Interpolating evw position
     * @param evwLocation  the location to move
     * @param prevLatDelta the latitude delta to add
     * @param prevLonDelta the longitude delta to add
     */
    private void interpolateLocation(Location evwLocation, Double prevLatDelta, Double prevLonDelta) {
        Location interpolation = new Location("");
        interpolation.setLatitude(evwLocation.getLatitude() + prevLatDelta);
        interpolation.setLongitude(evwLocation.getLongitude() + prevLonDelta);
        evwLocation.setLatitude(interpolation.getLatitude());
        evwLocation.setLongitude(interpolation.getLongitude());
    }

    /**
     * Registering new location
     * @param msgId           the message id
     * @param evwLocation     the new evw location
     * @param prevLocation    the previous evw location, or null
     * @param currentLocation the current location of the user
     */
    private void registerNewLocation(Long msgId, Location evwLocation, Location prevLocation, Location currentLocation) {
        Log.i("evw", "new ev location: " + evwLocation.getLatitude() + ", " + evwLocation.getLongitude());
        //if its not the first delta, update location delta
        if (prevLocation != null) {
            registerLocationDelta(msgId, evwLocation, prevLocation);
        }
        Location newLocation = new Location("");
        newLocation.setLatitude(evwLocation.getLatitude());
        newLocation.setLongitude(evwLocation.getLongitude());
        // This is the local receive time, not a message timestamp, and it drives the 5 s window.
        // Repeated positions do not refresh it, so after 5 s of repeats the next call takes the
        // reset path.
        newLocation.setTime(System.currentTimeMillis());
        prevLocations.put(msgId, newLocation);
        // The distance is stored after rounding by roundMultiple5 and is reused while the position
        // repeats.
        prevDistance.put(msgId, UnitsConverter.build().roundMultiple5(currentLocation.distanceTo(newLocation)));
        Log.i("evw", "new location: " + evwLocation.getLatitude() + ", " + evwLocation.getLongitude());
    }

    /**
     * Registering location delta
     * @param msgId        the message id
     * @param evwLocation  the new evw location
     * @param prevLocation the previous evw location
     */
    private void registerLocationDelta(Long msgId, Location evwLocation, Location prevLocation) {
        prevLatDelta.put(msgId, evwLocation.getLatitude() - prevLocation.getLatitude());
        prevLonDelta.put(msgId, evwLocation.getLongitude() - prevLocation.getLongitude());
    }

    /**
     * Resetting location delta
     * @param msgId the message id
     */
    private void resetLocationDelta(Long msgId) {
        prevLatDelta.put(msgId, 0.0);
        prevLonDelta.put(msgId, 0.0);
    }

    /**
     * After this, the next message for any id is handled as a first sighting with zero deltas.
     */
    public void clearEvwData() {
        prevLatDelta.clear();
        prevLonDelta.clear();
        prevLocations.clear();
        lastInterpolLocations.clear();
    }

    Map<Long, Location> prevLocations = new HashMap<>();
    Map<Long, Location> lastInterpolLocations = new HashMap<>();
    Map<Long, Double> prevLatDelta = new HashMap<>();
    Map<Long, Double> prevLonDelta = new HashMap<>();
    Map<Long, Integer> prevDistance = new HashMap<>();

}
