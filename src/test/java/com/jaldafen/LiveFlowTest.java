package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.jaldafen.device.Device;
import com.jaldafen.logic.SdkService;
import com.obvitor.tt2sdk.internal.math.GeoMath;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;

/**
 * The live flow through the app's own classes, started as a person starts it on the phone
 * (Device: the system runs the activities and the app's services): tapping the car on the splash
 * screen starts SdkService in the foreground, whose engine signs in at the token service and
 * connects to the local broker; fixes along the sample scenario's approach road then bring the
 * road-works card, the speed-limit overlay and the traffic-light card over other apps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Device.AppServices.class)
public class LiveFlowTest {

    /**
     * The scenario's intersection; its eastbound approach lane runs west of it, 1.5 m south.
     */
    private static final double LANE_LATITUDE = GeoMath.offsetLatitude(52.09, -1.5);
    private static final double REFERENCE_LONGITUDE = 5.12;
    private static final float SPEED_MPS = 10;
    private static final double WAIT_S = 20;

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Application application = RuntimeEnvironment.getApplication();
    private Device device;

    /**
     * Past the first start: terms accepted, both permissions granted, hints seen.
     */
    @Before
    public void openTheApp() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("first_time", false)
                .putBoolean("accepted_terms", true)
                .putBoolean("quick_tutorial", false)
                .commit();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        device = new Device(folder.getRoot());
        device.start(new File("stubs/scenario"));
    }

    @After
    public void closeTheApp() {
        device.stop();
    }

    @Test
    public void theCarConnectsAndItsAlertsShowOverOtherAppsUntilStop() throws Exception {
        device.tap("carType");
        final String connected = application.getString(R.string.connected) + " " + application.getString(R.string.as)
                + " " + application.getString(R.string.driver);
        await("the car connected on the splash screen", () -> connected.equals(text(R.id.select_user)));
        final SdkService service = device.getService(SdkService.class);
        assertTrue(service.getEngine() != null);
        final Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(application.getString(R.string.running) + " " + application.getString(R.string.as) + " "
                + application.getString(R.string.driver), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(application.getString(R.string.stop), notification.actions[0].title.toString());

        // 180 m before the road works, and 50 m before the speed-limit sign's zone.
        driveUntil(-330, -330, "the road-works card", () -> "180".equals(text(R.id.distance)));
        assertEquals(application.getString(R.string.roadworks), text(R.id.warning_text));
        assertNull(text(R.id.speed_sign_value));
        driveUntil(-320, -260, "the speed-limit overlay", () -> "50".equals(text(R.id.speed_sign_value)));
        // 20 m before the intersection, on its ingress lane: red, changing in about two minutes.
        driveUntil(-250, -20, "the traffic-light card's countdown", () -> text(R.id.middle_counter) != null);
        assertTrue(text(R.id.middle_counter), Integer.parseInt(text(R.id.middle_counter)) > 5);

        notification.actions[0].actionIntent.send();
        device.waitFor(1);
        assertNull(device.getService(SdkService.class));
        assertTrue(device.windowsFromTop().isEmpty());
    }

    /**
     * Drives east at 10 m/s, a fix every 10 m from the first position (metres east of the
     * intersection) to the last, then stays on the last until the condition holds.
     */
    private void driveUntil(int fromM, int toM, String what, BooleanSupplier condition) throws InterruptedException {
        for (int east = fromM; east < toM; east += 10) {
            fixAt(east);
            device.waitFor(0.2);
        }
        await(what, () -> {
            fixAt(toM);
            return condition.getAsBoolean();
        });
    }

    private void fixAt(double eastM) {
        device.fix(LANE_LATITUDE, GeoMath.offsetLongitude(LANE_LATITUDE, REFERENCE_LONGITUDE, eastM), SPEED_MPS, 90);
    }

    private void await(String what, BooleanSupplier condition) throws InterruptedException {
        assertTrue("No " + what + " within " + WAIT_S + " s", device.waitUntil(WAIT_S, condition));
    }

    /**
     * The text of the shown view with this id in the topmost visible window that has one.
     */
    private String text(int id) {
        for (View window : device.windowsFromTop()) {
            final View view = window.findViewById(id);
            if (view != null && view.isShown()) {
                return ((TextView) view).getText().toString();
            }
        }
        return null;
    }
}
