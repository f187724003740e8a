/*
 * Drives SettingsActivity under Robolectric through clicks on its real views. It covers toggles
 * and their stored preferences, the service description dialog, the default navigation app chooser
 * and the overlay margins that follow from it, and zipping and offering the log files. It also
 * covers the About dialog, dialogs that survive a recreate, and refusing services a vehicle type
 * may not use. Each check reads back view text, the default shared preferences, or what
 * Robolectric recorded: started intents, toasts, windows and dialogs. idle() advances the main
 * looper 100 ms, and dialog fragments are looked up by tag only after it has run.
 */
package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.jaldafen.model.enums.NavigationApp;
import com.jaldafen.model.enums.ServicesEnum;
import com.jaldafen.ui.MessagesPresenter;
import com.jaldafen.ui.SettingsActivity;
import com.obvitor.tt2sdk.TT2Api;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.EnumSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The settings screen (J11) and the rule it rests on: a service the user type lacks is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Both fields are per test instance; SharedPreferences is the default file that
     * SettingsActivity writes its choices to.
     */
    private final Application application = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(application);

    @Test
    public void settingsStoreTheChoicesDescribeTheServicesAndSendTheLogs() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The first visit explains GLOSA.
        dismiss(settings, "cmobile_alert_dialog");

        // A service, sounds, speech and autostart.
        settings.findViewById(R.id.rhw_checkbox).performClick();
        // Each click flips its toggle. Defaulting the three reads below to true means false proves
        // the value was written; autostart defaults to false, so true proves the write.
        settings.findViewById(R.id.notification_sounds_checkbox).performClick();
        settings.findViewById(R.id.notification_speech_checkbox).performClick();
        settings.findViewById(R.id.autostart_switch).performClick();
        assertFalse(preferences.getBoolean("RHW", true));
        assertFalse(preferences.getBoolean("SOUNDS_ENABLED", true));
        assertFalse(preferences.getBoolean("SPEECH_SOUNDS_ENABLED", true));
        assertTrue(preferences.getBoolean("autostart_state", false));
        // The displayed app version must equal this literal, as must the About text below.
        assertEquals("1.2.2", text(settings.findViewById(R.id.app_version_value)));
        // The SDK version is compared with what the API itself reports, so it needs no literal.
        assertEquals(TT2Api.getVersion(), text(settings.findViewById(R.id.sdk_version_value)));

        // The service's description, with its video in the player stand-in.
        settings.findViewById(R.id.rhw_title_container).performClick();
        // The click only queues the dialog's show; idle lets it appear before dialogView checks
        // it.
        idle();
        View description = dialogView(settings, "cmobile_alert_dialog");
        assertEquals(settings.getString(R.string.rhw_name), text(description.findViewById(R.id.alert_dialog_title)));
        assertEquals(settings.getString(R.string.rhw_desc), text(description.findViewById(R.id.alert_dialog_description)));
        ViewGroup video = description.findViewById(R.id.youtube_fragment);
        assertEquals(View.VISIBLE, description.findViewById(R.id.youtube_container).getVisibility());
        // The video container's first child must be a TextView with this text in place of a
        // player.
        assertEquals("This video can't be played here.", text(video.getChildAt(0)));
        dismiss(settings, "cmobile_alert_dialog");

        // The default navigation app: Waze, whose alerts sit 96 dp down, the speed limits 168 dp up.
        settings.findViewById(R.id.change_default_nav_button).performClick();
        idle();
        View chooser = dialogView(settings, "dialog");
        ((ViewPager) chooser.findViewById(R.id.pager)).setCurrentItem(NavigationApp.WAZE.getId());
        // Selecting the page set by setCurrentItem stores that app as the default; its name is
        // then formatted into the label checked next.
        chooser.findViewById(R.id.buttonSelect).performClick();
        idle();
        assertEquals(settings.getString(R.string.default_app_adapted_to, NavigationApp.WAZE.getName()),
                text(settings.findViewById(R.id.defaultNavigationAppName)));
        // The selection also opens a dialog tagged cmobile_alert_dialog, which is closed here.
        dismiss(settings, "cmobile_alert_dialog");
        // The overlay permission is granted only now, before MessagesPresenter builds its windows.
        ShadowSettings.setCanDrawOverlays(true);
        // As SdkService builds the overlay when it starts.
        new MessagesPresenter(application);
        // The shadow window manager lists every view added as a window.
        ShadowWindowManagerImpl windowManager = Shadow.extract(application.getSystemService(Context.WINDOW_SERVICE));
        View alerts = null;
        View speedLimit = null;
        // The first window that contains each id wins; the later ones are ignored.
        for (View window : windowManager.getViews()) {
            alerts = alerts != null ? alerts : window.findViewById(R.id.overview);
            speedLimit = speedLimit != null ? speedLimit : window.findViewById(R.id.overview_speedLimit);
        }
        // Margins are compared in pixels; px(96) at density 2.0 would be 192.
        assertEquals(px(96), ((ViewGroup.MarginLayoutParams) alerts.getLayoutParams()).topMargin);
        // Checked on the speed-limit view's first child, whose bottom margin carries the offset.
        assertEquals(px(168), ((ViewGroup.MarginLayoutParams) ((ViewGroup) speedLimit).getChildAt(0).getLayoutParams()).bottomMargin);

        // Send logs: the log files zipped, offered to a mail app through the file provider.
        File log = new File(settings.getFilesDir(), "com.jaldafen.bcn.20210510.logging");
        // The file name has the com.jaldafen.bcn prefix, like the app's own log files.
        Files.write(log.toPath(), "cmobileLogging line".getBytes(StandardCharsets.UTF_8));
        // The zip is built off the main thread, so the loop polls up to 100 times, 20 ms apart
        // (about 2 s), idling each time until an activity start is recorded.
        shadowOf(settings).clickMenuItem(R.id.send_logs);
        Intent chooserIntent = null;
        for (int i = 0; i < 100 && chooserIntent == null; i++) {
            Thread.sleep(20);
            idle();
            chooserIntent = shadowOf(application).getNextStartedActivity();
        }
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = chooserIntent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooserIntent.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/zip", send.getType());
        Uri zip = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider's "logs" path is the files folder.
        assertEquals("content://com.jaldafen.provider/logs/logzip.zip", zip.toString());
        // The zip is read from the files folder; only its first entry is checked, against the log
        // file's name and contents.
        try (ZipInputStream entries = new ZipInputStream(new FileInputStream(new File(settings.getFilesDir(), "logzip.zip")))) {
            ZipEntry entry = entries.getNextEntry();
            assertEquals(log.getName(), entry.getName());
            assertEquals("cmobileLogging line", new String(entries.readAllBytes(), StandardCharsets.UTF_8));
        }

        // About: the app's and the SDK's versions.
        shadowOf(settings).clickMenuItem(R.id.about);
        // The About message puts the app version and the SDK version on two lines.
        assertEquals("Demo app version: 1.2.2\nSDK version: " + TT2Api.getVersion(),
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.message)));
    }

    @Test
    public void theGlosaDisclaimerOutlivesARotationAndADescriptionCloses() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        idle();
        // The recreate happens while the first-visit disclaimer is showing, so the restored dialog
        // must still carry its title.
        settings.recreate();
        idle();
        View disclaimer = dialogView(settings.get(), "cmobile_alert_dialog");
        assertEquals(settings.get().getString(R.string.glosa_disclaimer_title), text(disclaimer.findViewById(R.id.alert_dialog_title)));
        // The positive button closes the disclaimer, leaving only the description opened next.
        disclaimer.findViewById(R.id.positive_button).performClick();
        idle();

        // Its listeners can't come back, so the description closes.
        settings.get().findViewById(R.id.rhw_title_container).performClick();
        idle();
        // After this recreate no fragment with that tag may remain at all.
        settings.recreate();
        idle();
        assertNull(settings.get().getSupportFragmentManager().findFragmentByTag("cmobile_alert_dialog"));
    }

    @Test
    public void theNavigationAppChooserOutlivesARotation() {
        // With first_set false, no first-visit disclaimer is expected to open, so the chooser is
        // the only dialog.
        preferences.edit().putBoolean("first_set", false).commit();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.get().findViewById(R.id.change_default_nav_button).performClick();
        idle();
        // The chooser is restored after the recreate, and its selection must update the new
        // activity's label.
        settings.recreate();
        idle();
        View chooser = dialogView(settings.get(), "dialog");
        ((ViewPager) chooser.findViewById(R.id.pager)).setCurrentItem(NavigationApp.WAZE.getId());
        chooser.findViewById(R.id.buttonSelect).performClick();
        idle();
        assertEquals(settings.get().getString(R.string.default_app_adapted_to, NavigationApp.WAZE.getName()),
                text(settings.get().findViewById(R.id.defaultNavigationAppName)));
    }

    @Test
    public void servicesTheUserTypeLacksAreRefused() {
        // PASSENGER_CAR is refused nothing; each other type is refused the set listed with it.
        Set<ServicesEnum> none = EnumSet.noneOf(ServicesEnum.class);
        assertRefused("PASSENGER_CAR", none);
        assertRefused("MOTORCYCLE", EnumSet.of(ServicesEnum.MAI));
        assertRefused("CYCLIST", EnumSet.of(ServicesEnum.SVW, ServicesEnum.WSP, ServicesEnum.GLOSA, ServicesEnum.FI,
                ServicesEnum.IVS, ServicesEnum.MAI));
        assertRefused("PEDESTRIAN", EnumSet.of(ServicesEnum.RHW, ServicesEnum.SVW, ServicesEnum.GLOSA, ServicesEnum.FI,
                ServicesEnum.IVS, ServicesEnum.MAI));
    }

    /**
     * For this user type, ticking a refused service leaves it off with a toast; ticking any other
     * toggles it.
     */
    private void assertRefused(String vehicleType, Set<ServicesEnum> refused) {
        // Clearing first means each vehicle type starts from default preferences, not from what
        // the previous call left.
        preferences.edit().clear().putString("vehicle_type", vehicleType).putBoolean("first_set", false).commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (ServicesEnum service : ServicesEnum.getActiveServices()) {
            String what = vehicleType + " " + service;
            CompoundButton checkbox = settings.findViewById(service.getCheckboxId());
            // Each service is expected to start checked, except the refused ones.
            boolean before = checkbox.isChecked();
            // Resetting toasts per service makes the checks below count only the toasts from this
            // click.
            ShadowToast.reset();
            checkbox.performClick();
            if (refused.contains(service)) {
                // A refused service must have been off, stay off and be stored false, since the
                // read defaults to true; any of these being true fails.
                assertFalse(what, before || checkbox.isChecked() || preferences.getBoolean(service.name(), true));
                assertEquals(what, settings.getString(R.string.no_valid_service), ShadowToast.getTextOfLatestToast());
            } else {
                // Any other service must go from on to off, be stored false and show no toast.
                assertTrue(what, before && !checkbox.isChecked() && !preferences.getBoolean(service.name(), true));
                assertEquals(what, 0, ShadowToast.shownToastCount());
            }
        }
    }

    /**
     * Fails if the fragment is missing or its dialog is not showing; otherwise returns the
     * fragment's view for lookups.
     */
    private static View dialogView(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(tag, dialog != null && dialog.getDialog().isShowing());
        return dialog.getView();
    }

    /**
     * Idling first commits a pending show; if no fragment has the tag, the cast dereference throws
     * NullPointerException.
     */
    private static void dismiss(FragmentActivity activity, String tag) {
        idle();
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).dismiss();
        idle();
    }

    /**
     * dp times the display density, truncated to int: 168 dp at density 1.5 gives 252 px.
     */
    private int px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                application.getResources().getDisplayMetrics());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        // Unlike idle(), idleFor moves the looper's clock 100 ms forward and runs tasks posted
        // with delays up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
