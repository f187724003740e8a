/*
 * Drives the app through Robolectric in two scenarios: boot broadcasts with and without the
 * autostart preference, and the developer screens of MainActivity and RxMainActivity fed by
 * simulated GPS fixes along one lane. startStandIns starts StandIns from stubs/scenario and seeds
 * the permissions, the overlay setting, an enabled GPS provider and the preferences before each
 * test. stopAll destroys whatever service the test built and stops StandIns. Every helper follows
 * one pattern: advance the main looper's clock, sleep in real time so the engine's own threads can
 * keep up, and poll a condition with a bounded number of tries.
 */
package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaldafen.device.StandIns;
import com.jaldafen.logic.SdkService;
import com.jaldafen.logic.bcn.utils.receivers.PhoneUnlockedReceiver;
import com.jaldafen.ui.InfoMessageFragment;
import com.jaldafen.ui.MainActivity;
import com.jaldafen.ui.MessageDetailsDialog;
import com.jaldafen.ui.RxMainActivity;
import com.jaldafen.ui.TrafficLightFragment;
import com.jaldafen.ui.adapters.ViewPagerAdapter;
import com.jaldafen.ui.utils.AppUtils;
import com.jaldafen.ui.viewholders.RouteViewHolder;
import com.obvitor.tt2sdk.internal.math.GeoMath;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * Autostart and the developer screens (J16), with the app's SdkService and engine against the
 * stand-ins on this machine (local broker, token service, C-ITS cloud publishing stubs/scenario),
 * for a user who has accepted the terms and granted the location and overlay permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperScreenAndAutostartTest {

    /**
     * The scenario's intersection; its eastbound approach lane runs west of it, 1.5 m south.
     */
    private static final double REFERENCE_LATITUDE = 52.09;
    private static final double REFERENCE_LONGITUDE = 5.12;
    /**
     * Negative, so the lane lies south of the reference point; sendFix passes it to
     * GeoMath.offsetLatitude.
     */
    private static final double LANE_NORTH_M = -1.5;
    /**
     * Limit for await, counted in polls of POLL_MS rather than in looper time; since each poll
     * advances the looper 100 ms, a timeout comes after about 401 polls, roughly 20 s of real
     * sleep and 40 s of looper time.
     */
    private static final int WAIT_MS = 20_000;
    private static final int POLL_MS = 50;
    /**
     * Cap on the extra fixes at -20 m in the second test's two retry loops; the cap is checked
     * before each send, so a failure comes after exactly 100 fixes.
     */
    private static final int MAX_FIXES = 100;

    private Application application;
    private StandIns standIns;
    /**
     * Only the tests that build SdkService set this, which is why stopAll checks it for null.
     */
    private ServiceController<SdkService> service;

    @Before
    public void startStandIns() throws Exception {
        // Started first, from the stubs/scenario directory as it is, unlike EngineJobsTest, which
        // works on a copy.
        standIns = StandIns.start(new File("stubs/scenario"));

        application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // sendFix delivers its fixes through this GPS provider, so it is enabled here.
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // commit writes synchronously, so these values are in place before any service or activity
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("first_time", false)
                .putBoolean("accepted_terms", true)
                // Robolectric's MediaPlayer plays no raw sound files.
                .putBoolean("SOUNDS_ENABLED", false)
                .commit();
    }

    @After
    public void stopAll() {
        if (service != null) {
            service.destroy();
        }
        standIns.stop();
    }

    @Test
    public void bootStartsTheServiceOnlyWithAutostartOnAndItConnectsTheEngine() throws Exception {
        // With autostart_state unset, the boot broadcast must start no service.
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(application).getNextStartedService());

        // Second pass: the same broadcast with autostart_state true must make SdkService the next
        // started service.
        PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("autostart_state", true).commit();
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(SdkService.class.getName(), started.getComponent().getClassName());

        // The captured intent is replayed into a real service instance; startCommand(0, 1) passes
        // no flags and start id 1.
        service = Robolectric.buildService(SdkService.class, started).create().startCommand(0, 1);
        awaitConnected();
        // connectEngine registers the service's listeners and its screen receiver.
        await("the service connected to its engine", () -> shadowOf(application)
                .getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).stream()
                .anyMatch(receiver -> receiver instanceof PhoneUnlockedReceiver));
    }

    @Test
    public void developerScreensListTheEngineMessagesAndTheRoutes() throws Exception {
        // Created but not started, so the activities reach it only through binding.
        service = Robolectric.buildService(SdkService.class).create();
        // Registers this instance's binder so that binding to SdkService from the activities built
        // below yields this service.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SdkService.class), service.get().onBind(new Intent()));
        await("the engine", () -> service.get().getEngine() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RxMainActivity rxMain = Robolectric.buildActivity(RxMainActivity.class).setup().get();
        awaitConnected();

        // Up the approach lane to 20 m before the intersection, where its traffic light applies.
        RecyclerView mainMessages = messageList(main);
        RecyclerView rxMessages = messageList(rxMain);
        // Eight fixes at -100, -90 … -30 m, each a looper second apart, which matches the 10 m/s
        // each fix reports.
        for (int east = -100; east < -20; east += 10) {
            sendFix(east);
        }
        // The position is then held at -20 m until both screens show a card; the condition reads
        // each RecyclerView's laid-out children, not its adapter count.
        for (int fixes = 0; mainMessages.getChildCount() == 0 || rxMessages.getChildCount() == 0; fixes++) {
            if (fixes == MAX_FIXES) {
                fail("No message cards on both developer screens");
            }
            sendFix(-20);
        }

        // Its card opens the details dialog.
        mainMessages.getChildAt(0).performClick();
        // Runs the click's fragment transaction so the dialog can be found by its tag.
        ShadowLooper.idleMainLooper();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(MessageDetailsDialog.DIALOG_TAG));

        // The traffic-lights tab shows the matched light, red for the straight manoeuvre, and its countdown.
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.traffic_lights);
        ShadowLooper.idleMainLooper();
        // The first TrafficLightFragment among the attached fragments; get() throws if none is
        // attached.
        View lights = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof TrafficLightFragment).findFirst().get().getView();
        TextView counter = lights.findViewById(R.id.middle_counter);
        // Fixes repeat until the countdown text is non-empty, under the same 100-fix cap.
        for (int fixes = 0; counter.getText().length() == 0; fixes++) {
            if (fixes == MAX_FIXES) {
                fail("No countdown on the traffic-lights tab");
            }
            sendFix(-20);
        }
        // parseInt throws on non-numeric text, which fails the test; the text itself serves as the
        // assertion message.
        assertTrue(counter.getText().toString(), Integer.parseInt(counter.getText().toString()) > 5);
        assertEquals(application.getColor(R.color.traffic_light_red),
                ((ColorDrawable) lights.findViewById(R.id.middle_top).getBackground()).getColor());

        // The routes tab lists the predefined routes; its radio button selects one in the engine.
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.route);
        // Checked straight after the selection, without idling the looper.
        assertEquals(ViewPagerAdapter.ROUTE_FRAGMENT, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
        int predefinedRoutes = AppUtils.getPredefinedRoutes().size();
        RecyclerView routes = main.findViewById(R.id.rv_list_route);
        // Waits for an adapter holding one item per predefined route and at least one laid-out
        // row, since that row's view holder is read next.
        await("the routes", () -> routes.getAdapter() != null
                && routes.getAdapter().getItemCount() == predefinedRoutes && routes.getChildCount() > 0);
        RouteViewHolder first = (RouteViewHolder) routes.getChildViewHolder(routes.getChildAt(0));
        // Clicking the first row's radio button must make that route the engine's selected route,
        // compared by name.
        first.radioButtonSelectRoute.performClick();
        assertEquals(first.textViewRouteName.getText().toString(),
                service.get().getEngine().getRouteManager().getSelectedRoute().getName());
    }

    /**
     * The token SDK asks for a token on its ten-second timer; the service mirrors the engine's
     * connection state into the preferences.
     */
    private void awaitConnected() throws InterruptedException {
        // Advances the looper 11 s in one step, one second past the timer, before polling the
        // preference.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        await("connection state CONNECTED", () -> "CONNECTED".equals(
                PreferenceManager.getDefaultSharedPreferences(application).getString("connection_state", null)));
    }

    /**
     * Returns the view of the first InfoMessageFragment, cast to RecyclerView; the AssertionError
     * fails the calling test when no such fragment is attached.
     */
    private static RecyclerView messageList(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InfoMessageFragment) {
                return (RecyclerView) fragment.getView();
            }
        }
        throw new AssertionError("No messages tab");
    }

    /**
     * A GPS fix on the eastbound lane, the given number of metres east of the intersection, a
     * second after the last one.
     */
    private void sendFix(double eastM) throws InterruptedException {
        // The latitude is computed first because offsetLongitude takes it: the number of metres in
        // a degree of longitude depends on latitude.
        double latitude = GeoMath.offsetLatitude(REFERENCE_LATITUDE, LANE_NORTH_M);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(GeoMath.offsetLongitude(latitude, REFERENCE_LONGITUDE, eastM));
        // Accuracy 4 m, bearing 90° (due east) and 10 m/s together describe a vehicle driving the
        // eastbound lane.
        fix.setAccuracy(4f);
        fix.setBearing(90f);
        fix.setSpeed(10f);
        // Sets both the wall-clock time and the elapsed-realtime stamp, so the fix is current on
        // either clock.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // One second of looper time matches the 10 m spacing at 10 m/s; the real 150 ms sleep
        // gives the engine's threads time to run, and the last idle runs any main-thread work
        // queued meanwhile.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(150);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits, advancing the clock of the loopers, as the service polls for its engine every 100 ms.
     */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each wait, so a condition that already holds returns at
        // once.
        for (int waited = 0; !condition.getAsBoolean(); waited += POLL_MS) {
            if (waited > WAIT_MS) {
                fail("No " + what + " within " + WAIT_MS + " ms");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(POLL_MS);
        }
    }
}
