/*
 * Turns a WarningMessage from the SDK into one of four MessageBO subclasses, chosen by its
 * WarningTypeEnum: emergency and rescue types, collision risks, people or vulnerable road users,
 * and every other type as a road hazard. fromSdkObjectToBO copies id, type, position, distance and
 * length into the chosen object, and the first three branches also set a sound. It then calls
 * fillEventInformation, which sets localized text, a description and, for some types, speech text
 * from Android string resources. Collision and people warnings farther than 15 m give null instead
 * of a message. CalculateBearingAngle is a separate helper that computes the compass bearing
 * between two coordinates.
 */
package com.jaldafen.logic.bcn.utils.converters;

import static com.jaldafen.model.enums.WarningTypeEnum.*;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.utils.units.UnitsConverter;
import com.jaldafen.model.bo.EmergencyVehicleMsg;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.bo.MotorcycleApproachingMsg;
import com.jaldafen.model.bo.RoadHazardMsg;
import com.jaldafen.model.bo.WarningVruMsg;
import com.jaldafen.model.domain.WarningMessage;
import com.jaldafen.model.enums.WarningTypeEnum;
import com.google.android.gms.maps.model.LatLng;

public class WarningConverter {
    private float FORWARD_WARNING_ANGLE = 35;

    /**
     * Each call returns a new instance, so the bearing fields below are never shared between
     * callers.
     */
    public static WarningConverter build() {
        return new WarningConverter();
    }

