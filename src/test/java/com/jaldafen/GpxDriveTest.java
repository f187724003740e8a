/*
 * Checks the GPX route picker and the GPX location provider under Robolectric. The first test lays
 * out the picker's list and expects the two bundled routes with their point counts and speeds. A
 * Load click must finish the picker with the chosen raw resource id and store that id in the
 * default shared preferences. A GPXLocationProvider built on a freshly created SdkService must
 * then emit fixes that start at the Gran Via route's first point, at that route's speed. The
 * second test feeds hand-built GPX text through a Resources override into GpxFileHelper to pin
 * down how the speed is read from the metadata description.
 */
package com.jaldafen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldafen.logic.GPXLocationProvider;
import com.jaldafen.logic.SdkService;
import com.jaldafen.model.domain.GpxFile;
import com.jaldafen.ui.gpxloader.GpxFileHelper;
import com.jaldafen.ui.gpxloader.GpxLoaderActivity;
import com.obvitor.tt2sdk.location.Location;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The GPX drive (J12): the route picker lists the bundled routes, Load stores the choice, and the
 * GPX location provider drives it; and the rule it rests on: the speed comes from the route's
 * description.
 */
@RunWith(RobolectricTestRunner.class)
public class GpxDriveTest {

    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void loadedRouteIsStoredAndDrivenAtItsSpeed() throws InterruptedException {
        // setup() runs create, start, resume and visible, so the activity's RecyclerView is
        // attached before it is measured.
        ActivityController<GpxLoaderActivity> controller = Robolectric.buildActivity(GpxLoaderActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // An explicit measure and layout at 1080 by 1920 px makes the RecyclerView bind its rows
        // now, so getChildCount counts them; the area must be tall enough to hold both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Both bundled routes must be on screen at once, so exactly two child rows.
        assertEquals(2, list.getChildCount());
        View granVia = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = text(row, R.id.name);
            // The route name is the failure message, so a wrong count names the row it came from.
            assertEquals(name, "12", text(row, R.id.num_points));
            // Rows are matched by name, not by position, so the adapter's order does not matter.
            if (name.equals("Gran Via: Espanya to Universitat")) {
                granVia = row;
                assertEquals("40.0 km/h", text(row, R.id.speed));
            } else {
                // Any row that is not Gran Via must be the Diagonal route, so an unexpected third
                // name fails here.
                assertEquals("Diagonal: Francesc Macia to Passeig de Gracia", name);
                assertEquals("50.0 km/h", text(row, R.id.speed));
            }
        }

        // If no row carried the Gran Via name, granVia is still null here and the click throws
        // NullPointerException rather than failing an assertion.
        granVia.findViewById(R.id.loadButton).performClick();
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        // The defaults, 0 here and -1 below, let a missing extra or a missing preference fail the
        // comparison instead of matching by accident.
        assertEquals(R.raw.gpx_route_gran_via, shadowOf(controller.get()).getResultIntent().getIntExtra("result", 0));
        assertEquals(R.raw.gpx_route_gran_via, PreferenceManager.getDefaultSharedPreferences(application)
                .getInt(GpxLoaderActivity.SELECTED_GPX_ROUTE_ID, -1));

        // The service's provider when GPX routes are enabled, given a listener as the engine does.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only onCreate runs; the provider is given the service directly, with no binding.
        SdkService sdkService = Robolectric.buildService(SdkService.class).create().get();
        GPXLocationProvider provider = new GPXLocationProvider(sdkService);
        // The loop below reads the list's size while the listener may add to it from another
        // thread, so a copy-on-write list keeps those reads consistent.
        List<Location> fixes = new CopyOnWriteArrayList<>();
        provider.setLocationListener(fixes::add);
        // At most 60 rounds, each advancing the main looper 100 ms and sleeping 20 ms of real time
        // (about 6 s simulated), stopping once three fixes have arrived.
        for (int i = 0; i < 60 && fixes.size() < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The provider is disconnected before the service is destroyed, so it stops emitting
        // before the service goes away.
        provider.disconnect();
        sdkService.onDestroy();

        // The loop can also end after 60 rounds without three fixes; this assertion reports that
        // case.
        assertTrue(fixes.size() >= 3);
        assertEquals(41.375100, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(2.149200, fixes.get(0).getLongitude(), 1e-9);
        for (Location fix : fixes) {
            // 40 km/h / 3.6 = 11.111 m/s, checked to within 0.001 m/s on every fix.
            assertEquals(40 / 3.6, fix.getSpeed(), 1e-3);
        }
        // One second apart.
        assertEquals(40 / 3.6, toAndroid(fixes.get(0)).distanceTo(toAndroid(fixes.get(1))), 0.1);
    }

    @Test
    public void speedIsTheFirstValueOfTheRoutesDescription() throws Exception {
        // "speed=50" gives 50; in "speed=4.5,loop=1" only the first value counts, giving 4.5; text
        // without the speed= key, a non-numeric value, or no description at all each give 0.
        assertSpeed("<desc>speed=50</desc>", 50);
        assertSpeed("<desc>speed=4.5,loop=1</desc>", 4.5);
        assertSpeed("<desc>50 km/h</desc>", 0);
        assertSpeed("<desc>speed=fast</desc>", 0);
        assertSpeed("", 0);
    }

    /**
     * Reads a route whose metadata holds the given description, as the picker and the provider
     * read the raw resources.
     */
    private void assertSpeed(String description, double kmPerH) throws Exception {
        // A minimal GPX 1.1 document: the given description inside metadata, and one waypoint.
        String gpx = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><gpx version=\"1.1\" "
                + "xmlns=\"http://www.topografix.com/GPX/1/1\"><metadata><name>Route</name>" + description
                + "</metadata><wpt lat=\"41.39\" lon=\"2.15\"/></gpx>";
        // getResources is overridden so that any raw resource id opens the GPX text above; the id
        // 1 passed below is therefore never looked up.
        ContextWrapper context = new ContextWrapper(application) {
            @Override
            public Resources getResources() {
                Resources resources = super.getResources();
                // The replacement Resources is built from the application's assets, display
                // metrics and configuration, so every lookup except raw streams behaves as the
                // app's does.
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public InputStream openRawResource(int id) {
                        // A new stream on each call, so the helper can open the resource more than
                        // once.
                        return new ByteArrayInputStream(gpx.getBytes(StandardCharsets.UTF_8));
                    }
                };
            }
        };
        GpxFile route = new GpxFileHelper(context).getGpxByResourceId(1);
        // The description is the failure message; a speed of 4.5 km/h must also come out as 4.5 /
        // 3.6 = 1.25 m/s.
        assertEquals(description, kmPerH, route.getSpeedInKmPerH(), 1e-9);
        assertEquals(description, kmPerH / 3.6, route.getSpeedInMS(), 1e-9);
    }

    /**
     * Copies only latitude and longitude into a platform Location so that distanceTo can measure
     * between two fixes.
     */
    private static android.location.Location toAndroid(Location fix) {
        android.location.Location location = new android.location.Location("gpx");
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        return location;
    }

    private static String text(View row, int id) {
        // Throws ClassCastException if the view with this id is not a TextView, and
        // NullPointerException if the row has no such view.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
