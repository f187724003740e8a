/*
 * Each location fix from the provider drives publishAll, which pushes one current sample per kind
 * (sign, parking, traffic light, warning, polyline) and a random performance counter into a single
 * SubscriptionRegistry. The register and unregister methods route listeners into that same
 * registry, keyed by message class for the typed kinds and unkeyed for connection, error and
 * visualisation listeners. Each kind keeps its own counter and current sample, which advance in
 * step because publishAll calls every kind once per fix. The location's content is never read;
 * only the arrival of a fix matters.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.TT2Engine;
import com.obvitor.tt2sdk.configuration.DynamicConfiguration;
import com.obvitor.tt2sdk.error.ErrorListener;
import com.obvitor.tt2sdk.route.store.RouteDataProvider;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;
import com.obvitor.tt2sdk.location.Location;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.service.alert.AlertInfoListener;
import com.obvitor.tt2sdk.service.parking.ParkingCost;
import com.obvitor.tt2sdk.service.parking.ParkingInfoListener;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;
import com.obvitor.tt2sdk.service.parking.ParkingLocation;
import com.obvitor.tt2sdk.service.parking.ParkingOpeningHours;
import com.obvitor.tt2sdk.service.priority.PriorityInfoListener;
import com.obvitor.tt2sdk.service.priority.PriorityInfoMessage;
import com.obvitor.tt2sdk.service.route.RouteManager;
import com.obvitor.tt2sdk.service.sign.SignInfoListener;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoType;
import com.obvitor.tt2sdk.service.trafficlight.ReasonForWaiting;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoListener;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightManeuver;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightState;
import com.obvitor.tt2sdk.service.warning.WarningInfoListener;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoType;
import com.obvitor.tt2sdk.stats.ConnectionListener;
import com.obvitor.tt2sdk.stats.PerformanceCounter;
import com.obvitor.tt2sdk.stats.PerformanceCounting;
import com.obvitor.tt2sdk.visualisation.GeoPoint;
import com.obvitor.tt2sdk.visualisation.VisualisationListener;
import com.obvitor.tt2sdk.visualisation.WorldviewPolyline;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static com.obvitor.tt2sdk.internal.geo.GeoPointFactory.fromE7;
import static com.obvitor.tt2sdk.internal.geo.GeoPointFactory.fromLatLon;

/**
 * Engine that publishes fixed sample messages on every location update. Each sample is repeated
 * for three updates before the alternate sample of the same kind takes its place.
 */
public class SimulatedEngine implements TT2Engine {

