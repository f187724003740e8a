/*
 * Runs the engine end to end under Robolectric. Each test builds ITS messages with the generated
 * ASN.1 classes, or parking JSON, and hands them to the dispatcher through receive. It then pushes
 * positions through the captured location listener with drive and checks the latest lists the
 * engine gave its sign, warning, traffic-light and parking listeners. drain posts a marker to the
 * dispatch looper so received messages are stored before a position goes in. drive blocks on the
 * parking queue, so each check reads what that position produced. Two tests instead call
 * SremBuilder and a priority RequestContext directly, the latter advancing the main looper's clock
 * by hand.
 */
package com.obvitor.tt2sdk;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.obvitor.tt2sdk.a.f.messages.CamBuilder;
import com.obvitor.tt2sdk.a.f.messages.CamBuilderFactory;
import com.obvitor.tt2sdk.a.f.messages.SremBuilder;
import com.obvitor.tt2sdk.a.f.messages.SremBuilderFactory;
import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.configuration.DynamicConfiguration;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.credentials.CredentialsListener;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.dispatch.DispatchLooper;
import com.obvitor.tt2sdk.dispatch.DispatchLooperFactory;
import com.obvitor.tt2sdk.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.dispatch.MessageDispatcherFactory;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.engine.ConnectionMonitorFactory;
import com.obvitor.tt2sdk.engine.ConnectionStateHandler;
import com.obvitor.tt2sdk.engine.EngineImplFactory;
import com.obvitor.tt2sdk.engine.IdRefreshSchedulerFactory;
import com.obvitor.tt2sdk.engine.IntersectionManeuverTrackerFactory;
import com.obvitor.tt2sdk.engine.LocationServiceFactory;
import com.obvitor.tt2sdk.engine.LocationSourceFactory;
import com.obvitor.tt2sdk.engine.ManeuverSelectorFactory;
import com.obvitor.tt2sdk.engine.NtpTimeSource;
import com.obvitor.tt2sdk.engine.PerformanceTracker;
import com.obvitor.tt2sdk.engine.PerformanceTrackerFactory;
import com.obvitor.tt2sdk.engine.PriorityManagerFactory;
import com.obvitor.tt2sdk.engine.PriorityStore;
import com.obvitor.tt2sdk.engine.PriorityVehicle;
import com.obvitor.tt2sdk.engine.RepositoryFactory;
import com.obvitor.tt2sdk.engine.ResolverFactory;
import com.obvitor.tt2sdk.engine.SessionFactory;
import com.obvitor.tt2sdk.engine.SignInfoManagerFactory;
import com.obvitor.tt2sdk.engine.SignInfoManagerProvider;
import com.obvitor.tt2sdk.engine.StateFactory;
import com.obvitor.tt2sdk.engine.SuppressionManagerFactory;
import com.obvitor.tt2sdk.engine.TokenStoreFactory;
import com.obvitor.tt2sdk.engine.TrafficLightTracker;
import com.obvitor.tt2sdk.engine.WarningInfoProviderFactory;
import com.obvitor.tt2sdk.error.MessageParsingException;
import com.obvitor.tt2sdk.error.TT2Exception;
import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.internal.math.GeoMath;
import com.obvitor.tt2sdk.internal.message.MessageType;
import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;
import com.obvitor.tt2sdk.internal.mqtt.topic.StreamDirection;
import com.obvitor.tt2sdk.internal.mqtt.topic.Topic;
import com.obvitor.tt2sdk.intersection.ConnectionDataBase;
import com.obvitor.tt2sdk.intersection.LaneAttribute;
import com.obvitor.tt2sdk.location.Location;
import com.obvitor.tt2sdk.location.LocationListener;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.logging.LogHandler;
import com.obvitor.tt2sdk.logging.LoggerFactory;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.matching.LaneMatcherFactory;
import com.obvitor.tt2sdk.message.filter.MessageFilterFactory;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.message.filter.MessageStore2Factory;
import com.obvitor.tt2sdk.message.filter.MessageStoreFactory;
import com.obvitor.tt2sdk.mqtt.ClientFactory;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.priority.request.RequestContext;
import com.obvitor.tt2sdk.priority.request.RequestState;
import com.obvitor.tt2sdk.route.store.RouteManagerFactory;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;
import com.obvitor.tt2sdk.service.priority.PriorityRequest;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoType;
import com.obvitor.tt2sdk.service.trafficlight.ReasonForWaiting;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightManeuver;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightState;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoType;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1BitStringType;
import com.quavavo.asn1RT.type.Asn1ConstructedType;
import com.quavavo.asn1RT.type.Asn1EnumeratedType;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1Type;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;

