/*
 * Runs a foreground service that owns the tt2 SDK engine, rebuilds it from stored preferences, and
 * passes its sign, warning and traffic-light info on to the UI. onCreate starts a background
 * HandlerThread, picks a location provider, shows the notification and subscribes to preference
 * observables. Identity, vehicle type, role or priority changes stop the engine and re-create it
 * through initEngine, while public transport and dangerous goods changes only push a new
 * DynamicConfiguration. Clients call connectEngine, which waits until the engine exists and then
 * registers the listeners. SDK batches are merged, debounced on serviceHandler, processed by
 * MessagesManager and sent to the presenter and events listeners.
 */
package com.jaldafen.logic;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.jaldafen.R;
import com.jaldafen.logic.bcn.MessagesManager;
import com.jaldafen.logic.bcn.MessagesPresenterService;
import com.jaldafen.logic.bcn.modules.logging.LoggingManager;
import com.jaldafen.logic.bcn.utils.converters.MessageConverter;
import com.jaldafen.logic.bcn.utils.dialog.SingleToast;
import com.jaldafen.logic.bcn.utils.enums.EnumMapper;
import com.jaldafen.logic.bcn.utils.geo.GeoUtils;
import com.jaldafen.logic.bcn.utils.listeners.EventsListener;
import com.jaldafen.logic.bcn.utils.receivers.PhoneUnlockedReceiver;
import com.jaldafen.model.bo.MessageBO;
import com.jaldafen.model.domain.MergedSdkMessageList;
import com.jaldafen.model.domain.SdkMessage;
import com.jaldafen.model.enums.VehicleTypeEnum;
import com.jaldafen.ui.MessagesPresenter;
import com.jaldafen.ui.SplashActivity;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tokensdk.TokenConfiguration;
import com.obvitor.tokensdk.TokenProvider;
import com.obvitor.tt2sdk.TT2Api;
import com.obvitor.tt2sdk.TT2Engine;
import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.configuration.DangerousGoods;
import com.obvitor.tt2sdk.configuration.DynamicConfiguration;
import com.obvitor.tt2sdk.configuration.ImportanceLevel;
import com.obvitor.tt2sdk.configuration.PublicTransportParameters;
import com.obvitor.tt2sdk.configuration.TransitStatus;
import com.obvitor.tt2sdk.configuration.VehicleRole;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.error.CloudConnectivityException;
import com.obvitor.tt2sdk.error.LocationTimeoutException;
import com.obvitor.tt2sdk.error.TT2Exception;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.service.parking.ParkingInfoListener;
import com.obvitor.tt2sdk.service.priority.PriorityInfoListener;
import com.obvitor.tt2sdk.service.sign.SignInfoListener;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoListener;
import com.obvitor.tt2sdk.service.warning.WarningInfoListener;
import com.obvitor.tt2sdk.stats.ConnectionListener;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.android.gms.location.LocationListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * This is the main component responsible of the application functionality.
 * Main center of gravity of the SDK engine implementation and communication between logic layer and managers to UI layer
 */

public class SdkService extends Service {

    /* Constants */
    private static final String SDK_HANDLER_THREAD_NAME = "SdkServiceHandlerThread";


    /**
     * Passed to Configuration.create as the vehicle length for every engine that initEngine
     * builds, together with DEFAULT_VEHICLE_WIDTH.
     */
    private static final int DEFAULT_VEHICLE_LENGTH = 440;
    private static final int DEFAULT_VEHICLE_WIDTH = 200;
    /**
     * Log tag for the two baseline checks that isBaseline makes before each message delivery.
     */
    private static final String TAG_BASELINE = "test";

    /**
     * Serves as the foreground notification id, as the request code of both notification
     * PendingIntents and, as the string "42", as the notification channel id.
     */
    public static final int SDK_SERVICE_NOTIFICATION_ID = 42;
    /**
     * Broadcast action sent by the notification's Stop button and received by stopActionReceiver.
     */
    public static final String SDK_SERVICE_STOP = "com.jaldafen.stop";
    
    /* Internal logic */
    private BroadcastReceiver stopActionReceiver;
    /**
     * Created with the service, so every onBind call returns the same binder.
     */
    private IBinder sdkBinder = new SdkServiceBinder();
    private PhoneUnlockedReceiver unlockedReceiver;
    /**
     * Hands bound clients the service instance itself, so a client in the same process can call
     * connectEngine, addLocationListener and the other public methods directly.
     */
    public class SdkServiceBinder extends Binder {
        public SdkService getSdkService() {
            return SdkService.this;
        }
    }

