/*
 * Logs application action events and SDK radio-message lines through a tagged Timber logger, and
 * schedules a repeating broadcast alarm when constructed. The SDK managers register action events
 * through registerAppLogginEvent, which prints an event when its id is first stored and afterwards
 * only updates the stored copy. logApplicationActionEvent prints a stored copy on demand.
 * logSdkMessage logs SDK lines only once a STATIONID system property exists, and it can open a
 * 15-second window during which CAM lines are logged too. All of this state is static and shared,
 * and the Handler that enableCamLogging needs is created only by the constructor.
 */
package com.jaldafen.logic.bcn.modules.logging;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import com.jaldafen.logic.DemoLocationProvider;
import com.jaldafen.logic.bcn.utils.maps.AppLoggingFifoMap;
import com.jaldafen.logic.bcn.utils.receivers.LoggingAlarmReceiver;
import com.jaldafen.model.bo.logging.AppLoggingAction;
import com.jaldafen.model.bo.logging.SimpleCommLogging;
import com.jaldafen.model.enums.logging.Log_ActionEnum;
import com.jaldafen.model.enums.logging.Log_MessageTypeEnum;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.location.LocationProvider;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class LoggingManager {

    /**
     * Action events keyed by event id, shared by every caller and emptied by
     * logPreviousEventsRevocation.
     */
    static AppLoggingFifoMap appLoggingEvents = new AppLoggingFifoMap(5);

    /**
     * Per-type switches filled from the boolean fields below: CAM starts off and the other four
     * types start on.
     */
    Map<Log_MessageTypeEnum, Boolean> enabledLogMsgs = new HashMap<>();
    /**
     * Stays null until a manager is constructed, and enableCamLogging does nothing while it is
     * null.
     */
    private static Handler handler = null;
    private static Runnable runnable;
    /**
     * Station id waiting to be applied: it is read from the property at class load, replaced by
     * logSdkMessage, and written back to the property only when the CAM window closes.
     */
    private static String latestStationId = System.getProperty("STATIONID");
    /**
     * Fixed request code, so every construction addresses the same PendingIntent and setRepeating
     * replaces the earlier alarm instead of adding a second one.
     */
    private int loggingSendingRequestID = 564574235;
    private static LocationProvider locationProvider;

    private boolean logCAM = false;
    private boolean logDENM = true;
    private boolean logSPATEM = true;
    private boolean logMAPEM = true;
    private boolean logIVIM = true;

    /**
     * True while the 15-second window is open; logSdkMessage logs CAM lines only while it is true.
     */
    private static boolean camLoggingWindowEnabled = false;

    public LoggingManager(Context context , LocationProvider locationProvider) {

        LoggingManager.locationProvider = locationProvider;

        // The no-argument Handler binds to the Looper of the constructing thread, so the
        // window-closing runnable later runs on that thread.
        handler = new Handler();

        this.scheduleLoggingSending(context);

        enabledLogMsgs.put(Log_MessageTypeEnum.ETSI_CAM,logCAM);
        enabledLogMsgs.put(Log_MessageTypeEnum.ETSI_DENM,logDENM);
        enabledLogMsgs.put(Log_MessageTypeEnum.ETSI_MAPEM,logMAPEM);
        enabledLogMsgs.put(Log_MessageTypeEnum.ETSI_SPATEM,logSPATEM);
        enabledLogMsgs.put(Log_MessageTypeEnum.ISO_IVI,logIVIM);
    }


    /**
     * Opens or restarts the CAM window, but only when the flag is true and a manager has already
     * created the Handler.
     */
    public static void enableCamLogging( boolean isNorthBrabantVersion) {

        if(handler != null && isNorthBrabantVersion) {

            if(locationProvider instanceof DemoLocationProvider)
                ((DemoLocationProvider) locationProvider).setCustomLocationUpdateRate(1000L);

            // Removing all pending callbacks cancels an earlier close. A second call 10 s into a
            // window therefore closes it 15 s after the second call, not at the first deadline.
            handler.removeCallbacksAndMessages(null);

            camLoggingWindowEnabled = true;
            Log.i("logging", String.valueOf(true));

            // Closes the CAM logging window and applies the latest station id
            runnable = () -> {
                camLoggingWindowEnabled = false;
                Log.i("logging", String.valueOf(false));
                // The station id parsed by logSdkMessage reaches the property only here, so lines
                // logged during the window still carry the previous id.
                System.setProperty("STATIONID", latestStationId);
                Log.i("stationid", "Applied new stationId " + System.getProperty("STATIONID") + " to logging from now on");
            };
            Log.i("logging", "After 15s CAM sending will be false");
            handler.postDelayed(runnable, 15000L);
        }
    }

    /**
     * Prints the stored event without removing it. Nothing is printed when logging is disabled or
     * when no event is stored for the id.
     */
    public static void  logApplicationActionEvent(Long eventId) {

        AppLoggingAction actionEvent = (AppLoggingAction)LoggingManager.appLoggingEvents.get(eventId);

        if (AppUtils.isLoggingEnabled() && actionEvent!= null ){

                Timber.tag("cmobileLogging").i(actionEvent.toString());
        }
    }


    /**
     * When given an object, it stamps the object, stores it under its own event id, and prints it
     * at once only if nothing was stored under eventId before. When given null, it updates the
     * stored copy's model id, action and time and never prints. Example: the first call for id 7
     * prints, and a later call for id 7 only refreshes the stored entry.
     */
    public static void registerAppLogginEvent(Long eventId, Integer eventmodelid,  Integer eventaction, AppLoggingAction actionEvent){

        if(actionEvent==null){

            Log.i("logging","actionEvent==null, eventid:"+eventId);
            AppLoggingAction savedAction = (AppLoggingAction)LoggingManager.appLoggingEvents.get(eventId);
            if(savedAction!=null){
                savedAction.eventmodelid =eventmodelid;
                savedAction.log_timestamp = System.currentTimeMillis();
                savedAction.eventactionid = eventaction;
                LoggingManager.appLoggingEvents.put(savedAction.getEventid(),savedAction);
                Log.i("logging","savedAction eventid:"+savedAction.getEventid());
            }

        }else {
            actionEvent.log_timestamp = System.currentTimeMillis();
            actionEvent.eventmodelid =eventmodelid;
            actionEvent.eventactionid = eventaction;

            AppLoggingAction savedAction = (AppLoggingAction)LoggingManager.appLoggingEvents.get(eventId);

            LoggingManager.appLoggingEvents.put(actionEvent.getEventid(),actionEvent);

            if(savedAction==null)
                logNewEventModel5Trigger(eventId);

        }

    }




    public static void logNewEventModel5Trigger(Long eventId) {
        logApplicationActionEvent(eventId);
    }

    /**
     * Each stored event gets model 5 action 3 and is then printed by the explicit call, because
     * the register call sees it as already stored. Clearing afterwards means a later registration
     * of any of these ids counts as new.
     */
    public static void logPreviousEventsRevocation() {

        for (AppLoggingAction actionEvent: LoggingManager.appLoggingEvents.values()){

            registerAppLogginEvent(actionEvent.eventid, 5,3, actionEvent);
            logApplicationActionEvent(actionEvent.eventid);
        }

        LoggingManager.appLoggingEvents.clear();
    }

    /**
     * Follows the same update paths as registerAppLogginEvent, except that the object branch
     * leaves the model id untouched and neither branch prints.
     */
    public static void logRevokedEvents(Long eventId, Integer eventmodelid, Integer eventaction, AppLoggingAction actionEvent){

        if(actionEvent==null){

            Log.i("logging","actionEvent==null, eventid:"+eventId);

            AppLoggingAction savedAction = (AppLoggingAction)LoggingManager.appLoggingEvents.get(eventId);

            if(savedAction!=null){
                savedAction.eventmodelid =eventmodelid;
                savedAction.log_timestamp = System.currentTimeMillis();
                savedAction.eventactionid = eventaction;

                LoggingManager.appLoggingEvents.put(savedAction.getEventid(),savedAction);
                Log.i("logging","savedAction eventid:"+savedAction.getEventid());

            }

        }else {
            actionEvent.log_timestamp = System.currentTimeMillis();
            actionEvent.eventactionid = eventaction;

            LoggingManager.appLoggingEvents.put(actionEvent.getEventid(),actionEvent);

        }

    }

    /**
     * Returns null instead of throwing when the text is not a decimal int, including values
     * outside the int range.
     */
    private static Integer tryParse(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Log_ActionEnum getActionFromMsgType(Log_MessageTypeEnum type){

        if (type == Log_MessageTypeEnum.ETSI_CAM){
            return Log_ActionEnum.SENT;
        }
        return Log_ActionEnum.RECEIVED;
    }


    /**
     * MSG lines need the STATIONID property. While the window is closed, CAM lines are dropped and
     * other lines are logged. StationId lines only update the pending id.
     */
    public void logSdkMessage(String msg) {
        if(msg.startsWith("MSG") && System.getProperty("STATIONID") != null){
            Log.i("test", msg);
            if (!camLoggingWindowEnabled){
                if(!msg.contains("type=CAM")){
                    // The non-NorthBrabant build opens the CAM window on the first non-CAM line.
                    // The other build only raises a demo location source to 1000 ms updates and
                    // leaves the window closed.
                    if(!AppUtils.isNorthBrabantVersion())
                       LoggingManager.enableCamLogging(true);
                    else {
                        if(locationProvider instanceof DemoLocationProvider)
                            ((DemoLocationProvider) locationProvider).setCustomLocationUpdateRate(1000L);
                    }

                    logSimpleCommunicationEvent(System.getProperty("STATIONID"), 0L, msg);
                }
            } else {
                logSimpleCommunicationEvent(System.getProperty("STATIONID"), 0L, msg);
            }
        }else if (msg.startsWith("StationId")){
            // The id is taken from the last whitespace-separated token, so "StationId 4711" sets
            // latestStationId to "4711". A non-numeric last token leaves the pending id unchanged.
            String[] splitMsg = msg.split("\\s+");
            Integer parsedStationId = tryParse(splitMsg[splitMsg.length-1]);
            if (parsedStationId != null) {
                latestStationId = parsedStationId.toString();
            }
            // This prints the property still in effect, not the value just parsed.
            Log.i("stationid", "New stationId for cmobile: " + System.getProperty("STATIONID"));
        }
    }

    private void handleError(Throwable throwable) {
        Log.i("test", "There was an error");
    }

    /**
     * Builds one record stamped with wall-clock time and prints it under the same tag as action
     * events, only when logging is enabled.
     */
    public void logSimpleCommunicationEvent(String log_stationid, Long applicationId, String msg) {

        if (AppUtils.isLoggingEnabled()){
            SimpleCommLogging logging = new SimpleCommLogging();

            logging.log_stationid = log_stationid;
            logging.log_timestamp = System.currentTimeMillis();
            logging.log_applicationid = applicationId;
            logging.msg = msg;

            Timber.tag("cmobileLogging").i(logging.toString());
        }
    }

    private void scheduleLoggingSending(Context context) {

        Log.i("logging","scheduleLoggingSending");

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(context, LoggingAlarmReceiver.class);
        alarmIntent.putExtra("northBrabantVersion", AppUtils.isNorthBrabantVersion());

        // With flags 0, an already existing matching PendingIntent is returned as is, so its extra
        // keeps the value it had when first created.
        PendingIntent pIntent = PendingIntent.getBroadcast(context, loggingSendingRequestID, alarmIntent, 0);

        // Repeat the alarm every 4.5 minutes
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 270000L, 270000L, pIntent);
    }
}