    /**
     * Returns null for collision, people and vulnerable-road-user warnings beyond 15 m, so callers
     * must handle a null result; getPosition() is dereferenced in every branch.
     */
    public MessageBO fromSdkObjectToBO(Context applicationContext,
                                       WarningMessage warningMessage,Location currentLocation) {
        WarningTypeEnum warningType = warningMessage.getType();
        MessageBO messageBO;
        // Emergency types measure distance from currentLocation to the warning position; without a
        // location they use getDistanceInMeters().
        if (warningType == RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_POLICE
                || warningType == RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_AMBULANCE
                || warningType == RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_ROAD_OPERATOR
                || warningType == EMERGENCY_VEHICLE_APPROACHING) {
            EmergencyVehicleMsg emergencyVehicleMsg = new EmergencyVehicleMsg();
            emergencyVehicleMsg.setId(warningMessage.getId());
            emergencyVehicleMsg.setType(warningMessage.getType());
            emergencyVehicleMsg.setPosition(new LatLng(warningMessage.getPosition().getLatitude(),
                    warningMessage.getPosition().getLongitude()));
            emergencyVehicleMsg.setSound(R.raw.caution);
            Location location = new Location("");//provider name is unecessary
            // A temporary Location holding the warning position lets Location.distanceTo give the
            // straight-line distance in meters from the device.
            location.setLatitude(warningMessage.getPosition().getLatitude());
            location.setLongitude(warningMessage.getPosition().getLongitude());


            UnitsConverter unitsConverter = UnitsConverter.build();
            // The measured or reported distance goes through roundMultiple5 before it is stored,
            // and the speech text below reads back this rounded value.
            emergencyVehicleMsg.setDistance(unitsConverter.roundMultiple5(currentLocation != null
                    ? currentLocation.distanceTo(location) : warningMessage.getDistanceInMeters()));
            emergencyVehicleMsg.setLength(warningMessage.getLengthInMeters());
            // For these types fillEventInformation sets only text and description, and the speech
            // line is set after it.
            fillEventInformation(applicationContext, emergencyVehicleMsg,
                    emergencyVehicleMsg.getType());
            // The spoken line joins emergency_vehicle_speech, the "at" string, the distance after
            // roundDistanceUnits and the meters unit string, separated by single spaces.
            emergencyVehicleMsg.setTextToSpeech(applicationContext.getResources().getString(R.string.emergency_vehicle_speech)+" "
                    +applicationContext.getResources().getString(R.string.at)+" "+ UnitsConverter.build().roundDistanceUnits(emergencyVehicleMsg.getDistance())
            +" "+ applicationContext.getResources().getString(R.string.m_units)
            );

            messageBO = emergencyVehicleMsg;

        } else if (warningType == CROSSING_COLLISION_RISK || warningType == COLLISION_RISK) {

            // The reported distance is used here, not currentLocation, and intValue truncates it:
            // 15.9 m becomes 15 and is kept, while 16.2 m becomes 16 and returns null before any
            // message is built.
            if(warningMessage.getDistanceInMeters().intValue()>15){
                return null;
            }

            MotorcycleApproachingMsg motorcycleApproachingMsg = new MotorcycleApproachingMsg();
            motorcycleApproachingMsg.setSound(R.raw.caution);
            motorcycleApproachingMsg.setId(warningMessage.getId());
            motorcycleApproachingMsg.setType(warningMessage.getType());
            motorcycleApproachingMsg.setPosition(new LatLng(warningMessage.getPosition().getLatitude(),
                    warningMessage.getPosition().getLongitude()));
            // Unlike the emergency branch, the distance is stored unrounded.
            motorcycleApproachingMsg.setDistance(warningMessage.getDistanceInMeters());
            motorcycleApproachingMsg.setLength(warningMessage.getLengthInMeters());

            fillEventInformation(applicationContext, motorcycleApproachingMsg,
                    motorcycleApproachingMsg.getType());
            Log.i("mai","event id: "+warningMessage.getId());

            messageBO = motorcycleApproachingMsg;
        } else if (warningType == PEOPLE_ON_ROADWAY || warningType ==  VULNERABLE_ROAD_USER){
            // Same truncating 15 m cutoff as the collision branch: 15.9 is kept and 16.2 returns
            // null.
            if(warningMessage.getDistanceInMeters().intValue()>15){
                return null;
            }
            WarningVruMsg warningVruMsg = new WarningVruMsg();
            // These warnings use the warning sound rather than the caution sound of the two
            // branches above.
            warningVruMsg.setSound(R.raw.warning);
            warningVruMsg.setId(warningMessage.getId());
            warningVruMsg.setType(warningMessage.getType());
            warningVruMsg.setPosition(new LatLng(warningMessage.getPosition().getLatitude(),
                    warningMessage.getPosition().getLongitude()));
            warningVruMsg.setDistance(warningMessage.getDistanceInMeters());
            warningVruMsg.setLength(warningMessage.getLengthInMeters());

            fillEventInformation(applicationContext, warningVruMsg,
                    warningVruMsg.getType());

            messageBO = warningVruMsg;
        }else {
            // Covers every type not matched above, including ROADWORKS, ACCIDENT and
            // TRAFFIC_CONGESTION, whose branches in fillEventInformation cast the message to
            // RoadHazardMsg.
            RoadHazardMsg roadHazardMsg = new RoadHazardMsg();
            roadHazardMsg.setId(warningMessage.getId());
            roadHazardMsg.setType(warningMessage.getType());
            roadHazardMsg.setPosition(new LatLng(warningMessage.getPosition().getLatitude(),
                    warningMessage.getPosition().getLongitude()));
            // Distance and length must be set before fillEventInformation, because its ROADWORKS,
            // ACCIDENT and TRAFFIC_CONGESTION branches read them to build speech.
            roadHazardMsg.setDistance(warningMessage.getDistanceInMeters());
            roadHazardMsg.setLength(warningMessage.getLengthInMeters());
            // Only road hazards carry a speed limit.
            roadHazardMsg.setSpeedLimit(warningMessage.getSpeedLimitInKph());
            fillEventInformation(applicationContext, roadHazardMsg,
                    roadHazardMsg.getType());

            // When fillEventInformation left the speech text empty, the spoken line is built from
            // the display text, the "at" string and the spoken distance.
            if(roadHazardMsg.getTextToSpeech().isEmpty()) {
                roadHazardMsg.setTextToSpeech(roadHazardMsg.getText() + " " + applicationContext.getResources().getString(R.string.at) + " " +
                        UnitsConverter.build().getDistanceSpeech(applicationContext, roadHazardMsg.getDistance())
                );
            }

            messageBO = roadHazardMsg;

        }
        return messageBO;
    }

