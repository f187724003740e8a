/*
 * Holds the data and timers of one priority request and forwards timer events to its current state
 * object, which replaces itself through setState. Timers are Runnables posted on the Handler: a
 * 1.5 s ack watch, a repeating 10 s refresh, a 3 s not-approaching watch and a 30 s green watch.
 * Each timeout except refresh first calls the state's handler and then resets the message sender.
 * States read and write the shared fields here, and sendRequest passes them to the sender with a
 * fresh sequence number.
 */
package com.obvitor.tt2sdk.priority.request;

import android.os.Handler;

import com.obvitor.tt2sdk.engine.PriorityVehicle;
import com.obvitor.tt2sdk.intersection.ConnectionDataBase;
import com.obvitor.tt2sdk.location.TurnIntention;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.service.priority.PriorityRejectReason;
import com.obvitor.tt2sdk.service.priority.PriorityRequest;

import java.util.concurrent.TimeUnit;

/**
 * The RequestContext contains the current state for the state machine.
 * Each state has its own handler function for each event it can occur in that state.
 * The context also contains any functions which can be executed based on the other state handler.
 */
public class RequestContext {

    /**
     * How long the ack watch waits for an answer; on expiry the state's onResponseTimeout retries
     * or rejects.
     */
    private static final long ACK_TIMEOUT_MS = 1500;

