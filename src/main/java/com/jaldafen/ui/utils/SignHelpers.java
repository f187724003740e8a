/*
 * Maps traffic warning and road-sign messages to the drawable shown for them, and decodes a
 * downscaled bitmap for a parking marker. Each getWarningInfoSignDrawable and getSignInfoDrawable
 * overload switches on a message type, picks one resource id, and resolves it through
 * ContextCompat.getDrawable with the caller's Context. Types without a matching case fall through
 * to a generic image, and some named types also log an error with the shared NO_ICON_ERROR format
 * first. The methods share no mutable state, so they can be called in any order.
 * getParkingMarkerBitmap stands apart: it reads a resource's bounds first and then decodes it at a
 * reduced sample size.
 */
package com.jaldafen.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.jaldafen.R;
import com.jaldafen.model.bo.EmergencyVehicleMsg;
import com.jaldafen.model.bo.MotorcycleApproachingMsg;
import com.jaldafen.model.bo.RoadHazardMsg;
import com.jaldafen.model.bo.WarningVruMsg;
import com.jaldafen.model.enums.SignTypeEnum;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoType;

import timber.log.Timber;

public class SignHelpers {
    /**
     * Format string passed to Timber.e with a type's name as its single argument, logged when that
     * type is shown with a fallback image instead of its own icon.
     */
    private static final String NO_ICON_ERROR = "no icon for %s";
    /**
     * Target length in pixels for the longer side of a decoded parking marker;
     * getParkingMarkerBitmap divides the source's longer side by it to get the sample size.
     */
    private static final int PARKING_MARKER_SIZE = 80;

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private SignHelpers() {
    }

