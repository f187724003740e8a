/*
 * Hosts the SDK engine inside a foreground Android service that activities bind to in-process.
 * onCreate starts a background handler thread, chooses the location provider, shows the ongoing
 * notification with its stop action, and registers the stop receiver. Engine creation is then
 * posted to that thread, so tt2Engine stays null until the task runs, and connectEngine polls
 * until it is set. Locations are fanned out to app listeners, and SDK errors are forwarded to
 * errorUiObservable. onDestroy unregisters the receiver, disposes subscriptions, stops the engine
 * and quits the thread.
 */
package com.jaldafen.logic;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.jaldafen.R;
import com.jaldafen.ui.MainActivity;
import com.jaldafen.ui.SplashActivity;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.TT2Engine;
import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.error.ErrorFlowable;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.google.android.gms.location.LocationListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class RxSdkService extends SdkService {

    private IBinder sdkBinder = new SdkServiceBinder();
    private TT2Engine tt2Engine;
    private LocationProvider demoLocationProvider;
    private ErrorUiObservable errorUiObservable = new ErrorUiObservable();
    private BroadcastReceiver stopActionReceiver;
    /**
     * The thread is created with the instance, started in onCreate and quit in onDestroy, so each
     * service instance runs it only once.
     */
    private volatile HandlerThread handlerThread = new HandlerThread(SDK_HANDLER_THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND);
    private Handler serviceHandler;
    /**
     * CopyOnWriteArrayList lets listeners be added or removed from any thread while
     * onLocationChanged iterates over a snapshot.
     */
    private List<LocationListener> appLocationListeners = new CopyOnWriteArrayList<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Also used, as a string, for the notification channel id and as the request code of both
     * PendingIntents.
     */
    public static final int SDK_SERVICE_NOTIFICATION_ID = 42;
    /**
     * The notification's stop action broadcasts this action, and the receiver registered in
     * onCreate listens for it.
     */
    public static final String SDK_SERVICE_STOP = "com.jaldafen.stop";

    private static final int DEFAULT_VEHICLE_LENGTH = 440;
    private static final int DEFAULT_VEHICLE_WIDTH = 180;
    private static final String SDK_HANDLER_THREAD_NAME = "SdkServiceHandlerThread";

    /**
     * Hands back the running service object itself, which only works when the binding client is in
     * the same process.
     */
    public class SdkServiceBinder extends Binder {
        public RxSdkService getSdkService() {
            return RxSdkService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return sdkBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");

        // The thread must be started before getLooper, which returns null for a thread that has
        // not started and otherwise waits until the looper exists.
        handlerThread.start();

        serviceHandler = new Handler(handlerThread.getLooper());

        if (AppUtils.isMockVersion()) {
            // The provider is given this service so it can post on serviceHandler and report fixes
            // through onLocationChanged. For that reason, serviceHandler is assigned first.
            demoLocationProvider = new MockDemoLocationProvider(this);
        } else {
            demoLocationProvider = new DemoLocationProvider(this);
        }

        // Calls startForeground, so the service is promoted to the foreground before the rest of
        // setup.
        createNotification();

        stopActionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // stopSelf leads to onDestroy, which tears down the engine and the handler thread.
                stopSelf();
            }
        };
        registerReceiver(stopActionReceiver, new IntentFilter(SDK_SERVICE_STOP));

        // Without fine location permission, this opens the splash screen in a fresh task and
        // requests a stop. onCreate still continues, so the engine task below is posted anyway.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Intent splashActivityIntent = new Intent(this, SplashActivity.class);
            splashActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(splashActivityIntent);
            stopSelf();
        }

        // Runs on the handler thread, so onCreate returns without waiting for the engine, and
        // tt2Engine is null until this task finishes.
        serviceHandler.post(() -> {
            // Create the SDK configuration, set vehicle type, geometry.
            Configuration configuration = Configuration.create(VehicleType.PASSENGER_CAR, DEFAULT_VEHICLE_LENGTH, DEFAULT_VEHICLE_WIDTH,
                    false, "identity",
                    true);

            com.obvitor.tt2sdk.credentials.CredentialsProvider credentialsProvider;
            // The same flag that chose the location provider also chooses the credentials source.
            if (AppUtils.isMockVersion()) {
                credentialsProvider = new MockDemoCredentialsProvider();
            } else {
                credentialsProvider = new CredentialsProvider(getApplicationContext());
            }

            // Provide a log handler implementation that prints SDK log messages.
            tt2Engine = TT2Api.createEngine(this, configuration, demoLocationProvider, credentialsProvider, new SdkLogHandler());

            // Errors emitted by the SDK are forwarded to the UI error observable.
            compositeDisposable.add(
                    ErrorFlowable.errors(tt2Engine)
                            .subscribe(error -> {
                                // The subscription is held in compositeDisposable so that
                                // onDestroy can dispose it before stopping the engine.
                                errorUiObservable.addError(error);
                            }));
        });
    }

    private void createNotification() {
        // Both PendingIntents share the same request code, but one targets an activity and the
        // other a broadcast, so they do not replace each other. FLAG_UPDATE_CURRENT only refreshes
        // an existing matching one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, SDK_SERVICE_NOTIFICATION_ID, new Intent(this, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent stopActionPendingIntent = PendingIntent.getBroadcast(this, SDK_SERVICE_NOTIFICATION_ID, new Intent(SDK_SERVICE_STOP), PendingIntent.FLAG_UPDATE_CURRENT);

        // If android ver is 8 or above use notification builder
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationManager notificationsManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

            // From Android 8 (API 26) a notification must name a channel. The channel id here
            // matches the id passed to Notification.Builder below.
            String channelId = String.valueOf(SDK_SERVICE_NOTIFICATION_ID);
            String channelName = getString(R.string.channel_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);

            // Creating a channel that already exists with this id does not add a second one.
            notificationsManager.createNotificationChannel(notificationChannel);

            Notification.Action stopAction = new Notification.Action.Builder(R.mipmap.ic_launcher, getString(R.string.stop), stopActionPendingIntent).build();

            Notification notification = new Notification.Builder(this, String.valueOf(SDK_SERVICE_NOTIFICATION_ID))
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("Running...")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setActions(stopAction)
                    .setStyle(new Notification.BigTextStyle())
                    .build();

            startForeground(SDK_SERVICE_NOTIFICATION_ID, notification);
        } else {
            // Before Android 8 no channel is needed. Instead, urgency is set with PRIORITY_MAX,
            // and setOngoing keeps the notification from being swiped away.
            Notification notification = new NotificationCompat.Builder(this)
                    .setContentTitle(getString(R.string.app_name))
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setPriority(Notification.PRIORITY_MAX)
                    .addAction(R.mipmap.ic_launcher, getString(R.string.stop), stopActionPendingIntent)
                    .setWhen(0)
                    .build();

            startForeground(SDK_SERVICE_NOTIFICATION_ID, notification);
        }
    }

    public interface EngineListener {
        void engineConnected(TT2Engine tt2Engine);
    }

    /**
     * If the engine is not yet created, this re-posts itself on the handler every 100 ms, and the
     * listener is then called on the handler thread. If the engine exists, the listener is called
     * at once on the caller's thread. For example, if the engine appears at 250 ms, the checks at
     * 0, 100 and 200 ms miss and the check at 300 ms delivers it.
     */
    public void connectEngine(EngineListener engineListener) {
        if (tt2Engine == null) {
            serviceHandler.postDelayed(() -> connectEngine(engineListener), 100);
        } else {
            engineListener.engineConnected(tt2Engine);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy()");
        unregisterReceiver(stopActionReceiver);
        compositeDisposable.clear();
        // onDestroy can run before the handler task has created the engine, for example after the
        // permission check stops the service, so the engine may still be null.
        if (tt2Engine != null) {
            tt2Engine.stop();
        }
        // Only the non-mock provider gets an explicit disconnect. The mock provider's ticks live
        // on the handler queue, which quitting the thread discards.
        if (demoLocationProvider instanceof DemoLocationProvider) {
            ((DemoLocationProvider) demoLocationProvider).disconnect();
        }

        // Quit comes last because the earlier steps may still use the handler, and quit drops any
        // messages left in the queue.
        handlerThread.quit();
    }

    @Override
    public void addLocationListener(LocationListener locationListener) {
        appLocationListeners.add(locationListener);
    }

    @Override
    public void removeLocationListener(LocationListener locationListener) {
        appLocationListeners.remove(locationListener);
    }

    /**
     * Runs on the thread of the calling provider. Adding or removing a listener during this loop
     * does not affect the listeners notified for this location.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (!appLocationListeners.isEmpty()) {
            for (LocationListener locationListener : appLocationListeners) {
                locationListener.onLocationChanged(location);
            }
        }
    }

    @Override
    public Handler getServiceHandler() {
        // Null until onCreate has run.
        return serviceHandler;
    }

    @Override
    public ErrorUiObservable getErrorUiObservable() {
        // The same observable for the whole service lifetime, so subscribers keep receiving errors
        // from the engine.
        return errorUiObservable;
    }
}
