package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.TT2Engine;
import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.configuration.DynamicConfiguration;
import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.credentials.Credentials;
import com.obvitor.tt2sdk.credentials.CredentialsListener;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.data.AlertMessage;
import com.obvitor.tt2sdk.data.DynamicSpdpMessage;
import com.obvitor.tt2sdk.data.OtherMessage;
import com.obvitor.tt2sdk.data.ParkingStaticInfo;
import com.obvitor.tt2sdk.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.dispatch.reader.AlertReader;
import com.obvitor.tt2sdk.dispatch.reader.DenmReader;
import com.obvitor.tt2sdk.dispatch.reader.IviParser;
import com.obvitor.tt2sdk.dispatch.reader.MapParser;
import com.obvitor.tt2sdk.dispatch.reader.ParkingDynamicParser;
import com.obvitor.tt2sdk.dispatch.reader.ParkingStaticParser;
import com.obvitor.tt2sdk.dispatch.reader.QueuedParser;
import com.obvitor.tt2sdk.dispatch.reader.SignalStatusParser;
import com.obvitor.tt2sdk.dispatch.reader.SpatParser;
import com.obvitor.tt2sdk.dispatch.reader.SuppressionParser;
import com.obvitor.tt2sdk.engine.CamPublisher;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.engine.IdRefreshScheduler;
import com.obvitor.tt2sdk.engine.IntersectionManeuverTracker;
import com.obvitor.tt2sdk.engine.ManeuverSelector;
import com.obvitor.tt2sdk.engine.NtpTimeSource;
import com.obvitor.tt2sdk.engine.PerformanceTracker;
import com.obvitor.tt2sdk.engine.SignInfoManager;
import com.obvitor.tt2sdk.engine.SuppressionManager;
import com.obvitor.tt2sdk.engine.WarningInfoProvider;
import com.obvitor.tt2sdk.error.CloudConnectivityException;
import com.obvitor.tt2sdk.error.ErrorListener;
import com.obvitor.tt2sdk.geometry.AbstractGeoPoint;
import com.obvitor.tt2sdk.geometry.QuadKey;
import com.obvitor.tt2sdk.geometry.QuadKeyList;
import com.obvitor.tt2sdk.internal.dispatch.decoder.Decoder;
import com.obvitor.tt2sdk.internal.dispatch.decoder.StringDecoder;
import com.obvitor.tt2sdk.internal.dispatch.decoder.UperDecoder;
import com.obvitor.tt2sdk.internal.math.GeoMath;
import com.obvitor.tt2sdk.internal.message.MessageType;
import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;
import com.obvitor.tt2sdk.internal.mqtt.topic.StreamDirection;
import com.obvitor.tt2sdk.internal.mqtt.topic.Topic;
import com.obvitor.tt2sdk.location.Location;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.message.filter.MessageListener;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.mqtt.ConnectionOptions;
import com.obvitor.tt2sdk.mqtt.MessageHandler;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;
import com.obvitor.tt2sdk.service.alert.AlertInfoListener;
import com.obvitor.tt2sdk.service.alert.AlertInfoMessage;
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
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoListener;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoListener;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;
import com.obvitor.tt2sdk.stats.ConnectionListener;
import com.obvitor.tt2sdk.stats.ConnectionState;
import com.obvitor.tt2sdk.stats.PerformanceCounting;
import com.obvitor.tt2sdk.trace.RecordingTrace;
import com.obvitor.tt2sdk.visualisation.VisualisationListener;
import com.obvitor.tt2sdk.visualisation.WorldviewPolyline;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.solsavan.generated.denm_pdu_descriptions.DENM;
import org.solsavan.generated.ivim_pdu_descriptions.IVIM;
import org.solsavan.generated.mapem_pdu_descriptions.MAPEM;
import org.solsavan.generated.spatem_pdu_descriptions.SPATEM;
import org.solsavan.generated.ssem_pdu_descriptions.SSEM;

