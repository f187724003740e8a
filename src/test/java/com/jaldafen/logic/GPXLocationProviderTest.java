/*
 * Checks that GPXLocationProvider replays a GPX route as a stream of location fixes. A service
 * subclass serves a two-waypoint route from every raw resource and posts to a handler on the main
 * looper. Moving Robolectric's clock forward five seconds therefore drives the replay. Each fix
 * must stay between the two points and move north. Each must also have speed 10 m/s and the
 * great-circle bearing computed in this file.
 */
package com.jaldafen.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.obvitor.tt2sdk.location.Location;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GPXLocationProviderTest {

    /**
     * The points differ by 0.001° in latitude, about 111 m. They differ by 0.002° in longitude,
     * about 167 m at cos(41.39°) ≈ 0.75. Together that gives sqrt(111² + 167²) ≈ 200 m.
     */
    private static final double START_LAT = 41.3900;
    private static final double START_LON = 2.1500;
    private static final double END_LAT = 41.3910;
    private static final double END_LON = 2.1520;

    /**
     * Two waypoints about 200 m apart, driven at 36 km/h: 10 m a fix.
     */
    private static final String TWO_POINT_ROUTE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<gpx version=\"1.1\" creator=\"test\" xmlns=\"http://www.topografix.com/GPX/1/1\">"
            + "<metadata><name>Two points</name><desc>speed=36</desc></metadata>"
            + "<wpt lat=\"" + START_LAT + "\" lon=\"" + START_LON + "\"><ele>80.0</ele></wpt>"
            + "<wpt lat=\"" + END_LAT + "\" lon=\"" + END_LON + "\"><ele>79.0</ele></wpt>"
            + "</gpx>";

    /**
     * The app's service, not started: its handler is on the main looper, it has no app listeners,
     * and the route above is every raw resource.
     */
    public static class RouteService extends SdkService {

        /**
         * The handler is on the main looper, so idleFor in the test runs the replay steps.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public Handler getServiceHandler() {
            return handler;
        }

        /**
         * Left empty so that fixes reach only the listener the test sets.
         */
        @Override
        public void onLocationChanged(android.location.Location location) {
        }

        @Override
        public Resources getResources() {
            Resources resources = super.getResources();
            // The new Resources keeps the base assets, display metrics and configuration; only
            // openRawResource is overridden.
            return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                @Override
                public InputStream openRawResource(int id) {
                    // A fresh stream is returned on each call, so the route can be opened more
                    // than once, whatever id is asked for.
                    return new ByteArrayInputStream(TWO_POINT_ROUTE.getBytes(StandardCharsets.UTF_8));
                }
            };
        }
    }

    @Test
    public void replaysTwoPointRouteWithBearingFromFirstToSecond() {
        List<Location> fixes = new ArrayList<>();
        GPXLocationProvider provider = new GPXLocationProvider(Robolectric.buildService(RouteService.class).get());
        provider.setLocationListener(fixes::add);
        // Route id 1 is used, but the overridden resources return the same route for any id.
        provider.changeRoute(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // At least five fixes are required within five simulated seconds.
        assertTrue(fixes.size() >= 5);
        double expectedBearing = initialBearing(START_LAT, START_LON, END_LAT, END_LON);
        for (int i = 0; i < fixes.size(); i++) {
            Location fix = fixes.get(i);
            // The bounds are strict at the end: 5 s at 10 m/s covers about 50 m of the 200 m
            // route, so no fix may reach the second point.
            assertTrue(fix.getLatitude() >= START_LAT && fix.getLatitude() < END_LAT);
            assertTrue(fix.getLongitude() >= START_LON && fix.getLongitude() < END_LON);
            // The bearing must match to within half a degree.
            assertEquals(expectedBearing, fix.getBearing(), 0.5);
            // 36 km/h ÷ 3.6 = 10 m/s.
            assertEquals(10, fix.getSpeed(), 0.01);
            if (i > 0) {
                // Latitude must strictly increase, so no fix may repeat or step back.
                assertTrue(fix.getLatitude() > fixes.get(i - 1).getLatitude());
            }
        }
        // The first fix must be the first waypoint itself, not a point already along the route.
        assertEquals(START_LAT, fixes.get(0).getLatitude(), 1e-9);
        assertEquals(START_LON, fixes.get(0).getLongitude(), 1e-9);
    }

    /**
     * Great-circle bearing from the first point to the second, in degrees clockwise from north.
     */
    private static double initialBearing(double lat1, double lon1, double lat2, double lon2) {
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double deltaLambda = Math.toRadians(lon2 - lon1);
        // θ = atan2(sin Δλ·cos φ2, cos φ1·sin φ2 − sin φ1·cos φ2·cos Δλ). For this route, y ≈
        // 0.002·0.7504 and x ≈ 0.001 in scaled units, so θ ≈ atan(1.50) ≈ 56.3°.
        double y = Math.sin(deltaLambda) * Math.cos(phi2);
        double x = Math.cos(phi1) * Math.sin(phi2) - Math.sin(phi1) * Math.cos(phi2) * Math.cos(deltaLambda);
        // atan2 gives −180° to 180°. Adding 360 and taking the remainder maps that into 0° to
        // 360°; for example, −90 becomes 270.
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }
}
