/*
 * Turns a SignMessage into a MessageBO that the app can show and speak. Most sign types become one
 * InVehicleSignageMsg, lane open and lane closed signs become a FlexibleInfrastructureMsg with one
 * entry per relevant lane, and other types become null. fromSdkObjectToBO picks the branch by sign
 * type, and generateIVS fills the common fields: id, position, description, distance, speeds and
 * display text from a string resource. For blank signs, parseVmsMessage must run before
 * fillVmsTextToSpeech, because the spoken text is built from the left and right types and the
 * speed that parsing sets. The class holds no state, so instances from build are interchangeable.
 */
package com.jaldafen.logic.bcn.utils.converters;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.utils.units.UnitsConverter;
import com.jaldafen.model.bo.FlexibleInfrastructureMsg;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.domain.GeoLocation;
import com.jaldafen.model.domain.LaneRelevancyStatus;
import com.jaldafen.model.domain.SignMessage;
import com.jaldafen.model.enums.IvsTypeEnum;
import com.jaldafen.model.enums.SignTypeEnum;
import com.google.android.gms.maps.model.LatLng;

import org.apache.commons.lang.StringUtils;

public class SignConverter {

    public SignConverter() {
    }

    /**
     * Returns a new instance on each call; since there are no fields, separate instances share
     * nothing.
     */
    public static SignConverter build() {
        return new SignConverter();
    }