    /**
     * The two sign samples swapped by publishSigns; they differ in id (101 vs 102), sign type and
     * the float value.
     */
    private static final SignInfoMessage SPEED_SIGN_LIMIT = SignInfoMessage.create(4, 101, 1, SignInfoType.MAX_SPEED, 0, 13.8999f, fromE7(1, 1), null, null, "ivi_test");
    private static final SignInfoMessage SPEED_SIGN_NARROWS = SignInfoMessage.create(4, 102, 1, SignInfoType.CARRIAGEWAY_NARROWS_FROM_THE_LEFT, 0, 19.4444f, fromE7(1, 1), null, null, "ivi_test");
    /**
     * Location, cost and hours are shared by both parking samples, so the swap changes only their
     * id, name and counts.
     */
    private static final ParkingLocation PARKING_LOCATION = ParkingLocation.create(45.2535874, 19.8436901, 130.22);
    private static final ParkingCost PARKING_COST = ParkingCost.create("", 1);
    private static final ParkingOpeningHours PARKING_HOURS = ParkingOpeningHours.create(8, 0, 0, 20, 0, 0);
    /**
     * The parking pair differs in id (201 vs 202), name and two counts (180/52 vs 450/152).
     */
    private static final ParkingInfoMessage PARKING_MESSAGE_1 = ParkingInfoMessage.create(9, 201, 1, "Parking1", PARKING_LOCATION, PARKING_COST, PARKING_HOURS, 180, 52, 4);
    private static final ParkingInfoMessage PARKING_MESSAGE_2 = ParkingInfoMessage.create(9, 202, 1, "Parking2", PARKING_LOCATION, PARKING_COST, PARKING_HOURS, 450, 152, 4);
    /**
     * The traffic-light samples use these two maneuvers, one each.
     */
    private static final TrafficLightManeuver MANEUVER_FIRST = TrafficLightManeuver.create(true, false, false);
    private static final TrafficLightManeuver MANEUVER_SECOND = TrafficLightManeuver.create(true, true, false);
    /**
     * The green and red samples differ in id, state, maneuver, the second float (13.8999 vs 0) and
     * the two time values (30000/36000 vs 15000/21000).
     */
    private static final TrafficLightInfoMessage GREEN_LIGHT_MESSAGE = TrafficLightInfoMessage.create(6, 301, 1, fromLatLon(0.0, 0.0), 19.4444f, 13.8999f, 20, TrafficLightState.GREEN, MANEUVER_FIRST, 30000, 36000, 0, 0, ReasonForWaiting.UNKNOWN, false, false);
    private static final TrafficLightInfoMessage RED_LIGHT_MESSAGE = TrafficLightInfoMessage.create(6, 302, 1, fromLatLon(0.0, 0.0), 19.4444f, 0, 20, TrafficLightState.RED, MANEUVER_SECOND, 15000, 21000, 0, 0, ReasonForWaiting.UNKNOWN, false, false);
    /**
     * The warning pair differs in id (401 vs 402), warning type and the two ints (200/50 vs
     * 400/30).
     */
    private static final WarningInfoMessage HAZARD_WARNING = WarningInfoMessage.create(2, 401, 1L, WarningInfoType.HAZARDOUS_DRIVING_CONDITIONS, 200, 50, fromE7(1, 1), null,0.0f,-1.0,-1.0,-1.0);
    private static final WarningInfoMessage OBJECT_WARNING = WarningInfoMessage.create(2, 402, 1L, WarningInfoType.OBJECTS_ON_THE_ROAD, 400, 30, fromE7(1, 1), null,0.0f,-1.0,-1.0,-1.0);
    /**
     * Three points each; the first list is wrapped as a closed polyline, the second as an open
     * one.
     */
    private static final List<GeoPoint> POLYLINE_POINTS_ONE =
            Arrays.asList(fromLatLon(45.25773, 19.843321), fromLatLon(45.257963, 19.842316), fromLatLon(45.25827, 19.840825));
    private static final WorldviewPolyline POLYLINE_CLOSED = WorldviewPolyline.create(POLYLINE_POINTS_ONE, true);
    private static final List<GeoPoint> POLYLINE_POINTS_TWO =
            Arrays.asList(fromLatLon(45.256959, 19.841658), fromLatLon(45.257888, 19.841944), fromLatLon(45.258688, 19.842271));
    private static final WorldviewPolyline POLYLINE_OPEN = WorldviewPolyline.create(POLYLINE_POINTS_TWO, false);
    /**
     * Number of consecutive updates a sample stays current before publish* swaps it for the other
     * sample of its kind.
     */
    private static final int CYCLE_LIMIT = 3;
    /**
     * Handed to the location provider in the constructor, so it sets how often publishAll can run.
     */
    public static final int LOCATION_INTERVAL_MS = 2_000;
    /**
     * Single registry for every listener kind; adapters from getPerformanceCounting also point at
     * it.
     */
    private final SubscriptionRegistry listeners = new SubscriptionRegistry();
    private final LocationProvider locationProvider;
    /**
     * Counters start at 0 so the first update raises them to 1 and publishes the initial sample
     * without swapping.
     */
    private int signCounter = 0;
    private SignInfoMessage currentSign = SPEED_SIGN_LIMIT;
    private int parkingCounter = 0;
    private ParkingInfoMessage currentParking = PARKING_MESSAGE_1;
    private int trafficLightCounter = 0;
    private TrafficLightInfoMessage currentTrafficLight = GREEN_LIGHT_MESSAGE;
    private int warningCounter = 0;
    private WarningInfoMessage currentWarning = HAZARD_WARNING;
    private int polylineCounter = 0;
    private WorldviewPolyline currentPolyline = POLYLINE_CLOSED;
    private DynamicConfiguration configuration;

