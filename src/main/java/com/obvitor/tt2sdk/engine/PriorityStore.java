/*
 * Tracks this vehicle's traffic light priority requests per intersection and reports their state.
 * Lane-match and traffic light updates arrive through listener methods and are posted to a handler
 * on a background HandlerThread that setEnabled(true) starts. On that thread, updateRequests
 * creates a request for each newly matched intersection that asks for one and subscribes to that
 * intersection's SSM topic. It forwards the matches to every request's state machine, applies
 * stored SSM answers and publishes a PriorityInfoMessage list. Request state machines call
 * updateRequest to build and send SREM messages. The request map is guarded by this object's
 * monitor and the topic list by a separate lock.
 */
package com.obvitor.tt2sdk.engine;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.obvitor.tt2sdk.configuration.DynamicConfiguration;
import com.obvitor.tt2sdk.configuration.EmergencyParameters;
import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.a.f.messages.SremBuilder;
import com.obvitor.tt2sdk.priority.request.RequestContext;
import com.obvitor.tt2sdk.priority.request.RequestState;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatch;
import com.obvitor.tt2sdk.internal.message.MessageType;
import com.obvitor.tt2sdk.data.SrmMessage;
import com.obvitor.tt2sdk.data.SsmMessage;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.intersection.ConnectionDataBase;
import com.obvitor.tt2sdk.intersection.Intersection2;
import com.obvitor.tt2sdk.intersection.Lane2;
import com.obvitor.tt2sdk.intersection.LaneAttribute;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;
import com.obvitor.tt2sdk.internal.mqtt.topic.Topic;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;
import com.obvitor.tt2sdk.internal.util.ParkingIdGenerator;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.service.priority.PriorityInfoMessage;
import com.obvitor.tt2sdk.service.priority.PriorityRequest;
import com.obvitor.tt2sdk.service.priority.PriorityStatus;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoListener;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.solsavan.generated.srem_pdu_descriptions.SREM;

/**
 * One instance receives lane-match updates and traffic light info updates. It is also handed to
 * every RequestContext it creates as that request's vehicle, supplying vehicle type,
 * configuration, activity and SREM sending.
 */
@Singleton
public class PriorityStore implements TrafficLightStore.TrafficLightListener, PriorityVehicle, TrafficLightInfoListener {


    /**
     * Guards the topic list.
     */
    private final Object lock = new Object();
    /**
     * Runs every posted update and the periodic cleanup. stop() replaces it with a fresh,
     * unstarted thread, because a thread that has quit cannot be started again.
     */
    HandlerThread srmThread = new HandlerThread("SRM handling", Process.THREAD_PRIORITY_BACKGROUND);
    //<Intersection ID,  HashMap <priorityRequest ID, priorityRequestObject>
    private HashMap<Long, HashMap<Integer, RequestContext>> requestsByIntersection;
    private DynamicConfiguration configuration;
    //Store last id used for a request
    private int requestId = 0;
    /**
     * Wraps from 255 back to 1 in countRequest and only advances for REQUEST messages.
     */
    private int requestSeq = 0;
    /**
     * Advances for every SRM sent and wraps from 127 back to 1.
     */
    private int messageSeq = 0;
    /**
     * Holds the station id of the most recent SRM passed to updateRequest.
     */
    private long lastStationId = 0;
    /**
     * The engine's current station id, the one its CAMs carry; new requests send it.
     */
    private volatile int stationId;
    private String vehicleId;
    private VehicleType vehicleType;
    private VehicleRole vehicleRole;
    /**
     * While false, onUpdate drops lane-match updates instead of queueing them; configure can set
     * it without starting the thread.
     */
    private boolean enabled;
    /**
     * Stays null until the first setEnabled(true) starts the thread, and is bound to that thread's
     * looper.
     */
    private Handler handler;
    /**
     * Set by configure or setTopics. subscribeTopic and unsubscribeTopic read it under lock and
     * pick its SSM stream to build topics.
     */
    private List<MessageStream> topics;
    private final SremBuilder srmBuilder;
    private final AppLogger logger;
    private final MqttClientManager messenger;
    private final MessageStore ssmStore;
    private final SubscriptionRegistry publisher;
    private final RouteManagerImpl maneuverProvider;
    /**
     * Created once and reposted by itself, so only one cleanup cycle is queued per started thread.
     */
    private Runnable periodicTask;
    /**
     * Delay between periodic cleanup runs: 90 000 ms, which is 90 seconds.
     */
    private static final long TIMEOUT_MS = 90_000L;

