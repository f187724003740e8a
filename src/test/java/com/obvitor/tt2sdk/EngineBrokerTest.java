/*
 * Runs a real TT2Engine against local services started from the scenario directory: an MQTT
 * broker, a token service and a cloud publisher. The tests push location fixes into the engine
 * through FixProvider. The engine's listeners write into the shared lists and AtomicReferences,
 * and a separate MQTT client decodes every CAM it receives into Cam. The tests poll that state
 * with await or sendUntil; both idle the Robolectric main looper and sleep between checks, so the
 * engine's own threads have time to work. startEngine creates the engine of a test and stopAll
 * stops it, then closes the CAM subscriber and the services.
 */
package com.obvitor.tt2sdk;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.jaldafen.device.StandIns;
import com.jaldafen.standin.CitsCloud;
import com.obvitor.tokensdk.TokenConfiguration;
import com.obvitor.tokensdk.TokenProvider;
import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.configuration.DynamicConfiguration;
import com.obvitor.tt2sdk.configuration.ImportanceLevel;
import com.obvitor.tt2sdk.configuration.PublicTransportParameters;
import com.obvitor.tt2sdk.configuration.TransitStatus;
import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.error.CloudConnectivityException;
import com.obvitor.tt2sdk.error.TT2Exception;
import com.obvitor.tt2sdk.internal.dispatch.decoder.UperDecoder;
import com.obvitor.tt2sdk.internal.math.GeoMath;
import com.obvitor.tt2sdk.location.Location;
import com.obvitor.tt2sdk.location.LocationListener;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;
import com.obvitor.tt2sdk.service.priority.PriorityInfoMessage;
import com.obvitor.tt2sdk.service.priority.PriorityStatus;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoType;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightState;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoType;
import com.obvitor.tt2sdk.stats.ConnectionState;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.XerDecoder;
import com.quavavo.asn1RT.type.Asn1Type;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.cam_pdu_descriptions.CAM;
import org.solsavan.generated.dsrc.SignalRequest;
import org.solsavan.generated.dsrc.SignalRequestMessage;
import org.solsavan.generated.dsrc.SignalRequestPackage;
import org.solsavan.generated.its_container.ReferencePosition;
import org.solsavan.generated.mapem_pdu_descriptions.MAPEM;
import org.solsavan.generated.srem_pdu_descriptions.SREM;
import org.solsavan.generated.ssem_pdu_descriptions.SSEM;