    public SimulatedEngine(LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
        // Registers the callback that drives all publishing; nothing is published until the
        // provider delivers a location.
        locationProvider.setLocationListener(location -> onLocation(location));
        locationProvider.setInterval(LOCATION_INTERVAL_MS);
    }

    @Override
    public void stop() {

    }

    /**
     * The location argument is ignored; each arrival just triggers one full publishing round.
     */
    private void onLocation(Location it) {
        publishAll();
    }

    private void publishParking() {
        // Example: updates 1–3 raise the counter to 1, 2, 3 and publish PARKING_MESSAGE_1; on
        // update 4 it reaches 4 > 3, the sample swaps and the counter resets to 1, so updates 4–6
        // publish PARKING_MESSAGE_2 and update 7 swaps back.
        if (++parkingCounter > CYCLE_LIMIT) {
            // current is only ever one of the two samples, so this equals test toggles between
            // them.
            currentParking = currentParking.equals(PARKING_MESSAGE_1) ? PARKING_MESSAGE_2 : PARKING_MESSAGE_1;
            parkingCounter = 1;
        }
        // Every update publishes a fresh unmodifiable list holding exactly one message.
        final List<ParkingInfoMessage> parkings = Collections.unmodifiableList(Collections.singletonList(currentParking));
        // Keyed by ParkingInfoMessage.class, the same key registerParkingInfoListener uses.
        listeners.publish(parkings, ParkingInfoMessage.class);
    }

    private void publishPerformance() {
        // A new Random per call; the counter's first field is fixed at 0 and the others fall in
        // 0–499, 0–599, 0–49999 and 0–89798.
        Random random = new Random();
        listeners.publish(PerformanceCounter.create(0,
                random.nextInt(500),
                random.nextInt(600),
                random.nextInt(50000),
                random.nextInt(89799)));
    }

    private void publishSigns() {
        if (++signCounter > CYCLE_LIMIT) {
            currentSign = currentSign.equals(SPEED_SIGN_LIMIT) ? SPEED_SIGN_NARROWS : SPEED_SIGN_LIMIT;
            signCounter = 1;
        }

        // Same rotation as publishParking: three updates per sign before the swap.
        final List<SignInfoMessage> signs = Collections.unmodifiableList(Collections.singletonList(currentSign));

        listeners.publish(signs, SignInfoMessage.class);
    }

    private void publishTrafficLights() {
        // Swaps green and red every three updates, using the same counter scheme as the other
        // kinds.
        if (++trafficLightCounter > CYCLE_LIMIT) {
            currentTrafficLight = currentTrafficLight.equals(GREEN_LIGHT_MESSAGE) ? RED_LIGHT_MESSAGE : GREEN_LIGHT_MESSAGE;
            trafficLightCounter = 1;
        }

        final List<TrafficLightInfoMessage> trafficLights = Collections.unmodifiableList(Collections.singletonList(currentTrafficLight));

        listeners.publish(trafficLights, TrafficLightInfoMessage.class);
    }

    private void publishWarnings() {
        // The warning pair rotates on its own counter, in step with the others because each is
        // advanced once per update.
        if (++warningCounter > CYCLE_LIMIT) {
            currentWarning = currentWarning.equals(HAZARD_WARNING) ? OBJECT_WARNING : HAZARD_WARNING;
            warningCounter = 1;
        }

        final List<WarningInfoMessage> warnings = Collections.unmodifiableList(Collections.singletonList(currentWarning));

        listeners.publish(warnings, WarningInfoMessage.class);
    }

    private void publishPolylines() {
        if (++polylineCounter > CYCLE_LIMIT) {
            currentPolyline = currentPolyline.equals(POLYLINE_CLOSED) ? POLYLINE_OPEN : POLYLINE_CLOSED;
            polylineCounter = 1;
        }

        final List<WorldviewPolyline> polylines = Collections.unmodifiableList(Collections.singletonList(currentPolyline));

        // Published without a class key, matching the unkeyed registration in
        // registerVisualisationListener.
        listeners.publish(polylines);
    }


