/*
 * Drives the tutorial screens end to end under Robolectric, clicking through pages, answering
 * dialogs, settings screens and permission requests by hand, and checking titles, stored flags and
 * which activity is started next. The tests share two things: the default SharedPreferences, where
 * the flags accepted_terms and first_time are read, and the application shadow's queue of started
 * intents. nextStarted takes intents off that queue in order, so each started activity must be
 * taken before the next one is checked. Fragment transactions and dialogs appear only once posted
 * work runs, so the helpers idle the main looper before and after they touch a dialog.
 */
package com.jaldafen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.R;
import com.jaldafen.logic.SdkService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * J1: the tutorial, on the first run and opened again from the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialJobTest {

    /**
     * Set again for each test in setUp, so every test sees the same application object that the
     * activities use.
     */
    private Application application;
    /**
     * The default store is the one whose accepted_terms and first_time values the tests preset and
     * check.
     */
    private SharedPreferences preferences;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        preferences = PreferenceManager.getDefaultSharedPreferences(application);
        // SdkService is not running, so the splash screen's bind (flags 0) brings no connection.
        shadowOf(application).declareComponentUnbindable(new ComponentName(application, SdkService.class));
    }

    @Test
    public void firstRunGoesFromWelcomeThroughTermsAndBothPermissionsToTheSplashScreen() {
        // Overlay permission starts denied so that the overlay page is shown. It is turned on only
        // just before the settings screen's result comes back, as if the user had allowed it
        // there.
        ShadowSettings.setCanDrawOverlays(false);
        // Only create() is run: with first_time unset, the splash screen is expected to finish at
        // once and start the tutorial.
        SplashActivity launcher = Robolectric.buildActivity(SplashActivity.class).create().get();
        assertTrue(launcher.isFinishing());
        // The tutorial is built from the very intent the splash screen started, so any extras it
        // carries reach the activity.
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, nextStarted(TutorialActivity.class))
                .setup().get();
        assertEquals(View.VISIBLE, tutorial.findViewById(R.id.tutorial_welcome_layout).getVisibility());

        tutorial.findViewById(R.id.welcome_start).performClick();
        // Terms come first, then privacy. Each accept call idles and then looks the dialog up by
        // its tag, so the privacy dialog only has to be showing after the terms are accepted.
        accept(tutorial, "terms_conditions_dialog");
        accept(tutorial, "privacy_policy_dialog");
        assertTrue(preferences.getBoolean("accepted_terms", false));

        assertTitle(tutorial, R.string.tutorial_overlay_title);
        tutorial.findViewById(R.id.tutorial_button).performClick();
        ShadowActivity.IntentForResult overlaySettings = shadowOf(tutorial).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlaySettings.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The page still advances on RESULT_CANCELED, because the overlay setting was already
        // switched on just above.
        shadowOf(tutorial).receiveResult(overlaySettings.intent, Activity.RESULT_CANCELED, null);

        assertTitle(tutorial, R.string.tutorial_location_title);
        tutorial.findViewById(R.id.tutorial_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(tutorial).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // The permission is granted on the shadow before the callback, so any permission check
        // made inside onRequestPermissionsResult also sees it as granted.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        tutorial.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // On the first run the main-screen step ends the tutorial and opens the splash screen.
        assertFalse(preferences.getBoolean("first_time", true));
        assertTrue(tutorial.isFinishing());
        // The splash screen gets the intent the tutorial started. With first_time now false and
        // the terms accepted, it stays open and shows the vehicle type choice.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, nextStarted(SplashActivity.class))
                .setup().get();
        assertFalse(splash.isFinishing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.vehicleTypeLayout).getVisibility());
    }

    @Test
    public void theTermsOutliveARotation() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<TutorialActivity> tutorial = Robolectric.buildActivity(TutorialActivity.class).setup();
        tutorial.get().findViewById(R.id.welcome_start).performClick();
        // Idling lets the terms dialog be shown before recreate(). The rotation therefore happens
        // with the dialog already in the fragment manager, and accept must find it again under the
        // same tag.
        idle();
        tutorial.recreate();
        accept(tutorial.get(), "terms_conditions_dialog");
        accept(tutorial.get(), "privacy_policy_dialog");
        assertTrue(preferences.getBoolean("accepted_terms", false));
        assertTitle(tutorial.get(), R.string.tutorial_overlay_title);
    }

    @Test
    public void fullTourFromTheSplashScreenShowsTheExampleAlertInTheOverlayAndEndsWithTheVideo() {
        // These values describe a returning user who has accepted the terms, so welcome_start
        // leads straight to the main-screen page instead of to the terms.
        preferences.edit().putBoolean("first_time", false).putBoolean("accepted_terms", true).commit();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowSettings.setCanDrawOverlays(true);
        // The alert's sounds last 0.3 s.
        ShadowMediaPlayer.setMediaInfoProvider(sound -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // setup() runs the full lifecycle, so the splash screen's layout, including tutorial_link,
        // is attached and clickable.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tutorial_link).performClick();
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, nextStarted(TutorialActivity.class))
                .setup().get();

        tutorial.findViewById(R.id.welcome_start).performClick();
        assertTitle(tutorial, R.string.tutorial_mainscreen_title);
        // Each click on the tutorial button moves one page. The loop expects these seven titles in
        // this order, right after the main-screen page.
        int[] pages = {R.string.tutorial_buttons_title, R.string.tutorial_usertypes_title, R.string.tutorial_driver_title,
                R.string.tutorial_motorcyclist_title, R.string.tutorial_cyclist_title,
                R.string.tutorial_pedestrian_title, R.string.tutorial_example_title};
        for (int page : pages) {
            tutorial.findViewById(R.id.tutorial_button).performClick();
            assertTitle(tutorial, page);
        }
        // The driver page set up the player, and the YouTube stand-in said it can't play here.
        assertEquals("Video not available", ShadowToast.getTextOfLatestToast());

        // The example: a variable message sign in the overlay, which must be closed to go on.
        tutorial.findViewById(R.id.tutorial_button).performClick();
        // Idling lets the overlay window add the example alert before it is looked up.
        idle();
        RecyclerView alerts = overlayAlerts();
        assertEquals(1, alerts.getAdapter().getItemCount());
        assertTrue(text(alerts).contains("SEGURIDAD"));
        // While the example alert is still open, pressing on shows a dialog asking the user to
        // close it. showing() returns that dialog's title and dismisses it.
        tutorial.findViewById(R.id.tutorial_button).performClick();
        assertEquals(application.getString(R.string.close_example_alert_dialog_title), showing(tutorial, "cmobile_alert_dialog"));
        alerts.getChildAt(0).performClick();
        // The clock moves on one second, past the 0.3 s sound length set above, before the list is
        // checked for emptiness.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, alerts.getAdapter().getItemCount());

        tutorial.findViewById(R.id.tutorial_button).performClick();
        assertTitle(tutorial, R.string.tutorial_end_title);
        View video = tutorial.findViewById(R.id.youtube_container);
        assertEquals(View.VISIBLE, video.getVisibility());
        // Only part of the message is checked, because text() joins all the text under the
        // container.
        assertTrue(text(video).contains("can't be played"));
        tutorial.findViewById(R.id.tutorial_button).performClick();
        assertTrue(tutorial.isFinishing());
    }

    /**
     * Ticks the dialog's agree box and presses its start button.
     */
    private static void accept(FragmentActivity activity, String tag) {
        // The first idle attaches a dialog whose transaction is still posted. The tag is the
        // assertion message, so a failure names the missing dialog. The last idle lets the next
        // dialog or page change run.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, dialog != null && dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.checkbox_agree_terms).performClick();
        dialog.getDialog().findViewById(R.id.start_button).performClick();
        idle();
    }

    /**
     * The title of the CMobileAlertDialog with this tag, which is then dismissed.
     */
    private static String showing(FragmentActivity activity, String tag) {
        // Same lookup as accept. The dialog is dismissed after its title is read, so the tutorial
        // can go on.
        idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, dialog != null && dialog.getDialog().isShowing());
        String title = ((TextView) dialog.getDialog().findViewById(R.id.alert_dialog_title)).getText().toString();
        dialog.dismiss();
        idle();
        return title;
    }

    /**
     * The alert overlay is its own window and not part of the activity, so the search runs over
     * the views added to the window manager. The first window whose overview view is shown is
     * used, and its first child is taken as the list.
     */
    private RecyclerView overlayAlerts() {
        ShadowWindowManagerImpl windows = Shadow.extract(application.getSystemService(WindowManager.class));
        for (View window : windows.getViews()) {
            View alerts = window.findViewById(R.id.overview);
            if (alerts != null && alerts.isShown()) {
                return (RecyclerView) ((ViewGroup) alerts).getChildAt(0);
            }
        }
        throw new AssertionError("no alert in the overlay");
    }

    /**
     * Each call removes one intent from the application's queue, so the calls must follow the
     * order in which the activities were started.
     */
    private Intent nextStarted(Class<? extends Activity> activity) {
        Intent intent = shadowOf(application).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void assertTitle(Activity activity, int title) {
        assertEquals(activity.getString(title), ((TextView) activity.findViewById(R.id.tutorial_title)).getText().toString());
    }

    /**
     * All the text under this view.
     */
    private static String text(View view) {
        // Text is joined depth-first with no separator. A TextView holding "can't be" followed by
        // one holding " played" gives "can't be played", which is why callers only use contains.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /**
     * This runs every task that is already due, without moving the clock. Delayed work needs
     * idleFor.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