    /**
     * Resolves the icon for an SDK warning; several types share one image, e.g. QUEUE_HEAD and
     * DANGEROUS_END_OF_QUEUE both give traffic_congestion, and any type not listed gets
     * objects_on_the_road. A null message, or a null type returned by getType, throws
     * NullPointerException at the switch.
     */
    public static Drawable getWarningInfoSignDrawable(Context context, WarningInfoMessage message) {
        int drawableId;
        switch (message.getType()) {
            case ROADWORKS:
                drawableId = R.drawable.road_works;
                break;
            case TRAFFIC_CONGESTION:
            case QUEUE_HEAD:
            case DANGEROUS_END_OF_QUEUE:
                drawableId = R.drawable.traffic_congestion;
                break;
            case AQUAPLANING:
            case SLIPPERY_ROAD:
                drawableId = R.drawable.aquaplaning;
                break;
            case ACCIDENT:
                drawableId = R.drawable.accident_ahead;
                break;
            case VULNERABLE_ROAD_USER:
            case PEOPLE_ON_ROADWAY:
                drawableId = R.drawable.people_on_the_roadway;
                break;
            case ANIMALS_ON_ROADWAY:
                drawableId = R.drawable.animals_on_the_road;
                break;
            // All three rescue variants share the ambulance image, whichever service the type
            // names.
            case RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_POLICE:
            case RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_AMBULANCE:
            case RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_ROAD_OPERATOR:
                drawableId = R.drawable.ambulance;
                break;
            // Extreme weather, precipitation and reduced visibility are kept as separate cases but
            // all resolve to extreme_weather.
            case EXTREME_WEATHER:
                drawableId = R.drawable.extreme_weather;
                break;
            case PRECIPITATION:
                drawableId = R.drawable.extreme_weather;
                break;
            case VISIBILITY_REDUCED:
                drawableId = R.drawable.extreme_weather;
                break;
            case HAZARDOUS_DRIVING_CONDITIONS:
                drawableId = R.drawable.hazardous_driving_conditions;
                break;
            // These three types log the missing-icon error before falling back; the default branch
            // reaches the same image without logging.
            case BROKEN_DOWN_VEHICLES:
                Timber.e(NO_ICON_ERROR, WarningInfoType.BROKEN_DOWN_VEHICLES.toString());
                drawableId = R.drawable.objects_on_the_road;
                break;
            case VEHICLE_ON_WRONG_CARRIAGEWAY:
                Timber.e(NO_ICON_ERROR, WarningInfoType.VEHICLE_ON_WRONG_CARRIAGEWAY.toString());
                drawableId = R.drawable.objects_on_the_road;
                break;
            case MAJOR_EVENT:
                Timber.e(NO_ICON_ERROR, WarningInfoType.MAJOR_EVENT.toString());
                drawableId = R.drawable.objects_on_the_road;
                break;
            default:
                drawableId = R.drawable.objects_on_the_road;
                break;
        }
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Same mapping as the WarningInfoMessage overload but for the app's road-hazard message,
     * except that animals are split: ANIMALS_ON_ROADWAY and WILD_ANIMALS_ON_ROADWAY give
     * wild_animals_on_road, while SMALL_ANIMALS_ON_ROADWAY gives animals_on_the_road. No
     * rescue-work cases are listed here, so only the default branch covers types outside this
     * list.
     */
    public static Drawable getWarningInfoSignDrawable(Context context, RoadHazardMsg message) {
        int drawableId;
        switch (message.getType()) {
            case ROADWORKS:
                drawableId = R.drawable.road_works;
                break;
            case TRAFFIC_CONGESTION:
            case QUEUE_HEAD:
            case DANGEROUS_END_OF_QUEUE:
                drawableId = R.drawable.traffic_congestion;
                break;
            case AQUAPLANING:
            case SLIPPERY_ROAD:
                drawableId = R.drawable.aquaplaning;
                break;
            case ACCIDENT:
                drawableId = R.drawable.accident_ahead;
                break;
            case VULNERABLE_ROAD_USER:
            case PEOPLE_ON_ROADWAY:
                drawableId = R.drawable.people_on_the_roadway;
                break;
            case ANIMALS_ON_ROADWAY:
                drawableId = R.drawable.wild_animals_on_road;
                break;
            case SMALL_ANIMALS_ON_ROADWAY:
                drawableId = R.drawable.animals_on_the_road;
                break;
            case WILD_ANIMALS_ON_ROADWAY:
                drawableId = R.drawable.wild_animals_on_road;
                break;
            case EXTREME_WEATHER:
                drawableId = R.drawable.extreme_weather;
                break;
            case PRECIPITATION:
                drawableId = R.drawable.extreme_weather;
                break;
            case VISIBILITY_REDUCED:
                drawableId = R.drawable.extreme_weather;
                break;
            case HAZARDOUS_DRIVING_CONDITIONS:
                drawableId = R.drawable.hazardous_driving_conditions;
                break;
            // The logged name comes from the SDK's WarningInfoType constant rather than from this
            // message's own type value.
            case BROKEN_DOWN_VEHICLES:
                Timber.e(NO_ICON_ERROR, WarningInfoType.BROKEN_DOWN_VEHICLES.toString());
                drawableId = R.drawable.objects_on_the_road;
                break;
            case VEHICLE_ON_WRONG_CARRIAGEWAY:
                Timber.e(NO_ICON_ERROR, WarningInfoType.VEHICLE_ON_WRONG_CARRIAGEWAY.toString());
                drawableId = R.drawable.objects_on_the_road;
                break;
            case MAJOR_EVENT:
                Timber.e(NO_ICON_ERROR, WarningInfoType.MAJOR_EVENT.toString());
                drawableId = R.drawable.objects_on_the_road;
                break;
            default:
                drawableId = R.drawable.objects_on_the_road;
                break;
        }
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Emergency-vehicle messages get the ambulance image only for the three rescue-work types;
     * every other type falls back to siren_icon rather than the objects_on_the_road fallback used
     * by the other overloads.
     */
    public static Drawable getWarningInfoSignDrawable(Context context, EmergencyVehicleMsg message) {
        int drawableId;
        switch (message.getType()) {
            case RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_POLICE:
            case RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_AMBULANCE:
            case RESCUE_AND_RECOVERY_WORK_IN_PROGRESS_ROAD_OPERATOR:
                drawableId = R.drawable.ambulance;
                break;
            default:
                drawableId = R.drawable.siren_icon;
                break;
        }
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * @return default image for a moving VRU is people_on_the_roadway
     */
    public static Drawable getWarningInfoSignDrawable(Context context, WarningVruMsg message) {
        // Only VULNERABLE_ROAD_USER gets vulnerable_road_users, which differs from the
        // people_on_the_roadway image the WarningInfoMessage overload returns for a type of that
        // same name.
        int drawableId;
        switch (message.getType()) {
            case VULNERABLE_ROAD_USER:
                drawableId = R.drawable.vulnerable_road_users;
                break;
            default:
                drawableId = R.drawable.people_on_the_roadway;
                break;
        }
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * @return default image for a motorcycle approaching is objects_on_the_road
     */
    public static Drawable getWarningInfoSignDrawable(Context context, MotorcycleApproachingMsg message) {
        // The message is not inspected; every motorcycle warning gets the same image, and a null
        // message is not dereferenced.
        return ContextCompat.getDrawable(context, R.drawable.objects_on_the_road);
    }

    /**
     * Maps the app's own SignTypeEnum, which lists more cases than the SignInfoMessage overload,
     * including speed limits, falling rocks, lane-closure layouts, radar and zone signs; anything
     * unlisted gives objects_on_the_road. The parameter is the enum itself, so a null value throws
     * NullPointerException at the switch.
     */
    public static Drawable getSignInfoDrawable(Context context, SignTypeEnum message) {
        int drawableId;
        switch (message) {
            case ROADWORKS:
                drawableId = R.drawable.road_works;
                break;
            case ADVISED_SPEED:
                drawableId = R.drawable.advisory_speed;
                break;
            case MAX_SPEED:
                drawableId = R.drawable.maximum_speed;
                break;
            case OVERTAKING_PROHIBITED:
                drawableId = R.drawable.overtaking_prohibited;
                break;
            case TRAFFIC_CONGESTION:
                drawableId = R.drawable.traffic_congestion;
                break;
            case ACCIDENT:
                drawableId = R.drawable.accident_ahead;
                break;
            case SLIPPERY_ROAD:
                drawableId = R.drawable.aquaplaning;
                break;
            case TIDAL_LANE_OPEN:
                drawableId = R.drawable.tidal_open;
                break;
            case TIDAL_LANE_CLOSED:
                drawableId = R.drawable.tidal_closed;
                break;
            case SWING_BRIDGE:
                drawableId = R.drawable.opening_bridge_ahead;
                break;
            case CARRIAGEWAY_NARROWS_FROM_THE_LEFT:
                drawableId = R.drawable.lane_narrowed_on_left;
                break;
            case CARRIAGEWAY_NARROWS_FROM_THE_RIGHT:
                drawableId = R.drawable.lane_narrowed_on_right;
                break;
            case PEAK_TIME_LANE_OPEN:
                drawableId = R.drawable.peak_time_lane_open;
                break;
            case END_OF_PEAK_TIME_LANE:
                drawableId = R.drawable.end_of_peak_time_lane;
                break;
            case CLEAR_PEAK_TIME_LANE:
                drawableId = R.drawable.clear_peak_time_lane;
                break;
            case LANE_OPEN:
                drawableId = R.drawable.lane_open;
                break;
            case LANE_CLOSED:
                drawableId = R.drawable.lane_closed;
                break;
            // DETOUR, LANE_CONVERGENCE and MERGE_HERE log the missing-icon error and use the
            // generic image, unlike the default branch, which uses it without logging.
            case DETOUR:
                drawableId = R.drawable.objects_on_the_road;
                Timber.e(NO_ICON_ERROR, SignTypeEnum.DETOUR.toString());
                break;
            case MOTORWAY_EXIT:
                drawableId = R.drawable.motorway_exit;
                break;
            case LANE_CONVERGENCE:
                drawableId = R.drawable.objects_on_the_road;
                Timber.e(NO_ICON_ERROR, SignTypeEnum.LANE_CONVERGENCE.toString());
                break;
            case MERGE_HERE:
                drawableId = R.drawable.objects_on_the_road;
                Timber.e(NO_ICON_ERROR, SignTypeEnum.MERGE_HERE.toString());
                break;
            case FALLING_ROCKS:
                drawableId = R.drawable.falling_rocks;
                break;
            // Each lane-closure constant maps to exactly one distinct image, so a new layout needs
            // its own case here or it is shown as objects_on_the_road.
            case CLOSURE_LANE_THREE_TO_TWO_RIGHT_ENDS:
                drawableId = R.drawable.spain_traffic_signal_s52_three_right;
                break;
            case CLOSURE_LANE_THREE_TO_TWO_LEFT_ENDS:
                drawableId = R.drawable.spain_traffic_signal_s52_three_left;
                break;
            case CLOSURE_LANE_THREE_TO_TWO_CENTER_ENDS_TO_RIGHT:
                drawableId = R.drawable.spain_traffic_signal_s52_three_center_right;
                break;
            case CLOSURE_LANE_THREE_TO_ONE_ALL_RIGHT_ENDS:
                drawableId = R.drawable.spain_traffic_signal_s52_three_right_center_left;
                break;
            case CLOSURE_LANE_THREE_TO_ONE_ALL_LEFT_ENDS:
                drawableId = R.drawable.spain_traffic_signal_s52_three_left_center_right;
                break;
            case CLOSURE_LANE_THREE_TO_ONE_RIGHT_LEFT_END:
                drawableId = R.drawable.spain_traffic_signal_s52_left_right_center;
                break;
            case CLOSURE_LANE_FOUR_TO_THREE_LEFT_ENDS:
                drawableId = R.drawable.spain_traffic_signal_s52_four_left;
                break;
            case CLOSURE_LANE_FOUR_TO_THREE_RIGHT_ENDS:
                drawableId = R.drawable.spain_traffic_signal_s52_four_right;
                break;
            case CLOSURE_LANE_FOUR_TO_TWO_ALL_LEFT_END:
                drawableId = R.drawable.spain_traffic_signal_s52_four_two_left_center_right;
                break;
            case RADAR:
                drawableId = R.drawable.spain_radar;
                break;
            case ZPE:
                drawableId = R.drawable.zpe;
                break;
            // ZBE and ZBE_IN share one image; ZBE_OUT has its own.
            case ZBE:
            case ZBE_IN:
                drawableId = R.drawable.zbe;
                break;
            case ZBE_OUT:
                drawableId = R.drawable.zbe_out;
                break;
            case STRONG_SIDE_WIND:
                drawableId = R.drawable.strong_wind;
                break;
            default:
                drawableId = R.drawable.objects_on_the_road;
                break;
        }
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Maps the SDK's sign type. Unlike the SignTypeEnum overload, the fallback here is
     * maximum_speed for every unmatched or icon-less type, so an unknown sign is drawn with the
     * speed-limit image.
     */
    public static Drawable getSignInfoDrawable(Context context, SignInfoMessage message) {
        int drawableId;
        switch (message.getType()) {
            case ADVISED_SPEED:
                drawableId = R.drawable.advisory_speed;
                break;
            case OVERTAKING_PROHIBITED:
                drawableId = R.drawable.overtaking_prohibited;
                break;
            case TIDAL_LANE_OPEN:
                drawableId = R.drawable.tidal_open;
                break;
            case TIDAL_LANE_CLOSED:
                drawableId = R.drawable.tidal_closed;
                break;
            case SWING_BRIDGE:
                drawableId = R.drawable.opening_bridge_ahead;
                break;
            case CARRIAGEWAY_NARROWS_FROM_THE_LEFT:
                drawableId = R.drawable.lane_narrowed_on_left;
                break;
            case CARRIAGEWAY_NARROWS_FROM_THE_RIGHT:
                drawableId = R.drawable.lane_narrowed_on_right;
                break;
            case PEAK_TIME_LANE_OPEN:
                drawableId = R.drawable.peak_time_lane_open;
                break;
            case END_OF_PEAK_TIME_LANE:
                drawableId = R.drawable.end_of_peak_time_lane;
                break;
            case CLEAR_PEAK_TIME_LANE:
                drawableId = R.drawable.clear_peak_time_lane;
                break;
            case LANE_OPEN:
                drawableId = R.drawable.lane_open;
                break;
            case LANE_CLOSED:
                drawableId = R.drawable.lane_closed;
                break;
            // BLANK_SIGN logs the message's actual type, while the three icon-less cases below log
            // a SignTypeEnum constant of the same name.
            case BLANK_SIGN:
                drawableId = R.drawable.maximum_speed;
                Timber.e(NO_ICON_ERROR, message.getType().toString());
                break;
            case DETOUR:
                drawableId = R.drawable.maximum_speed;
                Timber.e(NO_ICON_ERROR, SignTypeEnum.DETOUR.toString());
                break;
            case MOTORWAY_EXIT:
                drawableId = R.drawable.motorway_exit;
                break;
            case LANE_CONVERGENCE:
                drawableId = R.drawable.maximum_speed;
                Timber.e(NO_ICON_ERROR, SignTypeEnum.LANE_CONVERGENCE.toString());
                break;
            case MERGE_HERE:
                drawableId = R.drawable.maximum_speed;
                Timber.e(NO_ICON_ERROR, SignTypeEnum.MERGE_HERE.toString());
                break;
            default:
                drawableId = R.drawable.maximum_speed;
                break;
        }
        return ContextCompat.getDrawable(context, drawableId);
    }

    /**
     * Loads a drawable resource as a bitmap shrunk so its longer side is near PARKING_MARKER_SIZE,
     * using two passes over the same Options object: the first reads only dimensions, the second
     * decodes pixels. Returns whatever the second decodeResource returns, which is null if the
     * resource cannot be decoded.
     */
    public static Bitmap getParkingMarkerBitmap(Resources res, int id) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call allocates no pixels and only fills outWidth and
        // outHeight; its return value is ignored.
        BitmapFactory.decodeResource(res, id, options);

        // Calculate inSampleSize
        int sampleSize;
        // The longer side decides the factor. Example: a 400x240 source gives 400 / 80 = 5. The
        // division is between ints, so it truncates before Math.round sees it: 479 / 80 also gives
        // 5, not 6.
        if (options.outHeight > options.outWidth) {
            sampleSize = Math.round(options.outHeight / PARKING_MARKER_SIZE);
        } else {
            sampleSize = Math.round(options.outWidth / PARKING_MARKER_SIZE);
        }
        // A source whose longer side is under 80 gives 0 here, which BitmapFactory treats as 1, so
        // the image decodes at full size. The decoder rounds other factors down to a power of two,
        // so 5 becomes 4 and a 400 px side decodes to 100 px, larger than 80.
        options.inSampleSize = sampleSize;
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, id, options);
    }
}