    /**
     * Each call returns a new adapter, but all of them forward to the one shared registry, so
     * listeners added through any of them land in the same place.
     */
    @Override
    public PerformanceCounting getPerformanceCounting() {
        return new PerformanceCountingAdapter(listeners);
    }

    @Override
    public RouteManager getRouteManager() {
        // Builds a new RouteManagerImpl over a new RouteDataProvider on every call.
        return new RouteManagerImpl(new RouteDataProvider());
    }

    @Override
    public void registerAlertInfoListener(AlertInfoListener listener) {

    }

    /**
     * Connection, error and visualisation listeners are registered without a class key; their
     * unregister calls use the same unkeyed form.
     */
    @Override
    public void registerConnectionStateListener(ConnectionListener listener) {
        listeners.register(listener);
    }

    @Override
    public void registerErrorListener(ErrorListener listener) {
        listeners.register(listener);
    }

    /**
     * Typed kinds are keyed by message class, and the matching unregister must pass the same
     * class.
     */
    @Override
    public void registerParkingInfoListener(ParkingInfoListener listener) {
        listeners.register(listener, ParkingInfoMessage.class);
    }

    @Override
    public void registerPriorityInfoListener(PriorityInfoListener listener) {
        // publishAll has no priority step, so this class itself never publishes a
        // PriorityInfoMessage to these listeners.
        listeners.register(listener, PriorityInfoMessage.class);
    }

    @Override
    public void registerSignInfoListener(SignInfoListener listener) {
        listeners.register(listener, SignInfoMessage.class);
    }

    @Override
    public void registerTrafficLightInfoListener(TrafficLightInfoListener listener) {
        listeners.register(listener, TrafficLightInfoMessage.class);
    }

    @Override
    public void registerVisualisationListener(VisualisationListener listener) {
        listeners.register(listener);
    }

    @Override
    public void registerWarningInfoListener(WarningInfoListener listener) {
        listeners.register(listener, WarningInfoMessage.class);
    }

    @Override
    public void unregisterAlertInfoListener(AlertInfoListener listener) {

    }

    /**
     * Removal mirrors registration: unkeyed here, as in registerConnectionStateListener.
     */
    @Override
    public void unregisterConnectionStateListener(ConnectionListener listener) {
        listeners.unregister(listener);
    }

    @Override
    public void unregisterErrorListener(ErrorListener listener) {
        listeners.unregister(listener);
    }

    @Override
    public void unregisterParkingInfoListener(ParkingInfoListener listener) {
        // Same ParkingInfoMessage.class key as registration.
        listeners.unregister(listener, ParkingInfoMessage.class);
    }

    @Override
    public void unregisterPriorityInfoListener(PriorityInfoListener listener) {
        listeners.unregister(listener, PriorityInfoMessage.class);
    }

    @Override
    public void unregisterSignInfoListener(SignInfoListener listener) {
        listeners.unregister(listener, SignInfoMessage.class);
    }

    @Override
    public void unregisterTrafficLightInfoListener(TrafficLightInfoListener listener) {
        listeners.unregister(listener, TrafficLightInfoMessage.class);
    }

    @Override
    public void unregisterVisualisationListener(VisualisationListener listener) {
        listeners.unregister(listener);
    }

    @Override
    public void unregisterWarningInfoListener(WarningInfoListener listener) {
        listeners.unregister(listener, WarningInfoMessage.class);
    }

    @Override
    public void updateDynamicConfiguration(DynamicConfiguration dynamicConfiguration) {
        // Replaces any earlier configuration reference with the latest one passed in.
        this.configuration = dynamicConfiguration;
    }

    /**
     * Runs once per location fix; listeners of different kinds within one round receive their
     * messages in this order, with performance last.
     */
    private void publishAll() {
        publishSigns();
        publishParking();
        publishTrafficLights();
        publishWarnings();
        publishPolylines();
        publishPerformance();
    }
}
