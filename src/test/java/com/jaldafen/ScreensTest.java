/*
 * Smoke-tests every activity in the manifest and the app's dialogs under Robolectric while a real
 * SdkService runs. It also checks that recreating and destroying MainActivity and MapActivity
 * leaves the service's listener collections at their earlier sizes. startSdkService sets the
 * preferences and permissions that skip the first-run screens, creates the service and registers
 * its binder so that bindService from an activity reaches it. It then waits until the service's
 * engine exists. The listener test reads private fields by reflection, so renaming those fields
 * breaks it.
 */
package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.jaldafen.logic.SdkService;
import com.jaldafen.logic.bcn.utils.dialog.ServiceInfoDialogFragment;
import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.ui.MainActivity;
import com.jaldafen.ui.MapActivity;
import com.jaldafen.ui.MessageDetailsDialog;
import com.jaldafen.ui.NavigationDialog;
import com.jaldafen.ui.RouteDetailsDialog;
import com.jaldafen.ui.SelfLearnedVimDialog;
import com.jaldafen.ui.SettingsActivity;
import com.jaldafen.ui.SplashActivity;
import com.jaldafen.ui.TermsAndPrivacyDialog;
import com.jaldafen.ui.TutorialActivity;
import com.jaldafen.ui.dialogs.PermissionRequestDialog;
import com.jaldafen.ui.dialogs.TransparentProgressDialog;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.service.parking.ParkingCost;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;
import com.obvitor.tt2sdk.service.parking.ParkingLocation;
import com.obvitor.tt2sdk.service.parking.ParkingOpeningHours;
import com.obvitor.tt2sdk.service.route.Route;

import java.util.Collection;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