    @SuppressLint("UseSparseArrays")
    @Inject
    public PriorityStore(SremBuilder srmBuilder, AppLogger logger, MqttClientManager messenger, MessageStore ssmStore,
                  SubscriptionRegistry publisher, RouteManagerImpl maneuverProvider) {
        this.requestsByIntersection = new HashMap<Long, HashMap<Integer, RequestContext>>();
        this.srmBuilder = srmBuilder;
        this.logger = logger;
        this.messenger = messenger;
        this.ssmStore = ssmStore;
        this.publisher = publisher;
        this.maneuverProvider = maneuverProvider;
    }

    /**
     * Republishes the current info list without touching any request state.
     */
    @Override
    public void reset() {
        publisher.publish(buildPriorityInfo(), PriorityInfoMessage.class);
    }

    @Override
    public void onMessagesUpdated(List<TrafficLightInfoMessage> messages) {
        // Null or empty lists are ignored; otherwise the work moves to the SRM thread, so the
        // handler must already exist.
        if (messages != null && !messages.isEmpty()) {
            handler.post(() -> dispatchTrafficLights(messages));
        }
    }

    @Override
    public List<MessageStream> getPendingRequests() {
        // Returns the configured topic list itself, the same reference the field holds.
        return topics;
    }

    private void dispatchTrafficLights(List<TrafficLightInfoMessage> messages) {
        notifyTrafficLights(messages);
    }