    /**
     * Sets the generic text and description first, then overrides them for the matched type, so a
     * type with no branch keeps the generic pair. The description is replaced only for the rescue,
     * emergency and roadworks types; the other types show the generic description beside their own
     * text. The branches that build speech cast messageBO to RoadHazardMsg and depend on the
     * caller's fallback branch having created those types.
     */
    private void fillEventInformation(Context context, MessageBO messageBO,
                                      WarningTypeEnum warningType) {
        messageBO.setText(context.getResources().getString(R.string.generic_warning));
        messageBO.setDesc(context.getResources().getString(R.string.generic_warning_desc));

        if (warningType == RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_POLICE) {
            messageBO.setText(context.getResources().getString(R.string.rescue_and_recovery_work_in_progress_police));
            messageBO.setDesc(context.getResources().getString(R.string.rescue_and_recovery_work_in_progress_desc));
        } else if (warningType == RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_ROAD_OPERATOR) {
            messageBO.setText(context.getResources().getString(R.string.rescue_and_recovery_work_in_progress_road_operator));
            messageBO.setDesc(context.getResources().getString(R.string.rescue_and_recovery_work_in_progress_desc));
        } else if (warningType == RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_AMBULANCE) {
            messageBO.setText(context.getResources().getString(R.string.rescue_and_recovery_work_in_progress_ambulance));
            messageBO.setDesc(context.getResources().getString(R.string.rescue_and_recovery_work_in_progress_desc));
        } else if (warningType == EMERGENCY_VEHICLE_APPROACHING) {
            messageBO.setText(context.getResources().getString(R.string.emergency_vehicle_approaching));
            messageBO.setDesc(context.getResources().getString(R.string.rescue_and_recovery_work_in_progress_desc));
        } else if (warningType == ROADWORKS) {
            messageBO.setText(context.getResources().getString(R.string.roadworks));
            messageBO.setDesc(context.getResources().getString(R.string.roadworks_desc));
            // Speech is roadworks_speech, then "at", then the spoken distance of the hazard.
            messageBO.setTextToSpeech(context.getResources().getString(R.string.roadworks_speech)+" "
                    +  context.getResources().getString(R.string.at)+" "+
                    UnitsConverter.build().getDistanceSpeech(context,((RoadHazardMsg)messageBO).getDistance()));
        } else if (warningType == ACCIDENT) {
            messageBO.setText(context.getResources().getString(R.string.accident));
            // Same pattern as roadworks, using the accident speech string and the hazard's
            // distance.
            messageBO.setTextToSpeech(context.getResources().getString(R.string.accident_speech)+" "
                    +  context.getResources().getString(R.string.at)+" "+
                    UnitsConverter.build().getDistanceSpeech(context,((RoadHazardMsg)messageBO).getDistance()));
        } else if (warningType == ANIMALS_ON_ROADWAY) {
            messageBO.setText(context.getResources().getString(R.string.animals_on_roadway));
        } else if (warningType == AQUAPLANING) {
            messageBO.setText(context.getResources().getString(R.string.aquaplaning));
        } else if (warningType == BROKEN_DOWN_VEHICLES) {
            messageBO.setText(context.getResources().getString(R.string.broken_down_vehicles));
        } else if (warningType == DANGEROUS_END_OF_QUEUE) {
            messageBO.setText(context.getResources().getString(R.string.dangerous_end_of_queue));
            // Fixed speech with no distance appended.
            messageBO.setTextToSpeech(context.getResources().getString(R.string.traffic_condition_speech));
        } else if (warningType == EXTREME_WEATHER) {
            messageBO.setText(context.getResources().getString(R.string.extreme_weather));
        } else if (warningType == HAZARDOUS_DRIVING_CONDITIONS) {
            messageBO.setText(context.getResources().getString(R.string.hazardous_driving_conditions));
        } else if (warningType == MAJOR_EVENT) {
            messageBO.setText(context.getResources().getString(R.string.major_event));
        } else if (warningType == OBJECTS_ON_THE_ROAD) {
            messageBO.setText(context.getResources().getString(R.string.objects_on_the_road));
        } else if (warningType == PRECIPITATION) {
            messageBO.setText(context.getResources().getString(R.string.precipitation));
        } else if (warningType == QUEUE_HEAD) {
            messageBO.setText(context.getResources().getString(R.string.queue_head));
        } else if (warningType == SLIPPERY_ROAD) {
            messageBO.setText(context.getResources().getString(R.string.slippery_road));
        } else if (warningType == VEHICLE_ON_WRONG_CARRIAGEWAY) {
            messageBO.setText(context.getResources().getString(R.string.vehicle_on_wrong_carriageway));
        } else if (warningType == VISIBILITY_REDUCED) {
            messageBO.setText(context.getResources().getString(R.string.visibility_reduced));
        } else if (warningType == TRAFFIC_CONGESTION) {
            messageBO.setText(context.getResources().getString(R.string.traffic_condition));
            // Length is appended only when its integer part is above 0: a length of 250.7 m adds
            // the "for" string and the spoken form of 250, while 0 or 0.9 leaves just
            // traffic_condition_speech.
            messageBO.setTextToSpeech(context.getResources().getString(R.string.traffic_condition_speech)+
                    ((((RoadHazardMsg)messageBO).getLength().intValue()>0)?
                            (" "+context.getResources().getString(R.string.for_speech)+
                                    " "+ UnitsConverter.build().getDistanceSpeech(context,((RoadHazardMsg)messageBO).getLength().intValue())) :("")
                    ));
        } else if (warningType == COLLISION_RISK || warningType == CROSSING_COLLISION_RISK) {
            // These branches set Text_desc, not desc, so the generic description set at the top
            // stays in place.
            messageBO.setText(context.getResources().getString(R.string.caution));
            messageBO.setText_desc(context.getResources().getString(R.string.motorcycle_approaching));
        } else if (warningType == PEOPLE_ON_ROADWAY) {
            messageBO.setText(context.getResources().getString(R.string.caution));
            messageBO.setText_desc(context.getResources().getString(R.string.people_on_roadway));
        } else if (warningType == VULNERABLE_ROAD_USER) {
            messageBO.setText(context.getResources().getString(R.string.caution));
            messageBO.setText_desc(context.getResources().getString(R.string.vulnerable_road_user));
        }
    }

    float previousCompassBearing = -1;
    float prevDirection = 180;

    /**
     * Initial great-circle bearing from point 1 to point 2, in degrees clockwise from north, taken
     * as atan2 of an east component y and a north component x. The result spans -180 to 180 and is
     * not normalized to 0..360. Example: from (0,0) to (0,1), y = sin(1°) ≈ 0.0175 and x = 0,
     * giving 90 (east); to (0,-1) it gives -90.
     */
    public float CalculateBearingAngle(double lat1, double lon1, double lat2, double lon2) {
        double latitude1 = Math.toRadians(lat1);
        double latitude2 = Math.toRadians(lat2);
        double longDiff = Math.toRadians(lon2 - lon1);
        double y = Math.sin(longDiff) * Math.cos(latitude2);
        double x = Math.cos(latitude1) * Math.sin(latitude2)
                    - Math.sin(latitude1) * Math.cos(latitude2)
                * Math.cos(longDiff);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    LocationComponentCompassEngine compassEngine;
}