import javax.inject.Provider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.denm_pdu_descriptions.DENM;
import org.solsavan.generated.denm_pdu_descriptions.ManagementContainer;
import org.solsavan.generated.denm_pdu_descriptions.SituationContainer;
import org.solsavan.generated.dsrc.Connection;
import org.solsavan.generated.dsrc.GenericLane;
import org.solsavan.generated.dsrc.IntersectionGeometry;
import org.solsavan.generated.dsrc.IntersectionState;
import org.solsavan.generated.dsrc.LaneAttributes;
import org.solsavan.generated.dsrc.MapData;
import org.solsavan.generated.dsrc.MovementEvent;
import org.solsavan.generated.dsrc.MovementState;
import org.solsavan.generated.dsrc.NodeXY;
import org.solsavan.generated.its_container.ItsPduHeader;
import org.solsavan.generated.its_container.ReferencePosition;
import org.solsavan.generated.ivi.DeltaPosition;
import org.solsavan.generated.ivi.GeographicLocationContainer;
import org.solsavan.generated.ivi.GicPart;
import org.solsavan.generated.ivi.GlcPart;
import org.solsavan.generated.ivi.ISO14823Attributes;
import org.solsavan.generated.ivi.ISO14823Code;
import org.solsavan.generated.ivi.IVIManagementContainer;
import org.solsavan.generated.ivi.IviContainer;
import org.solsavan.generated.ivi.RSCode;
import org.solsavan.generated.ivim_pdu_descriptions.IVIM;
import org.solsavan.generated.mapem_pdu_descriptions.MAPEM;
import org.solsavan.generated.spatem_pdu_descriptions.SPATEM;
import org.solsavan.generated.srem_pdu_descriptions.SREM;

