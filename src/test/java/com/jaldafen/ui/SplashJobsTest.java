package com.jaldafen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.jaldafen.R;
import com.jaldafen.device.StandIns;
import com.jaldafen.logic.SdkService;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.stats.ConnectionState;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * The splash screen's own jobs: the quick tutorial and its help card (J3), the info dialog (J4),
 * navigation once connected (J9) and the link of a push notification (J14).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {

    private static final String NOTIFICATION_URL = "c_mobile_notification_url";

    private Application application;
    private SharedPreferences preferences;
    private StandIns standIns;
    private ServiceController<SdkService> sdkService;

    /**
     * A user who has been through the first run and once chose the car (J2).
     */
    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        preferences.edit().putBoolean("first_time", false).putBoolean("accepted_terms", true)
                .putString("vehicle_type", VehicleType.PASSENGER_CAR.toString()).commit();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // Until a test starts SdkService, the splash screen's bind (flags 0) brings no connection.
        shadowOf(application).declareComponentUnbindable(new ComponentName(application, SdkService.class));
    }

    @After
    public void tearDown() throws Exception {
        if (sdkService != null) {
            sdkService.destroy();
        }
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void quickTutorialPointsAtTheUserTypesThenAtTheControlsOnceConnectedThenOffersAShortcut() throws Exception {
        startSdkService();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Part one: car, motorcycle, cyclist, pedestrian.
        assertEquals(4, tapThroughTargets(splash));

        // Part two once the engine is connected: the chosen type, the notification, navigate and
        // settings; then the offer of a home-screen shortcut.
        awaitConnected();
        assertEquals(4, tapThroughTargets(splash));
        assertFalse(preferences.getBoolean("quick_tutorial", true));
        DialogFragment offer = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("pre_shortcut_dialog");
        offer.getDialog().findViewById(R.id.positive_button).performClick();
        idle();
        assertEquals("#1", application.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getId());

        // The help card: quick runs part one again, extended opens the tutorial, close hides it.
        View card = splash.findViewById(R.id.tutorial_card);
        splash.findViewById(R.id.textDPC).performClick();
        assertEquals(View.VISIBLE, card.getVisibility());
        splash.findViewById(R.id.quick_tutorial).performClick();
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(4, tapThroughTargets(splash));
        splash.findViewById(R.id.textDPC).performClick();
        splash.findViewById(R.id.extended_tutorial).performClick();
        assertEquals(TutorialActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, card.getVisibility());
        splash.findViewById(R.id.textDPC).performClick();
        splash.findViewById(R.id.close_layout_tutorial).performClick();
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void infoButtonOpensTheInfoDialogWhichItsButtonCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.info_button).performClick();
        idle();
        DialogFragment info = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("splash_info_dialog");
        assertTrue(info.getDialog().isShowing());
        info.getDialog().findViewById(R.id.splash_info_close).performClick();
        idle();
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("splash_info_dialog"));
    }

    @Test
    public void navigateIsRefusedUntilConnectedThenOffersTheMapOrAnExternalNavigationApp() throws Exception {
        preferences.edit().putBoolean("quick_tutorial", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.navigate_button).performClick();
        assertEquals(application.getString(R.string.sdkNotRunning), ShadowToast.getTextOfLatestToast());
        idle();
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("navigation_dialog"));

        startSdkService();
        awaitConnected();
        splash.findViewById(R.id.navigate_button).performClick();
        idle();
        DialogFragment navigation = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("navigation_dialog");
        navigation.getDialog().findViewById(R.id.navigate_cmobile).performClick();
        assertEquals(MapActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        navigation.getDialog().findViewById(R.id.navigate_external).performClick();
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent geo = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        assertEquals("geo", geo.getData().getScheme());
    }

    @Test
    public void pushNotificationLinkOpensInTheBrowser() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(application, SplashActivity.class).putExtra(NOTIFICATION_URL, "www.example.org/news")).setup().get();
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.example.org/news", browser.getDataString());
    }

    /**
     * The link fix-up: http:// goes before a link without a scheme; http and https links are kept.
     */
    @Test
    public void linkGetsHttpOnlyWhenItHasNoScheme() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        String[][] cases = {
                {"example.org/a", "http://example.org/a"},
                {"http://example.org/b", "http://example.org/b"},
                {"https://example.org/c", "https://example.org/c"},
        };
        for (String[] link : cases) {
            // A notification tapped while the splash screen is open comes to onNewIntent.
            splash.newIntent(new Intent(application, SplashActivity.class).putExtra(NOTIFICATION_URL, link[0]));
            Intent browser = shadowOf(splash.get()).getNextStartedActivity();
            assertEquals(link[0], Intent.ACTION_VIEW, browser.getAction());
            assertEquals(link[0], link[1], browser.getDataString());
        }
    }

    /**
     * SdkService as the splash screen leaves it once a user type was chosen: started, bindable,
     * and its engine given the broker through the token service, both stand-ins on this machine.
     */
    private void startSdkService() throws Exception {
        standIns = StandIns.start(null);

        sdkService = Robolectric.buildService(SdkService.class).create().startCommand(0, 1);
        ComponentName name = new ComponentName(application, SdkService.class);
        shadowOf(application).setComponentNameAndServiceForBindService(name, sdkService.get().onBind(new Intent()));
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = name;
        shadowOf(application.getSystemService(ActivityManager.class)).setServices(Collections.singletonList(running));
    }

    /**
     * Runs the main looper until the engine has written CONNECTED, which the splash screen hears.
     */
    private void awaitConnected() throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        // The engine is built on the service's own thread.
        while (sdkService.get().getEngine() == null) {
            assertTrue("engine built", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        // The token SDK asks for its token on a ten-second timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        while (!ConnectionState.CONNECTED.toString().equals(preferences.getString("connection_state", null))) {
            assertTrue("engine connected", System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
        idle();
    }

    /**
     * Taps each target of the tap-target sequence on screen until none is left; returns how many.
     */
    private static int tapThroughTargets(SplashActivity splash) {
        int taps = 0;
        for (TapTargetView target = target(splash); target != null; target = target(splash)) {
            long now = SystemClock.uptimeMillis();
            target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
            target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
            taps++;
            assertTrue("at most 4 targets", taps <= 4);
        }
        return taps;
    }

    /**
     * The tap target on screen, once it can be tapped.
     */
    private static TapTargetView target(SplashActivity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ViewGroup decor = (ViewGroup) splash.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView && decor.getChildAt(i).isShown()) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