/**
 * Opens every screen of the manifest and every dialog of the app with the real resources, as a
 * user who has accepted the terms, granted the location and overlay permissions and started the
 * app's SdkService, whose engine is up.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private Application application;
    private SdkService sdkService;

    @Before
    public void startSdkService() throws InterruptedException {
        application = RuntimeEnvironment.getApplication();
        // Both location permissions and the overlay permission are granted, and the first-run and
        // terms flags set, so no activity stops at a permission or terms screen.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putBoolean("first_time", false)
                .putBoolean("accepted_terms", true)
                .commit();
        // Only onCreate runs here; activities reach the service through the binder registered
        // next.
        sdkService = Robolectric.buildService(SdkService.class).create().get();
        // Every bindService for SdkService's component then gets this service's own binder, so
        // activities share the single instance the listener test inspects.
        shadowOf(application).setComponentNameAndServiceForBindService(
                new ComponentName(application, SdkService.class), sdkService.onBind(new Intent()));
        // The engine is built on the service's own thread.
        for (int i = 0; i < 500 && sdkService.getEngine() == null; i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void opensEveryActivityOfTheManifest() throws Exception {
        ActivityInfo[] activities = application.getPackageManager()
                .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        // At least eight activities, so an empty or truncated list cannot pass the loop below
        // vacuously.
        assertTrue(activities.length >= 8);
        for (ActivityInfo activityInfo : activities) {
            // The manifest's class name is loaded by reflection; asSubclass throws if it does not
            // name an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(activityInfo.name).asSubclass(Activity.class))
                    .setup().get();
            idle();
            // A child under android.R.id.content shows that the activity set a layout; the class
            // name is the failure message.
            assertTrue(activityInfo.name, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }

    @Test
    public void showsEveryDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The info button is expected to show splash_info_dialog, and a back press a dialog tagged
        // cmobile_alert_dialog rather than finishing the splash screen.
        splash.findViewById(R.id.info_button).performClick();
        assertShowing(splash, "splash_info_dialog");
        splash.onBackPressed();
        assertShowing(splash, "cmobile_alert_dialog");
        NavigationDialog.newInstance().show(splash.getSupportFragmentManager(), "navigation_dialog");
        assertShowing(splash, "navigation_dialog");
        new ServiceInfoDialogFragment().show(splash.getSupportFragmentManager(), "service_info_dialog");
        assertShowing(splash, "service_info_dialog");
        // These two are plain dialogs, not fragments, so ShadowDialog's latest dialog is checked
        // instead of a tag; neither is dismissed.
        new TransparentProgressDialog(splash, R.drawable.cmobile_icon).show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PermissionRequestDialog.showPermissionDialog(splash, R.string.gps_permission_title, R.string.gps_permission_msg,
                R.drawable.priority_icon, R.string.ok, null, R.string.exit, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each active service's view opens a dialog with the same tag, which is why assertShowing
        // dismisses each one before the next click.
        for (ServicesEnum service : ServicesEnum.getActiveServices()) {
            settings.findViewById(service.getViewId()).performClick();
            assertShowing(settings, "cmobile_alert_dialog");
        }
        settings.findViewById(R.id.change_default_nav_button).performClick();
        assertShowing(settings, "dialog");

        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.showTermsAndConditionsDialog();
        assertShowing(tutorial, "terms_conditions_dialog");
        tutorial.showPrivacyPolicyDialog();
        assertShowing(tutorial, "privacy_policy_dialog");
        TermsAndPrivacyDialog.newInstance(PreferenceManager.getDefaultSharedPreferences(tutorial), tutorial,
                TermsAndPrivacyDialog.PRIVACY_POLICY_NBR).show(tutorial.getSupportFragmentManager(), "privacy_policy_nbr");
        assertShowing(tutorial, "privacy_policy_nbr");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A parking message built from fixed values, only to have content for the details dialog.
        MessageDetailsDialog.showMessageDialog(main, ParkingInfoMessage.create(1, 1, 1, "Centre",
                ParkingLocation.create(41.39, 2.15, 120), ParkingCost.create("2 EUR/h", 1),
                ParkingOpeningHours.create(8, 0, 0, 20, 0, 0), 100, 40, 210));
        assertShowing(main, MessageDetailsDialog.DIALOG_TAG);
        // Takes the first predefined route and its first maneuver; an empty list would throw
        // IndexOutOfBoundsException here.
        Route route = AppUtils.getPredefinedRoutes().get(0);
        RouteDetailsDialog.newInstance(route, route.getVehicleIntersectionManeuvers().get(0))
                .show(main.getSupportFragmentManager(), "route_details");
        assertShowing(main, "route_details");
        SelfLearnedVimDialog.newInstance(new HashSet<>(route.getVehicleIntersectionManeuvers()))
                .show(main.getSupportFragmentManager(), "self_learned_vims_dialog");
        assertShowing(main, "self_learned_vims_dialog");
    }

    @Test
    public void aRecreatedScreenLeavesNoListenersBehind() {
        // The three listener collections are read by reflection: two from the service and its
        // engine's subscription registry, one from the route manager.
        Collection<?> locationListeners = ReflectionHelpers.getField(sdkService, "appLocationListeners");
        Collection<?> visualisationListeners = ReflectionHelpers.getField(
                ReflectionHelpers.getField(sdkService.getEngine(), "subscriptionRegistry"), "visualisationListeners");
        Collection<?> routeListeners = ReflectionHelpers.getField(sdkService.getEngine().getRouteManager(), "routeListeners");
        // Baselines are taken first because the service may already hold listeners of its own.
        int locations = locationListeners.size();
        int visualisations = visualisationListeners.size();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // recreate destroys the old instance and builds a new one; exactly one listener more than
        // the baseline shows that the old instance removed its own.
        main.recreate();
        idle();
        assertEquals(locations + 1, locationListeners.size());
        assertEquals(visualisations + 1, visualisationListeners.size());
        // After destroy the counts return to the baseline, e.g. 2, then 3 while shown, then 2
        // again.
        main.destroy();
        assertEquals(locations, locationListeners.size());
        assertEquals(visualisations, visualisationListeners.size());
        // No route listener may outlive MainActivity.
        assertEquals(0, routeListeners.size());

        // Read only after MainActivity is gone; MapActivity alone must hold exactly one events
        // listener across a recreate, and none after destroy.
        Collection<?> eventsListeners = ReflectionHelpers.getField(sdkService, "eventsListeners");
        ActivityController<MapActivity> map = Robolectric.buildActivity(MapActivity.class).setup();
        idle();
        map.recreate();
        idle();
        assertEquals(locations + 1, locationListeners.size());
        assertEquals(visualisations + 1, visualisationListeners.size());
        assertEquals(1, eventsListeners.size());
        map.destroy();
        assertEquals(locations, locationListeners.size());
        assertEquals(visualisations, visualisationListeners.size());
        assertEquals(0, eventsListeners.size());
    }

    /**
     * Runs the pending fragment transactions, checks that the dialog with this tag is on screen
     * and dismisses it.
     */
    private static void assertShowing(FragmentActivity activity, String tag) {
        // The first idle commits the pending show() transaction, so the fragment can be found by
        // its tag.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A missing fragment and a dialog that is not showing both fail here, with the tag as the
        // message.
        assertTrue(tag, dialog != null && dialog.getDialog().isShowing());
        dialog.dismiss();
        // Idling after dismiss finishes removing the fragment before the next dialog reuses the
        // same tag.
        idle();
    }

    private static void idle() {
        // Runs only the main-looper tasks that are due now; the clock is not advanced.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