    /* Sdk related fields */
    private TT2Engine tt2Engine;
    private com.obvitor.tt2sdk.credentials.CredentialsProvider credentialsProvider;
    private TokenProvider tokenCredentialsProvider;
    private LoggingManager loggingManager;
    private ConnectionListener connectionListener;
    private LocationProvider demoLocationProvider;
    /**
     * Copy-on-write, so sendMessagesToPresenter can iterate on the handler thread while other
     * threads add listeners or clear the list.
     */
    private List<EventsListener> eventsListeners;
    private Disposable identityPrefDisposable;
    private Disposable publicTransportDetailsZipPrefDisposable;
    private Disposable vehiclePrefDisposable;
    private Disposable isPriorityVehiclePrefDisposable;
    private Disposable dangerousGoodsPrefDisposable;
    private LocationListener locationListener;
    private SignInfoListener signInfoListener;
    private ParkingInfoListener parkingInfoListener;
    private TrafficLightInfoListener trafficLightInfoListener;
    private WarningInfoListener warningInfoListener;
    private PriorityInfoListener priorityInfoListener;
    /**
     * Fed by onLocationChanged; copy-on-write so listeners may be added or removed while a
     * location is being dispatched.
     */
    private List<LocationListener> appLocationListeners;
    /**
     * Cached by the public transport preference chain; initEngine reads it when the role is
     * PUBLIC_TRANSPORT.
     */
    private PublicTransportParameters publicTransportParameters;
    /**
     * Cached by the dangerous goods preference chain; stays at its last non-empty value when the
     * preference is cleared.
     */
    private DangerousGoods dangerousGoods;
    private boolean isPriorityVehicle;
    private VehicleRole vehicleRole;
    private VehicleType vehicleType;
    private boolean locationAvailability;
    /**
     * Updated by onLocationChanged and read by the debounced message task, both for GPS rate
     * adaptation and for MessagesManager.
     */
    private Location lastKnownLocation;
    /**
     * Guards stopPresenterService so the presenter service is stopped and unbound at most once per
     * binding.
     */
    private boolean uiManagerServiceBound;

    /*Service related */
    private volatile HandlerThread handlerThread;
    /**
     * Runs on handlerThread; engine creation, connect retries, token sends and debounced message
     * updates all run here in posting order.
     */
    private Handler serviceHandler;

    /* Preferences */
    private SharedPreferences sharedPreferences;
    private String srmIdentity;

    /* Message processing */
    MessagesManager msgManager;
    private MergedInfoMessageList mergedInfoMessageList;
    private MergedSdkMessageList mergedSdkMessageList;
    /**
     * List with an initial capacity of 60 entries.
     */
    List<SdkMessage> evw_path = new ArrayList<>(60);
    /**
     * Holds the pending debounced update, so handleMessage can cancel it with removeCallbacks
     * before posting a newer one.
     */
    private Runnable messageUpdateRunnable;

    /* Message views and view model classes */
    private MessagesPresenter messagesPresenter;
    private MessagesPresenterService messagesPresenterService;
    private ErrorUiObservable errorUiObservable;
    private ServiceConnection uiManagerConnection;
    private Observer sdkErrorsObserver;

   

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate");
        errorUiObservable = new ErrorUiObservable();