    /**
     * After this delay the state's onNoMovement checks how far the vehicle moved since green was
     * seen.
     */
    private static final long GREEN_WATCH_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30);

    /**
     * Interval between refresh runs, each of which lets the state send an UPDATE.
     */
    private static final long REFRESH_PERIOD_MS = TimeUnit.SECONDS.toMillis(10);

    /**
     * How long the vehicle may stay unmatched on its approach before the request is finished.
     */
    private static final long NOT_APPROACHING_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(3);

    /**
     * Current state; starts as InitState, and the state handlers swap it through setState.
     */
    private LocationSource state = null;

    private AppLogger logger;

    private int requestId;

    /**
     * Last sequence number handed out, 0 before the first send; nextSequence keeps it within
     * 1..127.
     */
    private int requestCounter = 0;

    private long requestTimestamp;

    private long intersectionId;

    private long regionId;

    private long vehicleId;

    /**
     * Despite the name, holds the travel time updateDistance computes as lane distance divided by
     * speed, or 0 when not matched on the lane; toString prints it as traveltime.
     */
    private double distance = 0;

    /**
     * Traffic light distance at which the green watch started; -1 means no watch is armed, and
     * GrantedState only starts a new one while it is below 0.
     */
    private double greenStartDistance = -1;

    /**
     * Latest distance to the matched traffic light, set by GrantedState and compared with
     * greenStartDistance when the green watch fires.
     */
    private double movedDistance = 0;

    /**
     * Starts at 1, so onResponseTimeout sends an update at counts 1 and 2 and rejects once the
     * count reaches 3.
     */
    private int retryCount = 1;

    private PriorityRejectReason rejectReason = PriorityRejectReason.UNKNOWN;

    private TurnIntention turnIntention = TurnIntention.UNKNOWN;

    private long approachId;

    private boolean finished = false;

    /**
     * Connection chosen by InitState; while null, no connection-based request, update or
     * cancellation is sent.
     */
    private ConnectionDataBase connection = null;

    /**
     * Set once a cancellation goes out, so the connection path of cancelRequest sends it only
     * once.
     */
    private boolean cancelSent = false;

    private PriorityVehicle messageSender;

    /**
     * All timers post on this Handler, so their runnables run on the thread of its Looper.
     */
    private Handler handler;

    private Runnable updateRunnable;

    private Runnable notApproachingRunnable;

    private Runnable ackRunnable;

    private Runnable greenWatchRunnable;

    /**
     * Starts in InitState; intersectionId and regionId decide which matched intersection this
     * request follows.
     */
    public RequestContext(PriorityVehicle messageSender,
                          Handler handler,
                          AppLogger logger,
                          int requestId,
                          long vehicleId,
                          long intersectionId,
                          long regionId) {
        this.logger = logger;
        this.requestId = requestId;
        this.vehicleId = vehicleId;
        this.intersectionId = intersectionId;
        this.regionId = regionId;

        this.messageSender = messageSender;
        this.handler = handler;
        this.state = new InitState(this);
    }

    /**
     * Example: a counter at 127 increments to 128 and wraps to 1, so 0 is only seen before the
     * first send.
     */
    private int nextSequence() {
        requestCounter++;
        if (requestCounter > 127) {
            requestCounter = 1;
        }
        return requestCounter;
    }

    /**
     * The runnable is created once and reused, so cancelUpdate can remove it by identity.
     */
    public void scheduleUpdate() {
        if (updateRunnable == null) {
            updateRunnable = () -> this.onUpdateTimeout();
        }

        handler.postDelayed(updateRunnable, REFRESH_PERIOD_MS);
    }

    /**
     * The state decides first whether to cancel, then the sender is reset; the other two watch
     * handlers keep the same order.
     */
    private void onGreenWatchTimeout() {
        state.onNoMovement();
        messageSender.reset();
    }

    private void onNotApproachingTimeout() {
        state.onNotApproachingTimeout();
        messageSender.reset();
    }

    private void onAckTimeout() {
        state.onResponseTimeout();
        messageSender.reset();
    }

    /**
     * Reposts itself after each refresh, so updates repeat every 10 s.
     */
    private void onUpdateTimeout() {
        state.onRefresh();
        handler.postDelayed(updateRunnable, REFRESH_PERIOD_MS);
    }

    /**
     * These remove pending runs by runnable identity, which is why each runnable is created once
     * and kept in its field.
     */
    public void cancelGreenWatch() {
        handler.removeCallbacks(greenWatchRunnable);
    }

    public void cancelNotApproachingWatch() {
        handler.removeCallbacks(notApproachingRunnable);
    }

    public void cancelAckWatch() {
        handler.removeCallbacks(ackRunnable);
    }

    public void cancelUpdate() {
        handler.removeCallbacks(updateRunnable);
    }

    /// -------------------------
    /// -- accessors and logic --
    /// -------------------------


    public void setState(LocationSource state) {
        // Logged before the swap, so toString still shows the old state while the argument gives
        // the new one.
        logger.debug("Prio: %s new state=%s", this.toString(), state.getState());
        this.state = state;
    }

    public long getRequestTimestamp() {
        return requestTimestamp;
    }

    public void setIntersectionId(long id) {
        this.intersectionId = id;
    }

    public void setVehicleId(long id) {
        this.vehicleId = id;
    }

    public LocationSource getState() {
        return state;
    }

    /**
     * Same as getState.
     */
    public LocationSource getStateMachine() {
        return state;
    }

    public Handler getHandler() {
        return handler;
    }

    public long getIntersectionId() {
        return intersectionId;
    }

    public PriorityVehicle getMessageSender() {
        return messageSender;
    }

    public long getRegionId() {
        return regionId;
    }

    /**
     * Same as getRegionId.
     */
    public long getRegion() {
        return regionId;
    }

    public PriorityRejectReason getRejectReason() {
        return rejectReason;
    }

    /**
     * Same as getRejectReason: the reason published with the request's PriorityInfoMessage.
     */
    public PriorityRejectReason getManeuver() {
        return rejectReason;
    }

    /**
     * The sequence number of the last request sent, 0 before the first; SSM answers carry it back.
     */
    public int getSequenceNumber() {
        return requestCounter;
    }

    public int getRequestId() {
        return this.requestId;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public AppLogger getLogger() {
        return logger;
    }

    public double getGreenStartDistance() {
        return greenStartDistance;
    }

    public long getVehicleId() {
        return this.vehicleId;
    }

    public double getDistance() {
        return distance;
    }

    public TurnIntention getTurnIntention() {
        return turnIntention;
    }

    /**
     * Same as getTurnIntention: the turn published with the request's PriorityInfoMessage.
     */
    public TurnIntention getEta() {
        return turnIntention;
    }

    public boolean isCancelSent() {
        return cancelSent;
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public String toString() {
        // The traveltime value is the distance field, and the state's own toString is appended.
        return String.format("intersection=%d region=%d requestId=%d isFinished=%s turn=%s traveltime=%f ",
                this.intersectionId,
                this.regionId,
                this.requestId,
                this.finished,
                this.turnIntention.name(),
                this.distance
        ) + state.toString();
    }

    /**
     * Each call replaces a run that is still pending, so the watch runs from the latest call.
     */
    public void startGreenWatch() {
        if (greenWatchRunnable == null) {
            greenWatchRunnable = () -> this.onGreenWatchTimeout();
        }
        cancelGreenWatch();
        handler.postDelayed(greenWatchRunnable, GREEN_WATCH_TIMEOUT_MS);
    }

    /**
     * Posts the 3 s watch, creating its runnable on the first call.
     */
    public void startNotApproachingWatch() {
        if (notApproachingRunnable == null) {
            cancelNotApproachingWatch();
            notApproachingRunnable = () -> this.onNotApproachingTimeout();
        }
        handler.postDelayed(notApproachingRunnable, NOT_APPROACHING_TIMEOUT_MS);
    }

    /**
     * Drops any pending run before posting, so each sent message gets a full 1.5 s timeout.
     */
    public void startAckWatch() {
        if (ackRunnable == null) {
            ackRunnable = () -> this.onAckTimeout();
        }
        cancelAckWatch();
        handler.postDelayed(ackRunnable, ACK_TIMEOUT_MS);
    }

    /**
     * Once true, several handlers return early, and sendUpdate stops the refresh timer instead of
     * sending.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /**
     * Pass -1 to disarm the check in GrantedState; a non-negative value marks where green was
     * seen.
     */
    public void setGreenStartDistance(double startDistance) {
        this.greenStartDistance = startDistance;
    }

    public void setRequestTimestamp(long requestTimestamp) {
        this.requestTimestamp = requestTimestamp;
    }

    public ConnectionDataBase getConnection() {
        return connection;
    }

    public double getMovedDistance() {
        return movedDistance;
    }

    public long getApproachId() {
        return approachId;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setApproachId(long approachId) {
        this.approachId = approachId;
    }

    public void setLogger(AppLogger logger) {
        this.logger = logger;
    }

    public void setConnection(ConnectionDataBase connection) {
        this.connection = connection;
    }

    /**
     * Each call takes a new sequence number; callers pass -1 for whichever of connectionId or
     * approachId is unused, for example a connection REQUEST from InitState sends approach -1.
     */
    public void sendRequest(PriorityRequest request, long connectionId, long approachId) {
        messageSender.updateRequest(
                this.vehicleId,
                this.requestId,
                this.nextSequence(),
                this.intersectionId,
                this.regionId,
                this.distance,
                connectionId,
                approachId,
                request);
    }

    public void setTurnIntention(TurnIntention turnIntention) {
        this.turnIntention = turnIntention;
    }

    public void setCancelSent(boolean cancelSent) {
        this.cancelSent = cancelSent;
    }

    public void setRejectReason(PriorityRejectReason rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Example: green seen at 120 m and now 100 m gives 20 m moved, not over 40, so onNoMovement in
     * GrantedState cancels; at 70 m the 50 m keeps the request.
     */
    public void setMovedDistance(double movedDistance) {
        this.movedDistance = movedDistance;
    }
}