/**
 * Messages built with the generated classes and encoded in UPER go, as the MQTT client hands them
 * on (type, payload, last topic segment, stream name), into the dispatcher of an engine wired as
 * SdkComponent wires it. Fixes go in through the location provider, and the checks read what the
 * engine hands its listeners after each fix. The scene lies around 52.0 N 5.0 E; the vehicle
 * drives north at 10 m/s.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePipelineTest {

  /**
   * Scene origin; every offset in metres is turned into degrees around it by latitude and
   * longitude. The MAPEM reference point 520_000_000 / 50_000_000, in tenths of a microdegree, is
   * this same point.
   */
  private static final double LATITUDE = 52.0;
  private static final double LONGITUDE = 5.0;
  /** Milliseconds from the Unix epoch to the ITS epoch, 2004-01-01. */
  private static final long ITS_EPOCH_MS = 1_072_915_200_000L;

  /**
   * Filled by the error listener, possibly from an engine thread, and read by the test thread,
   * hence a concurrent list; order of arrival is kept, which the corrupt-payload test relies on.
   */
  private final List<TT2Exception> errors = new CopyOnWriteArrayList<>();
  /**
   * Each handled position puts one list here; drive polls it to know the engine has finished with
   * that position, so the queue must be drained once per drive.
   */
  private final BlockingQueue<List<ParkingInfoMessage>> parkings = new LinkedBlockingQueue<>();
  /**
   * Written by listener callbacks and read by the test thread, so volatile; each holds only the
   * most recent list, replaced on every handled position.
   */
  private volatile List<SignInfoMessage> signs;
  private volatile List<WarningInfoMessage> warnings;
  private volatile List<TrafficLightInfoMessage> trafficLights;
  /**
   * Captured when the engine calls setLocationListener on the stub provider; drive calls it
   * directly, so the engine must have registered it before the first drive.
   */
  private volatile LocationListener locationListener;
  /**
   * The looper the dispatcher decodes on; drain posts its marker here.
   */
  private DispatchLooper dispatchLooper;
  /**
   * The one dispatcher both the test feeds and the engine runs, handed over through the lambda in
   * startEngine.
   */
  private MessageDispatcher dispatcher;
  private TT2Engine engine;
  /**
   * Kept so a test can turn on learning and read learnt maneuvers from the same memoised
   * RouteManagerImpl the engine and priority manager get.
   */
  private Provider<RouteManagerImpl> routes;

  /** Wires the engine with the factories SdkComponent uses; no credentials ever come. */
  @Before
  public void startEngine() {
    // Only captures the listener; setInterval is ignored because positions are pushed by hand
    // rather than polled.
    LocationProvider locationProvider = new LocationProvider() {
      @Override public void setLocationListener(LocationListener listener) { locationListener = listener; }
      @Override public void setInterval(long interval) { }
    };
    // Never calls the listener, so no credentials reach the engine during a test.
    CredentialsProvider credentialsProvider = new CredentialsProvider() {
      @Override public void setCredentialsListener(CredentialsListener listener) { }
      @Override public void requestNewCredentials() { }
    };
    // DoubleCheck.provider memoises the factory, so every consumer of the state gets one shared
    // instance, as a scoped binding would; a bare factory builds a new one on each get().
    Provider<ConnectionStateHandler> state = DoubleCheck.provider(StateFactory.create());
    // InstanceFactory returns this same Configuration object on every get().
    Provider<Configuration> configuration =
        InstanceFactory.create(Configuration.create(VehicleType.PASSENGER_CAR, 450, 180, false));
    Provider<LocationProvider> locations = InstanceFactory.create(locationProvider);
    Provider<CredentialsProvider> credentials = InstanceFactory.create(credentialsProvider);
    // The log handler binding is nullable and given null, so the logger runs with no handler
    // attached.
    Provider<AppLogger> logger =
        DoubleCheck.provider(LoggerFactory.create(InstanceFactory.<LogHandler>createNullable(null)));
    // This one error handler instance goes to the MQTT client, the dispatcher, the CAM builder and
    // the engine.
    Provider<CloudErrorHandler> errorHandler = DoubleCheck.provider(TokenStoreFactory.create(state));
    Provider<MqttClientManager> mqtt =
        DoubleCheck.provider(ClientFactory.create(logger, errorHandler, credentials, state));
    // One time source, shared by the message filter, performance tracker, SREM builder, connection
    // monitor, sign manager and engine.
    Provider<NtpTimeSource> time = DoubleCheck.provider(SessionFactory.create(logger));
    // A single store: the dispatcher writes decoded messages into it, and the warning, sign,
    // traffic-light, priority and suppression providers read from it.
    Provider<MessageStore> store = DoubleCheck.provider(
        MessageStoreFactory.create(DoubleCheck.provider(MessageFilterFactory.create(logger, time)), logger));
    // Built through get() and kept, so drain posts to exactly the looper the dispatcher receives
    // through InstanceFactory.
    dispatchLooper = DispatchLooperFactory.create().get();
    // The component's dispatcher provider is unscoped: the engine gets one of its own. The test
    // makes that one and keeps it.
    dispatcher = MessageDispatcherFactory.create(store, DoubleCheck.provider(MessageStore2Factory.create()), logger,
        errorHandler, InstanceFactory.create(dispatchLooper)).get();
    Provider<PerformanceTracker> performance = DoubleCheck.provider(PerformanceTrackerFactory.create(state, time));
    Provider<LaneMatcher> laneMatcher =
        DoubleCheck.provider(LaneMatcherFactory.create(DoubleCheck.provider(RepositoryFactory.create())));
    // The same tracker goes to the engine and to SignInfoManagerProvider, so both read one set of
    // traffic-light state.
    Provider<TrafficLightTracker> trafficLightStore =
        DoubleCheck.provider(ResolverFactory.create(locations, store, laneMatcher, logger, mqtt));
    // The location service gets the Robolectric application as its context.
    routes = DoubleCheck.provider(RouteManagerFactory.create(DoubleCheck.provider(
        LocationServiceFactory.create(InstanceFactory.create(RuntimeEnvironment.getApplication()), logger))));
    Provider<SremBuilder> srem = DoubleCheck.provider(SremBuilderFactory.create(logger, time, mqtt, performance));
    Provider<PriorityStore> priority =
        DoubleCheck.provider(PriorityManagerFactory.createFactory(srem, logger, mqtt, store, state, routes));
    Provider<CamBuilder> cam = DoubleCheck.provider(CamBuilderFactory.create(logger, errorHandler, mqtt, performance));
    // The lambda makes the engine use the dispatcher the test feeds; get() builds the engine, and
    // listeners are registered afterwards.
    engine = EngineImplFactory.create(state, configuration, locations, credentials,
        DoubleCheck.provider(LocationSourceFactory.create()), logger, errorHandler, mqtt, () -> dispatcher,
        DoubleCheck.provider(IdRefreshSchedulerFactory.create()), performance,
        DoubleCheck.provider(ConnectionMonitorFactory.create(logger, errorHandler, state, time)), time,
        DoubleCheck.provider(WarningInfoProviderFactory.create(store, laneMatcher, logger)),
        DoubleCheck.provider(SignInfoManagerFactory.create(store, laneMatcher, time, logger)), trafficLightStore,
        routes, priority, DoubleCheck.provider(SignInfoManagerProvider.create(logger, cam, trafficLightStore, routes)),
        DoubleCheck.provider(ManeuverSelectorFactory.create(routes, logger, priority)),
        DoubleCheck.provider(IntersectionManeuverTrackerFactory.create(routes, logger, priority)),
        DoubleCheck.provider(SuppressionManagerFactory.create(store, logger)), laneMatcher).get();
    // Each listener keeps only the list it was given last; tests read these after drive has
    // returned.
    engine.registerSignInfoListener(messages -> signs = messages);
    engine.registerWarningInfoListener(messages -> warnings = messages);
    engine.registerTrafficLightInfoListener(messages -> trafficLights = messages);
    // Parking messages are handed on last of the four, so they mark the end of a fix.
    engine.registerParkingInfoListener(parkings::add);
    // Every reported TT2Exception is appended in order.
    engine.registerErrorListener(errors::add);
  }

  /**
   * Runs after every test, so each test starts against a freshly wired engine and none is left
   * running.
   */
  @After
  public void stopEngine() {
    engine.stop();
  }

  @Test
  public void mapAndSpatGiveTheSignalStateAndTimeToChangeOnTheIngressLane() throws Exception {
    receive(MessageType.MAP, "map", "100", mapem());
    // Positions 60 m and 30 m south of the stop line both lie on ingress lane 1, which runs from
    // the origin 100 m south.
    drive(-60);
    drive(-30);
    long changeTime = System.currentTimeMillis() + 15_000;
    // The SPAT arrives after the vehicle is on the lane; the third drive is what makes the engine
    // hand on lists that include it.
    receive(MessageType.SPAT, "spat", "1", spatem(changeTime));
    drive(-30);

    assertEquals(1, trafficLights.size());
    TrafficLightInfoMessage light = trafficLights.get(0);
    assertEquals(TrafficLightState.GREEN, light.getTrafficLightState());
    // The change time is floored to tenths of a second by the TimeMark and real time passes before
    // the check, hence the 2 s margin.
    assertEquals(15_000, light.getTimeToChangeInMillis(), 2_000);
    // 30 m from the position at 30 m south to the stop line at the origin.
    assertEquals(30, light.getDistanceInMeters(), 1);
    assertTrue(light.getTrafficLightManeuver().isAllowedStraight());
  }

  @Test
  public void ivimSpeedLimitSignShowsInItsZoneOnly() throws Exception {
    // The zone runs 200 m north from the origin, so positions at 70 m and 100 m lie inside it.
    receive(MessageType.IVI, "ivi", "7", ivim());
    drive(70);
    drive(100);

    assertEquals(1, signs.size());
    SignInfoMessage sign = signs.get(0);
    assertEquals(SignInfoType.MAX_SPEED, sign.getType());
    // 50 km/h over 3.6 is about 13.89 m/s.
    assertEquals(50 / 3.6, sign.getSpeedImMps(), 0.01);
    // The position at 100 m north sits midway in the 200 m zone, 100 m from either end.
    assertEquals(100, sign.getDistanceInMeters(), 1);

    // Both positions are 100 m east of the zone's line, so the sign list must then be empty.
    drive(100, 100);
    drive(130, 100);
    assertEquals(0, signs.size());
  }

  @Test
  public void denmGivesAWarningOfItsCauseWithTheDistanceToTheEvent() throws Exception {
    receive(MessageType.DENM, "denm", "12345", denm());
    // The event sits 200 m north of the origin and the position 20 m south of it: 200 + 20 = 220
    // m, the value checked below.
    drive(-20);

    assertEquals(1, warnings.size());
    assertEquals(WarningInfoType.ROADWORKS, warnings.get(0).getType());
    assertEquals(220, warnings.get(0).getDistanceInMeters(), 1);
  }

  @Test
  public void spdpStaticAndDynamicJsonGiveAParkingMessage() throws Exception {
    // Whole Unix seconds, the unit lastUpdated is written in below.
    long now = System.currentTimeMillis() / 1000;
    // Static and dynamic records carry the same identifier P1 and are received under the same last
    // topic segment.
    receive(MessageType.SPDP_STATIC_V2, "spdp-stat", "P1", utf8("{\"parkingFacilityInformation\": {"
        + "\"name\": \"Centre\", \"identifier\": \"P1\","
        + " \"locationForDisplay\": {\"latitude\": 52.001, \"longitude\": 5.0},"
        + " \"accessPoints\": [], \"sellingPoints\": [], \"specialDays\": [], \"tariffs\": [],"
        + " \"openingTimes\": [{\"openAllYear\": true, \"entryTimes\": []}]}}"));
    receive(MessageType.SPDP_DYNAMIC_V2, "spdp-dyn", "P1", utf8("{\"parkingFacilityDynamicInformation\": {"
        + "\"identifier\": \"P1\", \"facilityActualStatus\": {\"lastUpdated\": " + now
        + ", \"open\": true, \"parkingCapacity\": 200, \"vacantSpaces\": 57}}}"));
    // The parking list handed on for this one position is the value checked.
    List<ParkingInfoMessage> messages = drive(0);

    assertEquals(1, messages.size());
    ParkingInfoMessage parking = messages.get(0);
    assertEquals("Centre", parking.getName());
    // 52.001 N is 0.001 degree north of the position at the origin: 0.001 x 111,319.5 m is about
    // 111 m.
    assertEquals(111, parking.getLocation().getDistanceInMeters(), 1);
    assertEquals(200, parking.getCapacity());
    assertEquals(57, parking.getFreeSpace());
  }

  @Test
  public void emptyPayloadWithdrawsTheStoredMessage() throws Exception {
    receive(MessageType.DENM, "denm", "12345", denm());
    drive(-20);
    assertEquals(1, warnings.size());

    // Same type, stream and last topic segment as the stored DENM, with no bytes; the next
    // position then shows no warning.
    receive(MessageType.DENM, "denm", "12345", new byte[0]);
    drive(-20);
    assertEquals(0, warnings.size());
  }

  @Test
  public void corruptPayloadIsReportedAsAParsingError() throws Exception {
    byte[] map = mapem();
    // Half the encoded bytes cut the UPER data off partway through the structure.
    receive(MessageType.MAP, "map", "100", Arrays.copyOf(map, map.length / 2));
    // The JSON stops after its first key, so it cannot be parsed.
    receive(MessageType.SPDP_STATIC_V2, "spdp-stat", "P1", utf8("{\"parkingFacilityInformation\": "));
    // No position is sent; waiting for the dispatch thread alone is what lets both errors be
    // counted.
    drain();

    assertEquals(2, errors.size());
    assertTrue(errors.get(0) instanceof MessageParsingException);
    assertTrue(errors.get(1) instanceof MessageParsingException);
  }

  @Test
  public void spatConfidenceGivesTheSigmaAsAShareOfTheTimeToChange() throws Exception {
    receive(MessageType.MAP, "map", "100", mapem());
    drive(-60);
    drive(-30);
    // Unlike spatem(changeTime), this sets the optional confidence field, here to 0.
    receive(MessageType.SPAT, "spat", "1", spatem(System.currentTimeMillis() + 20_000, 0));
    drive(-30);

    assertEquals(1, trafficLights.size());
    // Confidence 0 takes 21% off the 20 s to the change.
    assertEquals(15_800, trafficLights.get(0).getTimeToChangeSigmaInMillis(), 2_000);
  }

  /**
   * With learning on, the car leaves the ingress lane for a moment, comes back, and over 10 s
   * later leaves it again before it reaches the egress lane: the approach is still tracked, and
   * the maneuver from lane 1 to lane 2 is learnt.
   */
  @Test
  public void aTimeoutLongAfterAnEarlierOneKeepsTheTrackedApproach() throws Exception {
    // Learning is turned on the shared route manager before anything is received.
    routes.get().setVimSelfLearning(true);
    receive(MessageType.MAP, "map", "100", mapem());
    // Positions 90 m and 60 m south of the stop line are on ingress lane 1.
    drive(-90);
    drive(-60);
    // 100 m east of the lane: one position off it, then back on at 30 m south.
    drive(-60, 100);
    drive(-30);
    // Lets more than 10 s pass after the first time off the lane before the second one.
    Thread.sleep(10_500);
    drive(-30, 100);
    // 40 m north lies on egress lane 2, which runs from 30 m to 130 m north.
    drive(40);

    // The maneuver is looked up by intersection 100 and ingress lane 1.
    VehicleIntersectionManeuver maneuver = routes.get().getManeuver(100, 1);
    assertNotNull(maneuver);
    assertEquals(2, maneuver.getEgressLaneId());
  }

  @Test
  public void sremHeaderCarriesTheSremMessageId() {
    AppLogger logger = LoggerFactory.create(InstanceFactory.<LogHandler>createNullable(null)).get();
    // Only createRequest and buildSrem are called, so the MQTT client and performance tracker are
    // given as null.
    SremBuilder builder = new SremBuilder(logger, new NtpTimeSource(logger), null, null);
    SREM srem = builder.buildSrem(
        builder.createRequest(12345, VehicleType.BUS, VehicleRole.PUBLIC_TRANSPORT, PriorityRequest.REQUEST, "BUS12"),
        100, 0, 10, 1, 1, 1, null, -1);

    assertEquals(9, srem.getHeader().getMessageId().longValue());
  }

  /**
   * A bus whose request is granted waits 41 s at a red light 50 m ahead, longer than the 30 s
   * green watch, then the light turns green: 21 s into green the request is still granted and no
   * cancellation has been sent.
   */
  @Test
  public void aGrantedRequestIsKeptWhileWaitingAtRed() {
    // Every request the state machine asks the vehicle to send lands here; staying empty means no
    // cancellation was sent.
    List<PriorityRequest> sent = new CopyOnWriteArrayList<>();
    RequestContext request = new RequestContext(vehicle(sent), new Handler(Looper.getMainLooper()),
        LoggerFactory.create(InstanceFactory.<LogHandler>createNullable(null)).get(), 1, 7, 100, 0);
    // Straight-on allowed matches the straight-only maneuver of the lights passed in below.
    BitSet straight = new BitSet();
    straight.set(LaneAttribute.MANEUVER_STRAIGHT_ALLOWED.getBitIndex());
    request.setConnection(ConnectionDataBase.create(1, 1, straight));
    // Puts the request into the granted state before any light arrives.
    request.getStateMachine().onGranted();

    request.getStateMachine().onTrafficLightsUpdated(light(TrafficLightState.RED));
    // idleFor advances the main looper's clock and runs every task due by then, so delays posted
    // to the Handler fire; 31 s passes the 30 s green watch.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
    request.getStateMachine().onTrafficLightsUpdated(light(TrafficLightState.RED));
    // 31 + 10 = 41 s spent at red before the light turns green.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    request.getStateMachine().onTrafficLightsUpdated(light(TrafficLightState.GREEN));
    // 21 s into green the state is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));

    assertEquals(RequestState.State.GRANTED, request.getStateMachine().getState());
    assertEquals(Collections.emptyList(), sent);
  }

  // -----------------------------------------------------------------------------------
  // Feeding the engine
  // -----------------------------------------------------------------------------------

  /**
   * Hands the payload to the dispatcher as the MQTT client does for a message on the stream's
   * topic prefix/name/id: with the stream's type, the last topic segment and the stream name.
   */
  private void receive(MessageType type, String streamName, String id, byte[] payload) {
    // The stream uses the subscribing direction and the its prefix; the id becomes the topic's
    // last segment.
    String topic =
        Topic.createWithId(MessageStream.create(type, streamName, StreamDirection.SUB, "its"), id).toTopicString();
    // Splitting the full topic string yields the last segment and name as the MQTT client would
    // derive them, not as passed in.
    String[] segments = topic.split("/");
    dispatcher.onMessage(type, payload, segments[segments.length - 1], Topic.parseName(topic));
  }

  /** Waits until the dispatch thread has decoded and stored everything received so far. */
  private void drain() throws InterruptedException {
    // A Looper runs posted messages in order, so the marker runs only after work posted before it;
    // this relies on onMessage posting its decoding to this looper.
    CountDownLatch done = new CountDownLatch(1);
    new Handler(dispatchLooper.getLooper()).post(done::countDown);
    // A timeout fails the test after 10 s instead of hanging it.
    assertTrue(done.await(10, SECONDS));
  }

  private List<ParkingInfoMessage> drive(double north) throws InterruptedException {
    // The vehicle stays on the scene's north-south line.
    return drive(north, 0);
  }

  /**
   * One fix this many metres north and east of the scene origin, after the messages received so
   * far are stored; returns once the engine has handed on the messages for it.
   */
  private List<ParkingInfoMessage> drive(double north, double east) throws InterruptedException {
    // Stores everything received so far, so this position sees it.
    drain();
    // Bearing 0 (north) and speed 10 m/s, timestamped now.
    locationListener.onLocationChanged(Location.create(latitude(north), longitude(east), 0, 3f, 0f, 10f,
        System.currentTimeMillis()));
    // The parking list comes last for a position, so its arrival means the other three lists are
    // already set.
    List<ParkingInfoMessage> handedOn = parkings.poll(10, SECONDS);
    assertNotNull("the engine handled no fix", handedOn);
    return handedOn;
  }

  /** The light of intersection 100 for the straight-on lane, 50 m ahead. */
  private static List<TrafficLightInfoMessage> light(TrafficLightState state) {
    // Only the state differs between calls; intersection 100 and the 50 m distance stay fixed.
    return Collections.singletonList(TrafficLightInfoMessage.create(0, 100, 1,
        AbstractGeoPoint.fromLatLon(LATITUDE, LONGITUDE), 13.9f, 0f, 50, state,
        TrafficLightManeuver.create(true, false, false), -1, -1, -1, -1, ReasonForWaiting.UNKNOWN, false, false));
  }

  /** A bus that records the requests it is asked to send. */
  private static PriorityVehicle vehicle(List<PriorityRequest> sent) {
    // Only updateRequest does anything; the vehicle reports itself inactive and gives no maneuver
    // and no configuration.
    return new PriorityVehicle() {
      @Override public VehicleType getVehicleType() { return VehicleType.BUS; }
      @Override public VehicleIntersectionManeuver getIntersectionManeuver(TurnIntention turn) { return null; }
      @Override public void updateRequest(long vehicleId, int requestId, int sequence, long intersectionId,
          long regionId, double travelTime, long connectionId, long approachId, PriorityRequest request) {
        sent.add(request);
      }
      @Override public List<MessageStream> getPendingRequests() { return Collections.emptyList(); }
      @Override public boolean isActive() { return false; }
      @Override public void reset() { }
      @Override public String getName() { return "bus"; }
      @Override public DynamicConfiguration getConfiguration() { return null; }
    };
  }

  /**
   * Converts metres north of the origin into degrees of latitude.
   */
  private static double latitude(double north) {
    return GeoMath.offsetLatitude(LATITUDE, north);
  }

  /**
   * Takes the origin's latitude because a metre east spans more longitude at 52 N than at the
   * equator.
   */
  private static double longitude(double east) {
    return GeoMath.offsetLongitude(LATITUDE, LONGITUDE, east);
  }

  // -----------------------------------------------------------------------------------
  // Messages
  // -----------------------------------------------------------------------------------

  /**
   * Intersection 100 at the scene origin with one ingress lane for cars from the south: its stop
   * line at the origin and its far end 100 m south. Signal group 1 lets it go straight on, to
   * egress lane 2, which runs from 30 m to 130 m north.
   */
  private static byte[] mapem() {
    MAPEM mapem = new MAPEM();
    // Header with message id 5; header also sets protocol version 2 and station 12345.
    header(component(mapem, 0), 5);
    MapData map = mapem.getMap();
    // The map's component 1 has no named getter and is reached by index through setInteger.
    setInteger(map, 1, 1); // msgIssueRevision
    IntersectionGeometry intersection = map.getIntersections().createElement();
    intersection.getIdComponent().setId(100);
    setInteger(intersection, 2, 1); // revision
    // 52.0 N and 5.0 E in tenths of a microdegree, the same scale position uses.
    intersection.getRefPointComponent().getLat().setValue(520_000_000);
    intersection.getRefPointComponent().getLong().setValue(50_000_000);
    GenericLane lane = intersection.getLaneSetComponent().createElement();
    lane.getLaneID().setValue(1);
    lane.getIngressApproach().setValue(1);
    LaneAttributes attributes = lane.getLaneAttributes();
    setBits(attributes, 0, "10"); // directionalUse: ingress
    attributes.sharedWith().setBinaryStringValue("0001000000"); // individual motorized vehicle traffic
    setBits(component(attributes, 2), 0, "00000000"); // laneType: vehicle
    // The first node is the stop line, at the reference point.
    NodeXY stopLine = lane.getNodeList().getNodes().createElement();
    stopLine.getDelta().getNodeXY1().getX().setValue(0);
    stopLine.getDelta().getNodeXY1().getY().setValue(0);
    lane.getNodeList().getNodes().addAsn1Type(stopLine);
    NodeXY farEnd = lane.getNodeList().getNodes().createElement();
    // -10_000 cm is 100 m south of the stop line, written in the NodeXY6 delta choice.
    farEnd.getDelta().getNodeXY6().getX().setValue(0);
    farEnd.getDelta().getNodeXY6().getY().setValue(-10_000); // cm
    lane.getNodeList().getNodes().addAsn1Type(farEnd);
    Connection connection = lane.getConnectsTo().createElement();
    // Connects ingress lane 1 to egress lane 2, the lane the learning test expects as egress.
    connection.getConnectingLane().getLane().setValue(2);
    connection.getConnectingLane().getManeuver().setBinaryStringValue("100000000000"); // straight on
    // Signal group 1 is the one whose state spatem sends.
    connection.getSignalGroup().setValue(1);
    lane.getConnectsTo().addAsn1Type(connection);
    intersection.getLaneSetComponent().addAsn1Type(lane);
    GenericLane egress = intersection.getLaneSetComponent().createElement();
    egress.getLaneID().setValue(2);
    LaneAttributes egressAttributes = egress.getLaneAttributes();
    setBits(egressAttributes, 0, "01"); // directionalUse: egress
    egressAttributes.sharedWith().setBinaryStringValue("0001000000");
    setBits(component(egressAttributes, 2), 0, "00000000");
    // Each delta is from the previous node: 30 m, then 100 m further, so the lane spans 30 m to
    // 130 m north.
    for (int north : new int[] {3_000, 10_000}) { // cm, each from the node before
      NodeXY node = egress.getNodeList().getNodes().createElement();
      node.getDelta().getNodeXY6().getX().setValue(0);
      node.getDelta().getNodeXY6().getY().setValue(north);
      egress.getNodeList().getNodes().addAsn1Type(node);
    }
    intersection.getLaneSetComponent().addAsn1Type(egress);
    map.getIntersections().addAsn1Type(intersection);
    return encode(mapem);
  }

  /** Intersection 100 showing signal group 1 a protected green that likely ends at changeTime. */
  private static byte[] spatem(long changeTime) {
    return spatem(changeTime, -1);
  }

  /** As spatem(changeTime), with this timing confidence unless it is negative. */
  private static byte[] spatem(long changeTime, int confidence) {
    SPATEM spatem = new SPATEM();
    // Header with message id 4.
    header(component(spatem, 0), 4);
    IntersectionState intersection = spatem.getSpat().getIntersections().createElement();
    // Intersection 100, matching the MAPEM, so the state applies to its lanes.
    intersection.getIdComponent().setId(100);
    intersection.getRevisionComponent().setValue(1);
    setBits(intersection, 3, "0000000000000000"); // status
    MovementState movement = intersection.getStatesComponent().createElement();
    movement.getSignalGroup().setValue(1);
    MovementEvent event = movement.getStateTimeSpeed().createElement();
    event.getEventState().setValue(6); // protected-Movement-Allowed
    // Milliseconds into the current hour divided by 100; for example 1,234,567 ms into the hour
    // gives 12,345 tenths.
    long tenthsInHour = changeTime % 3_600_000 / 100; // TimeMark
    // Minimum end time and likely time are the same mark.
    event.getTiming().getMinEndTime().setValue(tenthsInHour);
    event.getTiming().getLikelyTime().setValue(tenthsInHour);
    // A negative value leaves the optional confidence field unset.
    if (confidence >= 0) {
      event.getTiming().getConfidence().setValue(confidence);
    }
    movement.getStateTimeSpeed().addAsn1Type(event);
    intersection.getStatesComponent().addAsn1Type(movement);
    spatem.getSpat().getIntersections().addAsn1Type(intersection);
    return encode(spatem);
  }

  /**
   * A 50 km/h maximum speed sign for zone 1, which runs from the scene origin 200 m north for
   * traffic heading north.
   */
  private static byte[] ivim() {
    IVIM ivim = new IVIM();
    // Header with message id 6.
    header(component(ivim, 0), 6);
    IVIManagementContainer management = ivim.getIvi().getMandatory();
    management.getServiceProviderId().getProviderIdentifier().setValue(1);
    setBits(management.getServiceProviderId(), 0, "0100000101"); // countryCode
    management.getIviIdentificationNumber().setValue(7);
    // Milliseconds since the ITS epoch.
    management.getTimeStamp().setValue(System.currentTimeMillis() - ITS_EPOCH_MS);
    management.getIviStatus().setValue(0); // new

    IviContainer location = ivim.getIvi().getOptional().createElement();
    GeographicLocationContainer glc = location.getGlc();
    // The zone starts at the scene origin.
    position(glc.getReferencePosition(), 0);
    GlcPart part = glc.getParts().createElement();
    part.getZoneId().setValue(1);
    part.getZoneHeading().setValue(0);
    DeltaPosition delta = part.getZone().getSegment().getLine().getDeltaPositions().createElement();
    // One delta of 200 m north: about 200 / 111,319.5 degree, or roughly 17,966 steps of 0.1
    // microdegree.
    delta.getDeltaLatitude().setValue(microdegrees(200));
    delta.getDeltaLongitude().setValue(0);
    part.getZone().getSegment().getLine().getDeltaPositions().addAsn1Type(delta);
    glc.getParts().addAsn1Type(part);
    ivim.getIvi().getOptional().addAsn1Type(location);

    IviContainer general = ivim.getIvi().getOptional().createElement();
    GicPart sign = general.getGiv().createElement();
    setInteger(sign, 7, 1); // iviType: regulatory messages
    // Ties the sign to zone 1 of the location container built above.
    GicPart._relevanceZoneIds._element_ zone = sign.getRelevanceZoneIds().newElement();
    zone.setValue(1);
    sign.getRelevanceZoneIds().addAsn1Type(zone);
    RSCode code = sign.getRoadSignCodes().newElement();
    ISO14823Code iso = code.getCode().getIso14823();
    Asn1EnumeratedType category = component(component(iso.getPictogramCode(), 1), 0); // trafficSignPictogram
    category.setValue(1); // regulatory
    iso.getPictogramCode().getPictogramCategoryCode().getNature().setValue(5);
    iso.getPictogramCode().getPictogramCategoryCode().getSerialNumber().setValue(57); // maximum speed
    ISO14823Attributes._element_ speed = iso.getAttributes().createElement();
    // 50 in unit 0, the km/h the comment names; the test expects 50 / 3.6 m/s back.
    speed.getSpe().getSpm().setValue(50);
    speed.getSpe().getUnit().setValue(0); // km/h
    iso.getAttributes().addAsn1Type(speed);
    sign.getRoadSignCodes().addAsn1Type(code);
    general.getGiv().addAsn1Type(sign);
    ivim.getIvi().getOptional().addAsn1Type(general);
    return encode(ivim);
  }

  /** Roadworks 220 m north of the scene origin, relevant within 500 m. */
  private static byte[] denm() {
    DENM denm = new DENM();
    // Header with message id 1.
    header(component(denm, 0), 1);
    ManagementContainer management = denm.getDenm().getManagement();
    // Station 12345, the same value receive passes as the topic id for this DENM.
    management.actionID().getOriginatingStationID().setValue(12345);
    management.actionID().getSequenceNumber().setValue(7);
    // Milliseconds since the ITS epoch, used for both detection and reference time.
    long now = System.currentTimeMillis() - ITS_EPOCH_MS;
    management.detectionTime().setValue(now);
    setInteger(management, 2, now); // referenceTime
    // 200 m north of the origin.
    position(management.eventPosition(), 200);
    management.relevanceDistance().setValue(3); // lessThan500m
    setInteger(management, 9, 15); // stationType: roadSideUnit
    SituationContainer situation = denm.getDenm().getSituation();
    setInteger(situation, 0, 3); // informationQuality
    situation.getEventType().getCauseCode().setValue(3); // roadworks
    situation.getEventType().getSubCauseCode().setValue(0);
    return encode(denm);
  }

  private static void header(ItsPduHeader header, int messageId) {
    header.setProtocolVersion(2);
    header.setMessageId(messageId);
    header.setStationId(12345);
  }

  /** A position this many metres north of the scene origin. */
  private static void position(ReferencePosition position, double north) {
    // Degrees times 1e7 gives tenths of a microdegree; 52.0 becomes 520,000,000, matching the
    // MAPEM reference point.
    position.setLatitude(Math.round(latitude(north) * 1e7));
    position.setLongitude(Math.round(LONGITUDE * 1e7));
    position.getPositionConfidenceEllipse().setSemiMajorConfidence(100);
    position.getPositionConfidenceEllipse().setSemiMinorConfidence(50);
    position.getPositionConfidenceEllipse().setSemiMajorOrientation(0);
    position.getAltitude().setAltitudeValue(0);
    position.getAltitude().setAltitudeConfidence(15);
  }

  /** Latitude steps of 0.1 microdegree for this many metres north. */
  private static long microdegrees(double north) {
    // Subtracting the origin leaves only the offset; 200 m gives about 17,966.
    return Math.round((latitude(north) - LATITUDE) * 1e7);
  }

  private static byte[] encode(Asn1Type pdu) {
    // A fresh encoder is asked for on each call, and the bytes are read back after encode.
    IEncoder encoder = ETSI_APIFactory.getPreEncoder();
    encoder.encode(pdu);
    return encoder.getData();
  }

  private static byte[] utf8(String json) {
    return json.getBytes(StandardCharsets.UTF_8);
  }

  /**
   * newAsn1Type(index) creates the component at that position in the owner, for parts reached
   * without a named getter.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Asn1Type> T component(Asn1ConstructedType owner, int index) {
    // The cast is unchecked; a wrong T fails with ClassCastException where the caller uses the
    // value, not here.
    return (T) owner.newAsn1Type(index);
  }

  /**
   * Throws ClassCastException if the component at that index is not an integer type.
   */
  private static void setInteger(Asn1ConstructedType owner, int index, long value) {
    ((Asn1IntegerType) owner.newAsn1Type(index)).setValue(value);
  }

  /**
   * Throws ClassCastException if the component at that index is not a bit string; the string gives
   * one character per bit.
   */
  private static void setBits(Asn1ConstructedType owner, int index, String bits) {
    ((Asn1BitStringType) owner.newAsn1Type(index)).setBinaryStringValue(bits);
  }
}