    /**
     * Returns null for any type without a case here, such as ROADWORKS or RADAR, even though
     * getTextToSpeech has phrases for them; those phrases are reached only on the blank-sign path,
     * from the parsed fields. Callers must also expect null from lane open or lane closed signs
     * that list no relevant lanes.
     */
    public MessageBO fromSdkObjectToBO(Context context, SignMessage signMsg, Location location) {
        switch (signMsg.getType()) {
            // The spoken text embeds the sign's speed converted to kph, joined with spaces as
            // advised_speed, at, the number and kph_units, while the display text is only the
            // advised_speed resource.
            case ADVISED_SPEED:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.advised_speed) + " "
                        + context.getResources().getString(R.string.at) + " "
                        + UnitsConverter.build().fromMpstoKph(signMsg.getSpeedInMps())
                        + " " + context.getResources().getString(R.string.kph_units), R.string.advised_speed, location);
            case CARRIAGEWAY_NARROWS_FROM_THE_LEFT:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.carriageway_narrows_from_the_left), R.string.carriageway_narrows_from_the_left, location);

            case CARRIAGEWAY_NARROWS_FROM_THE_RIGHT:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.carriageway_narrows_from_the_right), R.string.carriageway_narrows_from_the_right, location);

            case CLEAR_PEAK_TIME_LANE:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.clear_peak_time_lane), R.string.clear_peak_time_lane, location);

            case DETOUR:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.detour), R.string.detour, location);

            case END_OF_PEAK_TIME_LANE:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.end_of_peak_time_lane), R.string.end_of_peak_time_lane, location);

            // Max speed is spoken as an empty string and gets the alert2 sound instead;
            // generateIVS still sets its speed.
            case MAX_SPEED:
                InVehicleSignageMsg maxSpeedIVS = generateIVS(context, signMsg, "", R.string.max_speed, location);
                maxSpeedIVS.setSound(R.raw.alert2);
                return maxSpeedIVS;

            case OVERTAKING_PROHIBITED:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.overtaking_prohibited), R.string.overtaking_prohibited, location);

            case PEAK_TIME_LANE_OPEN:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.peak_time_lane_open), R.string.peak_time_lane_open, location);

            case SWING_BRIDGE:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.swing_bridge), R.string.swing_bridge, location);

            case LANE_CONVERGENCE:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.lane_convergence), R.string.lane_convergence, location);

            case MERGE_HERE:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.merge_here), R.string.merge_here, location);

            case TIDAL_LANE_OPEN:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.tidal_lane_open), R.string.tidal_lane_open, location);

            case TIDAL_LANE_CLOSED:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.tidal_lane_closed), R.string.tidal_lane_closed, location);

            // Lane signs bypass generateIVS, so no text-to-speech, current speed or sound is set
            // on them.
            case LANE_OPEN:
                return createFlexibleInfrastructureMsg(signMsg, context, R.string.lane_open);

            case LANE_CLOSED:
                return createFlexibleInfrastructureMsg(signMsg, context, R.string.lane_closed);

            case MOTORWAY_EXIT:
                return generateIVS(context, signMsg, context.getResources().getString(R.string.motorway_exit), R.string.motorway_exit, location);

            case BLANK_SIGN:
                // The text-to-speech passed here is null because fillVmsTextToSpeech replaces it
                // below. The text defaults to the blank_sign resource, and parseVmsMessage
                // overwrites it only when the message has at least three fields.
                InVehicleSignageMsg vmsMsg = generateIVS(context, signMsg, null, R.string.blank_sign, location);
                vmsMsg.setIvsType(IvsTypeEnum.VARIABLE_MESSAGE_SIGN);
                vmsMsg.setText(context.getResources().getString(R.string.blank_sign));

                // Only the first text message is parsed. A null or empty list parses the empty
                // string, which splits into a single field and leaves the defaults in place.
                String text = "";
                if (signMsg.getTextMessages() != null && signMsg.getTextMessages().size() > 0) {
                    text = signMsg.getTextMessages().get(0);
                }
                parseVmsMessage(vmsMsg, text);
                fillVmsTextToSpeech(context, vmsMsg);
                return vmsMsg;


            default:
                return null;
        }
    }


    /**
     * Builds the common single-sign message. Speed is the sign's m/s value converted to kph.
     * Current speed is the device location's speed converted the same way, or 0 when no location
     * is given. Only the first relevant lane is recorded, and a sign with no lanes leaves the lane
     * unset.
     */
    private InVehicleSignageMsg generateIVS(Context context, SignMessage signMsg, String textToSpeech, int resId, Location location) {
        InVehicleSignageMsg msg = new InVehicleSignageMsg();
        msg.setId(signMsg.getId());
        GeoLocation geoLocation = signMsg.getPosition();
        if (geoLocation != null) {
            msg.setPosition(new LatLng(geoLocation.getLatitude(), geoLocation.getLongitude()));
        }

        // The sign's own type is stored as the right info type; for blank signs parseVmsMessage
        // may overwrite it.
        msg.setRightInfoType(signMsg.getType());

        // Text messages are joined with ". ", so ["Roadworks", "Use left lane"] becomes
        // "Roadworks. Use left lane"; a null list gives an empty description.
        msg.setDesc(signMsg.getTextMessages() != null ? StringUtils.join(signMsg.getTextMessages().toArray(), ". ") : "");
        msg.setDistance(signMsg.getDistanceInMeters());
        msg.setTextToSpeech(textToSpeech);
        msg.setSpeed(UnitsConverter.build().fromMpstoKph(signMsg.getSpeedInMps()));
        // longValue drops any fractional part of the converted speed before it is stored.
        msg.setCurrentSpeed(location != null ? UnitsConverter.build().fromMpstoKph(location.getSpeed()).longValue() : 0.0F);

        msg.setText(context.getResources().getString(resId));
        if (signMsg.getRelevantLanes() != null && signMsg.getRelevantLanes().size() > 0) {
            msg.setRelevantLane(signMsg.getRelevantLanes().get(0).getLaneNumber());
        }

        return msg;
    }

    /**
     * Builds one entry per relevant lane, all sharing the sign's id, position, text and
     * description. As in generateIVS, position is left unset when the sign has none.
     */
    private FlexibleInfrastructureMsg createFlexibleInfrastructureMsg(SignMessage signMsg, Context context, int resId) {
        FlexibleInfrastructureMsg flexibleInfrastructureMsg = new FlexibleInfrastructureMsg();
        InVehicleSignageMsg infrastructureMsg;

        // Without lanes there is nothing to list, so null is returned rather than an empty
        // container.
        if (signMsg.getRelevantLanes() != null && signMsg.getRelevantLanes().size() > 0) {
            for (LaneRelevancyStatus laneInfo : signMsg.getRelevantLanes()) {
                infrastructureMsg = new InVehicleSignageMsg();
                infrastructureMsg.setId(signMsg.getId());
                // The container's id is rewritten on each pass with the same sign id, so it ends
                // up equal to every entry's id.
                flexibleInfrastructureMsg.setId(infrastructureMsg.getId());
                infrastructureMsg.setRightInfoType(signMsg.getType());
                if (signMsg.getPosition() != null) {
                    infrastructureMsg.setPosition(new LatLng(signMsg.getPosition().getLatitude(), signMsg.getPosition().getLongitude()));
                }
                infrastructureMsg.setText(context.getResources().getString(resId));
                infrastructureMsg.setDesc(signMsg.getTextMessages() != null ? StringUtils.join(signMsg.getTextMessages().toArray(), ". ") : "");
                infrastructureMsg.setDistance(signMsg.getDistanceInMeters());
                // The first text message is read as a speed in m/s. A missing or non-numeric
                // first entry leaves the speed null.
                try {
                    // Unlike generateIVS, the speed here ignores getSpeedInMps and comes only from
                    // the text.
                    if (signMsg.getTextMessages() == null || signMsg.getTextMessages().isEmpty()) {
                        infrastructureMsg.setSpeed(null);
                    } else {
                        // A first message of "13.9" parses to 13.9 m/s and is then converted to
                        // kph; "Lane closed" throws and is caught below.
                        Float speed = Float.parseFloat(signMsg.getTextMessages().get(0));
                        infrastructureMsg.setSpeed(UnitsConverter.build().fromMpstoKph(speed));
                    }
                } catch (NumberFormatException e) {
                    infrastructureMsg.setSpeed(null);
                }
                // Logs each lane number under the tag "test" before it is stored on the entry.
                Log.i("test", String.valueOf(laneInfo.getLaneNumber()));
                infrastructureMsg.setRelevantLane(laneInfo.getLaneNumber());

                flexibleInfrastructureMsg.addLaneInfo(infrastructureMsg);
            }
            // The container's position is set after the loop, from the same sign position each
            // entry received.
            if (signMsg.getPosition() != null) {
                flexibleInfrastructureMsg.setPosition(new LatLng(signMsg.getPosition().getLatitude(), signMsg.getPosition().getLongitude()));
            }
            return flexibleInfrastructureMsg;
        } else {
            return null;
        }
    }

    /**
     * Reads either text;leftCode;rightCode with an optional trailing speed, or a five-field form
     * whose third field is skipped and whose right code and speed follow it.
     */
    private void parseVmsMessage(InVehicleSignageMsg msg, String text) {
        // The -1 limit keeps trailing empty fields, so "Text;A;B;" counts as four fields and its
        // empty speed then fails to parse.
        String info[] = text.split(";", -1);
        int infoSize = info.length;

        if (infoSize >= 3) {
            msg.setText(info[0]);
            msg.setLeftInfoType(SignTypeEnum.getEnumByCode(info[1]));
            int index = 1;

            // In the five-field form the right code sits one place later. For "Text;A;X;B;80"
            // index becomes 2 and info[3] is read; for "Text;A;B;80" index stays 1 and info[2] is
            // read.
            if (infoSize == 5) {
                index++;
            }

            msg.setRightInfoType(SignTypeEnum.getEnumByCode(info[index + 1]));

            // Messages of six or more fields still set the text and both types but never a speed.
            // When no speed is parsed, the speed that generateIVS converted from the sign remains.
            if (infoSize == 4 || infoSize == 5) {
                // The last field goes through Long.parseLong; anything but a plain integer such
                // as 80 leaves the speed unset.
                try {
                    msg.setSpeed(Long.parseLong(info[infoSize - 1]));
                } catch (NumberFormatException e) {
                    // Speed stays unset.
                }
            }
        }
    }

    /**
     * Casts bo to InVehicleSignageMsg, so it must only receive the message built on the blank-sign
     * path.
     */
    private void fillVmsTextToSpeech(Context context, MessageBO bo) {
        InVehicleSignageMsg vmsMsg = (InVehicleSignageMsg) bo;
        String leftInfoTypeTTS = "";
        String rightInfoTypeTTS = "";

        leftInfoTypeTTS += getTextToSpeech(context, bo, vmsMsg.getLeftInfoType());
        rightInfoTypeTTS += getTextToSpeech(context, bo, vmsMsg.getRightInfoType());

        // Identical phrases are spoken once: left and right types that both map to DETOUR yield
        // only the detour phrase.
        if (rightInfoTypeTTS.equals(leftInfoTypeTTS)) {
            rightInfoTypeTTS = "";
        }

        // The ". " follows any non-empty left phrase whatever the right one is, so a left DETOUR
        // with an unmapped right type gives the detour phrase plus ". ". An empty left phrase
        // gives the right phrase alone.
        String textToSpeech = leftInfoTypeTTS + (!leftInfoTypeTTS.isEmpty() ? ". " : "") + rightInfoTypeTTS;
        bo.setTextToSpeech(textToSpeech);
    }


    /**
     * Maps a sign type to its spoken phrase from string resources. It lists more types than
     * fromSdkObjectToBO because the codes parsed from a VMS message are looked up here.
     */
    private String getTextToSpeech(Context context, MessageBO bo, SignTypeEnum signTypeEnum) {
        switch (signTypeEnum) {
            case ADVISED_SPEED:
                // Speed phrases read the message's speed field, which parseVmsMessage may have
                // replaced with the VMS value; a parsed 80 gives advised_speed, at, 80 and
                // kph_units joined with spaces.
                return context.getResources().getString(R.string.advised_speed) + " "
                        + context.getResources().getString(R.string.at) + " "
                        + ((InVehicleSignageMsg) bo).getSpeed()
                        + " " + context.getResources().getString(R.string.kph_units);
            case CARRIAGEWAY_NARROWS_FROM_THE_LEFT:
                return context.getResources().getString(R.string.carriageway_narrows_from_the_left);
            case CARRIAGEWAY_NARROWS_FROM_THE_RIGHT:
                return context.getResources().getString(R.string.carriageway_narrows_from_the_right);
            case CLEAR_PEAK_TIME_LANE:
                return context.getResources().getString(R.string.clear_peak_time_lane);
            case DETOUR:
                return context.getResources().getString(R.string.detour);
            case END_OF_PEAK_TIME_LANE:
                return context.getResources().getString(R.string.end_of_peak_time_lane);
            case MAX_SPEED:
                return context.getResources().getString(R.string.max_speed) + " "
                        + context.getResources().getString(R.string.at) + " "
                        + ((InVehicleSignageMsg) bo).getSpeed()
                        + " " + context.getResources().getString(R.string.kph_units);
            case OVERTAKING_PROHIBITED:
                return context.getResources().getString(R.string.overtaking_prohibited);

            case PEAK_TIME_LANE_OPEN:
                return context.getResources().getString(R.string.peak_time_lane_open);

            case SWING_BRIDGE:
                return context.getResources().getString(R.string.swing_bridge);

            case LANE_CONVERGENCE:
                return context.getResources().getString(R.string.lane_convergence);

            case MERGE_HERE:
                return context.getResources().getString(R.string.merge_here);

            case TIDAL_LANE_OPEN:
                return context.getResources().getString(R.string.tidal_lane_open);

            case TIDAL_LANE_CLOSED:
                return context.getResources().getString(R.string.tidal_lane_closed);

            case MOTORWAY_EXIT:
                return context.getResources().getString(R.string.motorway_exit);

            case BLANK_SIGN:
                return context.getResources().getString(R.string.blank_sign);

            // ROADWORKS uses the roadworks_sign_desc resource, not one named after the type.
            case ROADWORKS:
                return context.getResources().getString(R.string.roadworks_sign_desc);

            case SLIPPERY_ROAD:
                return context.getResources().getString(R.string.slippery_road);

            case TRAFFIC_CONGESTION:
                return context.getResources().getString(R.string.traffic_congestion);

            case ACCIDENT:
                return context.getResources().getString(R.string.accident);

            case CLOSURE_LANE_THREE_TO_TWO_RIGHT_ENDS:
                return context.getResources().getString(R.string.closure_lane_three_to_two_right_ends);

            case CLOSURE_LANE_THREE_TO_TWO_LEFT_ENDS:
                return context.getResources().getString(R.string.closure_lane_three_to_two_left_ends);

            case CLOSURE_LANE_THREE_TO_TWO_CENTER_ENDS_TO_RIGHT:
                return context.getResources().getString(R.string.closure_lane_three_to_two_center_ends_to_right);

            case CLOSURE_LANE_THREE_TO_ONE_ALL_RIGHT_ENDS:
                return context.getResources().getString(R.string.closure_lane_three_to_one_all_right_ends);

            case CLOSURE_LANE_THREE_TO_ONE_ALL_LEFT_ENDS:
                return context.getResources().getString(R.string.closure_lane_three_to_one_all_left_ends);

            case CLOSURE_LANE_THREE_TO_ONE_RIGHT_LEFT_END:
                return context.getResources().getString(R.string.closure_lane_three_to_one_right_left_end);

            case CLOSURE_LANE_FOUR_TO_THREE_LEFT_ENDS:
                return context.getResources().getString(R.string.closure_lane_four_to_three_left_ends);

            case CLOSURE_LANE_FOUR_TO_THREE_RIGHT_ENDS:
                return context.getResources().getString(R.string.closure_lane_four_to_three_right_ends);

            case FALLING_ROCKS:
                return context.getResources().getString(R.string.falling_rocks);

            case CLOSURE_LANE_FOUR_TO_TWO_ALL_LEFT_END:
                return context.getResources().getString(R.string.closure_lane_four_to_two_all_left_end);

            case RADAR:
                return context.getResources().getString(R.string.radar);

            case END_OF_TUNNEL:
                return context.getResources().getString(R.string.end_of_tunnel);

            case ZBE:
                return context.getResources().getString(R.string.zbe);

            case ZPE:
                return context.getResources().getString(R.string.zpe);

            case ZBE_IN:
                return context.getResources().getString(R.string.zbe_in);

            case ZBE_OUT:
                return context.getResources().getString(R.string.zbe_out);

            // Unlisted types return "" rather than null, so the equals and isEmpty checks in
            // fillVmsTextToSpeech never get null from here.
            default:
                return "";
        }
    }
}