/**
 * The real engine. It connects to the MQTT broker named by the credentials, subscribes to the
 * message streams around the vehicle, and on every location fix matches the stored messages
 * against the recorded trace and hands the resulting lists to the registered listeners.
 *
 * <p>The credentials token is a JWT (header.payload.signature, base64url). Only its payload is
 * read here; the broker checks the signature, as the token is also the MQTT password. The payload
 * is a JSON object:
 * <pre>
 * {
 *   "sub": "vehicle-42",                  MQTT user name and client id
 *   "broker": "broker.example",           host, host:port or ssl://host:port
 *   "port": 8883,                         optional; the default of the scheme when absent
 *   "test": false,                        optional; true connects over plain TCP
 *   "exp": 1767225600,                    optional; expiry in seconds since the epoch
 *   "streams": [                          the streams this token may use
 *     {"type": "DENM", "name": "denm", "direction": "SUB", "prefix": "its"}, ...
 *   ]
 * }
 * </pre>
 * "type" is a {@link MessageType} name and "direction" SUB or PUB. A stream's topics are
 * prefix/name/..., so the name is the second topic segment; streams of an unknown type are skipped.
 *
 * <p>Connecting and the per-fix work run on one engine thread, in order. Only the latest of the
 * fixes that arrive while that thread is busy is processed.
 */
public class EngineImpl implements TT2Engine {

    /**
     * Number of points the trace keeps; they are at least 20 m apart.
     */
    private static final int TRACE_SIZE = 10;
    /**
     * Level of the vehicle's quad key, for the CAM topic and the traffic light store.
     */
    private static final int POSITION_QUADKEY_LEVEL = 18;
    /**
     * Level of the tiles subscribed to. It is the level of the quads in suppression messages.
     */
    private static final int SUBSCRIPTION_QUADKEY_LEVEL = 12;
    /**
     * Tiles are subscribed to for the vehicle and for eight points this far around it, so
     * messages just across a tile border are received too.
     */
    private static final double SUBSCRIPTION_RADIUS_M = 1500;
    private static final int ALERT_PRIORITY = 1;
    private static final int PARKING_PRIORITY = 9;
    /**
     * Streams subscribed to per tile around the vehicle.
     */
    private static final Set<MessageType> AREA_TYPES = EnumSet.of(MessageType.IVI, MessageType.DENM,
            MessageType.MAP, MessageType.SPDP_STATIC_V1, MessageType.SPDP_STATIC_V2, MessageType.SPDP_DYNAMIC_V1,
            MessageType.SPDP_DYNAMIC_V2);
    /**
     * Streams subscribed to as a whole. SPAT and SSM are subscribed to per intersection by the
     * traffic light and priority stores.
     */
    private static final Set<MessageType> GLOBAL_TYPES = EnumSet.of(MessageType.ALERT, MessageType.SUPPRESSION);

    private final SubscriptionRegistry subscriptionRegistry;
    private final Configuration configuration;
    private final AppLogger logger;
    private final CloudErrorHandler errorHandler;
    private final MqttClientManager mqtt;
    private final MessageDispatcher dispatcher;
    private final IdRefreshScheduler idRefreshScheduler;
    private final PerformanceTracker performanceTracker;
    private final ConnectionMonitor connectionMonitor;
    private final NtpTimeSource timeProvider;
    private final WarningInfoProvider warningInfoProvider;
    private final SignInfoManager signInfoManager;
    private final TrafficLightStore trafficLightStore;
    private final RouteManagerImpl routeManager;
    private final com.obvitor.tt2sdk.engine.PriorityStore priorityStore;
    private final CamPublisher camPublisher;
    private final SuppressionManager suppressionManager;

