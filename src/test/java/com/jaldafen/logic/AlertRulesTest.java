/*
 * Tests the alert logic by feeding plain model messages straight into one class at a time, with
 * the Robolectric application as context. The classes covered are the sign converter, the message
 * manager, the traffic light and the warning manager. The traffic light test runs work posted on
 * the main looper and then moves its clock forward. That lets timers started by an earlier state
 * run before the assertions.
 */
package com.jaldafen.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.MessagesManager;
import com.jaldafen.logic.bcn.modules.sdk.WarningManager;
import com.jaldafen.logic.bcn.utils.converters.SignConverter;
import com.jaldafen.model.bo.EmergencyVehicleMsg;
import com.jaldafen.model.bo.FlexibleInfrastructureMsg;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.domain.GeoLocation;
import com.jaldafen.model.domain.LaneRelevancyStatus;
import com.jaldafen.model.domain.MergedSdkMessageList;
import com.jaldafen.model.domain.SignMessage;
import com.jaldafen.model.domain.TrafficLightMessage;
import com.jaldafen.model.domain.WarningMessage;
import com.jaldafen.model.enums.SignTypeEnum;
import com.jaldafen.model.enums.TrafficLightStateEnum;
import com.jaldafen.model.enums.VehicleTypeEnum;
import com.jaldafen.model.enums.WarningTypeEnum;
import com.jaldafen.model.enums.logging.Log_TurnDirection;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Rules of the app's alert logic, on plain messages as the engine hands them over.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertRulesTest {

    /**
     * Field initialisers run once per test instance, so every test gets the application that
     * Robolectric prepared for that test.
     */
    private final Application application = RuntimeEnvironment.getApplication();

    @Test
    public void laneSignWithoutPositionOrTextGivesOneEntryPerLane() {
        // The sign has no position and no text set, so its relevant lanes are the only lane data
        // the converter gets.
        SignMessage laneClosed = new SignMessage(7L, 0, 0L, SignTypeEnum.LANE_CLOSED, 300, 0f,
                VehicleTypeEnum.PASSENGER_CAR);
        laneClosed.setRelevantLanes(List.of(new LaneRelevancyStatus(1, true), new LaneRelevancyStatus(2, true)));

        // The cast requires the converter to return a FlexibleInfrastructureMsg for a LANE_CLOSED
        // sign.
        FlexibleInfrastructureMsg lanes = (FlexibleInfrastructureMsg) SignConverter.build()
                .fromSdkObjectToBO(application, laneClosed, null);

        // There are two LaneRelevancyStatus entries, so the test expects 2 lanes.
        assertEquals(2, lanes.getNumLanes());
    }

    @Test
    public void mergedListKeepsItsAlertsWhenTheNextUpdateArrives() {
        MessagesManager manager = new MessagesManager(application);
        SignMessage maxSpeed = new SignMessage(7L, 0, 0L, SignTypeEnum.MAX_SPEED, 300, 13.9f,
                VehicleTypeEnum.PASSENGER_CAR);
        // Unlike the lane sign, this one has a position.
        maxSpeed.setPosition(new GeoLocation(52.09, 5.12));
        MergedSdkMessageList update = new MergedSdkMessageList();
        // This is a mutable ArrayList rather than the immutable List.of result.
        update.setSignMessages(new ArrayList<>(List.of(maxSpeed)));
        // The warning and traffic-light lists are empty but not null.
        update.setWarningMessages(new ArrayList<>());
        update.setTrafficLightMessages(new ArrayList<>());

        // The returned list is kept and checked only after the next call, so any later change the
        // manager makes to it would show in the assertion.
        List<MessageBO> shown = manager.handleNewMessages(update, null);
        // The same update object is emptied and handed in again, standing for an update with no
        // signs.
        update.clearMessages();
        manager.handleNewMessages(update, null);

        assertEquals(1, shown.size());
    }

    @Test
    public void clearedTrafficLightStopsFlashing() {
        View middle = new View(application);
        TrafficLight light = new TrafficLight(0.3f, new View(application), new View(application), middle,
                new View(application), new TextView(application), new View(application), new TextView(application),
                new View(application), new FrameLayout(application), new TextView(application),
                new TextView(application), new ImageView(application), new TextView(application),
                new FrameLayout(application), new ImageView(application));
        // A traffic light message in the FLASHING_AMBER state.
        TrafficLightMessage flashingAmber = new TrafficLightMessage(7L, 0, 0L, 1, 13.9f, 0f, 100,
                TrafficLightStateEnum.FLASHING_AMBER, -1, 0, null, false, false);
        flashingAmber.setCurrentSpeed(0L);
        light.updateState(List.of(flashingAmber), application, Log_TurnDirection.STRAIGHT);
        // Running the posted work lets the flashing start before the light is cleared.
        shadowOf(Looper.getMainLooper()).idle();

        // An empty list clears the light.
        light.updateState(Collections.emptyList(), application, Log_TurnDirection.STRAIGHT);
        int dark = ContextCompat.getColor(application, R.color.traffic_light_dark);
        // Checking after each of two simulated seconds catches a timer left from the flashing
        // state that would repaint the middle lamp.
        for (int second = 0; second < 2; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The cast requires the lamp background to be a ColorDrawable.
            assertEquals(dark, ((ColorDrawable) middle.getBackground()).getColor());
        }
    }

    @Test
    public void emergencyVehicleBeforeTheFirstFixIsShownAtTheEngineDistance() {
        WarningManager manager = new WarningManager(application, VehicleTypeEnum.PASSENGER_CAR);

        // A null location stands for no fix yet, so only the message itself supplies a distance.
        // The test expects the 50 that the helper puts in the message.
        manager.updateMessages(List.of(emergencyVehicle(7L, 52.09)), null);

        assertEquals(Integer.valueOf(50), ((EmergencyVehicleMsg) manager.getMessages().get(0)).getDistance());
    }

    @Test
    public void closeEmergencyVehicleIsRemindedOnceWhileAnotherIsFar() {
        // The compass feature is declared before the manager is built, so its constructor already
        // sees it.
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_COMPASS, true);
        WarningManager manager = new WarningManager(application, VehicleTypeEnum.PASSENGER_CAR);
        Location here = new Location("gps");
        here.setLatitude(52.09);
        here.setLongitude(5.12);
        // Both vehicles share the fix's longitude. Vehicle 7 is 0.00009° north, about 10 m, since
        // one degree of latitude is about 111 km. Vehicle 8 is 0.002° north, about 222 m.
        List<WarningMessage> update = List.of(emergencyVehicle(7L, 52.09009), emergencyVehicle(8L, 52.092));

        manager.updateMessages(update, here);
        // The same update is sent a second time; this second round is when a reminder could fire.
        manager.updateMessages(update, here);

        // After the repeat, the first message in the manager's list no longer forces a sound.
        assertFalse(manager.getMessages().get(0).isForceSound());
    }

    private static WarningMessage emergencyVehicle(long id, double latitude) {
        // Every vehicle built here carries 50, the value the first warning test expects as the
        // shown distance.
        WarningMessage warning = new WarningMessage(id, 0, 0L, WarningTypeEnum.EMERGENCY_VEHICLE_APPROACHING, 50, 0, 0f);
        warning.setPosition(new GeoLocation(latitude, 5.12));
        return warning;
    }
}
