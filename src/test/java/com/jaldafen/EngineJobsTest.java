/*
 * Runs three engine-backed scenarios through Robolectric: the map activity following simulated
 * fixes, the error list reacting to a lost broker, and alert delivery after a vehicle-type change
 * rebuilds the engine. Setup copies stubs/scenario into a temporary folder, adds the
 * emergency-vehicle DENM and starts StandIns on that copy. It then seeds the permissions and
 * preferences, creates SdkService, registers its binder and waits for its engine. connect brings
 * the engine to CONNECTED, and drive resends one fix until a condition holds. idle and await
 * advance the main looper in 50 ms steps while sleeping in real time, and drive and await are each
 * bounded by WAIT_MS.
 */
package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.jaldafen.device.StandIns;
import com.jaldafen.logic.SdkService;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.ui.ErrorActivity;
import com.jaldafen.ui.MapActivity;
import com.obvitor.tt2sdk.TT2Engine;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.internal.math.GeoMath;
import com.obvitor.tt2sdk.stats.ConnectionState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

/**
 * The jobs that need the engine, run against the stand-ins: the map (J10) and the error list
 * (J15). The app's SdkService runs as the splash screen leaves it once a car is chosen: started,
 * bound and connected to its engine, which signs in at the token service and subscribes at the
 * local broker; the C-ITS cloud publishes the sample scenario plus an emergency vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineJobsTest {

    /**
     * The scenario's intersection; its approach road runs west of it, eastbound lane 1.5 m south.
     */
    private static final double REFERENCE_LATITUDE = 52.09;
    private static final double REFERENCE_LONGITUDE = 5.12;
    /**
     * Computed once, 1.5 m south of the reference latitude; every fix, marker check and camera
     * check shares it.
     */
    private static final double LANE_LATITUDE = GeoMath.offsetLatitude(REFERENCE_LATITUDE, -1.5);
    /**
     * An emergency vehicle (DENM cause 95) 200 m west of the intersection, 50 m before the
     * scenario's road works, relevant within 200 m.
     */
    private static final String EMERGENCY_VEHICLE_DENM = "<DENM><header><protocolVersion>2</protocolVersion>"
            + "<messageID>1</messageID><stationID>5001</stationID></header><denm><management><actionID>"
            + "<originatingStationID>5001</originatingStationID><sequenceNumber>1</sequenceNumber></actionID>"
            + "<detectionTime>724564586000</detectionTime><referenceTime>724564586000</referenceTime>"
            + "<eventPosition><latitude>520899865</latitude><longitude>51170773</longitude>"
            + "<positionConfidenceEllipse><semiMajorConfidence>100</semiMajorConfidence>"
            + "<semiMinorConfidence>100</semiMinorConfidence><semiMajorOrientation>900</semiMajorOrientation>"
            + "</positionConfidenceEllipse><altitude><altitudeValue>200</altitudeValue>"
            + "<altitudeConfidence><unavailable/></altitudeConfidence></altitude></eventPosition>"
            + "<relevanceDistance><lessThan200m/></relevanceDistance>"
            + "<relevanceTrafficDirection><allTrafficDirections/></relevanceTrafficDirection>"
            + "<validityDuration>600</validityDuration><stationType>10</stationType></management>"
            + "<situation><informationQuality>3</informationQuality><eventType><causeCode>95</causeCode>"
            + "<subCauseCode>0</subCauseCode></eventType></situation></denm></DENM>";
    /**
     * The DENM's eventPosition latitude and longitude divided by 10^7; markerAt looks for a map
     * marker at this point.
     */
    private static final LatLng EMERGENCY_VEHICLE = new LatLng(52.0899865, 5.1170773);
    /**
     * Same latitude as the emergency vehicle, further east; markerAt looks for it the same way.
     */
    private static final LatLng ROAD_WORKS = new LatLng(52.0899865, 5.1178069);
    /**
     * Wall-clock limit used by both drive and await.
     */
    private static final long WAIT_MS = 20_000;

    /**
     * A fresh folder for each test, deleted afterwards, so writing the DENM leaves stubs/scenario
     * unchanged.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private Application application;
    private StandIns standIns;
    /**
     * Created in setup but never started with a command; stopAll calls its onDestroy directly.
     */
    private SdkService sdkService;

    @Before
    public void startTheServiceOnTheStandIns() throws Exception {
        File scenario = folder.newFolder("scenario");
        // Copies each entry of stubs/scenario by name; listFiles returns null when the directory
        // is missing, and the loop then throws NullPointerException.
        for (File file : new File("stubs/scenario").listFiles()) {
            Files.copy(file.toPath(), new File(scenario, file.getName()).toPath());
        }
        // The extra DENM sits next to the copied scenario files, so StandIns.start receives it
        // with the rest.
        Files.write(new File(scenario, "emergency-vehicle.denm.xml").toPath(),
                EMERGENCY_VEHICLE_DENM.getBytes(StandardCharsets.UTF_8));
        standIns = StandIns.start(scenario);

        application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // Every sound the overlay plays lasts a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("first_time", false)
                .putBoolean("accepted_terms", true)
                .commit();
        // Reached only through its binder and direct calls from the tests, never through
        // startService.
        sdkService = Robolectric.buildService(SdkService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SdkService.class), sdkService.onBind(new Intent()));
        // Every test starts with an engine in place, but connect must still sign it in.
        await("the engine", () -> sdkService.getEngine() != null);
    }

    @After
    public void stopAll() {
        sdkService.onDestroy();
        standIns.stop();
    }

    @Test
    public void mapFollowsTheFixesAndDrawsTheEnginesPolylinesAlertsAndEmergencyVehicle() {
        // The engine is connected before the activity is built.
        connect();
        ActivityController<MapActivity> controller = Robolectric.buildActivity(MapActivity.class).setup();
        MapActivity map = controller.get();
        // getMapAsync hands the map to a callback; the AtomicReference captures it, and idle(100)
        // gives that callback time to run.
        AtomicReference<GoogleMap> googleMap = new AtomicReference<>();
        ((MapView) map.findViewById(R.id.map_view)).getMapAsync(googleMap::set);
        idle(100);

        // 330 m before the intersection: the emergency vehicle is 130 m ahead, the road works 180 m.
        drive(-330, googleMap, "the alerts' markers and the emergency vehicle's circle",
                () -> googleMap.get().getCircles().size() == 1 && markerAt(googleMap.get(), EMERGENCY_VEHICLE) != null
                        && markerAt(googleMap.get(), ROAD_WORKS) != null);
        // At -330 m the camera must also be centred on the fix.
        assertPositionMarkerAt(googleMap.get(), -330);
        // 40 m on, on the intersection's ingress lane, which the engine has matched.
        drive(-290, googleMap, "the position marker 40 m further and the engine's polylines",
                () -> positionMarkerAt(googleMap.get(), -290) != null && !googleMap.get().getPolylines().isEmpty());
        assertPositionMarkerAt(googleMap.get(), -290);

        // Exit asks for confirmation first; the activity is finishing only after the dialog's
        // positive button is clicked.
        map.findViewById(R.id.exit_button).performClick();
        idle(100);
        DialogFragment exit = (DialogFragment) map.getSupportFragmentManager().findFragmentByTag("cmobile_alert_dialog");
        assertEquals(map.getString(R.string.are_you_sure_nav),
                ((TextView) exit.getDialog().findViewById(R.id.alert_dialog_description)).getText().toString());
        assertFalse(map.isFinishing());
        exit.getDialog().findViewById(R.id.positive_button).performClick();
        idle(100);
        assertTrue(map.isFinishing());
        // Runs the rest of the lifecycle so the activity and its MapView are torn down before
        // stopAll.
        controller.pause().stop().destroy();
    }

    @Test
    public void errorActivityShowsItsPlaceholderThenTheEnginesErrors() {
        // Built before connect, so the placeholder shows while no errors are recorded.
        ErrorActivity errors = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        idle(100);
        RecyclerView list = errors.findViewById(R.id.errors_recyclerView);
        assertEquals(View.VISIBLE, errors.findViewById(R.id.no_errors).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // Connected, the engine then loses its broker.
        connect();
        // Stopping the broker after the connection is made produces the CloudConnectivityException
        // awaited next.
        standIns.getBroker().stop();
        await("the lost broker on screen", () -> shownErrors(list).contains("CloudConnectivityException"));
        assertEquals(View.GONE, errors.findViewById(R.id.no_errors).getVisibility());
        // Oldest first.
        assertTrue(shownErrors(list).startsWith("[" + sdkService.getErrorUiObservable().getCaughtErrors().get(0)));
    }

    @Test
    public void alertsStillArriveAfterAnotherVehicleTypeRebuildsTheEngine() {
        connect();
        // Kept so the rebuild can be detected by reference identity.
        TT2Engine first = sdkService.getEngine();
        // Writing vehicle_type is the only change the test makes before waiting for a new engine.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString("vehicle_type", VehicleType.BUS.toString()).commit();
        await("the rebuilt engine", () -> sdkService.getEngine() != first);
        // The new engine asks for its token on the same ten-second timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Holds the latest list passed to the listener; it stays null until the first event.
        AtomicReference<List<MessageBO>> alerts = new AtomicReference<>();
        // Registered on the service after the rebuild, so any event counted here comes while the
        // new engine is in place.
        sdkService.addEventsListener(alerts::set);

        // Same position as in the map test; any non-empty alert list passes.
        drive(-330, alerts, "alerts from the rebuilt engine", () -> alerts.get() != null && !alerts.get().isEmpty());
    }

    /**
     * Connects to the engine as the splash screen does once bound, and waits for the engine to
     * sign in and reach the broker.
     */
    private void connect() {
        // An empty callback, since only the effects of connectEngine matter here.
        sdkService.connectEngine(engine -> {
        });
        // The token SDK asks for its token on a ten-second timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Done once the connection_state preference equals the name of ConnectionState.CONNECTED.
        await("a connected engine", () -> ConnectionState.CONNECTED.toString().equals(
                PreferenceManager.getDefaultSharedPreferences(application).getString("connection_state", null)));
    }

    /**
     * The rows of the error list, laid out on a tall screen, as a list's toString.
     */
    private static String shownErrors(RecyclerView list) {
        // An exact 1080 × 100000 px measure and layout gives the RecyclerView room to create a row
        // for every entry, not only the few a phone-sized screen would show.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100_000);
        StringBuilder rows = new StringBuilder("[");
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is cast to TextView; the separators mimic List.toString, so the result
            // reads like "[first, second]".
            rows.append(i > 0 ? ", " : "").append(((TextView) list.getChildAt(i)).getText());
        }
        return rows.append("]").toString();
    }

    /**
     * Sends a fix on the lane, the given metres east of the intersection, heading east at 10 m/s,
     * through the platform's GPS provider, again and again until the condition on the subject holds.
     */
    private void drive(double eastM, AtomicReference<?> subject, String what, BooleanSupplier condition) {
        LocationManager locationManager = (LocationManager) application.getSystemService(Context.LOCATION_SERVICE);
        // About 20 iterations fit, as each idle(1000) sleeps roughly one real second; the same
        // position is resent each time with fresh timestamps.
        long deadline = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < deadline) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(LANE_LATITUDE);
            fix.setLongitude(longitudeAt(eastM));
            fix.setAccuracy(4);
            fix.setBearing(90);
            fix.setSpeed(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locationManager).simulateLocation(fix);
            // Advances the looper one second in twenty 50 ms steps before the condition is
            // checked.
            idle(1000);
            if (condition.getAsBoolean()) {
                return;
            }
        }
        // Puts the subject's current value into the failure message to show what the map or
        // listener held.
        fail("No " + what + " within " + WAIT_MS + " ms: " + subject.get());
    }

    /**
     * Longitude eastM metres east of the reference, taken at the lane's latitude.
     */
    private static double longitudeAt(double eastM) {
        return GeoMath.offsetLongitude(LANE_LATITUDE, REFERENCE_LONGITUDE, eastM);
    }

    private static Marker positionMarkerAt(GoogleMap map, double eastM) {
        return markerAt(map, new LatLng(LANE_LATITUDE, longitudeAt(eastM)));
    }

    private static void assertPositionMarkerAt(GoogleMap map, double eastM) {
        assertTrue(map.toString(), positionMarkerAt(map, eastM) != null);
        // The camera target must match the lane position to within 1e-7 degrees, about 1 cm of
        // latitude.
        assertEquals(LANE_LATITUDE, map.getCameraPosition().target.latitude, 1e-7);
        assertEquals(longitudeAt(eastM), map.getCameraPosition().target.longitude, 1e-7);
    }

    /**
     * Linear scan that returns the first marker within 1e-7 degrees of the position on both axes,
     * or null.
     */
    private static Marker markerAt(GoogleMap map, LatLng position) {
        for (Marker marker : map.getMarkers()) {
            if (Math.abs(marker.getPosition().latitude - position.latitude) < 1e-7
                    && Math.abs(marker.getPosition().longitude - position.longitude) < 1e-7) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Runs the main looper's clock on by the given time, while the engine's threads work in real
     * time.
     */
    private static void idle(long millis) {
        // Runs in 50 ms steps: idle(100) takes two steps and idle(1000) twenty; a value that is
        // not a multiple of 50 rounds up, so 75 takes two.
        for (long passed = 0; passed < millis; passed += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Interruption is rethrown unchecked, so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    private static void await(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + WAIT_MS;
        // The condition is checked before any idling and the deadline only after a false result,
        // so a result that turns true just past the deadline still passes.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("No " + what + " within " + WAIT_MS + " ms");
            }
            idle(50);
        }
    }
}