    private final boolean priorityEnabled;
    private final RecordingTrace trace = new RecordingTrace(TRACE_SIZE);
    private final Set<MessageType> registeredTypes = EnumSet.noneOf(MessageType.class);
    private final ExecutorService engineThread = Executors.newSingleThreadExecutor(runnable -> {
        final Thread thread = new Thread(runnable, "TT2Engine");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicReference<Location> pendingLocation = new AtomicReference<>();
    /**
     * Topics subscribed to for the streams of AREA_TYPES and GLOBAL_TYPES; engine thread only.
     */
    private final Set<Topic> subscribedTopics = new HashSet<>();
    private final MessageHandler messageHandler = this::onMessage;
    private final MessageListener storeListener = this::onStoreChanged;
    private final ConnectionListener connectionListener = this::onConnectionStateChanged;

    /**
     * Streams of the token the broker accepted; empty while there is no connection to use.
     */
    private volatile List<MessageStream> streams = Collections.emptyList();
    private volatile DynamicConfiguration dynamicConfiguration = DynamicConfiguration.create(VehicleRole.DEFAULT);
    private volatile int stationId;
    private volatile Location lastLocation;
    /**
     * Set when the connection is lost, so the subscriptions are made again on reconnection.
     */
    private volatile boolean connectionLost;
    private volatile boolean stopped;

    /**
     * Wires the collaborators together and starts the engine: from now on it connects whenever
     * the credentials provider hands over credentials, and it handles every fix.
     */
    public EngineImpl(SubscriptionRegistry subscriptionRegistry,
                      Configuration configuration,
                      LocationProvider locationProvider,
                      CredentialsProvider credentialsProvider,
                      com.obvitor.tt2sdk.engine.LocationSource locationSource,
                      AppLogger logger,
                      CloudErrorHandler errorHandler,
                      MqttClientManager mqtt,
                      MessageDispatcher dispatcher,
                      IdRefreshScheduler idRefreshScheduler,
                      PerformanceTracker performanceTracker,
                      ConnectionMonitor connectionMonitor,
                      NtpTimeSource timeProvider,
                      WarningInfoProvider warningInfoProvider,
                      SignInfoManager signInfoManager,
                      TrafficLightStore trafficLightStore,
                      RouteManagerImpl routeManager,
                      com.obvitor.tt2sdk.engine.PriorityStore priorityStore,
                      CamPublisher camPublisher,
                      ManeuverSelector maneuverSelector,
                      IntersectionManeuverTracker intersectionManeuverTracker,
                      SuppressionManager suppressionManager,
                      LaneMatcher laneMatcher) {
        this.subscriptionRegistry = subscriptionRegistry;
        this.configuration = configuration;
        this.logger = logger;
        this.errorHandler = errorHandler;
        this.mqtt = mqtt;
        this.dispatcher = dispatcher;
        this.idRefreshScheduler = idRefreshScheduler;
        this.performanceTracker = performanceTracker;
        this.connectionMonitor = connectionMonitor;
        this.timeProvider = timeProvider;
        this.warningInfoProvider = warningInfoProvider;
        this.signInfoManager = signInfoManager;
        this.trafficLightStore = trafficLightStore;
        this.routeManager = routeManager;
        this.priorityStore = priorityStore;
        this.camPublisher = camPublisher;
        this.suppressionManager = suppressionManager;
        this.priorityEnabled = configuration.isPriorityVehicle();

        registerReaders();

        trafficLightStore.addListener(priorityStore);
        trafficLightStore.addListener(maneuverSelector);
        trafficLightStore.addListener(intersectionManeuverTracker);
        priorityStore.configure(streams, configuration.getVehicleType(), dynamicConfiguration,
                configuration.getIdentity(), priorityEnabled);
        if (priorityEnabled) {
            priorityStore.setEnabled(true);
        }

        dispatcher.getSink().addListener(storeListener);
        subscriptionRegistry.addConnectionListener(connectionListener);
        mqtt.addListener(messageHandler);
        // The first id comes at once, on the scheduler's timer thread. The app's logging reads the
        // "StationId <id>" line.
        idRefreshScheduler.setListener(id -> {
            stationId = id;
            priorityStore.setStationId(id);
            logger.info("StationId %1$d", id);
        });

        locationProvider.setLocationListener(this::onLocationChanged);
        locationProvider.setInterval(trafficLightStore.getUpdateInterval());
        // Some providers answer at once, on this thread, so everything above must be ready.
        credentialsProvider.setCredentialsListener(new CredentialsListener() {
            @Override
            public void onCredentialsChanged(Credentials credentials) {
                EngineImpl.this.onCredentialsChanged(credentials);
            }

            @Override
            public void onCredentialsError(Throwable error) {
                if (!stopped) {
                    errorHandler.onError(new CloudConnectivityException("No credentials for the broker", error));
                }
            }
        });
        logger.info("Engine started for vehicle %1$s", configuration.getIdentity());
    }

    /**
     * One decoder and parser per message type. Messages of any other type are dropped on arrival.
     */
    private void registerReaders() {
        register(MessageType.SPAT, new UperDecoder<>(SPATEM.class), new SpatParser(logger, errorHandler, timeProvider));
        register(MessageType.MAP, new UperDecoder<>(MAPEM.class),
                new MapParser(logger, errorHandler, configuration.getVehicleType()));
        register(MessageType.IVI, new UperDecoder<>(IVIM.class), new IviParser(logger, errorHandler));
        register(MessageType.DENM, new UperDecoder<>(DENM.class), new DenmReader(logger, errorHandler));
        register(MessageType.SSM, new UperDecoder<>(SSEM.class), new SignalStatusParser(logger, errorHandler));
        register(MessageType.ALERT, new StringDecoder(), new AlertReader(logger, errorHandler, timeProvider));
        register(MessageType.SUPPRESSION, new StringDecoder(), new SuppressionParser(logger, errorHandler, timeProvider));
        register(MessageType.SPDP_STATIC_V1, new StringDecoder(), new ParkingStaticParser(logger, errorHandler, timeProvider));
        register(MessageType.SPDP_STATIC_V2, new StringDecoder(), new ParkingStaticParser(logger, errorHandler, timeProvider));
        register(MessageType.SPDP_DYNAMIC_V1, new StringDecoder(), new ParkingDynamicParser(logger, errorHandler));
        register(MessageType.SPDP_DYNAMIC_V2, new StringDecoder(), new ParkingDynamicParser(logger, errorHandler));
    }

    private void register(MessageType type, Decoder decoder, QueuedParser parser) {
        dispatcher.register(type, decoder, parser);
        registeredTypes.add(type);
    }

    // -----------------------------------------------------------------------------------
    // Connection
    // -----------------------------------------------------------------------------------

    private void onCredentialsChanged(final Credentials credentials) {
        post(() -> connect(credentials.getAuthenticationToken()));
    }

    /**
     * Engine thread. Drops the subscriptions of the old connection, configures the client for the
     * token and connects, which blocks until the broker answered or the attempt timed out.
     */
    private void connect(String token) {
        final ConnectionOptions options;
        try {
            options = parseToken(token);
        } catch (JSONException | IllegalArgumentException e) {
            logger.error(e, "The credentials hold no valid token");
            errorHandler.onError(new CloudConnectivityException("The credentials hold no valid token", e));
            return;
        }
        logger.info("Connecting to %1$s as %2$s with %3$d streams", options.getBrokerEndpoint(),
                options.getUserName(), options.getMessageStreams().size());
        useStreams(Collections.<MessageStream>emptyList());
        dropSubscriptions();
        mqtt.configure(token, options);
        mqtt.setMessageStreams(options.getMessageStreams());
        mqtt.connect();
        if (mqtt.isConnected()) {
            useStreams(options.getMessageStreams());
            updateSubscriptions(lastLocation);
        }
        // The state changes of this connect are handled here already.
        connectionLost = false;
    }

    private void useStreams(List<MessageStream> streams) {
        this.streams = streams;
        priorityStore.setTopics(streams);
    }

    /**
     * Reads the connection options from the token's payload; the format is described above.
     */
    private ConnectionOptions parseToken(String token) throws JSONException {
        final String[] parts = token.split("\\.");
        if (parts.length < 2) {
            throw new IllegalArgumentException("Not a JWT");
        }
        final JSONObject claims = new JSONObject(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
        final JSONArray streamList = claims.getJSONArray("streams");
        final List<MessageStream> tokenStreams = new ArrayList<>(streamList.length());
        for (int i = 0; i < streamList.length(); i++) {
            final JSONObject stream = streamList.getJSONObject(i);
            final MessageType type;
            try {
                type = MessageType.valueOf(stream.getString("type").toUpperCase(Locale.ROOT));
            } catch (IllegalArgumentException e) {
                logger.warn("Skipping stream %1$s of unknown type %2$s", stream.optString("name"), stream.optString("type"));
                continue;
            }
            tokenStreams.add(MessageStream.create(type, stream.getString("name"),
                    StreamDirection.valueOf(stream.getString("direction").toUpperCase(Locale.ROOT)),
                    stream.getString("prefix")));
        }
        return ConnectionOptions.create(claims.getString("broker"), claims.getString("sub"), tokenStreams,
                claims.optBoolean("test", false), claims.optInt("port", -1), claims.optLong("exp", 0L) * 1000L);
    }

    /**
     * The broker forgets the subscriptions when the client reconnects with a clean session after
     * a lost connection, so they are made again then, SPAT with the next traffic light update.
     */
    private void onConnectionStateChanged(ConnectionState state) {
        if (state == ConnectionState.DISCONNECTED) {
            connectionLost = true;
        } else {
            post(() -> {
                if (connectionLost) {
                    connectionLost = false;
                    dropSubscriptions();
                    trafficLightStore.reset();
                    updateSubscriptions(lastLocation);
                }
            });
        }
    }

    /**
     * Engine thread. Forgets the area, global and SPAT subscriptions, also at the broker while
     * connected.
     */
    private void dropSubscriptions() {
        subscribedTopics.clear();
        for (MessageType type : MessageType.values()) {
            if ((AREA_TYPES.contains(type) || GLOBAL_TYPES.contains(type) || type == MessageType.SPAT)
                    && mqtt.hasSubscriptions(type)) {
                mqtt.unsubscribeAll(type);
            }
        }
    }

    /**
     * Engine thread. Subscribes to the global streams and to the area streams of the tiles
     * around the location, except where a suppression message silences a stream, and
     * unsubscribes from tiles left behind. Subscriptions that failed are tried again on the next
     * call.
     */
    private void updateSubscriptions(Location location) {
        if (location == null || !mqtt.isConnected()) {
            return;
        }
        final Set<QuadKey> tiles = tilesAround(location);
        final Set<Topic> wanted = new HashSet<>();
        for (MessageStream stream : streams) {
            if (stream.getDirection() != StreamDirection.SUB) {
                continue;
            }
            if (GLOBAL_TYPES.contains(stream.getType())) {
                wanted.add(Topic.createWildcard(stream));
            } else if (AREA_TYPES.contains(stream.getType())) {
                for (QuadKey tile : tiles) {
                    if (!isSuppressed(stream, tile)) {
                        wanted.add(Topic.createWithQuadkey(stream, tile));
                    }
                }
            }
        }
        for (Topic topic : subscribedTopics) {
            if (!wanted.contains(topic)) {
                mqtt.unsubscribe(topic);
            }
        }
        subscribedTopics.clear();
        subscribedTopics.addAll(wanted);
        for (Topic topic : wanted) {
            if (!mqtt.isSubscribed(topic)) {
                mqtt.subscribe(topic);
            }
        }
    }

    private static Set<QuadKey> tilesAround(Location location) {
        final Set<QuadKey> tiles = new HashSet<>();
        for (int north = -1; north <= 1; north++) {
            for (int east = -1; east <= 1; east++) {
                final double latitude = GeoMath.offsetLatitude(location.getLatitude(), north * SUBSCRIPTION_RADIUS_M);
                final double longitude = GeoMath.offsetLongitude(location.getLatitude(), location.getLongitude(),
                        east * SUBSCRIPTION_RADIUS_M);
                tiles.add(QuadKeyList.fromLatLon(latitude, longitude, SUBSCRIPTION_QUADKEY_LEVEL));
            }
        }
        return tiles;
    }

    /**
     * A stream is silenced in a tile by a suppression message that lists both.
     */
    private boolean isSuppressed(MessageStream stream, QuadKey tile) {
        if (!suppressionManager.isSuppressed(tile)) {
            return false;
        }
        final String quad = tile.join("");
        for (OtherMessage suppression : dispatcher.getSink().getOtherMessages().values()) {
            if (suppression.getSuppressedQuads().contains(quad) && suppression.getStreamNames().contains(stream.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * MQTT thread. Counts the received bytes and hands messages of the registered types to the
     * dispatcher.
     */
    private void onMessage(MessageType type, byte[] payload, String messageId, String source) {
        if (!registeredTypes.contains(type)) {
            logger.debug("Dropping message %1$s of type %2$s", messageId, type);
            return;
        }
        performanceTracker.recordPrimary(payload == null ? 0 : payload.length);
        dispatcher.onMessage(type, payload, messageId, source);
    }

    /**
     * Dispatch thread. Alerts are passed on as soon as they are stored.
     */
    private void onStoreChanged(MessageType type) {
        if (type == MessageType.ALERT && !stopped) {
            publishAlerts();
        }
    }

    // -----------------------------------------------------------------------------------
    // Location fixes
    // -----------------------------------------------------------------------------------

    private void onLocationChanged(Location location) {
        if (location == null || stopped) {
            return;
        }
        if (pendingLocation.getAndSet(location) == null) {
            post(this::processPendingLocation);
        }
    }

    private void processPendingLocation() {
        final Location location = pendingLocation.getAndSet(null);
        if (location != null) {
            process(location);
        }
    }

    /**
     * Engine thread. Runs the whole pipeline for one fix and notifies the listeners.
     */
    private void process(Location fix) {
        trace.add(fix);
        final Location location = trace.getCurrent();
        lastLocation = location;
        // Fixes must keep coming within twice this interval, or the monitor reports a timeout.
        connectionMonitor.setIntervalMs(trafficLightStore.getUpdateInterval());
        final long now = timeProvider.currentTime().getTime();
        final QuadKey quadKey = QuadKeyList.fromLatLon(location.getLatitude(), location.getLongitude(),
                POSITION_QUADKEY_LEVEL);
        final List<MessageStream> currentStreams = streams;

        updateSubscriptions(location);

        dispatcher.pushLocation(location);
        dispatcher.setLocation(location);
        dispatcher.flush();
        dispatcher.dispatchStored();

        signInfoManager.refreshMatches(trace);
        final List<SignInfoMessage> signs = signInfoManager.buildSignInfoMessages();
        warningInfoProvider.refresh(trace);
        final List<WarningInfoMessage> warnings = warningInfoProvider.createWarnings(trace);
        trafficLightStore.update(trace, currentStreams, now, quadKey, location.getTurnIntention(), true);
        final List<TrafficLightInfoMessage> trafficLights = trafficLightStore.getTrafficLightMessages();
        final List<ParkingInfoMessage> parkings = buildParkingMessages(location);

        if (mqtt.isConnected()) {
            camPublisher.publish(stationId, location, configuration, dynamicConfiguration, trace, quadKey, currentStreams);
        }
        if (stopped) {
            return;
        }
        subscriptionRegistry.notifyMessagesUpdated(signs, SignInfoMessage.class);
        subscriptionRegistry.notifyMessagesUpdated(warnings, WarningInfoMessage.class);
        subscriptionRegistry.notifyMessagesUpdated(trafficLights, TrafficLightInfoMessage.class);
        subscriptionRegistry.notifyMessagesUpdated(parkings, ParkingInfoMessage.class);
        if (priorityEnabled) {
            priorityStore.onMessagesUpdated(trafficLights);
        }
        publishAlerts();
        if (subscriptionRegistry.hasVisualisationListeners()) {
            final List<WorldviewPolyline> polylines = new ArrayList<>(signInfoManager.buildPolylines());
            polylines.addAll(warningInfoProvider.buildPolylines());
            polylines.addAll(trafficLightStore.getWorldviewPolylines());
            subscriptionRegistry.notifyVisualisationChanged(polylines);
        }
    }

    /**
     * One message per stored parking facility, nearest first, with the occupancy of the dynamic
     * message of the same version that names the facility. Unknown numbers are -1.
     */
    private List<ParkingInfoMessage> buildParkingMessages(Location location) {
        final MessageStore store = dispatcher.getSink();
        final AbstractGeoPoint here = AbstractGeoPoint.fromLocation(location);
        final List<ParkingInfoMessage> parkings = new ArrayList<>();
        addParkings(parkings, store.getSpdpStaticV1Messages().values(), store.getSpdpDynamicV1Messages(), 1, here);
        addParkings(parkings, store.getSpdpStaticV2Messages().values(), store.getSpdpDynamicV2Messages(), 2, here);
        Collections.sort(parkings, new Comparator<ParkingInfoMessage>() {
            @Override
            public int compare(ParkingInfoMessage first, ParkingInfoMessage second) {
                return Double.compare(first.getLocation().getDistanceInMeters(), second.getLocation().getDistanceInMeters());
            }
        });
        return parkings;
    }

    private void addParkings(List<ParkingInfoMessage> parkings, Collection<ParkingStaticInfo> facilities,
                             Map<String, DynamicSpdpMessage> occupancies, int protocolVersion, AbstractGeoPoint here) {
        final Map<String, DynamicSpdpMessage> occupancyById = new HashMap<>();
        for (DynamicSpdpMessage occupancy : occupancies.values()) {
            occupancyById.put(occupancy.getId(), occupancy);
        }
        for (ParkingStaticInfo facility : facilities) {
            final AbstractGeoPoint position = facility.getPosition();
            final DynamicSpdpMessage occupancy = occupancyById.get(facility.getId());
            final ParkingOpeningHours openingHours = facility.getOpeningHours() != null
                    ? facility.getOpeningHours() : ParkingOpeningHours.create(0, 0, 0, 23, 59, 59);
            parkings.add(ParkingInfoMessage.create(PARKING_PRIORITY, facility.getParkingId(), facility.getVersion(),
                    facility.getName() != null ? facility.getName() : facility.getId(),
                    ParkingLocation.create(position.getLatitude(), position.getLongitude(), position.distanceTo(here)),
                    ParkingCost.create(facility.getTariffs() != null ? facility.getTariffs() : "", protocolVersion),
                    openingHours,
                    occupancy != null ? occupancy.getCapacity() : -1,
                    occupancy != null ? occupancy.getVacant() : -1,
                    -1));
        }
    }

    private void publishAlerts() {
        final List<AlertInfoMessage> alerts = new ArrayList<>();
        for (Map.Entry<String, AlertMessage> entry : dispatcher.getSink().getAlertMessages().entrySet()) {
            final AlertMessage alert = entry.getValue();
            alerts.add(AlertInfoMessage.create(ALERT_PRIORITY, entry.getKey().hashCode(), alert.getUntil(),
                    alert.getPayload(), alert.getUntil()));
        }
        subscriptionRegistry.notifyMessagesUpdated(alerts, AlertInfoMessage.class);
    }

    private void post(Runnable task) {
        if (stopped) {
            return;
        }
        try {
            engineThread.execute(() -> {
                if (stopped) {
                    return;
                }
                try {
                    task.run();
                } catch (RuntimeException e) {
                    logger.error(e, "Engine task failed");
                }
            });
        } catch (RejectedExecutionException e) {
            logger.debug("Engine stopped, task dropped");
        }
    }

    // -----------------------------------------------------------------------------------
    // TT2Engine
    // -----------------------------------------------------------------------------------

    /**
     * Disconnects and stops every timer and thread of the engine. Fixes and credentials that
     * arrive later are ignored, and no listener is called anymore.
     */
    @Override
    public void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        logger.info("Stopping engine");
        engineThread.shutdown();
        mqtt.removeListener(messageHandler);
        mqtt.disconnect();
        connectionMonitor.stop();
        idRefreshScheduler.setListener(null);
        if (priorityEnabled) {
            priorityStore.stop();
        }
        dispatcher.getSink().removeListener(storeListener);
        subscriptionRegistry.removeConnectionListener(connectionListener);
    }

    @Override
    public PerformanceCounting getPerformanceCounting() {
        return performanceTracker;
    }

    @Override
    public RouteManager getRouteManager() {
        return routeManager;
    }

    /**
     * Read by the CAMs from the next fix on, and by the priority requests.
     */
    @Override
    public void updateDynamicConfiguration(DynamicConfiguration dynamicConfiguration) {
        this.dynamicConfiguration = dynamicConfiguration;
        priorityStore.configure(streams, configuration.getVehicleType(), dynamicConfiguration,
                configuration.getIdentity(), priorityEnabled);
    }

    @Override
    public void registerAlertInfoListener(AlertInfoListener listener) {
        subscriptionRegistry.addInfoListener(listener, AlertInfoMessage.class);
    }

    @Override
    public void unregisterAlertInfoListener(AlertInfoListener listener) {
        subscriptionRegistry.removeInfoListener(listener, AlertInfoMessage.class);
    }

    @Override
    public void registerConnectionStateListener(ConnectionListener listener) {
        subscriptionRegistry.addConnectionListener(listener);
    }

    @Override
    public void unregisterConnectionStateListener(ConnectionListener listener) {
        subscriptionRegistry.removeConnectionListener(listener);
    }

    @Override
    public void registerErrorListener(ErrorListener listener) {
        subscriptionRegistry.addErrorListener(listener);
    }

    @Override
    public void unregisterErrorListener(ErrorListener listener) {
        subscriptionRegistry.removeErrorListener(listener);
    }

    @Override
    public void registerParkingInfoListener(ParkingInfoListener listener) {
        subscriptionRegistry.addInfoListener(listener, ParkingInfoMessage.class);
    }

    @Override
    public void unregisterParkingInfoListener(ParkingInfoListener listener) {
        subscriptionRegistry.removeInfoListener(listener, ParkingInfoMessage.class);
    }

    @Override
    public void registerPriorityInfoListener(PriorityInfoListener listener) {
        subscriptionRegistry.addInfoListener(listener, PriorityInfoMessage.class);
    }

    @Override
    public void unregisterPriorityInfoListener(PriorityInfoListener listener) {
        subscriptionRegistry.removeInfoListener(listener, PriorityInfoMessage.class);
    }

    @Override
    public void registerSignInfoListener(SignInfoListener listener) {
        subscriptionRegistry.addInfoListener(listener, SignInfoMessage.class);
    }

    @Override
    public void unregisterSignInfoListener(SignInfoListener listener) {
        subscriptionRegistry.removeInfoListener(listener, SignInfoMessage.class);
    }

    @Override
    public void registerTrafficLightInfoListener(TrafficLightInfoListener listener) {
        subscriptionRegistry.addInfoListener(listener, TrafficLightInfoMessage.class);
    }

    @Override
    public void unregisterTrafficLightInfoListener(TrafficLightInfoListener listener) {
        subscriptionRegistry.removeInfoListener(listener, TrafficLightInfoMessage.class);
    }

    @Override
    public void registerVisualisationListener(VisualisationListener listener) {
        subscriptionRegistry.addVisualisationListener(listener);
    }

    @Override
    public void unregisterVisualisationListener(VisualisationListener listener) {
        subscriptionRegistry.removeVisualisationListener(listener);
    }

    @Override
    public void registerWarningInfoListener(WarningInfoListener listener) {
        subscriptionRegistry.addInfoListener(listener, WarningInfoMessage.class);
    }

    @Override
    public void unregisterWarningInfoListener(WarningInfoListener listener) {
        subscriptionRegistry.removeInfoListener(listener, WarningInfoMessage.class);
    }
}
