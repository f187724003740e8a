/*
 * Static helpers shared across the UI: soft keyboard control, network checks, rasterising
 * drawables, smooth marker movement on a map, fixed build and feature flags, traffic-light
 * colouring of views, string capitalisation, choosing an icon for a message, speed unit
 * conversions and a fixed list of predefined routes. The helpers do not depend on each other,
 * except that all the colour setters go through setColor and the icon lookups hand some message
 * types to SignHelpers. The only mutable state is the static random-baseline flag.
 */
package com.jaldafen.ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.jaldafen.R;
import com.jaldafen.model.bo.EmergencyVehicleMsg;
import com.jaldafen.model.bo.FlexibleInfrastructureMsg;
import com.jaldafen.model.bo.GlosaMsg;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.bo.MotorcycleApproachingMsg;
import com.jaldafen.model.bo.RoadHazardMsg;
import com.jaldafen.model.bo.WarningVruMsg;
import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;
import com.obvitor.tt2sdk.service.route.Route;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppUtils {

    private static final int MINIMUM_SPEED_REQUIRING_SMALLER_FONT = 100;
    private static final double MPS_TO_KMPH_RATE = 3.6;
    /**
     * Static, so one value is shared by every caller in the process; it is false until
     * setRandomBaselineFlag is called.
     */
    private static boolean RANDOM_BASELINE_FLAG;

    /**
     * The private constructor keeps the class from being instantiated; every member is static.
     */
    private AppUtils() {

    }

    public static void setRandomBaselineFlag(boolean randomBaselineFlag) {
        AppUtils.RANDOM_BASELINE_FLAG = randomBaselineFlag;
    }

    public static boolean isRandomBaselineFlag() {
        return RANDOM_BASELINE_FLAG;
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard for this view without forcing it open.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding uses the view's window token, so the view must be attached to a window for the
        // request to apply.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network gives false, and a network that is still connecting already counts
        // as connected.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static Bitmap getBitmapFromVectorDrawable(Context context, Drawable drawable) {
        // Below Lollipop the drawable is wrapped through DrawableCompat and mutated, and that
        // wrapper is what gets bounded and drawn.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        final double COEFFICIENT = 1;
        // Scales the bitmap to at most 150 px wide while keeping the aspect ratio. For example,
        // 300 x 200 gives a factor of 0.5 and a 150 x 100 bitmap, while 120 x 80 keeps a factor of
        // 1.
        double widthMultiplier = drawable.getIntrinsicWidth() > 150
                ? COEFFICIENT * 150 / drawable.getIntrinsicWidth()
                : COEFFICIENT;

        // The int casts truncate, so 300 x 201 becomes 150 x 100. An intrinsic width or height of
        // 0 or less makes createBitmap throw.
        final Bitmap bitmap = Bitmap.createBitmap((int) (drawable.getIntrinsicWidth() * widthMultiplier), (int) (drawable.getIntrinsicHeight() * widthMultiplier), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds cover the whole bitmap, so the drawable is stretched to the scaled size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /*For marker animation*/
    public static void animateMarker(final Marker marker, final Location location) {
        // The Handler binds to the calling thread's Looper, so the marker updates run on that
        // thread, which must have a Looper, such as the main thread.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        final LatLng startLatLng = marker.getPosition();
        final double startRotation = marker.getRotation();
        final long duration = 500;

        final Interpolator interpolator = new LinearInterpolator();

        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Progress is linear over 500 ms: at 250 ms elapsed t is 0.5, so position and
                // rotation sit halfway between the start and the target location and its bearing.
                float t = interpolator.getInterpolation((float) elapsed / duration);
                // Latitude and longitude are blended separately as plain numbers, giving a
                // straight-line blend in degree space.
                double lng = t * location.getLongitude() + (1 - t) * startLatLng.longitude;
                double lat = t * location.getLatitude() + (1 - t) * startLatLng.latitude;
                float rotation = (float) (t * location.getBearing() + (1 - t) * startRotation);
                marker.setPosition(new LatLng(lat, lng));
                marker.setRotation(rotation);

                // The runnable re-posts itself about every 16 ms until t reaches 1, which gives
                // roughly 30 frames over the 500 ms.
                if (t < 1.0) {
                    // Post again 16ms later.
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    public static boolean isBaselineMode(Context context) {
        // True if either preference key is set; a missing key reads as false.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean("baseline_state", false) || preferences.getBoolean("baseline_state_screen", false);
    }

    /**
     * Each of these build checks returns a fixed value and reads no state.
     */
    public static boolean isMockVersion() {
        return false;
    }

    public static boolean isDebugVersion() {
        return false;
    }

    public static boolean isDevelopmentVersion() {
        return false;
    }

    public static boolean isNorthBrabantVersion() {
        return false;
    }

    public static int getRandomBaselinePercentage() {
        return 15;
    }

    public static boolean isRandomBaselineEnabled() {
        // Returns a constant and does not consult RANDOM_BASELINE_FLAG.
        return false;
    }

    public static boolean isLoggingEnabled() {
        return true;
    }

    public static void setGrey(View view) {
        setColor(view, R.color.traffic_light_dark);
    }

    public static void setRed(View view) {
        setColor(view, R.color.traffic_light_red);
    }

    public static void setBlue(View view) {
        setColor(view, R.color.blue);
    }

    public static void setransparent(View view) {
        setColor(view, android.R.color.transparent);
    }

    public static void setGreen(View view) {
        setColor(view, R.color.traffic_light_green);
    }

    public static void setAmber(View view) {
        setColor(view, R.color.traffic_light_amber);
    }

    private static void setColor(View view, int colorResId) {
        // Text views get the colour as their text colour and every other view gets it as its
        // background; the resource is resolved against the view's own context.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorResId));
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), colorResId));
        }
    }

    public static String capitalize(String str) {
        // Null and empty strings are returned as is.
        if (str == null || str.length() == 0) {
            return str;
        }
        int length = str.length();
        char first = str.charAt(0);
        char titleCase = Character.toTitleCase(first);
        // A first character that is already title case, or has no case such as a digit, returns
        // the same instance, so "1abc" and "Abc" come back unchanged.
        if (first == titleCase) {
            return str;
        }
        // Only the first character changes: "hello" becomes "Hello" and "hELLO" becomes "HELLO".
        char[] chars = new char[length];
        chars[0] = titleCase;
        str.getChars(1, length, chars, 1);
        return String.valueOf(chars);
    }

    /**
     * The first matching type check picks the icon; a null message or any other type falls through
     * to the ambulance drawable.
     */
    public static Drawable getSignDrawable(Context context, InfoMessage infoMessage) {
        if (infoMessage instanceof ParkingInfoMessage) {
            return ContextCompat.getDrawable(context, R.drawable.parking);
        } else if (infoMessage instanceof TrafficLightInfoMessage) {
            float speed = ((TrafficLightInfoMessage) infoMessage).getSpeedAdviceInMps();
            // Any positive speed advice selects the advisory-speed icon, while 0 or a negative
            // value shows the plain traffic-light image.
            if (speed > 0) {
                return ContextCompat.getDrawable(context, R.drawable.advisory_speed);
            }
            return ContextCompat.getDrawable(context, R.drawable.traffic_light_image);
        } else if (infoMessage instanceof WarningInfoMessage) {
            return SignHelpers.getWarningInfoSignDrawable(context, (WarningInfoMessage) infoMessage);
        } else if (infoMessage instanceof SignInfoMessage) {
            return SignHelpers.getSignInfoDrawable(context, (SignInfoMessage) infoMessage);
        } else
            return ContextCompat.getDrawable(context, R.drawable.ambulance);
    }

    /**
     * Uses the same first-match order for MessageBO types. RoadHazardMsg, EmergencyVehicleMsg,
     * WarningVruMsg and MotorcycleApproachingMsg all go to SignHelpers.getWarningInfoSignDrawable,
     * and null or an unmatched type gets objects_on_the_road.
     */
    public static Drawable getSignDrawable(Context context, MessageBO messageBO) {
        if (messageBO instanceof InVehicleSignageMsg) {
            InVehicleSignageMsg inVehicleSignageMsg = (InVehicleSignageMsg) messageBO;
            // In-vehicle signage is resolved from its right info type rather than from the message
            // itself.
            return SignHelpers.getSignInfoDrawable(context, inVehicleSignageMsg.getRightInfoType());
        } else if (messageBO instanceof RoadHazardMsg) {
            return SignHelpers.getWarningInfoSignDrawable(context, (RoadHazardMsg) messageBO);
        } else if (messageBO instanceof EmergencyVehicleMsg) {
            return SignHelpers.getWarningInfoSignDrawable(context, (EmergencyVehicleMsg) messageBO);
        } else if (messageBO instanceof WarningVruMsg) {
            return SignHelpers.getWarningInfoSignDrawable(context, (WarningVruMsg) messageBO);
        } else if (messageBO instanceof MotorcycleApproachingMsg) {
            return SignHelpers.getWarningInfoSignDrawable(context, (MotorcycleApproachingMsg) messageBO);
        } else if (messageBO instanceof FlexibleInfrastructureMsg) {
            return ContextCompat.getDrawable(context, R.drawable.vms_icon);
        } else if (messageBO instanceof GlosaMsg) {
            return ContextCompat.getDrawable(context, R.drawable.traffic_light_icon);
        } else {
            return ContextCompat.getDrawable(context, R.drawable.objects_on_the_road);
        }
    }

    public static long convertMpsToKmph(double valueMps) {
        // Multiplies by 3.6 and rounds to the nearest whole number: 10 m/s gives 36 and 13.9 m/s
        // gives 50.
        return Math.round(valueMps * MPS_TO_KMPH_RATE);
    }

    public static long convertKmphToMps(double valueKmph) {
        // Divides by 3.6 and rounds, so 50 km/h gives 14 (from 13.89), and converting 14 back
        // yields 50.
        return Math.round(valueKmph / MPS_TO_KMPH_RATE);
    }

    public static long truncatedFloorAdviceSpeedInKmph(long advisoryKmph) {
        // The subtraction and division use whole-number long arithmetic. For inputs of 5 or more,
        // the result is one 5-step below the highest multiple of 5 up to the input: 57 gives 50
        // and 60 gives 55. Inputs 1 to 9 give 0, and 0 gives 5.
        return (long) (Math.floor(Math.abs((advisoryKmph - 5) / 5)) * 5.0);
    }

    public static boolean shouldUseSmallerFont(double kmphSpeed) {
        // The threshold is inclusive: 100 km/h switches to the smaller font, while 99.9 does not.
        return kmphSpeed >= MINIMUM_SPEED_REQUIRING_SMALLER_FONT;
    }

    public static ArrayList<Route> getPredefinedRoutes() {
        // Builds five fixed routes, each with a name-based UUID, a description and an ordered list
        // of intersection maneuvers.
        ArrayList<Route> route = new ArrayList<>();
        Route newRoute;
        UUID routeId;
        String routeDescription;

        List<VehicleIntersectionManeuver> intersectionManeuvers = new ArrayList<>();
        VehicleIntersectionManeuver maneuver;

        // nameUUIDFromBytes gives a name-based UUID, so the same string yields the same route ID
        // on every run.
        routeId = UUID.nameUUIDFromBytes("13".getBytes());
        routeDescription = "Terminalweg east to south";
        maneuver = VehicleIntersectionManeuver.create(65537, 2, 11);
        intersectionManeuvers.clear();
        intersectionManeuvers.add(maneuver);
        newRoute = Route.create(routeId, routeDescription, intersectionManeuvers);
        route.add(newRoute);

        // A new list is assigned before each later route, so no two routes are built from the same
        // list object.
        intersectionManeuvers = new ArrayList<>();
        routeId = UUID.nameUUIDFromBytes("4".getBytes());
        routeDescription = "Terminalweg east to west";
        intersectionManeuvers.clear();
        intersectionManeuvers.add(VehicleIntersectionManeuver.create(65537, 1, 10));
        intersectionManeuvers.add(VehicleIntersectionManeuver.create(65537, 5, 14));
        newRoute = Route.create(routeId, routeDescription, intersectionManeuvers);
        route.add(newRoute);

        intersectionManeuvers = new ArrayList<>();
        routeId = UUID.nameUUIDFromBytes("5".getBytes());
        routeDescription = "Terminalweg east round";
        intersectionManeuvers.clear();
        intersectionManeuvers.add(VehicleIntersectionManeuver.create(65537, 2, 11));
        intersectionManeuvers.add(VehicleIntersectionManeuver.create(65537, 1, 10));
        newRoute = Route.create(routeId, routeDescription, intersectionManeuvers);
        route.add(newRoute);

        intersectionManeuvers = new ArrayList<>();
        routeId = UUID.nameUUIDFromBytes("6".getBytes());
        routeDescription = "Terminalweg south";
        intersectionManeuvers.clear();
        intersectionManeuvers.add(VehicleIntersectionManeuver.create(65537, 3, 12));
        intersectionManeuvers.add(VehicleIntersectionManeuver.create(65537, 1, 10));
        newRoute = Route.create(routeId, routeDescription, intersectionManeuvers);
        route.add(newRoute);

        intersectionManeuvers = new ArrayList<>();
        routeId = UUID.nameUUIDFromBytes("7".getBytes());
        routeDescription = "Terminalweg west";
        intersectionManeuvers.clear();
        intersectionManeuvers.add(VehicleIntersectionManeuver.create(65537, 7, 11));
        intersectionManeuvers.add(VehicleIntersectionManeuver.create(65537, 1, 10));
        newRoute = Route.create(routeId, routeDescription, intersectionManeuvers);
        route.add(newRoute);

        return route;
    }

    public static boolean isGpxRoutesEnabled() {
        return false;
    }
}
