/*
 * Turns each batch of SDK traffic-light messages into one GLOSA display message per traffic-light
 * id, grouping all signal groups that share an id. For accepted messages it fills in the current
 * speed from the device location and the time to the stop line. When SVW is on, it also classifies
 * a red-light violation, which can add a warning sound to the grouped message. Each message is
 * registered with LoggingManager as a model 5 action: 1 when accepted, and 6, printed at once,
 * when GLOSA is off. Dark lights are neither shown nor registered.
 */
package com.jaldafen.logic.bcn.modules.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.preference.PreferenceManager;
import android.util.Log;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.bundles.BundlesHelper;
import com.jaldafen.logic.bcn.utils.glosa.GlosaUtils;
import com.jaldafen.logic.bcn.utils.units.UnitsConverter;
import com.jaldafen.model.bo.GlosaMsg;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.bo.logging.AppLoggingTlmAction;
import com.jaldafen.model.domain.TrafficLightMessage;
import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.model.enums.TrafficLightStateEnum;
import com.jaldafen.model.enums.VehicleTypeEnum;
import com.jaldafen.model.enums.logging.Log_HmiPriority;
import com.jaldafen.model.enums.logging.Log_Model10Action;
import com.jaldafen.model.enums.logging.Log_PhaseEnum;
import com.jaldafen.model.enums.logging.Log_TlmService;
import com.jaldafen.model.enums.logging.Log_WarningSound;
import com.jaldafen.ui.utils.AppUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrafficLightManager {

    /**
     * Messages of the current batch grouped by traffic-light id; each entry becomes one GlosaMsg.
     */
    Map<Long, List<TrafficLightMessage>> trafficLights = new HashMap<>(2);
    /**
     * Per id: true when any message was an imminent violation, false when only plain violations
     * were seen, and absent otherwise.
     */
    Map<Long, Boolean> signalViolations = new HashMap<>(2);
    private List<MessageBO> newMsgsList;
    private Context context;
    private VehicleTypeEnum vehicleType;
    SharedPreferences sharedPreferences;

    public TrafficLightManager(Context context,VehicleTypeEnum vehicleType) {
        this.newMsgsList = new ArrayList<>(2);
        this.context = context;
        this.vehicleType = vehicleType;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void updateMessages(List<TrafficLightMessage> sdkList, Location currentLocation) {
        newMsgsList.clear();
        trafficLights.clear();
        signalViolations.clear();

        for (TrafficLightMessage elem : sdkList) {
            // Check if Glosa Service is available
            if (isServiceAvailable(ServicesEnum.GLOSA)) {
                if (isValidGlosaMessage(elem)) {

                    // Location speed in m/s is stored as km/h. calcTimeToStopline reads it back,
                    // so this must be set first.
                    elem.setCurrentSpeed(AppUtils.convertMpsToKmph(currentLocation.getSpeed()));
                    elem.setTimeToStopline(calcTimeToStopline(elem));

                    // Evaluate Signal Violation WARNING
                    if ( isServiceAvailable(ServicesEnum.SVW) && elem.getTrafficLightManeuver().isAllowedStraight) {
                        Log.i("TrafficLightManager", elem.toString());
                        // Only messages whose maneuver allows going straight are checked for a
                        // violation.
                        evaluateSignalViolation(elem);
                    }

                    // Signal groups sharing an id are collected in one list, in arrival order.
                    if ( trafficLights.get(elem.getId()) == null) {
                        trafficLights.put(elem.getId(), new ArrayList<>(Arrays.asList(elem)));
                    } else {
                        trafficLights.get(elem.getId()).add(elem);
                    }
                    // Registration happens per message, so a light with several signal groups is
                    // registered once per group.
                    registerModel5Action( elem, 1);
                }
            } else {
                // GLOSA being off applies to every message alike, so each message is registered
                // with action 6 and printed immediately.
                registerModel5Action( elem, 6);
                LoggingManager.logApplicationActionEvent(elem.getId());
                Log.i("test", ServicesEnum.GLOSA.name() + " is not enabled for " + vehicleType.name() + "user type or msg discarded because it is too far away or countdown not available");
                Log.i("glosa", ServicesEnum.GLOSA.name() + " is not enabled for " + vehicleType.name() + "user type or msg discarded because it is too far away or countdown not available");
            }
        }

        // HashMap key order is unspecified, so the output order need not follow the input order.
        for ( Long trafficLight : trafficLights.keySet()) {
            GlosaMsg glosaMsg = new GlosaMsg(trafficLights.get(trafficLight));
            Boolean sound = signalViolations.get(trafficLight);
            // Add sound to glosaMsg if SVW service is available and sound is true
            if (isServiceAvailable(ServicesEnum.SVW) && sound != null && sound){
                // A warning sound is forced only for a true flag; a false flag left by plain
                // violations adds nothing.
                Log.i("TrafficLightManager", "GlosaMsg:"+ trafficLight);
                glosaMsg.setForceSound(true);
                glosaMsg.setSound( R.raw.warning );
            }
            glosaMsg.setId(trafficLight);
            // The displayed position is taken from the first message in the group.
            glosaMsg.setPosition( new LatLng(trafficLights.get(trafficLight).get(0).getPosition().getLatitude(), trafficLights.get(trafficLight).get(0).getPosition().getLongitude()));
            newMsgsList.add(glosaMsg);

            Log.i("TrafficLightManager", glosaMsg.toString()+"\n\n");
        }
    }

    public List<MessageBO> getMessages() {
        return newMsgsList;
    }

    /**
     * Messages whose traffic light is dark are not valid
     * @param msg
     * @return
     */
    private boolean isValidGlosaMessage(TrafficLightMessage msg) {
        //Discard msgs in state "dark"
        return msg.getTrafficLightState() != TrafficLightStateEnum.DARK;
    }

    private boolean isServiceAvailable(ServicesEnum service) {
        return BundlesHelper.isServiceAvailable(vehicleType, service) && sharedPreferences.getBoolean(service.name(), true);
    }

    /**
     *
     * @param msg converted to bo format
     * @return time to stopline in seconds, 0 when the vehicle is not moving
     */
    private float calcTimeToStopline(TrafficLightMessage msg) {
        // Speed goes back from km/h to whole m/s, and the distance is truncated to whole metres
        // and divided as integers, so the result is in whole seconds. Example: 105 m at 10 m/s
        // gives 10, not 10.5.
        long vehicleSpeedMps = AppUtils.convertKmphToMps(msg.getCurrentSpeed().longValue());
        float timeToStopline = 0;
        // A speed of zero leaves the time at 0 instead of dividing by zero.
        if (vehicleSpeedMps > 0) {
            timeToStopline = msg.getDistanceInMeters().intValue() / vehicleSpeedMps;
        }
        return timeToStopline;
    }

    private void evaluateSignalViolation( TrafficLightMessage msg){
        GlosaUtils utils = GlosaUtils.build();

        // The time to change arrives in milliseconds and is scaled to seconds; for example, 4500
        // ms becomes 4.5.
        Log_Model10Action signalViolationStatus = utils.getSignalViolationStatus(msg.getTrafficLightState(),
                msg.getTimeToChangeInMillis().intValue()*0.001, msg.getTimeToStopline(),
                msg.getCurrentSpeed().longValue(), msg.getPassedStopline(), msg.getDistanceInMeters());

        // IMMINENT always writes true, while VIOLATION writes false only when nothing is recorded.
        // For groups sharing an id, an imminent result wins in either order, and the other
        // statuses leave the map unchanged.
        switch (signalViolationStatus) {
            case NO_VIOLATION:
                Log.i("svw","violation: NO_VIOLATION");
                break;
            case POTENTIAL_VIOLATION:

                Log.i("svw","violation: POTENTIAL_VIOLATION");
                break;
            case IMMINENT_VIOLATION:
                signalViolations.put( msg.getId(), true);
                Log.i("svw","violation: IMMINENT_VIOLATION");
                break;
            case VIOLATION:
                Log.i("svw","violation: VIOLATION");
                if ( signalViolations.get(msg.getId()) == null){
                    signalViolations.put( msg.getId(), false);
                }
                break;
        }

        Log.i("TrafficLightManager", "evaluateSignalViolation:"+signalViolationStatus.name());
        msg.setSignalViolationStatus(signalViolationStatus);
    }

    /**
     * Builds a model 5 GLOSA action for one signal group. It carries the current and next phase
     * derived from the light state, the speed limit converted from m/s to km/h, and the distance,
     * and is handed to LoggingManager under the message id.
     */
    private void registerModel5Action( TrafficLightMessage glosaMessage , Integer actionId){

        AppLoggingTlmAction appLoggingTlmAction = new AppLoggingTlmAction(glosaMessage.getId(), 5L, Log_TlmService.GLOSA, glosaMessage.getSignalGroup());

        appLoggingTlmAction.setModel5Awareness(actionId, null, Log_HmiPriority.INFORMATION,
                Log_PhaseEnum.getPhaseFromTrafficLightState(glosaMessage.getTrafficLightState()),
                Log_PhaseEnum.getNextPhaseFromTrafficLightState(glosaMessage.getTrafficLightState()), null,
                null, null, null, null,
                UnitsConverter.build().fromMpstoKph(glosaMessage.getSpeedLimitInMps()),
                null, glosaMessage.getDistanceInMeters().doubleValue(), null, null, null,
                Log_WarningSound.BEEP, null, null);

        LoggingManager.registerAppLogginEvent( glosaMessage.getId(), 5, actionId, appLoggingTlmAction);

    }
}