    /**
     * Only the first message's id picks the intersection, so every message in the list is
     * delivered to that intersection's requests alone. Messages for an intersection without
     * requests are dropped.
     */
    private synchronized void notifyTrafficLights(List<TrafficLightInfoMessage> messages) {
        Long intersectionID = messages.get(0).getId();
        if (requestsByIntersection.containsKey(intersectionID)) {
            for (Integer requestID : requestsByIntersection.get(intersectionID).keySet()) {
                requestsByIntersection.get(intersectionID).get(requestID).getStateMachine().onTrafficLightsUpdated(messages);
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Drops every request and quits the looper, which discards queued updates and the pending
     * cleanup. It then installs a new unstarted thread so a later setEnabled(true) can start it.
     */
    public synchronized void stop() {
        requestsByIntersection.clear();
        srmThread.quit();
        srmThread.interrupt();
        srmThread = new HandlerThread("SRM handling", Process.THREAD_PRIORITY_BACKGROUND);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        if (enabled) {
            // Only a thread that was never started is started, so calling setEnabled(true) again
            // while running changes nothing beyond the flag.
            if (srmThread.getState() == Thread.State.NEW) {
                srmThread.start();

                // The handler is created once per thread start and kept across later calls.
                if (handler == null || handler.getLooper() != srmThread.getLooper()) {
                    handler = new Handler(srmThread.getLooper());
                }

                // The first cleanup runs 90 seconds after the thread starts.
                schedulePeriodicCheck();
            }
        } else {
            stop();
        }
    }

    @Override
    public synchronized void onTimeout(long now) {
        for (Long intersection : requestsByIntersection.keySet()) {
            for (Integer keyReq : requestsByIntersection.get(intersection).keySet()) {
                requestsByIntersection.get(intersection).get(keyReq).getStateMachine().timeout();
            }
        }
        publisher.publish(buildPriorityInfo(), PriorityInfoMessage.class);
    }

    @Override
    public void onUpdate(long timestamp, List<TrafficLightStore.MatchedIntersection> matchedLanes, TurnIntention currentTurnIntention) {
        if (!enabled) {
            return;
        }
        // The update is processed later on the SRM thread, in the order updates were posted.
        handler.post(() -> applyUpdate(timestamp, matchedLanes, currentTurnIntention));
    }

    private void applyUpdate(long timestamp, List<TrafficLightStore.MatchedIntersection> matchedLanes, TurnIntention currentTurnIntention) {
        updateRequests(timestamp, matchedLanes, currentTurnIntention);
    }

    private synchronized void updateRequests(long timestamp, List<TrafficLightStore.MatchedIntersection> matchedLanes, TurnIntention currentTurnIntention) {
        // Cleanup runs first, so an intersection whose requests all finished is removed and can
        // receive a fresh request in the same pass.
        removeFinishedRequests();
        //Add new intersections and, if necessary, new requests to them.
        for (TrafficLightStore.MatchedIntersection item : matchedLanes) {
            // At most one request per intersection is created: once an intersection is in the map
            // it is skipped, even if it asks for a request again.
            if (requestsByIntersection.containsKey(item.getIntersection().getId())) {
                continue;
            }
            if (!item.shouldRequest()) {
                continue;
            }

            // nextId gives an id from 1 to 255. The request carries the station id current at this
            // moment, so a later setStationId does not affect it.
            RequestContext requestItem = new RequestContext(
                    this,
                    handler,
                    logger,
                    nextId(),
                    stationId,
                    item.getIntersection().getId(),
                    item.getIntersection().getRegion()
            );
            HashMap<Integer, RequestContext> requestItems = new HashMap<Integer, RequestContext>();
            requestItems.put(requestItem.getRequestId(), requestItem);
            requestsByIntersection.put(item.getIntersection().getId(), requestItems);
            logger.debug("Prio: created new priority request object %s", requestItem.toString());
            // Subscribes to the SSM topic named by the intersection id, so answers for this
            // request can reach the message store.
            subscribeTopic(item.getIntersection().getId());
        }

        //loop through all requests
        for (Long intersectionID : requestsByIntersection.keySet()) {
            for (Integer requestID : requestsByIntersection.get(intersectionID).keySet()) {
                requestsByIntersection.get(intersectionID).get(requestID).getStateMachine().onLanesMatched(matchedLanes, currentTurnIntention);
            }
        }

        // Published after every update, even when nothing changed, with the received SSM answers
        // applied.
        publisher.publish(processSsmMessages(currentTurnIntention), PriorityInfoMessage.class);
    }

    //Applies the received SSM states to the matching open requests.
    List<PriorityInfoMessage> processSsmMessages(TurnIntention currentTurnIntention) {
        List<PriorityInfoMessage> infoList = new ArrayList<>();
        if (!ssmStore.getSsmMessages().isEmpty()) {
            for (SsmMessage ssm : ssmStore.getSsmMessages().values()) {
                logger.verbose("prio: SSMData " + ssm.toString());
                if (!requestsByIntersection.containsKey(ssm.getIntersectionId())) {
                    continue;
                }
                HashMap<Integer, RequestContext> requestItems = requestsByIntersection.get(ssm.getIntersectionId());
                // The SSM request id is narrowed to int to match the map's Integer keys.
                if (!requestItems.containsKey((int) ssm.getRequestId())) {
                    continue;
                }
                RequestContext request = requestItems.get((int) ssm.getRequestId());
                // An answer carrying a different sequence number is not applied to the request.
                if (request.getSequenceNumber() != ssm.getSequenceNumber()) {
                    continue;
                }
                switch (ssm.getStatus()) {
                    case UNKNOWN:
                        request.getStateMachine().onUnknown();
                        break;
                    case REQUESTED:
                        request.getStateMachine().onRequested();
                        break;
                    case PROCESSING:
                        request.getStateMachine().onProcessing();
                        break;
                    case WATCH_OTHER_TRAFFIC:
                        request.getStateMachine().onWatchOtherTraffic();
                        break;
                    case GRANTED:
                        request.getStateMachine().onGranted();
                        break;
                    case REJECTED:
                        request.getStateMachine().onRejected();
                        break;
                    case MAX_PRESENCE:
                        request.getStateMachine().onMaxPresence();
                        break;
                    case RESERVICE_LOCKED:
                        request.getStateMachine().onReserviceLocked();
                        break;
                    // A status outside the eight handled cases leaves the request unchanged.
                    default:
                        break;
                }
            }
        }
        return buildPriorityInfo();
    }

    /**
     * Includes only requests past INIT that have not finished. For example, with one INIT request
     * and one GRANTED request the list holds a single GRANTED entry. Each entry gets a new message
     * id and the current wall-clock time.
     */
    private List<PriorityInfoMessage> buildPriorityInfo() {
        List<PriorityInfoMessage> infoList = new ArrayList<>();
        for (Long key : requestsByIntersection.keySet()) {
            for (Integer requestID : requestsByIntersection.get(key).keySet()) {
                RequestContext request = requestsByIntersection.get(key).get(requestID);
                if (request.getStateMachine().getState() != RequestState.State.INIT && !request.isFinished()) {
                    PriorityInfoMessage info = PriorityInfoMessage.create(
                            ParkingIdGenerator.newId(),
                            request.getSequenceNumber(),
                            System.currentTimeMillis(),
                            ParkingIdGenerator.createId(request.getIntersectionId(), request.getRegion()),
                            toPriorityStatus(request.getStateMachine().getState()),
                            request.getEta(),
                            request.getManeuver()
                    );
                    infoList.add(info);
                }
            }
        }
        return infoList;
    }

    /**
     * Any state not listed here, for example a finished or cancelled one, is reported as
     * CANCELLED.
     */
    private PriorityStatus toPriorityStatus(RequestState.State requestState) {
        switch (requestState) {
            case INIT:
                return PriorityStatus.CREATED;
            case REQUEST_SEND:
                return PriorityStatus.REQUEST_SEND;
            case REQUESTED:
                return PriorityStatus.REQUESTED;
            case PROCESSING:
                return PriorityStatus.PROCESSING;
            case GRANTED:
                return PriorityStatus.GRANTED;
            case WATCH_OTHER_TRAFFIC:
                return PriorityStatus.WATCH_OTHER_TRAFFIC;
            case REJECTED:
                return PriorityStatus.REJECTED;
            default:
                return PriorityStatus.CANCELLED;
        }
    }

    /**
     * UNKNOWN and any other intention give -1.
     */
    private int toManeuverCode(TurnIntention turnIntention) {
        switch (turnIntention) {
            case NO_TURN:
                return 0;
            case LEFT_TURN:
                return 1;
            case RIGHT_TURN:
                return 2;
            default:
                return -1;
        }
    }

    /**
     * The turn-on-red variants map to the same turn as the plain ones; every other attribute gives
     * UNKNOWN.
     */
    TurnIntention manueverToIntention(LaneAttribute manuever) {
        switch (manuever) {
            case MANEUVER_STRAIGHT_ALLOWED:
                return TurnIntention.NO_TURN;
            case MANEUVER_LEFT_ALLOWED:
            case MANEUVER_LEFT_TURN_ON_RED_ALLOWED:
                return TurnIntention.LEFT_TURN;
            case MANEUVER_RIGHT_ALLOWED:
            case MANEUVER_RIGHT_TURN_ON_RED_ALLOWED:
                return TurnIntention.RIGHT_TURN;
            default:
                return TurnIntention.UNKNOWN;
        }
    }

    // Bit 0 = straight, bit 1 = left turn, bit 2 = right turn
    private static TurnIntention toTurnIntention(BitSet maneuvers) {
        // Checked in bit order, so straight wins: with bits 0 and 2 both set the result is
        // NO_TURN, and with no bit set it is UNKNOWN.
        if (maneuvers.get(0)) {
            return TurnIntention.NO_TURN;
        }
        if (maneuvers.get(1)) {
            return TurnIntention.LEFT_TURN;
        }
        if (maneuvers.get(2)) {
            return TurnIntention.RIGHT_TURN;
        }

        return TurnIntention.UNKNOWN;
    }

    //If there are no more requests the subscription won't be active anymore.
    private synchronized void removeFinishedRequests() {
        // Walks with an explicit iterator so whole intersections can be removed during the loop.
        // An intersection whose request map is empty counts as all finished and is removed too.
        for (Iterator<Long> iterator = requestsByIntersection.keySet().iterator(); iterator.hasNext(); ) {
            Long intersectionID = iterator.next();
            Boolean allFinished = true;
            for (Integer keyReq : requestsByIntersection.get(intersectionID).keySet()) {
                if (false == requestsByIntersection.get(intersectionID).get(keyReq).isFinished()) {
                    allFinished = false;
                }
            }
            if (allFinished) {
                logger.debug("prio: all requests for intersection %d are finished and are deleted.", intersectionID);
                requestsByIntersection.get(intersectionID).clear();
                // Drops the SSM topic before the entry is removed, so no answers are requested for
                // an intersection without requests.
                unsubscribeTopic(intersectionID);
                iterator.remove();
            }
        }
    }

    /**
     * Uses only the first SSM stream in the list; if there is none, nothing is subscribed. The
     * topic id is the intersection id in decimal.
     */
    private void subscribeTopic(long intersectionID) {
        synchronized (lock) {
            for (MessageStream msgStream : topics) {
                if (msgStream.getType() == MessageType.SSM) {
                    logger.debug("prio: Subscribing to SSM topic: " + Long.toString(intersectionID));
                    messenger.subscribe(Topic.createWithId(msgStream, Long.toString(intersectionID)));
                    break;
                }
            }
        }
    }

    /**
     * Mirrors subscribeTopic: only the first SSM stream's topic for this intersection is
     * unsubscribed.
     */
    private void unsubscribeTopic(long intersectionID) {
        synchronized (lock) {
            for (MessageStream msgStream : topics) {
                if (msgStream.getType() == MessageType.SSM) {
                    logger.debug("prio: unsubscribing to SSM topic: " + Long.toString(intersectionID));
                    messenger.unsubscribe(Topic.createWithId(msgStream, Long.toString(intersectionID)));
                    break;
                }
            }
        }
    }

    /**
     * True as soon as one matched lane is an ingress lane; an empty list gives false.
     */
    private boolean hasPendingRequest(List<LaneMatch<Lane2>> matches) {
        for (LaneMatch<Lane2> match : matches) {
            if (match.getLane().isIngress()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for an egress start lane. Otherwise it collects every ingress lane on the same
     * approach, including the start lane, in the intersection's lane order. It returns the first
     * connection whose maneuver bits resolve to the wanted turn, or null if none does.
     */
    private ConnectionDataBase findManeuverLane(Intersection2 intersection2, Lane2 laneStart, TurnIntention turnIntention) {
        if (!laneStart.isIngress()) {
            return null;
        }
        final List<Lane2> lanes = new ArrayList<>();
        for (Lane2 l : intersection2.getLanes()) {
            if (l.isIngress() && l.getApproachId() == laneStart.getApproachId()) {
                lanes.add(l);
            }
        }

        for (Lane2 lane : lanes) {
            for (ConnectionDataBase nextLane : lane.getConnections()) {
                BitSet maneuvers = nextLane.getManeuvers();
                if (maneuvers == null) {
                    continue;
                }
                TurnIntention turn = toTurnIntention(maneuvers);
                if (turn == turnIntention) {
                    return nextLane;
                }

            }
        }

        return null;
    }

    /**
     * For example, messageSeq at 127 becomes 128 and is reset to 1. Cancel or other request types
     * advance only messageSeq.
     */
    private void countRequest(PriorityRequest priorityRequest) {
        messageSeq++;
        if (messageSeq > 127) {
            messageSeq = 1;
        }

        if (priorityRequest == PriorityRequest.REQUEST) {
            ++requestSeq;
            if (requestSeq > 255) {
                requestSeq = 1;
            }
        }
    }

    /**
     * Pre-increment wrap: 255 becomes 256 and is reset to 1, so ids run 1 to 255 and 0 is never
     * returned.
     */
    private int nextId() {
        if (++requestId > 255) {
            requestId = 1;
        }
        return requestId;
    }

    @Override
    public void updateRequest(long vehicleStationId, int priorityRequestID, int requestSequenceNumber, long requestIntersectionId, long region, double etaToLaneconnection, long laneConnectionId, long approachId, PriorityRequest priorityRequest) {
        // The role is null when configure was never called or the configuration gave none.
        if (vehicleRole == null) {
            vehicleRole = VehicleRole.DEFAULT;
        }
        SrmMessage srmMessage = srmBuilder.createRequest(vehicleStationId, vehicleType, vehicleRole, priorityRequest, vehicleId);
        lastStationId = vehicleStationId;
        countRequest(priorityRequest);
        SREM srem = srmBuilder.buildSrem(srmMessage, requestIntersectionId, region, etaToLaneconnection, laneConnectionId, requestSequenceNumber, priorityRequestID, configuration, approachId);
        srmBuilder.send(srem, Intersection2.createKey(requestIntersectionId, region), topics);
        logger.verbose("prio: SRM message sent type=%s requestId=%d seq=%d intersection=%d region=%d connectionId=%d= approachid=%d",
                priorityRequest.name(), priorityRequestID, requestSequenceNumber, requestIntersectionId, region, laneConnectionId,
                approachId);
    }

    @Override
    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public String getName() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    /**
     * Volatile so the SRM thread sees the latest value; only requests created afterwards carry it.
     */
    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    @Override
    public DynamicConfiguration getConfiguration() {
        return configuration;
    }

    public VehicleRole getVehicleRole() {
        return vehicleRole;
    }

    /**
     * The configuration must be non-null because its vehicle role is read here. Setting enabled
     * here does not start the thread; only setEnabled(true) does.
     */
    public void configure(List<MessageStream> topics, VehicleType vehicleType, DynamicConfiguration configuration,
                   String vehicleId, boolean vehicleFilterEnabled) {
        this.topics = topics;
        this.vehicleType = vehicleType;
        this.vehicleRole = configuration.getVehicleRole();
        this.vehicleId = vehicleId;
        this.enabled = vehicleFilterEnabled;
        this.configuration = configuration;
    }

    public void setTopics(List<MessageStream> sdkTopics) {
        // Takes the same lock as the subscribe paths, so a topic swap never happens in the middle
        // of a subscribe or unsubscribe loop.
        synchronized (lock) {
            topics = sdkTopics;
        }
    }

    //Periodically removes finished requests.
    private void schedulePeriodicCheck() {
        // The lambda is built once, so each restart reposts the same Runnable.
        if (periodicTask == null) {
            periodicTask = () -> runPeriodicCheck();
        }
        handler.postDelayed(periodicTask, TIMEOUT_MS);
    }

    private void runPeriodicCheck() {
        removeFinishedRequests();
        // Reposting after each run repeats the cleanup every 90 seconds until the looper quits.
        handler.postDelayed(periodicTask, TIMEOUT_MS);
    }

    @Override
    public boolean isActive() {
        // Only an emergency vehicle with its lightbar or siren in use counts as active. For that
        // role the role attribute is cast to EmergencyParameters.
        if (vehicleRole == VehicleRole.EMERGENCY &&
                configuration != null) {
            EmergencyParameters params = (EmergencyParameters) configuration.getVehicleRoleAttribute();
            if (params != null && params.getLightbarSirenInUse()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public VehicleIntersectionManeuver getIntersectionManeuver(TurnIntention currentTurnIntention) {
        // Only an UNKNOWN turn intention consults the route manager, which returns the active
        // maneuver or else the next one. A known intention yields null.
        if ( currentTurnIntention == TurnIntention.UNKNOWN){
            VehicleIntersectionManeuver vim = maneuverProvider.getActiveVehicleIntersectionManeuver();
            if (vim == null){
                vim = maneuverProvider.getNextVehicleIntersectionManeuver();
            }
            return vim;
        }
        return null;
    }
}