        // Created before anything else can reach the list through a bound client.
        eventsListeners = new CopyOnWriteArrayList<>();
        handlerThread = new HandlerThread(SDK_HANDLER_THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        // Needs the started thread's Looper, so start() must come before this line.
        serviceHandler = new Handler(handlerThread.getLooper());
        // The mock build wins over GPX routes; only when neither is enabled does the plain
        // DemoLocationProvider serve as the engine's location source.
        if (AppUtils.isMockVersion()){
            demoLocationProvider = new MockDemoLocationProvider(this);
        } else if (AppUtils.isGpxRoutesEnabled()) {
            demoLocationProvider = new GPXLocationProvider(this);
        }else {
            demoLocationProvider = new DemoLocationProvider(this);
        }
        appLocationListeners = new CopyOnWriteArrayList<>();

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        RxSharedPreferences rxSharedPreferences = RxSharedPreferences.create(sharedPreferences);

        // Called after sharedPreferences is set, because the notification text reads the stored
        // vehicle type.
        createNotification();

        stopActionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Notification Stop button path: the broadcast ends here and stopService removes
                // the notification and stops the service.
                stopService();
            }
        };

        registerReceiver(stopActionReceiver, new IntentFilter(SDK_SERVICE_STOP));

        // Without fine location permission, the splash activity is opened in a fresh task and the
        // service is asked to stop.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            stopSelf();
        }

        mergedInfoMessageList = new MergedInfoMessageList();
        mergedSdkMessageList = new MergedSdkMessageList();
        msgManager = new MessagesManager(getApplicationContext());
        // The message managers exist before the preference chains subscribe, because the vehicle
        // type chain calls msgManager on its first value.
        messagesPresenter = new MessagesPresenter(getApplicationContext());

        // init engine preferences observables
        identityPrefDisposable = rxSharedPreferences.getString("identity", "EXAMPLE1")
                .asObservable()
                .doOnNext(srmIdentity -> this.srmIdentity = srmIdentity)
                .skip(1)
                .subscribe(srmIdentity -> {
                    stopEngine();
                    initEngine(srmIdentity, vehicleType, vehicleRole, isPriorityVehicle);
                });

        Observable<String> vehicleTypeObservable = rxSharedPreferences.getString(
                "vehicle_type", VehicleType.PASSENGER_CAR.toString())
                .asObservable()
                .doOnNext(type -> {
                    // valueOf needs the exact enum constant name; the stored text is expected to
                    // come from VehicleType.toString(), as the default does.
                    this.vehicleType = VehicleType.valueOf(type);
                    // Runs for every vehicle type value, the stored one included, so
                    // MessagesManager always knows the current type even before the engine exists.
                    msgManager.notifyVehicleTypeUpdate(vehicleType);
                });

        Observable<String> vehicleRoleObservable = rxSharedPreferences.getString(
                "vehicle_role", VehicleRole.DEFAULT.toString())
                .asObservable()
                .doOnNext(role -> this.vehicleRole = VehicleRole.valueOf(role));


        // combineLatest emits only once all eleven preferences have a value, and then again on
        // each change to any of them, each time building a full PublicTransportParameters.
        publicTransportDetailsZipPrefDisposable = Observable.combineLatest(
                Arrays.asList(
                        rxSharedPreferences.getBoolean(
                                "embarkation_status", false)
                                .asObservable(),
                        rxSharedPreferences.getInteger(
                                "line_number").asObservable(),
                        rxSharedPreferences.getInteger(
                                "vehicle_id").asObservable(),
                        rxSharedPreferences.getInteger(
                                "block_number").asObservable(),
                        rxSharedPreferences.getInteger(
                                "journey_number").asObservable(),
                        rxSharedPreferences.getInteger(
                                "support_journey_number").asObservable(),
                        rxSharedPreferences.getInteger(
                                "company_number").asObservable(),
                        rxSharedPreferences.getInteger(
                                "occupancy").asObservable(),
                        rxSharedPreferences.getString(
                                "transit_status").asObservable(),
                        rxSharedPreferences.getInteger(
                                "transit_schedule").asObservable(),
                        rxSharedPreferences.getString(
                                "importance_level").asObservable()),
                objects -> {
                    boolean embarkationStatus = (boolean) objects[0];
                    // Integer preferences are narrowed to fit the SDK fields: shortValue keeps the
                    // low 16 bits, so 70000 becomes 4464, and byteValue keeps the low 8 bits, so a
                    // company number of 300 becomes 44.
                    short lineNumber = ((Integer) objects[1]).shortValue();
                    short vehicleIdNumber = ((Integer) objects[2]).shortValue();
                    short blockNumber = ((Integer) objects[3]).shortValue();
                    short journeyNumber = ((Integer) objects[4]).shortValue();
                    short supportJourneyNumber = ((Integer) objects[5]).shortValue();
                    byte companyNumber = ((Integer) objects[6]).byteValue();
                    short occupancy = ((Integer) objects[7]).shortValue();
                    String transitStatus = objects[8].toString();
                    int transitSchedule = (int) objects[9];
                    String importanceLevel = objects[10].toString();

                    // An empty transit status falls back to LOADING and an empty importance level
                    // to UNKNOWN; any non-empty text must be an exact enum name for valueOf.
                    return PublicTransportParameters.create(embarkationStatus, lineNumber,
                            vehicleIdNumber, blockNumber, journeyNumber,
                            supportJourneyNumber, companyNumber, occupancy,
                            !transitStatus.equalsIgnoreCase("") &&
                                    !TextUtils.isEmpty(transitStatus) ? TransitStatus.valueOf(transitStatus) : TransitStatus.LOADING,
                            transitSchedule, !importanceLevel.equalsIgnoreCase("") &&
                                    !TextUtils.isEmpty(importanceLevel) ? ImportanceLevel.valueOf(importanceLevel) : ImportanceLevel.UNKNOWN);
                })
                .doOnNext(publicTransportParameters1 -> this.publicTransportParameters = publicTransportParameters1)
                .subscribe(sdkPublicTransportPrefs -> {
                    // Before the engine exists, the cached parameters are picked up by initEngine
                    // instead; an existing engine is always switched to the PUBLIC_TRANSPORT role
                    // here, whatever role is stored.
                    if (tt2Engine != null) {
                        DynamicConfiguration dynamicConfig = DynamicConfiguration
                                .create(VehicleRole.PUBLIC_TRANSPORT, sdkPublicTransportPrefs);
                        tt2Engine.updateDynamicConfiguration(dynamicConfig);
                    }
                });

        // Subscribed before vehiclePrefDisposable so isPriorityVehicle is already set when the
        // vehicle chain creates the first engine.
        isPriorityVehiclePrefDisposable = rxSharedPreferences.getBoolean(
                "priority_vehicle", false)
                .asObservable()
                .doOnNext(isPriorityVehicle -> this.isPriorityVehicle = isPriorityVehicle)
                .skip(1)
                .subscribe(isPriorityVehicle -> {
                    stopEngine();
                    // Uses the field set by doOnNext just above, which equals the emitted value.
                    initEngine(srmIdentity, vehicleType, vehicleRole, this.isPriorityVehicle);
                });

        dangerousGoodsPrefDisposable = rxSharedPreferences.getString(
                "dangerous_goods", "")
                .asObservable()
                .doOnNext(dangerousGoods1 -> {
                    // An empty string means none selected; the previous DangerousGoods value is
                    // kept, and a change to empty still pushes that kept value to the engine
                    // below.
                    if (!dangerousGoods1.equals("")) {
                        this.dangerousGoods = DangerousGoods.valueOf(dangerousGoods1);
                    }
                })
                .skip(1)
                .subscribe(dangerousGoods1 -> {
                    if (tt2Engine != null) {
                        DynamicConfiguration dynamicConfig = DynamicConfiguration
                                .create(VehicleRole.DANGEROUS_GOODS, dangerousGoods);
                        tt2Engine.updateDynamicConfiguration(dynamicConfig);
                    }
                });

        // The two sources merged here emit their stored values on subscription, and skip(1) drops
        // only the first of them, so the second already stops and creates the initial engine. This
        // subscription comes last so srmIdentity, isPriorityVehicle, dangerousGoods and
        // publicTransportParameters are filled before initEngine reads them; later type or role
        // changes rebuild the engine.
        vehiclePrefDisposable = vehicleTypeObservable.mergeWith(vehicleRoleObservable)
                .skip(1)
                .subscribe(item -> {
                    stopEngine();
                    initEngine(srmIdentity, vehicleType, vehicleRole, isPriorityVehicle);
                });

        connectionListener = connectionState -> {
            // Publishes each state as text under "connection_state" so other parts of the app can
            // read it; onDestroy removes the key.
            sharedPreferences.edit().putString("connection_state", connectionState.toString()).apply();
            Timber.i("SDK connection status: %s", connectionState.toString());
        };

        // Starts each service instance with an empty merged message list.
        mergedSdkMessageList.clearMessages();

        manageServicesConnection();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Only an extra whose value is Boolean.TRUE counts; a missing key, null or the
                // string "true" does not.
                boolean isAutoStart = Boolean.TRUE.equals(bundle.get("autoStart"));
                if (isAutoStart) {
                    // The empty listener means no caller needs the engine; the call is made for
                    // its side effects, registering SDK listeners, the unlock receiver and the
                    // error observer once the engine exists.
                    connectEngine(engine -> {

                    }); // auto-connect
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void stopEngine() {
        // Safe to call before any engine exists; it only stops the current one, the field keeps
        // pointing to it.
        if (tt2Engine != null) {
            tt2Engine.stop();
        }
    }

    /*
     * Initialization of the SDK engine. The tt2 engine is not created here, but posted on the service handler
     * */
    private void initEngine(String identity, VehicleType type, VehicleRole role, boolean priority) {
        // The arguments are captured now, but dangerousGoods and publicTransportParameters are
        // read when the task runs on the handler thread.
        serviceHandler.post(() -> {
            Configuration engineConfig = Configuration.create(type, DEFAULT_VEHICLE_LENGTH, DEFAULT_VEHICLE_WIDTH, false, identity, priority);
            DynamicConfiguration dynamicConfig;
            // The role picks the dynamic configuration: dangerous goods and public transport carry
            // their cached details, any other role is sent alone.
            if (role == VehicleRole.DANGEROUS_GOODS) {
                dynamicConfig = DynamicConfiguration.create(role, dangerousGoods);
            } else if (role == VehicleRole.PUBLIC_TRANSPORT) {
                dynamicConfig = DynamicConfiguration.create(role, publicTransportParameters);
            } else {
                dynamicConfig = DynamicConfiguration.create(role);
            }
            if (AppUtils.isMockVersion()){
                credentialsProvider = new MockDemoCredentialsProvider();
            }else{
                credentialsProvider = new CredentialsProvider(getApplicationContext());
                TokenConfiguration tokenConfiguration = TokenConfiguration.create("GreenFlow","1.1","fasfdasfds",type);
                tokenCredentialsProvider = new TokenProvider(tokenConfiguration,getApplicationContext());
            }

            // A new LoggingManager is created for each engine and handed to its log handler.
            loggingManager = new LoggingManager(getApplicationContext(), demoLocationProvider);
            SdkLogHandler sdkLogHandler = new SdkLogHandler();
            sdkLogHandler.setLoggingManager(loggingManager);
            // Stops whichever engine is current on the handler thread just before replacing it,
            // even when the caller already stopped it.
            stopEngine();
            tt2Engine = TT2Api.createEngine(this,
                    engineConfig,
                    demoLocationProvider,
                    tokenCredentialsProvider,
                    sdkLogHandler);
            Timber.d("tt2Sdk version: %s", TT2Api.getVersion());
            // Every engine error is queued on errorUiObservable. The observer added in
            // connectEngine reports only the newest entry of that list.
            tt2Engine.registerErrorListener(tt2Exception -> errorUiObservable.addError(tt2Exception));
            tt2Engine.registerConnectionStateListener(connectionListener);
            tt2Engine.updateDynamicConfiguration(dynamicConfig);
            // Listeners left from an earlier connectEngine are re-registered, so a rebuilt engine
            // keeps delivering messages without another connect; sign info stays off in the
            // NorthBrabant build, as in setupSdkListeners.
            if (signInfoListener != null && !AppUtils.isNorthBrabantVersion()) {
                tt2Engine.registerSignInfoListener(signInfoListener);
            }
            if (warningInfoListener != null) {
                tt2Engine.registerWarningInfoListener(warningInfoListener);
            }
            if (trafficLightInfoListener != null) {
                tt2Engine.registerTrafficLightInfoListener(trafficLightInfoListener);
            }
            Timber.d("Vehicle type: %s", type.toString());
        });
    }

    private void registerDisplayUnlockedReceiver() {
        Log.d("unlockedPhone", "Receiver registered");
        // Resets the stored screen baseline flag to false each time the receiver is
        // (re)registered.
        sharedPreferences.edit().putBoolean("baseline_state_screen", false).apply();
        // connectEngine can run many times, so any earlier receiver is unregistered first to keep
        // one registration at a time.
        if (unlockedReceiver != null) {
            unregisterReceiver(unlockedReceiver);
        }
        unlockedReceiver = new PhoneUnlockedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.USER_PRESENT");
        filter.addAction("android.intent.action.SCREEN_OFF");
        filter.addAction("android.intent.action.SCREEN_ON");
        this.registerReceiver(unlockedReceiver, filter);
    }

    private void createNotification(){
        // The activity and broadcast PendingIntents share request code 42 but are of different
        // kinds, so neither replaces the other; FLAG_UPDATE_CURRENT refreshes extras if the same
        // one already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                SDK_SERVICE_NOTIFICATION_ID,
                new Intent(this, SplashActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        PendingIntent stopSdkServicePendingIntent = PendingIntent.getBroadcast(
                this,
                SDK_SERVICE_NOTIFICATION_ID,
                new Intent(SDK_SERVICE_STOP),
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // From Android O a notification needs a channel, so one is created with id "42" before the
        // notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            final String channelId = String.valueOf(SDK_SERVICE_NOTIFICATION_ID);
            NotificationManager mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String appName = getString(R.string.channel_name);
            NotificationChannel notificationChannel = new NotificationChannel(channelId, appName,
                    NotificationManager.IMPORTANCE_DEFAULT);
            mNotifyManager.createNotificationChannel(notificationChannel);

            Notification.Action action = new Notification.Action.Builder(R.drawable.ic_stat_name, getString(R.string.stop), stopSdkServicePendingIntent).build();

            String vehicleTypeName = sharedPreferences.getString("vehicle_type", VehicleType.PASSENGER_CAR.toString());
            // A stored name that matches no VehicleTypeEnum constant shows as UNKNOWN rather than
            // failing.
            VehicleTypeEnum vehicleTypeEnum = EnumMapper.mapEnumByName(VehicleTypeEnum.class, vehicleTypeName, VehicleTypeEnum.UNKNOWN);

            Notification notification = new Notification.Builder(this, channelId)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(getString(R.string.running) + " " + getString(R.string.as) + " " + vehicleTypeEnum.getTranslatedName(this))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.cmobile_icon))
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setContentIntent(pendingIntent)
                    .setActions(action)
                    .setStyle(new Notification.BigTextStyle())
                    .build();
            // Promotes the service to the foreground with the notification, which keeps it running
            // while no client is bound.
            startForeground(SDK_SERVICE_NOTIFICATION_ID, notification);
        } else {
            // Older platforms take the compat builder; the notification is ongoing, top priority,
            // and has no vehicle type text.
            NotificationCompat.Builder nb = new NotificationCompat.Builder(this)
                    .setContentTitle(getString(R.string.app_name))
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_stat_name)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .addAction(R.mipmap.ic_launcher, getString(R.string.stop), stopSdkServicePendingIntent)
                    .setWhen(0);
            startForeground(SDK_SERVICE_NOTIFICATION_ID, nb.build());
        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return sdkBinder;
    }

    /**
     * Callback that receives the engine once it exists; during retries it is invoked on the
     * service handler thread.
     */
    public interface EngineListener {
        void engineConnected(TT2Engine tt2Engine);
    }

    public void connectEngine(EngineListener engineListener) {
        if (tt2Engine == null) {
            // engine not created yet, retry shortly on the service handler
            serviceHandler.postDelayed(() -> connectEngine(engineListener), 100);
            return;
        }

        // Each successful call clears messages, registers the SDK listeners, and replaces the
        // unlock receiver and the error observer.
        engineListener.engineConnected(tt2Engine);

        // Drops messages from before this connection so stale signs and warnings are not shown
        // again.
        mergedSdkMessageList.clearMessages();
        setupSdkListeners();

        registerDisplayUnlockedReceiver();

        // Removing the previous observer before adding the new one keeps a single observer however
        // often connectEngine runs; removing null on the first call has no effect.
        errorUiObservable.deleteObserver(sdkErrorsObserver);
        sdkErrorsObserver = (o, arg) -> {
            // Only the newest queued error, at the end of the list, is inspected.
            TT2Exception lastError = errorUiObservable.getCaughtErrors().get(errorUiObservable.getCaughtErrors().size() - 1);
            Timber.e("ERROR DETECTED: " + lastError.getMessage());
            if (lastError
                    instanceof CloudConnectivityException) {
                Timber.e("CloudConnectivityException. Sdk will reconnect automatically");
                SingleToast.show(SdkService.this, R.string.error_cloud_connectivity_text,
                        Toast.LENGTH_LONG);
            } else if (lastError
                    instanceof LocationTimeoutException) {
            }
        };

        errorUiObservable.addObserver(sdkErrorsObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("onDestroy()");
        // Registered in onCreate, so it is unregistered first and unconditionally.
        unregisterReceiver(stopActionReceiver);
        
        // Listeners are unregistered before stop; each is passed even if null, when its preference
        // switch was off.
        if (tt2Engine != null) {
            tt2Engine.unregisterSignInfoListener(signInfoListener);
            tt2Engine.unregisterParkingInfoListener(parkingInfoListener);
            tt2Engine.unregisterTrafficLightInfoListener(trafficLightInfoListener);
            tt2Engine.unregisterWarningInfoListener(warningInfoListener);
            tt2Engine.unregisterPriorityInfoListener(priorityInfoListener);
            removeLocationListener(locationListener);
            removeEventsListeners();
            tt2Engine.stop();
        }

        if (demoLocationProvider instanceof DemoLocationProvider) {
            ((DemoLocationProvider) demoLocationProvider).disconnect();
        } else if (demoLocationProvider instanceof GPXLocationProvider) {
            ((GPXLocationProvider) demoLocationProvider).disconnect();
        }

        // Disposing every preference chain keeps later preference edits from stopping or
        // re-creating the engine after destroy.
        if (identityPrefDisposable != null) {
            identityPrefDisposable.dispose();
        }

        if (vehiclePrefDisposable != null) {
            vehiclePrefDisposable.dispose();
        }

        if (isPriorityVehiclePrefDisposable != null) {
            isPriorityVehiclePrefDisposable.dispose();
        }

        if (dangerousGoodsPrefDisposable != null) {
            dangerousGoodsPrefDisposable.dispose();
        }

        if (publicTransportDetailsZipPrefDisposable != null) {
            publicTransportDetailsZipPrefDisposable.dispose();
        }

        // Uses a forced stop, so the presenter service is told not to keep itself alive.
        stopPresenterService(true);
        messagesPresenter.clearView();
        errorUiObservable.deleteObservers();
        // Quitting the looper drops any pending connect retries, engine inits and debounced
        // message updates.
        handlerThread.quit();
        // commit writes synchronously, so the connection state is gone before the process can be
        // killed.
        sharedPreferences.edit().remove("connection_state").commit();

        if (unlockedReceiver != null){
            unregisterReceiver(unlockedReceiver);
            unlockedReceiver = null;
            Log.d("unlockedPhone", "Receiver unregistered");
        }

    }

    public void addLocationListener(LocationListener locationListener){
        appLocationListeners.add(locationListener);
    }

    public void removeLocationListener(LocationListener locationListener){
        appLocationListeners.remove(locationListener);
    }

    /**
     * Called by the location provider; listeners see the new location before lastKnownLocation is
     * replaced.
     */
    public void onLocationChanged(Location location) {
        if (!appLocationListeners.isEmpty()) {
            for (LocationListener locationListener : appLocationListeners) {
                locationListener.onLocationChanged(location);
            }
        }

        lastKnownLocation = location;
    }

    public void onLocationAvailability(boolean available) {
        // Stored only; nothing in this class reads it.
        locationAvailability = available;
    }

    public void addEventsListener(EventsListener eventListener) {
        eventsListeners.add(eventListener);
    }

    /**
     * Clears every events listener at once; there is no removal of a single one.
     */
    public void removeEventsListeners() {
        eventsListeners.clear();
    }

    public Handler getServiceHandler(){
        return serviceHandler;
    }

    public ErrorUiObservable getErrorUiObservable(){return errorUiObservable;}

    /**
     * Only the real CredentialsProvider can send a token; the mock build does nothing here, and
     * the send runs on the handler thread.
     */
    public void updateSdkWithAuthorizationToken(){
        if (credentialsProvider instanceof CredentialsProvider) {
            serviceHandler.post(((CredentialsProvider) credentialsProvider)::sendAuthorizationToken);
        }
    }

    private void manageServicesConnection(){

        // Tracks whether the presenter service connection is live; stopPresenterService relies on
        // the flag before unbinding.
        uiManagerConnection  = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className,
                                           IBinder service) {
                uiManagerServiceBound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                uiManagerServiceBound = false;
            }
        };



    }

    private void setupSdkListeners(){

        // Each message type can be switched off in preferences, each on by default; a switched-off
        // type keeps no listener.
        if (sharedPreferences.getBoolean("info", true)) {
            signInfoListener = signInfoList -> {
                // Each listener replaces only its own part of the merged list, so a new sign batch
                // keeps the current warnings and traffic lights.
                mergedSdkMessageList.setSignMessages(MessageConverter.build().fromSdkInfoToDomainSdkMessage(signInfoList));
                handleMessage();
            };

            if (!AppUtils.isNorthBrabantVersion()) {
                tt2Engine.registerSignInfoListener(signInfoListener);
            }
        }

        if (sharedPreferences.getBoolean("warning", true)) {
            warningInfoListener = warningInfoList -> {
                // Logs the arrival time of each warning batch in milliseconds, to trace warning
                // delays.
                Log.i("evw", "new msgs received: " + System.currentTimeMillis());

                mergedSdkMessageList.setWarningMessages(MessageConverter.build().fromSdkInfoToDomainSdkMessage(warningInfoList));

                handleMessage();
            };

            tt2Engine.registerWarningInfoListener(warningInfoListener);
        }

        if (sharedPreferences.getBoolean("traffic_light", true)) {
            trafficLightInfoListener = trafficLightInfoList -> {
                mergedSdkMessageList.setTrafficLightMessages(MessageConverter.build().fromSdkInfoToDomainSdkMessage(trafficLightInfoList));
                handleMessage();
            };
            tt2Engine.registerTrafficLightInfoListener(trafficLightInfoListener);
        }

    }

    /**
     * Called from all three SDK listeners, so bursts across sign, warning and traffic-light
     * batches collapse into one update; batches at 0, 100 and 250 ms give a single update at 550
     * ms.
     */
    private void handleMessage() {
        // Debounce: a new batch within 300 ms replaces the pending update. Other tasks queued on
        // this handler, such as connect retries and engine inits, stay.
        serviceHandler.removeCallbacks(messageUpdateRunnable);
        messageUpdateRunnable = () -> {
            // Any merged messages turn camera logging on; with none, the demo provider's GPS rate
            // is adapted to the vehicle type and last known speed instead.
            if (mergedSdkMessageList.size() != 0) {
                LoggingManager.enableCamLogging(true);
            } else {
                if (demoLocationProvider instanceof DemoLocationProvider) {
                    // No adaptation happens until a first location has arrived through
                    // onLocationChanged.
                    if (lastKnownLocation != null){
                        DemoLocationProvider frequentDemoLocationProvider = (DemoLocationProvider) demoLocationProvider;
                        frequentDemoLocationProvider.setCustomLocationUpdateRate(
                                GeoUtils.adaptGpsFrequencyFromVehicleType(vehicleType, lastKnownLocation.getSpeed()));
                    }
                }
            }
            // MessagesManager turns the merged SDK messages and the last location into the display
            // list, which may be empty.
            sendMessagesToPresenter(msgManager.handleNewMessages(mergedSdkMessageList, lastKnownLocation));
        };

        serviceHandler.postDelayed(messageUpdateRunnable, 300);
    }

    private void sendMessagesToPresenter(List<MessageBO> messages) {
        // Baseline mode diverts messages from both the presenter and the events listeners; only
        // their ids are logged.
        if (isBaseline()){
            logApplicationEvents(messages);
        } else {
            messagesPresenter.handleNewMessages(messages);
            if (!eventsListeners.isEmpty()){
                for (EventsListener eventsListener: eventsListeners ){
                    eventsListener.eventUpdate(messages);
                }
            }
        }
    }

    private boolean isBaseline(){
        boolean isBaselineMode = AppUtils.isBaselineMode(this);
        Log.i(TAG_BASELINE, "isBaseline:" + isBaselineMode);
        boolean isBaselineFlag = AppUtils.isRandomBaselineFlag();
        Log.i(TAG_BASELINE, "isBaselineFlag" + isBaselineFlag);
        // Either the stored baseline mode or the random baseline flag is enough to enter baseline
        // mode.
        return isBaselineMode || isBaselineFlag;
    }

    private void logApplicationEvents(List<MessageBO> messages){
        for (MessageBO m : messages){
            // Logs one application action event per message id; an empty list logs nothing.
            LoggingManager.logApplicationActionEvent(m.getId());
        }
    }

    private void stopPresenterService(boolean forceStop) {
        if (uiManagerServiceBound) {
            // Sets the flag on the presenter service before stopping it so it can tell a forced
            // stop apart.
            messagesPresenterService.forceStopService = forceStop;

            stopService(new Intent(SdkService.this, MessagesPresenterService.class));
            unbindService(uiManagerConnection);
            // Clearing the flag makes a second call do nothing.
            uiManagerServiceBound = false;
        }
    }

    public LocationProvider getLocationProvider() {
        return demoLocationProvider;
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfiguration) {
        super.onConfigurationChanged(newConfiguration);
        // Both landscape and portrait reset the presenter; an undefined orientation leaves it as
        // it is.
        if (newConfiguration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            messagesPresenter.reset();
        } else if (newConfiguration.orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT) {

            messagesPresenter.reset();
        }
    }

    public void stopService() {
        Timber.d("stopService");
        // Removes the notification before stopping; stopSelf then ends the service unless clients
        // are still bound.
        stopForeground(true);
        stopSelf();
    }

    /**
     * Returns null until the first initEngine task has run on the handler thread; connectEngine
     * waits for this.
     */
    public TT2Engine getEngine() {
        return tt2Engine;
    }
}