/**
 * The engine against the stand-ins on this machine: the local broker, the token service and the
 * C-ITS cloud publishing the sample scenario (stubs/scenario). The engine is built as the app's
 * SdkService builds it, with the token SDK's TokenProvider, and a vehicle drives east along the
 * scenario's approach road: past the parking, the speed-limit sign and the road works up to the
 * stop line of the intersection. A bus on that road asks the intersection's traffic controller for
 * priority, and a token service that refuses leaves the engine unconnected.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineBrokerTest {

    /**
     * Reference point of the scenario's intersection; the approach road runs west of it.
     */
    private static final double REFERENCE_LATITUDE = 52.09;
    /**
     * Given in degrees. Every fix and the far position are offsets in metres from this point,
     * computed with GeoMath.
     */
    private static final double REFERENCE_LONGITUDE = 5.12;
    /**
     * Centre of the eastbound lane, north of the reference point.
     */
    private static final double LANE_NORTH_M = -1.5;
    /**
     * Every fix reports 10 m/s. The position of each fix is set explicitly and does not follow
     * from this speed.
     */
    private static final float SPEED_MPS = 10f;
    private static final float ACCURACY_M = 4f;
    /**
     * Time limit for await and sendUntil. Either one fails the test with its description once this
     * much time has passed.
     */
    private static final long WAIT_MS = 15_000;
    /**
     * Real sleep after each fix, so the engine's threads can handle it before the next one
     * arrives. Five fixes therefore take about 0.75 s.
     */
    private static final long FIX_INTERVAL_MS = 150;
    /**
     * The engine's station ids have bit 27 set and lie below 2^28.
     */
    private static final long MIN_STATION_ID = 0x08000001L;
    private static final long MAX_STATION_ID = 0x0FFFFFFFL;
    /**
     * The scenario's intersection, without a region.
     */
    private static final long INTERSECTION_ID = 101;
    /**
     * The intersection's station, as in the scenario's MAPEM.
     */
    private static final long CONTROLLER_STATION_ID = 5000;
    /**
     * J2735 PriorityRequestType priorityRequest.
     */
    private static final long PRIORITY_REQUEST = 1;

    /**
     * Created in startStandIns and released last in stopAll, after the engine and the subscriber.
     */
    private StandIns standIns;
    private MqttClient camSubscriber;
    /**
     * Stays null in a test that never calls startEngine, which stopAll allows for.
     */
    private TT2Engine engine;

    /**
     * Fixes reach the engine only through this provider's listener.
     */
    private final FixProvider fixes = new FixProvider();
    /**
     * Listeners run on the engine's threads while the test thread reads, hence the copy-on-write
     * list.
     */
    private final List<ConnectionState> states = new CopyOnWriteArrayList<>();
    /**
     * Each callback replaces the whole list, so an empty list means the engine currently reports
     * nothing of that kind.
     */
    private final AtomicReference<List<TrafficLightInfoMessage>> trafficLights = new AtomicReference<>(Collections.emptyList());
    private final AtomicReference<List<SignInfoMessage>> signs = new AtomicReference<>(Collections.emptyList());
    private final AtomicReference<List<WarningInfoMessage>> warnings = new AtomicReference<>(Collections.emptyList());
    private final AtomicReference<List<ParkingInfoMessage>> parkings = new AtomicReference<>(Collections.emptyList());
    /**
     * Everything reported since the test began, never cleared, so element 0 is the first message
     * of its kind.
     */
    private final List<TrafficLightInfoMessage> trafficLightsSeen = new CopyOnWriteArrayList<>();
    private final List<SignInfoMessage> signsSeen = new CopyOnWriteArrayList<>();
    private final List<WarningInfoMessage> warningsSeen = new CopyOnWriteArrayList<>();
    /**
     * Filled by the MQTT callback thread of the subscriber and read by the test thread.
     */
    private final List<Cam> cams = new CopyOnWriteArrayList<>();

    @Before
    public void startStandIns() throws Exception {
        standIns = StandIns.start(new File("stubs/scenario"));

        // A client id of its own, so the broker keeps it apart from the engine's connection.
        // MemoryPersistence writes nothing to disk.
        camSubscriber = new MqttClient(standIns.getBroker().getUri(), "cam-subscriber", new MemoryPersistence());
        camSubscriber.connect();
        // The wildcard at QoS 1 catches the CAM of every station, since each topic ends with the
        // sender's station id.
        camSubscriber.subscribe(CitsCloud.PREFIX + "/" + CitsCloud.Stream.CAM.topicName + "/#", 1,
                (topic, message) -> cams.add(new Cam(topic, message.getPayload())));
    }

    @After
    public void stopAll() throws Exception {
        // The engine is stopped before the broker goes away. The priority test may already have
        // stopped it, so stop() can run twice.
        if (engine != null) {
            engine.stop();
        }
        camSubscriber.disconnect();
        camSubscriber.close();
        standIns.stop();
    }

    @Test
    public void drivingTowardsTheIntersectionGivesItsMessagesAndPublishesCams() throws Exception {
        startEngine(Configuration.create(VehicleType.PASSENGER_CAR, 440, 200, false, "EXAMPLE1", false));
        engine.registerConnectionStateListener(states::add);
        engine.registerTrafficLightInfoListener(messages -> record(messages, trafficLights, trafficLightsSeen));
        engine.registerSignInfoListener(messages -> record(messages, signs, signsSeen));
        engine.registerWarningInfoListener(messages -> record(messages, warnings, warningsSeen));
        // Only the latest parking list is kept; nothing keeps a history of parkings.
        engine.registerParkingInfoListener(parkings::set);
        engine.updateDynamicConfiguration(DynamicConfiguration.create(VehicleRole.DEFAULT));

        // The token SDK asks for a token on its ten-second timer, once it knows the country.
        ShadowLooper.idleMainLooper(11, SECONDS);
        await("connection state CONNECTED", () -> states.contains(ConnectionState.CONNECTED));

        // Parked 330 m before the intersection, 180 m before the road works.
        final List<Location> sent = new ArrayList<>();
        // The same position is sent again with fresh timestamps until a warning arrives. Every
        // send goes into sent for the CAM check further on.
        sendUntil(fixAt(-330), sent, "a warning for the road works", () -> !warningsSeen.isEmpty());
        final WarningInfoMessage warning = warningsSeen.get(0);
        assertEquals(WarningInfoType.ROADWORKS, warning.getType());
        // 330 m out, with the road works 150 m before the intersection, gives 180 m, within 2 m.
        assertEquals(180, warning.getDistanceInMeters(), 2);

        // The garage 200 m before the intersection beside the road, with its free spaces.
        sendUntil(fixAt(-330), sent, "the parking's free spaces",
                () -> !parkings.get().isEmpty() && parkings.get().get(0).getFreeSpace() >= 0);
        final ParkingInfoMessage parking = parkings.get().get(0);
        assertEquals("Station Garage", parking.getName());
        assertEquals(45, parking.getFreeSpace());
        // From 330 m out to the garage 200 m out gives 130 m, within 2 m.
        assertEquals(130, parking.getLocation().getDistanceInMeters(), 2);

        // On to the speed-limit sign's zone, which starts 280 m before the intersection.
        for (int east = -320; east < -270; east += 10) {
            send(fixAt(east), sent);
        }
        sendUntil(fixAt(-270), sent, "the speed-limit sign", () -> !signsSeen.isEmpty());
        final SignInfoMessage sign = signsSeen.get(0);
        assertEquals(SignInfoType.MAX_SPEED, sign.getType());
        // 50 km/h is about 13.89 m/s. The check allows 0.01 m/s either way.
        assertEquals(50 / 3.6, sign.getSpeedImMps(), 0.01);

        // On to 20 m before the intersection, 10 m before its stop line.
        for (int east = -260; east < -20; east += 10) {
            send(fixAt(east), sent);
        }
        sendUntil(fixAt(-20), sent, "the traffic light", () -> !trafficLightsSeen.isEmpty());
        final TrafficLightInfoMessage trafficLight = trafficLightsSeen.get(0);
        assertEquals(TrafficLightState.RED, trafficLight.getTrafficLightState());
        assertTrue(trafficLight.getTrafficLightManeuver().isAllowedStraight());
        assertEquals(1, trafficLight.SignalGroupId());
        assertFalse(trafficLight.isPassedStopline());

        // Every CAM names the engine's station id in its topic and in its header, and carries the
        // position of a fix.
        await("the vehicle's CAMs", () -> !cams.isEmpty());
        for (Cam cam : cams) {
            assertTrue(cam.topic, cam.topic.startsWith(CitsCloud.PREFIX + "/" + CitsCloud.Stream.CAM.topicName + "/"));
            assertTrue(cam.topic, cam.topic.endsWith("/" + cam.stationId));
            assertTrue("station id " + cam.stationId, cam.stationId >= MIN_STATION_ID && cam.stationId <= MAX_STATION_ID);
            // Any fix sent so far will do, because CAMs and fixes are not matched one to one.
            assertTrue("CAM at " + cam.latitude + ", " + cam.longitude + " is at no fix", isAtAFix(cam, sent));
        }

        // 20 km west, far from everything in the scenario.
        final Location far = Location.create(REFERENCE_LATITUDE,
                GeoMath.offsetLongitude(REFERENCE_LATITUDE, REFERENCE_LONGITUDE, -20_000), 0, ACCURACY_M, 90f,
                SPEED_MPS, System.currentTimeMillis());
        // The wait ends once all three latest lists are empty at the same moment. Parkings are not
        // part of this check.
        sendUntil(far, sent, "no messages far away",
                () -> trafficLights.get().isEmpty() && signs.get().isEmpty() && warnings.get().isEmpty());
    }

    @Test
    public void theMapemArrivesWithTheContentOfItsRegionalExtension() throws Exception {
        final AtomicReference<byte[]> payload = new AtomicReference<>();
        // Only the latest payload from any MAP topic is kept. The test ends as soon as one has
        // arrived.
        camSubscriber.subscribe(CitsCloud.PREFIX + "/" + CitsCloud.Stream.MAP.topicName + "/#", 1,
                (topic, message) -> payload.set(message.getPayload()));
        await("the MAPEM", () -> payload.get() != null);
        // Both sides call resolveContent before being printed, so they are compared in the same
        // state.
        final MAPEM received = new UperDecoder<>(MAPEM.class).decode(payload.get());
        received.resolveContent();
        final MAPEM scenario = new MAPEM();
        // The scenario's MAPEM is read from its XER file into a fresh object, for comparison with
        // what came over the broker.
        new XerDecoder().decode(Files.readAllBytes(new File("stubs/scenario/intersection.mapem.xml").toPath()), scenario);
        scenario.resolveContent();
        // Compared as printed: encoding gives the file's short BIT STRINGs their fixed size.
        final String printed = received.getPrintableValue("", "");
        assertTrue(printed, printed.contains("regExtValue MapData-addGrpC"));
        assertEquals(scenario.getPrintableValue("", ""), printed);
    }

    @Test
    public void aBusOnTheApproachGetsItsPriorityRequestGrantedAndStopDisconnects() throws Exception {
        // A traffic controller takes the vehicles' requests of the intersection and answers on its
        // SSM topic.
        final List<SREM> requests = new CopyOnWriteArrayList<>();
        final MqttClient controller = new MqttClient(standIns.getBroker().getUri(), "traffic-controller", new MemoryPersistence());
        controller.connect();
        // Only the SRM topic of this intersection is subscribed. Each payload is decoded from UPER
        // into a new SREM.
        controller.subscribe(CitsCloud.PREFIX + "/" + CitsCloud.Stream.SRM.topicName + "/" + INTERSECTION_ID, 1,
                (topic, message) -> requests.add(decode(message.getPayload(), new SREM())));
        final List<PriorityInfoMessage> priorities = new CopyOnWriteArrayList<>();
        try {
            // The controller subscribes before the engine starts, so none of the bus's requests
            // can be missed.
            startEngine(Configuration.create(VehicleType.BUS, 1200, 255, false, "BUS12", true));
            engine.registerConnectionStateListener(states::add);
            engine.registerPriorityInfoListener(priorities::addAll);
            engine.updateDynamicConfiguration(DynamicConfiguration.create(VehicleRole.PUBLIC_TRANSPORT,
                    PublicTransportParameters.create(false, (short) 12, (short) 4711, (short) 3, (short) 25, (short) 0,
                            (byte) 7, (short) 30, TransitStatus.LOADING, 0, ImportanceLevel.LEVEL_5)));
            // The token SDK's ten-second timer has to pass before the engine can connect.
            ShadowLooper.idleMainLooper(11, SECONDS);
            await("connection state CONNECTED", () -> states.contains(ConnectionState.CONNECTED));

            // Up the approach lane, going straight on, to 20 m before the intersection.
            final List<Location> sent = new ArrayList<>();
            // Eight fixes, from -100 m to -30 m, each going straight on.
            for (int east = -100; east < -20; east += 10) {
                send(fixAt(east, TurnIntention.NO_TURN), sent);
            }
            // Requests are collected on the controller's MQTT thread while fixes keep being sent.
            sendUntil(fixAt(-20, TurnIntention.NO_TURN), sent, "a priority request", () -> !requests.isEmpty());
            final SREM request = requests.get(0);
            final SignalRequest signalRequest = firstRequest(request.getSrm());
            assertEquals(INTERSECTION_ID, signalRequest.getId().getId());
            assertEquals(PRIORITY_REQUEST, signalRequest.getRequestType().longValue());
            // The request names the vehicle by the station id of its CAMs.
            final long stationId = request.getHeader().getStationId().longValue();
            // The requestor's id inside the SRM must match the station id in the SREM header.
            assertEquals(stationId, request.getSrm().getRequestor().getId().getStationIdValue());
            await("the vehicle's CAMs", () -> !cams.isEmpty());
            assertTrue("station id " + stationId, cams.stream().anyMatch(cam -> cam.stationId == stationId));
            // The engine has to report the request as sent before the answer is published, so the
            // GRANTED status that follows answers this request.
            await("the request reported as sent",
                    () -> priorities.stream().anyMatch(p -> p.getPriorityStatus() == PriorityStatus.REQUEST_SEND));

            // The answer goes out on the SSM topic of the intersection at QoS 1 and is not
            // retained.
            controller.publish(CitsCloud.PREFIX + "/" + CitsCloud.Stream.SSM.topicName + "/" + INTERSECTION_ID,
                    grant(request), 1, false);
            // Fixes keep coming while the wait goes on, so the engine keeps placing the vehicle at
            // the intersection.
            sendUntil(fixAt(-20, TurnIntention.NO_TURN), sent, "a granted priority",
                    () -> priorities.stream().anyMatch(p -> p.getPriorityStatus() == PriorityStatus.GRANTED));
            final PriorityInfoMessage granted = priorities.stream()
                    .filter(p -> p.getPriorityStatus() == PriorityStatus.GRANTED).findFirst().get();
            assertEquals(INTERSECTION_ID, granted.getIntersectionId());
            assertEquals(TurnIntention.NO_TURN, granted.getTurnIntention());

            // stop() ends the connection.
            engine.stop();
            // The check runs right after stop() returns, so DISCONNECTED must already be the last
            // state recorded.
            assertEquals(ConnectionState.DISCONNECTED, states.get(states.size() - 1));
        } finally {
            // The controller is closed here even if an assertion failed. stopAll handles the
            // engine and the services.
            controller.disconnect();
            controller.close();
        }
    }

    @Test
    public void aTokenServiceThatRefusesGivesAnErrorAndNoConnection() throws Exception {
        // The refusal is set before the engine exists, so the very first token request already
        // fails.
        standIns.getTokenService().refuse();
        final List<TT2Exception> errors = new CopyOnWriteArrayList<>();
        startEngine(Configuration.create(VehicleType.PASSENGER_CAR, 440, 200, false, "EXAMPLE1", false));
        engine.registerConnectionStateListener(states::add);
        engine.registerErrorListener(errors::add);

        // The token request comes on the SDK's ten-second timer, so the clock is moved past it.
        ShadowLooper.idleMainLooper(11, SECONDS);
        await("an error", () -> !errors.isEmpty());
        final TT2Exception error = errors.get(0);
        assertTrue(error.toString(), error instanceof CloudConnectivityException);
        // The cause's message carries the token service's HTTP status.
        assertTrue(String.valueOf(error.getCause()), error.getCause().getMessage().contains("HTTP 403"));
        // A refused token must lead to an error and never to a connected state.
        assertFalse(states.contains(ConnectionState.CONNECTED));
    }

    /**
     * As SdkService.initEngine does it, with the token SDK's TokenProvider.
     */
    private void startEngine(Configuration configuration) {
        final Application context = RuntimeEnvironment.getApplication();
        final TokenProvider tokenProvider = new TokenProvider(
                TokenConfiguration.create("GreenFlow", "1.1", "test-app-key", configuration.getVehicleType()), context);
        engine = TT2Api.createEngine(context, configuration, fixes, tokenProvider, null);
    }

    /**
     * The controller's answer to a request, as UPER: the intersection grants the requester's
     * request, named by its station id, request id and sequence number, on the lane connection it
     * asked for.
     */
    private static byte[] grant(SREM request) {
        // Copies from the request the intersection id, the requester's station id, request id,
        // sequence number, role and inbound lane connection into an SSEM written as XER. That SSEM
        // is decoded and then encoded again with the PER encoder, which gives the bytes to
        // publish. The header's station id is CONTROLLER_STATION_ID.
        final SignalRequestMessage srm = request.getSrm();
        final SignalRequest signalRequest = firstRequest(srm);
        final String xer = "<SSEM><header><protocolVersion>2</protocolVersion><messageID>10</messageID>"
                + "<stationID>" + CONTROLLER_STATION_ID + "</stationID></header>"
                + "<ssm><second>0</second><status><SignalStatus>"
                + "<sequenceNumber>1</sequenceNumber><id><id>" + signalRequest.getId().getId() + "</id></id>"
                + "<sigStatus><SignalStatusPackage><requester>"
                + "<id><stationID>" + srm.getRequestor().getId().getStationIdValue() + "</stationID></id>"
                + "<request>" + signalRequest.getRequestID().longValue() + "</request>"
                + "<sequenceNumber>" + srm.getSequenceNumber().longValue() + "</sequenceNumber>"
                + "<typeData><role><" + srm.getRequestor().getType().getRole().getIdentifier() + "/></role></typeData>"
                + "</requester>"
                + "<inboundOn><connection>" + signalRequest.getInBoundLane().getConnectionValue() + "</connection></inboundOn>"
                + "<second>0</second><status><granted/></status>"
                + "</SignalStatusPackage></sigStatus></SignalStatus></status></ssm></SSEM>";
        final SSEM ssem = new SSEM();
        new XerDecoder().decode(xer.getBytes(StandardCharsets.UTF_8), ssem);
        // The same factory's post decoder reads these bytes in the engine test helpers, so both
        // directions use one codec.
        final IEncoder encoder = ETSI_APIFactory.getPreEncoder();
        encoder.encode(ssem);
        return encoder.getData();
    }

    private static SignalRequest firstRequest(SignalRequestMessage srm) {
        // Only the first package of the request list is read. An empty list throws
        // IndexOutOfBoundsException.
        return ((SignalRequestPackage) srm.getRequests().getAsn1TypeList().get(0)).getRequest();
    }

    private static <T extends Asn1Type> T decode(byte[] uper, T message) {
        // The message is filled in place and then returned, so a caller can decode into a new
        // object in one expression.
        ETSI_APIFactory.getPostDecoder().decode(uper, message);
        return message;
    }

    private static <T> void record(List<T> messages, AtomicReference<List<T>> latest, List<T> seen) {
        // The latest list is replaced before the history grows. A reader may briefly see a new
        // latest list whose entries are not yet in seen.
        latest.set(messages);
        seen.addAll(messages);
    }

    /**
     * A fix on the eastbound lane, the given number of metres east of the reference point,
     * heading east.
     */
    private static Location fixAt(double eastM) {
        // Fixes with no turn intention are used on the approach where only the received messages
        // are checked.
        return fixAt(eastM, TurnIntention.UNKNOWN);
    }

    private static Location fixAt(double eastM, TurnIntention turnIntention) {
        // The lane is LANE_NORTH_M metres off the reference latitude. The longitude offset uses
        // that shifted latitude, since one metre east spans more longitude farther from the
        // equator.
        final double latitude = GeoMath.offsetLatitude(REFERENCE_LATITUDE, LANE_NORTH_M);
        // Altitude is 0, bearing is 90° (due east), and the timestamp is the time of creation.
        return Location.create(latitude, GeoMath.offsetLongitude(latitude, REFERENCE_LONGITUDE, eastM), 0, ACCURACY_M,
                90f, SPEED_MPS, System.currentTimeMillis(), turnIntention);
    }

    private void send(Location fix, List<Location> sent) throws InterruptedException {
        // The fix is recorded before it is delivered, so a CAM made from it already finds it in
        // sent.
        sent.add(fix);
        // The listener is called directly on the test thread. The engine must already have
        // registered it through startEngine, or the field is still null.
        fixes.listener.onLocationChanged(fix);
        ShadowLooper.idleMainLooper();
        Thread.sleep(FIX_INTERVAL_MS);
    }

    /**
     * Sends the fix again and again, with a fresh time, until the condition holds.
     */
    private void sendUntil(Location fix, List<Location> sent, String what, BooleanSupplier condition)
            throws InterruptedException {
        // The condition is checked only after each send, so at least one fix goes out even when it
        // already holds. At about 150 ms a round, this makes up to roughly 100 sends.
        final long deadline = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < deadline) {
            send(Location.create(fix.getLatitude(), fix.getLongitude(), fix.getAltitude(), fix.getAccuracy(),
                    fix.getBearing(), fix.getSpeed(), System.currentTimeMillis(), fix.getTurnIntention()), sent);
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("No " + what + " within " + WAIT_MS + " ms");
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        final long deadline = System.currentTimeMillis() + WAIT_MS;
        // The condition is checked before any sleep, so a condition that already holds returns at
        // once. Failure comes only once the deadline has passed.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("No " + what + " within " + WAIT_MS + " ms");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /**
     * The CAM holds positions in 1/10 microdegrees, cut towards zero.
     */
    private static boolean isAtAFix(Cam cam, List<Location> sent) {
        for (Location fix : sent) {
            // The (long) cast cuts towards zero, so a longitude of 5.12345678 becomes 51234567,
            // which matches a CAM that truncates the same way.
            if (cam.latitude == (long) (fix.getLatitude() * 1e7) && cam.longitude == (long) (fix.getLongitude() * 1e7)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands the engine the fixes the test sends.
     */
    private static final class FixProvider implements LocationProvider {

        /**
         * The engine sets the listener, possibly from another thread, and send() reads it on the
         * test thread, hence volatile.
         */
        private volatile LocationListener listener;

        @Override
        public void setLocationListener(LocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void setInterval(long interval) {
        }
    }

    /**
     * A CAM received on the broker, decoded.
     */
    private static final class Cam {

        final String topic;
        final long stationId;
        final long latitude;
        final long longitude;

        Cam(String topic, byte[] payload) {
            final CAM cam = new CAM();
            // The payload is UPER. The station id comes from the header, and the position from the
            // basic container's reference position.
            ETSI_APIFactory.getPostDecoder().decode(payload, cam);
            final ReferencePosition position = cam.getCam().getCamParameters().getBasicContainer().getReferencePosition();
            this.topic = topic;
            this.stationId = cam.getHeader().getStationId().longValue();
            this.latitude = position.getLatitude();
            this.longitude = position.getLongitude();
        }
    }
}
