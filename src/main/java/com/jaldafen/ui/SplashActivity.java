/*
 * Runs the main screen where the user picks one of four road-user types (car, motorcycle, cyclist,
 * pedestrian) and keeps the SdkService engine service running for that type. onCreate builds the
 * layout, mirrors the "connection_state" preference into a field through an Rx subscription and
 * binds to SdkService; each onResume then runs the overlay-permission → location-permission chain,
 * which ends in setupViews and setInitialState. checkConnection is the shared judge of
 * "connected": it colours the chosen type's status bar, starts the tap-target tutorials and gates
 * the navigate button. Changing type goes through restartSdkService, which stops the old service,
 * waits for the disconnect, saves the new type and starts the service again behind a loading
 * dialog with a timeout.
 */
package com.jaldafen.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.DialogFragment;

import com.jaldafen.R;
import com.jaldafen.logic.DemoLocationProvider;
import com.jaldafen.logic.GPXLocationProvider;
import com.jaldafen.logic.SdkService;
import com.jaldafen.logic.bcn.utils.dialog.SingleToast;
import com.jaldafen.logic.bcn.utils.enums.EnumMapper;
import com.jaldafen.logic.bcn.utils.listeners.EventsListener;
import com.jaldafen.model.domain.GpxFile;
import com.jaldafen.model.enums.VehicleTypeEnum;
import com.jaldafen.ui.dialogs.TransparentProgressDialog;
import com.jaldafen.ui.gpxloader.GpxFileHelper;
import com.jaldafen.ui.gpxloader.GpxLoaderActivity;
import com.jaldafen.ui.quicktutorial.TargetSequence;
import com.jaldafen.ui.utils.AppUtils;
import com.jaldafen.ui.utils.NetworkUtils;
import com.obvitor.tt2sdk.TT2Engine;
import com.obvitor.tt2sdk.configuration.VehicleType;
import com.obvitor.tt2sdk.stats.ConnectionState;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

public class SplashActivity extends AppCompatActivity {

    private View infoLayout;
    private TextView selectUser;
    private TextView tutorialText;
    private View carLayout, motorcycleLayout, cyclistLayout, pedLayout;
    private ImageView carType, motorcycleType, cyclistType, pedType;
    private View carStatusBar, motorcycleStatusBar, cyclistStatusBar, pedStatusBar;
    private ImageView infoCloseButton;
    /**
     * True from onServiceConnected until onServiceDisconnected, restartSdkService or onDestroy
     * clears it; while true, sdkService may be told to stop.
     */
    private boolean sdkServiceBound;
    /**
     * Each handler drives one polling Runnable plus one timeout; removeCallbacksAndMessages(null)
     * on the handler cancels both at once.
     */
    private Handler loadingHandler;
    private Runnable loadingCheckTask;
    private Runnable restartCheckTask;
    private Handler restartHandler;
    private BroadcastReceiver stopActionReceiver;
    /**
     * The LinearLayout of the selected type; checkConnection treats child 0 as the icon and child
     * 1 as the status bar. It stays null until a type is tapped or checkConnection resolves it
     * from the stored vehicle type.
     */
    private View chosenUserType;
    private TT2Engine tt2Engine;
    private FrameLayout navigateButton;
    private FrameLayout mainContent;
    private FrameLayout settingsButton;
    private FrameLayout infoButton;
    /**
     * Stays true until showQuickTutorialPt2 starts, so the second half of the quick tutorial is
     * launched at most once per activity instance.
     */
    private boolean showTargetType = true;
    /**
     * Set by changeUserType and consumed once by checkConnection to show the single
     * navigate-button target after a successful connection.
     */
    private boolean showNavTutorial = false;
    private View vehicleTypeLayout;
    private View buttonsLayout;
    private View logosLayout;
    private TransparentProgressDialog dialog;
    /**
     * Non-null while a tutorial target or sequence is on screen; every listener resets it to null
     * at the end, and the null checks stop two tutorials from overlapping.
     */
    private TargetSequence targetSequence;
    private Disposable tokenDisposable;
    private LinearLayout tutorialLayout, quickTutorial, extendedTutorial;
    ImageView closeTutorialLayout;
    TextView helpText;
    SharedPreferences sharedPreferences;
    /**
     * Holds the latest "connection_state" preference value, written by the doOnNext step in
     * onCreate, so it is already set by the subscription's first emission.
     */
    private String connectionState;
    private EventsListener eventsListener;
    private SdkService sdkService;
    private ServiceConnection sdkConnection;
    private LocationListener locationListener;
    private TextView selectedGpxRouteName;
    private LinearLayout selectedGpxRouteContainer;
    private GpxFileHelper gpxFileHelper;
    private Disposable isConnectionStatusDisposable;

    /**
     * One shared instance is sent to Crashlytics each time checkConnection reports no connection.
     */
    private Exception obvitorDisconnectionException = new Exception("Cannot connect to Obvitor environment");

    /**
     * Request codes; PERMISSION_REQUEST_FINE_LOCATION is also matched in onActivityResult, where
     * it starts the service together with TOKEN_SETUP.
     */
    public static final int PERMISSION_REQUEST_FINE_LOCATION = 100;
    public static final int PERMISSION_REQUEST_OVERLAY = 101;
    public static final int TOKEN_SETUP = 110;
    public static final String SETTINGS_ACCEPTED_TERMS_AND_CONDS = "accepted_terms";
    /**
     * Stores the VehicleType.toString() value of the current type; setInitialState and
     * checkConnection read it back, and restartSdkService writes it.
     */
    public static final String SETTINGS_VEHICLE_TYPE = "vehicle_type";
    public static final String SETTINGS_AUTOSTART = "autostart";

    /**
     * Ids passed from the type buttons through showChangeUserTypeConfirmDialog into
     * changeUserType.
     */
    private final static int USER_TYPE_VEHICLE = 1;
    private final static int USER_TYPE_MOTORBIKE = 2;
    private final static int USER_TYPE_BIKE = 3;
    private final static int USER_TYPE_PEDESTRIAN = 4;
    /**
     * Starts at 0, which matches no type; the first pick does not rely on it because
     * chosenUserType is still null then.
     */
    private int currentUserTypeId;
    /**
     * Request code for GpxLoaderActivity; its result is handled in onActivityResult.
     */
    private static final int REQUEST_CHANGE_GPX_ROUTE = 3738;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Timber.d("onCreate");
        Timber.d("sdkServiceBound: " + sdkServiceBound);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        gpxFileHelper = new GpxFileHelper(this);

        // On a first run only the tutorial is started and this activity finishes; finish() inside
        // onCreate leads straight to onDestroy, whose null checks cover the fields left unset by
        // this path.
        if (isFirstTime()) {
            showTutorial(true);
        } else {
            setContentView(R.layout.activity_login);

            tutorialLayout = findViewById(R.id.tutorial_card);

            helpText = findViewById(R.id.textDPC);
            // The help text toggles the tutorial card between visible and gone.
            helpText.setOnClickListener(v -> {
                if (tutorialLayout.getVisibility() == View.VISIBLE) {
                    tutorialLayout.setVisibility(View.GONE);
                } else {
                    tutorialLayout.setVisibility(View.VISIBLE);
                }
            });

            quickTutorial = findViewById(R.id.quick_tutorial);
            // Replaying the quick tutorial sets "quick_tutorial" back to true and re-arms
            // showTargetType, so part two can follow again once the connection is confirmed.
            quickTutorial.setOnClickListener(v -> {
                showTargetType = true;
                setQuickTutorialSeen(false);
                showQuickTutorial();
                tutorialLayout.setVisibility(View.GONE);
            });

            extendedTutorial = findViewById(R.id.extended_tutorial);
            // Passing false keeps this activity alive underneath the tutorial.
            extendedTutorial.setOnClickListener(v -> {
                showTutorial(false);
                tutorialLayout.setVisibility(View.GONE);
            });

            closeTutorialLayout = findViewById(R.id.close_layout_tutorial);
            closeTutorialLayout.setOnClickListener(v -> {
                tutorialLayout.setVisibility(View.GONE);
            });

            mainContent = findViewById(R.id.main_content);
            // A tap anywhere on the main content dismisses the tutorial card.
            mainContent.setOnClickListener(v -> {
                tutorialLayout.setVisibility(View.GONE);
            });

            RxSharedPreferences rxPrefs = RxSharedPreferences.create(sharedPreferences);


            // checkConnection, startLoadingDialog and restartSdkService all read this dialog, so
            // it must exist before any of them runs.
            dialog = new TransparentProgressDialog(this, R.drawable.cmobile_icon);
            selectedGpxRouteName = findViewById(R.id.selected_route_text);
            selectedGpxRouteContainer = findViewById(R.id.gpx_route_container);

            // With GPX routes disabled the route picker is hidden; the type buttons then skip the
            // route check.
            if (!AppUtils.isGpxRoutesEnabled()) {
                selectedGpxRouteContainer.setVisibility(View.GONE);
            }

            // asObservable emits the current value (DISCONNECTED when the key is absent) and then
            // every later write. doOnNext records each value, and skip(1) keeps the initial
            // emission from calling checkConnection, so only real changes refresh the UI.
            isConnectionStatusDisposable = rxPrefs.getString("connection_state", ConnectionState.DISCONNECTED.toString()).asObservable()
                    .doOnNext(connectionState -> {
                        this.connectionState = connectionState;
                    }).skip(1).subscribe((state) -> {
                        checkConnection();
                    });

            // The chosen route comes back through onActivityResult under REQUEST_CHANGE_GPX_ROUTE.
            findViewById(R.id.loadButton).setOnClickListener(v -> startActivityForResult(new Intent(this, GpxLoaderActivity.class), REQUEST_CHANGE_GPX_ROUTE));

            stopActionReceiver = new BroadcastReceiver() {
                // A "com.jaldafen.stop" broadcast closes the activity, but only once a service
                // reference has been obtained. On API 21 and above, the task is also removed from
                // recents.
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (sdkService != null) {

                        if (Build.VERSION.SDK_INT >= 21) {
                            Log.i("debug", "Main:stopActionReceiver");
                            SplashActivity.this.finishAndRemoveTask();
                        } else {
                            SplashActivity.this.finish();
                        }

                    }
                }
            };

            // Creates the notification channel on Android O and above; calling this again with the
            // same id does not create a duplicate channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String NOTIFICATION_CHANNEL_ID = getString(R.string.notif_channel_id);
                String channelName = getString(R.string.notif_channel_name);
                NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
                NotificationManager manager = (NotificationManager) getSystemService(NotificationManager.class);
                manager.createNotificationChannel(chan);
            }

            // Subscribes to the push topic on each non-first-run launch; the outcome is only
            // logged.
            subscribeFCMtopic();

            // A launch carrying extras, such as one from a notification tap, may open a URL;
            // onNewIntent covers intents that arrive while the activity already exists.
            if (getIntent().getExtras() != null) {
                handleIntent(getIntent());
            }

            vehicleTypeLayout = findViewById(R.id.vehicleTypeLayout);
            buttonsLayout = findViewById(R.id.buttons_layout);
            logosLayout = findViewById(R.id.logosLayout);
            infoCloseButton = findViewById(R.id.info_close_button);
            infoLayout = findViewById(R.id.infoLayout);

            tutorialText = findViewById(R.id.tutorial_link);
            tutorialText.setOnClickListener((v) -> startActivity(new Intent(this, TutorialActivity.class)));

            settingsButton = findViewById(R.id.settings_button);
            settingsButton.setOnClickListener((v) -> startActivity(new Intent(this, SettingsActivity.class)));

            infoButton = findViewById(R.id.info_button);
            infoButton.setOnClickListener((v) -> showInfoDialog());

            // Closing the info panel restores the type selector and buttons and hides the logos
            // and the panel.
            infoCloseButton.setOnClickListener((v) -> {
                vehicleTypeLayout.setVisibility(View.VISIBLE);
                buttonsLayout.setVisibility(View.VISIBLE);
                logosLayout.setVisibility(View.GONE);
                infoCloseButton.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
            });


            // Unregistered in onDestroy, which checks for null because the first-run path never
            // registers it.
            this.registerReceiver(stopActionReceiver, new IntentFilter("com.jaldafen.stop"));

            // manageServicesConnection must come first because bindService needs sdkConnection.
            // With flags 0, the binding does not create SdkService; it connects once
            // startSdkService has started it.
            manageServicesConnection();
            connectServices();
            // The location-settings outcome returns through onActivityResult's case 1.
            DemoLocationProvider.verifyLocationSettings(SplashActivity.this);

        }
    }

    /**
     * Subscribes to one fixed topic; a failure is logged and not retried.
     */
    private void subscribeFCMtopic() {
        String topic = "com.jaldafen.bcn";
        Log.i("firebase", "Subscribing to topic " + topic);

        FirebaseMessaging.getInstance().subscribeToTopic(topic)
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = "Subscribed to topic";
                        if (!task.isSuccessful()) {
                            msg = "Failed to subscribe to topic";
                        }
                        Log.d("firebase", msg);
                    }
                });
    }

    private void handleIntent(Intent intent) {
        String url = intent.getStringExtra("c_mobile_notification_url");

        // If a URL is sent in the intent, open it in the default browser
        if (url != null && url != null) {
            // prepend a scheme if it is missing
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            // Open the URL in the default browser
            startActivity(new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse(url)));
        }
    }

    /**
     * Handles intents delivered to an activity that already exists, which onCreate's extras check
     * does not see.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.i("firebase", "SplashActivity:onNewIntent");

        handleIntent(intent);
    }

    /**
     * The "shortcut_requested" flag is saved before the dialog appears, so the offer is made once
     * even if the user dismisses it.
     */
    private void showPreShortcutDialog() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("shortcut_requested", true);
        editor.apply();

        int title = R.string.shortcut_dialog_title;
        int message = R.string.shortcut_dialog_message;
        int positiveButton = R.string.shortcut_dialog_positive_button;
        int negativeButton = R.string.shortcut_dialog_negative_button;

        CMobileAlertDialog newFragment = CMobileAlertDialog.newInstance(title, message, positiveButton, negativeButton, new CMobileAlertDialog.CMobileDialogClickListener() {
            @Override
            public void onPositiveButtonClicked() {
                // Below Android O a toast follows the pin request to tell the user about the new
                // shortcut.
                createShortcut(SplashActivity.this);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    Toast.makeText(SplashActivity.this, R.string.shortcut_post_dialog_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNegativeButtonClicked() {
                // no-op
            }
        });
        newFragment.show(getSupportFragmentManager(), "pre_shortcut_dialog");
    }

    /**
     * Does nothing when the launcher does not support pinned shortcuts. The fixed id "#1" makes
     * repeated requests refer to the same shortcut, which relaunches this activity with
     * ACTION_MAIN; the null callback means no result is reported.
     */
    private void createShortcut(Context context) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ShortcutInfoCompat pinShortcutInfo =
                    new ShortcutInfoCompat.Builder(context, "#1")
                            .setIntent(new Intent(context, SplashActivity.class)
                                    .setAction(Intent.ACTION_MAIN))
                            .setShortLabel(getString(R.string.app_name))
                            .setIcon(IconCompat.createWithResource(context, R.mipmap.ic_launcher))
                            .build();

            ShortcutManagerCompat.requestPinShortcut(context, pinShortcutInfo, null);
        }
    }

    private void showInfoDialog() {
        DialogFragment newFragment = SplashInfoDialog.newInstance();
        newFragment.show(getSupportFragmentManager(), "splash_info_dialog");
    }

    /**
     * Returns false when the terms flag was never stored.
     */
    private boolean acceptedTermsAndConditions() {
        Boolean acceptedTermsAndConds = sharedPreferences.getBoolean(SplashActivity.SETTINGS_ACCEPTED_TERMS_AND_CONDS, false);

        Log.i("acceptedTermsAndCond", "Accepted: " + acceptedTermsAndConds);

        return acceptedTermsAndConds;
    }

    /**
     * With rebootApp true the tutorial replaces this activity; with false the user returns here
     * afterwards.
     */
    public void showTutorial(boolean rebootApp) {
        startActivity(new Intent(this, TutorialActivity.class));
        if (rebootApp) {
            finish();
        }
    }

    /**
     * Defaults to true, so the tutorial-only path runs until "first_time" is stored as false.
     */
    private boolean isFirstTime() {
        return sharedPreferences.getBoolean("first_time", true);
    }

    private boolean isShowQuickTutorialEnabled() {
        return sharedPreferences.getBoolean("quick_tutorial", true);
    }

    private boolean isShortcutRequested() {
        return sharedPreferences.getBoolean("shortcut_requested", false);
    }

    /**
     * Stores the inverse: seen=true writes "quick_tutorial"=false, which
     * isShowQuickTutorialEnabled reads back, defaulting to true.
     */
    private void setQuickTutorialSeen(boolean seen) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("quick_tutorial", !seen);
        editor.apply();
    }

    /**
     * Responsible for initializing views,
     * and attaching their listeners
     */
    private void setupViews() {


        // setupViews binds the type views that clearAllTypeViews and setInitialState dereference,
        // so it must run before them. It is reached from the permission chain on every onResume,
        // so views and listeners are re-bound on each resume.
        carLayout = findViewById(R.id.carLayout);
        motorcycleLayout = findViewById(R.id.motorcycleLayout);
        cyclistLayout = findViewById(R.id.cyclistLayout);
        pedLayout = findViewById(R.id.pedLayout);

        carType = findViewById(R.id.carType);
        motorcycleType = findViewById(R.id.motorcycleType);
        cyclistType = findViewById(R.id.cyclistType);
        pedType = findViewById(R.id.pedType);

        carStatusBar = findViewById(R.id.carStatusBar);
        motorcycleStatusBar = findViewById(R.id.motorcycleStatusBar);
        cyclistStatusBar = findViewById(R.id.cyclistStatusBar);
        pedStatusBar = findViewById(R.id.pedStatusBar);

        selectUser = findViewById(R.id.select_user);

        // Reassigns the same default preferences already loaded in onCreate.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(SplashActivity.this);

        RxSharedPreferences rxPrefs = RxSharedPreferences.create(sharedPreferences);

        // Both callers also call setInitialState right after setupViews returns, so the initial
        // state is applied twice per pass.
        setInitialState();


        // Each type button first requires a stored route ("selected_gpx_route" other than -1) when
        // GPX routes are enabled, then goes through the network check and the confirmation dialog.
        carType.setOnClickListener(v -> {

            //User needs to choose a GPX route first if the feature is enabled
            if (AppUtils.isGpxRoutesEnabled() && !isGpxRouteSelected()) {
                Toast.makeText(SplashActivity.this, R.string.please_select_a_route, Toast.LENGTH_SHORT).show();
            } else {
                showChangeUserTypeConfirmDialog(USER_TYPE_VEHICLE, v);
            }
        });
        motorcycleType.setOnClickListener(v -> {

            //User needs to choose a GPX route first if the feature is enabled
            if (AppUtils.isGpxRoutesEnabled() && !isGpxRouteSelected()) {
                Toast.makeText(SplashActivity.this, R.string.please_select_a_route, Toast.LENGTH_SHORT).show();
            } else {
                showChangeUserTypeConfirmDialog(USER_TYPE_MOTORBIKE, v);
            }
        });

        // When isNorthBrabantVersion is true, the cyclist and pedestrian icons are greyed out and
        // only show a "not available" toast; the quick tutorial then covers just the car and
        // motorcycle targets.
        if (AppUtils.isNorthBrabantVersion()) {
            cyclistType.setColorFilter(ContextCompat.getColor(this, R.color.darkGray));
            cyclistType.setOnClickListener(v1 -> SingleToast.show(SplashActivity.this, R.string.userTypeNotAvailable, Toast.LENGTH_LONG));

            pedType.setColorFilter(ContextCompat.getColor(this, R.color.darkGray));
            pedType.setOnClickListener(v1 -> SingleToast.show(SplashActivity.this, R.string.userTypeNotAvailable, Toast.LENGTH_LONG));


        } else {


            cyclistType.setOnClickListener(v -> {

                //User needs to choose a GPX route first if the feature is enabled
                if (AppUtils.isGpxRoutesEnabled() && !isGpxRouteSelected()) {
                    Toast.makeText(SplashActivity.this, R.string.please_select_a_route, Toast.LENGTH_SHORT).show();
                } else {
                    showChangeUserTypeConfirmDialog(USER_TYPE_BIKE, v);
                }
            });

            pedType.setOnClickListener(v -> {

                //User needs to choose a GPX route first if the feature is enabled
                if (AppUtils.isGpxRoutesEnabled() && !isGpxRouteSelected()) {
                    Toast.makeText(SplashActivity.this, R.string.please_select_a_route, Toast.LENGTH_SHORT).show();
                } else {
                    showChangeUserTypeConfirmDialog(USER_TYPE_PEDESTRIAN, v);
                }
            });
        }


        // Part one shows again on later resumes until part two finishes and stores the tutorial as
        // seen; the targetSequence null check stops a second copy while one is on screen.
        if (isShowQuickTutorialEnabled()) {
            showQuickTutorial();
        }


        navigateButton = findViewById(R.id.navigate_button);
        // checkConnection both answers the question and refreshes the type views, so a tap can
        // also trigger a tutorial step.
        navigateButton.setOnClickListener(v -> {
            if (checkConnection()) {
                DialogFragment newFragment = NavigationDialog.newInstance();
                newFragment.show(getSupportFragmentManager(), "navigation_dialog");
            } else {
                SingleToast.show(this, R.string.sdkNotRunning, Toast.LENGTH_LONG);
            }
        });
    }

    /**
     * Does nothing while another sequence is on screen. continueOnCancel with
     * considerOuterCircleCanceled means a tap outside a target moves to the next target instead of
     * ending the tour, and onSequenceFinish frees targetSequence for later tutorials.
     */
    public void showQuickTutorial() {
        if (targetSequence == null) {
            targetSequence = new TargetSequence();

            TapTarget carTarget = targetSequence.targetView(findViewById(R.id.carLayout), getResources().getString(R.string.driver_mode_title), getResources().getString(R.string.driver_mode_desc), false);
            TapTarget motorcycleTarget = targetSequence.targetView(findViewById(R.id.motorcycleLayout), getResources().getString(R.string.motorcyclist_mode_title), getResources().getString(R.string.motorcyclist_mode_desc), false);

            if (AppUtils.isNorthBrabantVersion()) {
                targetSequence.createSequence(this, carTarget, motorcycleTarget)
                        .considerOuterCircleCanceled(true)
                        .continueOnCancel(true)
                        .listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                targetSequence = null;
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                // no-op
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                // no-op
                            }
                        })
                        .start();
            } else {
                TapTarget cyclistTarget = targetSequence.targetView(findViewById(R.id.cyclistLayout), getResources().getString(R.string.cyclist_mode_title), getResources().getString(R.string.cyclist_mode_desc), false);
                TapTarget pedTarget = targetSequence.targetView(findViewById(R.id.pedLayout), getResources().getString(R.string.pedestrian_mode_title), getResources().getString(R.string.pedestrian_mode_desc), false);
                targetSequence.createSequence(this, carTarget, motorcycleTarget, cyclistTarget, pedTarget)
                        .considerOuterCircleCanceled(true)
                        .continueOnCancel(true)
                        .listener(new TapTargetSequence.Listener() {
                            @Override
                            public void onSequenceFinish() {
                                targetSequence = null;
                            }

                            @Override
                            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                                // no-op
                            }

                            @Override
                            public void onSequenceCanceled(TapTarget lastTarget) {
                                // no-op
                            }
                        })
                        .start();
            }
        }
    }

    /**
     * Called from checkConnection after it has set chosenUserType, which is the first target here.
     * Clearing showTargetType before building the sequence keeps later checkConnection calls from
     * starting it again; finishing marks the tutorial seen and offers the shortcut once.
     */
    private void showQuickTutorialPt2() {
        if (targetSequence == null) {
            showTargetType = false;
            targetSequence = new TargetSequence();

            TapTarget chosenTypeTarget = targetSequence.targetView(chosenUserType, getResources().getString(R.string.mode_succ_title), getResources().getString(R.string.mode_succ_desc), false);
            TapTarget notifTarget = targetSequence.targetNotificationBar(getResources().getString(R.string.notif_succ_title), getResources().getString(R.string.notif_succ_desc));
            TapTarget navTarget = targetSequence.targetView(navigateButton, getResources().getString(R.string.nav_succ_title), getResources().getString(R.string.nav_succ_desc), true);
            TapTarget settingsTarget = targetSequence.targetView(settingsButton, getResources().getString(R.string.config_succ_title), getResources().getString(R.string.config_succ_desc), true);

            targetSequence.createSequence(this, chosenTypeTarget, notifTarget, navTarget, settingsTarget)
                    .considerOuterCircleCanceled(true)
                    .continueOnCancel(true)
                    .listener(new TapTargetSequence.Listener() {
                        @Override
                        public void onSequenceFinish() {
                            setQuickTutorialSeen(true);
                            if (!isShortcutRequested()) {
                                showPreShortcutDialog();
                            }
                            targetSequence = null;
                        }

                        @Override
                        public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
                            // no-op
                        }

                        @Override
                        public void onSequenceCanceled(TapTarget lastTarget) {
                            // no-op
                        }
                    })
                    .start();
        }

    }

    /**
     * -1 is the "no route" default; any stored id counts as selected.
     */
    private boolean isGpxRouteSelected() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        return (settings.getInt("selected_gpx_route", -1) != -1);
    }

    /**
     * Dims every type, lights the tapped icon, remembers the layout for checkConnection and
     * restarts the service with the matching VehicleType string. An id outside the four cases only
     * updates the flags and dims the views; no restart follows.
     */
    public void changeUserType(int userTypeId, View v) {
        showNavTutorial = true;
        currentUserTypeId = userTypeId;
        clearAllTypeViews();
        ((ImageView) v).setImageAlpha(255);
        switch (userTypeId) {
            case USER_TYPE_VEHICLE:
                chosenUserType = carLayout;
                notifyUserTypeChange(R.string.userTypeChangeToCar);
                restartSdkService(VehicleType.PASSENGER_CAR.toString());
                break;
            case USER_TYPE_MOTORBIKE:
                chosenUserType = motorcycleLayout;
                notifyUserTypeChange(R.string.userTypeChangeToMotorcycle);
                restartSdkService(VehicleType.MOTORCYCLE.toString());
                break;
            case USER_TYPE_BIKE:
                chosenUserType = cyclistLayout;
                notifyUserTypeChange(R.string.userTypeChangeToCyclist);
                restartSdkService(VehicleType.CYCLIST.toString());
                break;
            case USER_TYPE_PEDESTRIAN:
                chosenUserType = pedLayout;
                notifyUserTypeChange(R.string.userTypeChangeToPedestrian);
                restartSdkService(VehicleType.PEDESTRIAN.toString());
                break;
        }
        Timber.d("sdkServiceBound: " + sdkServiceBound);
    }

    /**
     * Runs a quick local network check, then an asynchronous internet check whose callback
     * decides. The first pick, or re-tapping the current type, restarts directly; picking another
     * type asks first. For example, with car (1) active, tapping pedestrian (4) opens the dialog,
     * while tapping car restarts without asking. showAllowingStateLoss lets the dialog appear even
     * if the callback arrives after the state was saved.
     */
    private void showChangeUserTypeConfirmDialog(int userTypeId, View v) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showNotConnectionAvailable();
        } else {
            NetworkUtils.isInternetAvailable(internetAvailable -> {
                if (internetAvailable) {
                    if (chosenUserType == null || userTypeId == currentUserTypeId) {
                        changeUserType(userTypeId, v);
                    } else if (userTypeId != currentUserTypeId) {
                        int title = R.string.change_user_type_dialog_title;
                        int message = R.string.change_user_type_dialog_description;
                        int positiveButton = R.string.change_user_type_dialog_positive_button;
                        int negativeButton = R.string.change_user_type_dialog_negative_button;
                        CMobileAlertDialog.newInstance(title, message, positiveButton, negativeButton, new CMobileAlertDialog.CMobileDialogClickListener() {
                            @Override
                            public void onPositiveButtonClicked() {
                                SplashActivity.this.changeUserType(userTypeId, v);
                            }

                            @Override
                            public void onNegativeButtonClicked() {
                                // no-op
                            }
                        }).showAllowingStateLoss(getSupportFragmentManager(), "cmobile_alert_dialog");

                    }
                } else {
                    showNotConnectionAvailable();
                }
            });
        }
    }

    /**
     * Single-button dialog; the null listener means dismissing it has no further effect.
     */
    private void showNotConnectionAvailable() {
        int title = R.string.network_utils_internet_not_connected_title;
        int message = R.string.network_utils_internet_not_connected_description;
        int positiveButton = R.string.network_utils_internet_not_connected_positive_button;
        CMobileAlertDialog.newInstance(title, message, positiveButton, null, null).show(getSupportFragmentManager(), "cmobile_alert_dialog");
    }

    /**
     * Returns true only when no loading dialog is showing, SdkService appears among running
     * services and connectionState equals the CONNECTED string. While the loading dialog is up it
     * returns false without touching the views, which is why the loading and restart tasks dismiss
     * the dialog before checking.
     */
    private boolean checkConnection() {
        if (!dialog.isShowing()) {
            Log.i("test", "Result: " + connectionState);
            if (isServiceRunning(SdkService.class.getName()) && (connectionState != null && connectionState.equals(ConnectionState.CONNECTED.toString()))) {
                if (chosenUserType != null) {
                    ((ImageView) ((LinearLayout) chosenUserType).getChildAt(0)).setImageAlpha(255);
                    ((LinearLayout) chosenUserType).getChildAt(1).setBackgroundColor(Color.GREEN);

                    // Builds a label of the form "<connected> <as> <type name>" from the stored
                    // vehicle type, falling back to UNKNOWN for an unmatched name.
                    VehicleTypeEnum vehicleTypeEnum = EnumMapper.mapEnumByName(VehicleTypeEnum.class, sharedPreferences.getString(SETTINGS_VEHICLE_TYPE, VehicleType.PASSENGER_CAR.toString()), VehicleTypeEnum.UNKNOWN);
                    selectUser.setText(getString(R.string.connected) + " " + getString(R.string.as) + " " + vehicleTypeEnum.getTranslatedName(this));
                } else {
                    // After a relaunch no type has been tapped yet, so the layout is looked up
                    // from the stored vehicle type through VehicleTypeEnum.getLayoutId.
                    chosenUserType = findViewById(EnumMapper.mapEnumByName(VehicleTypeEnum.class, sharedPreferences.getString(SETTINGS_VEHICLE_TYPE, ""), VehicleTypeEnum.UNKNOWN).getLayoutId());
                    ((ImageView) ((LinearLayout) chosenUserType).getChildAt(0)).setImageAlpha(255);
                    ((LinearLayout) chosenUserType).getChildAt(1).setBackgroundColor(Color.GREEN);
                }
                // Part two of the quick tutorial takes precedence; otherwise, right after a type
                // change, a one-off target points at the navigate button.
                if (isShowQuickTutorialEnabled() && showTargetType) {
                    showQuickTutorialPt2();
                } else if (showNavTutorial) {
                    showNavTutorial = false;
                    if (targetSequence == null) {
                        targetSequence = new TargetSequence();

                        // Tapping the target forwards the tap to the navigate button; cancelling
                        // or tapping the outer circle closes it. Each path frees targetSequence.
                        TapTargetView targetView = TapTargetView.showFor(SplashActivity.this, targetSequence.onlyTargetView(navigateButton, "", true), new TapTargetView.Listener() {
                            @Override
                            public void onTargetClick(TapTargetView view) {
                                super.onTargetClick(view);
                                targetSequence = null;
                                navigateButton.callOnClick();
                            }

                            @Override
                            public void onTargetCancel(TapTargetView view) {
                                super.onTargetCancel(view);
                                targetSequence = null;
                                view.dismiss(true);
                            }

                            @Override
                            public void onOuterCircleClick(TapTargetView view) {
                                super.onOuterCircleClick(view);
                                targetSequence = null;
                                view.dismiss(true);
                            }


                        });
                        // Closes the target automatically after 11000 ms if the user has not
                        // responded.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                targetView.dismiss(true);
                            }
                        }, 11000);
                    }
                }
                return true;
            }


            // Not connected: the chosen type's bar turns red and the prompt asks for a type again.
            if (chosenUserType != null) {
                ((ImageView) ((LinearLayout) chosenUserType).getChildAt(0)).setImageAlpha(255);
                ((LinearLayout) chosenUserType).getChildAt(1).setBackgroundColor(Color.RED);
                selectUser.setText(R.string.selectUserType);
            }
            FirebaseCrashlytics.getInstance().recordException(obvitorDisconnectionException);
            return false;
        } else {
            FirebaseCrashlytics.getInstance().recordException(obvitorDisconnectionException);
            return false;
        }
    }

    /**
     * Cancels any earlier loading run, shows the dialog and polls every 500 ms until the state
     * reads CONNECTED. On success the dialog is dismissed before checkConnection, because
     * checkConnection returns false while it shows; removing all callbacks then also cancels the
     * timeout. For example, a connection seen on the third poll ends the wait after about 1 s and
     * the error toast never appears.
     */
    private void startLoadingDialog() {
        Log.i("test", "startLoadingDialog");
        if (loadingHandler != null) {
            loadingHandler.removeCallbacksAndMessages(null);
        }
        loadingHandler = new Handler();
        loadingCheckTask = new Runnable() {
            @Override
            public void run() {
                Timber.d("state: " + connectionState);
                if (connectionState.equals(ConnectionState.CONNECTED.toString())) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    checkConnection();
                    SingleToast.show(SplashActivity.this, R.string.cloud_connectivity_ok, Toast.LENGTH_LONG);
                    loadingHandler.removeCallbacksAndMessages(null);
                } else {
                    loadingHandler.postDelayed(this, 500);
                }
            }
        };

        dialog.show();
        loadingHandler.post(loadingCheckTask);
        // Timeout after 30000 ms below Android O and 20000 ms otherwise: it stops polling, resets
        // the type views, hides the dialog and reports the connection error.
        loadingHandler.postDelayed(() -> {
            loadingHandler.removeCallbacksAndMessages(null);
            if (dialog.isShowing()) {
                clearAllTypeViews();
                dialog.dismiss();
            }
            SingleToast.show(SplashActivity.this, R.string.error_cloud_connectivity_text, Toast.LENGTH_LONG);
            checkConnection();
        }, Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 30000 : 20000);
    }

    /**
     * Populate the views
     * acording to user's preferences.
     */
    private void setInitialState() {

        // Starts from all-dimmed views, then highlights the stored type. A stored string matching
        // none of the four types keeps the car defaults chosen below.
        clearAllTypeViews();

        ImageView statusImage = carType;
        View statusBG = findViewById(R.id.carStatusBar);

        String vehicle_type = sharedPreferences.getString(SETTINGS_VEHICLE_TYPE, VehicleType.PASSENGER_CAR.toString());

        if (vehicle_type.equals(VehicleType.PASSENGER_CAR.toString())) {

            statusImage = carType;
            statusBG = carStatusBar;

        } else if (vehicle_type.equals(VehicleType.MOTORCYCLE.toString())) {

            statusImage = motorcycleType;
            statusBG = motorcycleStatusBar;

        } else if (vehicle_type.equals(VehicleType.CYCLIST.toString())) {

            statusImage = cyclistType;
            statusBG = cyclistStatusBar;

        } else if (vehicle_type.equals(VehicleType.PEDESTRIAN.toString())) {

            statusImage = pedType;
            statusBG = pedStatusBar;

        }

        // The selected bar uses 50% alpha against the 25% set by clearAllTypeViews; it turns green
        // with a full-opacity icon only when checkConnection passes.
        statusBG.setAlpha(0.50f);
        if (checkConnection()) {
            statusBG.setBackgroundColor(Color.GREEN);
            statusImage.setImageAlpha(255);
        } else {
            statusBG.setBackgroundColor(Color.DKGRAY);
        }
    }

    /**
     * Icon alpha 75 out of 255 and bar alpha 0.25 on dark grey mark a type as not selected; it
     * relies on the fields set in setupViews.
     */
    private void clearAllTypeViews() {
        carType.setImageAlpha(75);
        motorcycleType.setImageAlpha(75);
        cyclistType.setImageAlpha(75);
        pedType.setImageAlpha(75);
        carStatusBar.setAlpha(.25f);
        carStatusBar.setBackgroundColor(Color.DKGRAY);
        motorcycleStatusBar.setAlpha(.25f);
        motorcycleStatusBar.setBackgroundColor(Color.DKGRAY);
        cyclistStatusBar.setAlpha(.25f);
        cyclistStatusBar.setBackgroundColor(Color.DKGRAY);
        pedStatusBar.setAlpha(.25f);
        pedStatusBar.setBackgroundColor(Color.DKGRAY);
    }

    private void notifyUserTypeChange(int message) {
        SingleToast.show(SplashActivity.this, message, Toast.LENGTH_LONG);
    }

    /**
     * Flags 0 mean the bind waits for a started service instead of creating one.
     */
    private void connectServices() {
        //Bind service to context
        Intent sdkIntent = new Intent(this, SdkService.class);
        bindService(sdkIntent, sdkConnection, 0);
    }

    /**
     * Checks if the service is already running
     *
     * @param className Service's class name
     * @return True if service is running otherwise False
     */
    private boolean isServiceRunning(String className) {
        // Scans at most 100 running services by class name. On newer Android versions
        // getRunningServices still lists the caller's own services, which is all this check needs.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(100)) {
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Once connected, the service is asked to connect its engine, and the callback stores the
     * result in tt2Engine. A disconnect only clears the bound flag; sdkService keeps its
     * reference, so the stop receiver stays active.
     */
    private void manageServicesConnection() {
        sdkConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Timber.d("onServiceDisconnected");
                sdkServiceBound = false;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Timber.d("onServiceConnected");
                sdkService = ((SdkService.SdkServiceBinder) service).getSdkService();
                sdkServiceBound = true;
                sdkService.connectEngine(engine -> tt2Engine = engine);
            }
        };
    }

    /**
     * Starts SdkService, as a foreground service on Android O and above.
     */
    private void startSdkService() {
        Log.i("test", "startSdkService");
        Timber.d("startSdkService");

        // On Android O and above, a service started with startForegroundService must itself
        // promote to the foreground soon after starting, or the system stops it.
        Intent sdkServiceIntent = new Intent(this, SdkService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(sdkServiceIntent);
        } else {
            startService(sdkServiceIntent);
        }
    }

    /**
     * Responsible to check app permission
     */
    private void askForLocationPermission() {

        // If permission is missing, the request result arrives in onRequestPermissionsResult and
        // views are set up on the next onResume; otherwise setup happens right away.
        if (ContextCompat.checkSelfPermission(SplashActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            // Permission is not granted, ask the user for it
            ActivityCompat.requestPermissions(SplashActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSION_REQUEST_FINE_LOCATION);

            Log.i("test", "LOCATION PERMISSION NOT GRANTED. ASKING USER.");

        } else {

            Log.i("test", "LOCATION PERMISSION GRANTED");


            // Permission has already been granted, set up the views
            setupViews();
            setInitialState();
        }

    }

    private void askForOverlayPermission() {

        // Below Android M both overlay and location permissions are granted at install, so setup
        // runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Check if we have draw over other apps permission or not
            if (!Settings.canDrawOverlays(this)) {

                Log.i("test", "CANNOT DRAW OVERLAYS. ASKING USER");

                // open the settings screen
                // where user can grant the permission
                CMobileAlertDialog.newInstance(R.string.overlay_permission_title, R.string.overlay_permission_msg, R.string.grant_permission, null, new CMobileAlertDialog.CMobileDialogClickListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        Intent intent = new Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, PERMISSION_REQUEST_OVERLAY);
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                        // no-op
                    }
                }).showAllowingStateLoss(getSupportFragmentManager(), "cmobile_alert_dialog");

            } else {
                Log.i("test", "CAN DRAW OVERLAYS");

                askForLocationPermission();
            }
        } else {
            setupViews();
            setInitialState();
        }
    }

    /**
     * Cancels any earlier restart, then polls every 500 ms: while the old service still reads as
     * connected it keeps waiting. Once checkConnection fails, it saves the new type, cancels its
     * own timeout and hands over to startLoadingDialog before starting the service, so the loading
     * timeout takes over from here.
     */
    private void restartSdkService(String vehicleType) {
        if (restartHandler != null) {
            restartHandler.removeCallbacksAndMessages(null);
        }
        restartHandler = new Handler();
        restartCheckTask = new Runnable() {
            @Override
            public void run() {
                Timber.d("restart state: " + connectionState);
                if (checkConnection()) {
                    Timber.d("checkConnectionInRestart: true");
                    restartHandler.postDelayed(this, 500);
                } else {
                    Timber.d("checkConnectionInRestart: false");
                    sharedPreferences.edit().putString(SplashActivity.SETTINGS_VEHICLE_TYPE, vehicleType).apply();
                    restartHandler.removeCallbacksAndMessages(null);
                    startLoadingDialog();
                    startSdkService();
                }
            }
        };

        if (sdkServiceBound) {
            Timber.d("sdkServiceBoundInRestart: true");
            // The flag is cleared before unbinding so that onDestroy does not stop the old
            // service a second time.
            sdkServiceBound = false;
            // Unbinding and then stopping the old service comes before the rebind; because the
            // rebind uses flags 0, it connects only when startSdkService launches the new
            // instance.
            unbindService(sdkConnection);
            sdkService.stopService();
            connectServices();
        } else {
            Timber.d("sdkServiceBoundInRestart: false");
        }

        restartHandler.post(restartCheckTask);
        // Timeout of 30000 ms below Android O and 20000 ms otherwise in case the old connection
        // never drops.
        restartHandler.postDelayed(() -> {
            restartHandler.removeCallbacksAndMessages(null);
            if (dialog.isShowing()) {
                clearAllTypeViews();
                dialog.dismiss();
            }
            checkConnection();
            SingleToast.show(SplashActivity.this, R.string.error_cloud_connectivity_text, Toast.LENGTH_LONG);
        }, Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? 30000 : 20000);
    }

    /**
     * Responsible for handling user permission question dialog
     *
     * @param requestCode  Request Code
     * @param permissions  Permission
     * @param grantResults Grant Results
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.i("test", "onRequestPermissionsResult");

        // An interrupted permission request delivers empty result arrays, so there is nothing to
        // read.
        if (grantResults.length == 0)
            return;

        switch (requestCode) {
            case PERMISSION_REQUEST_FINE_LOCATION:

                // A denial asks again immediately, unless the user chose not to be asked again. A
                // grant does nothing here, because setup relies on onResume running again after
                // the system dialog closes.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {

                    // A false rationale after a denial means the user chose not to be asked again,
                    // so the loop of repeated requests stops.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(SplashActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                        break;
                    }

                    askForLocationPermission();

                } else if (requestCode == PERMISSION_REQUEST_FINE_LOCATION) {

                    Log.i("test", "permission granted");
                }
                break;
        }
    }

    /**
     * Responsible to handle activity result
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // TOKEN_SETUP and PERMISSION_REQUEST_FINE_LOCATION both start the service; the overlay
        // result needs no handling because onResume re-runs the permission chain.
        switch (requestCode) {
            case PERMISSION_REQUEST_OVERLAY:
                break;

            case TOKEN_SETUP:
            case PERMISSION_REQUEST_FINE_LOCATION:
                //Start SdkService
                startSdkService();
                break;

            // location settings check
            case 1:
                if (resultCode == RESULT_CANCELED) {
                    // The positive button repeats the settings check; the negative button closes
                    // the app.
                    CMobileAlertDialog.newInstance(R.string.gps_permission_title, R.string.gps_permission_msg, R.string.ok, R.string.exit, new CMobileAlertDialog.CMobileDialogClickListener() {
                        @Override
                        public void onPositiveButtonClicked() {
                            DemoLocationProvider.verifyLocationSettings(SplashActivity.this);
                        }

                        @Override
                        public void onNegativeButtonClicked() {
                            if (Build.VERSION.SDK_INT >= 21) {
                                SplashActivity.this.finishAndRemoveTask();
                            } else {
                                SplashActivity.this.finish();
                            }
                        }
                    }).showAllowingStateLoss(getSupportFragmentManager(), "cmobile_alert_dialog");
                }
                break;

            case REQUEST_CHANGE_GPX_ROUTE:
                if (resultCode == RESULT_OK) {
                    // Reads the chosen route id from the "result" extra (0 when absent) and
                    // switches the running provider, which is cast to GPXLocationProvider, to that
                    // route.
                    int selectedGpxRouteId = data.getIntExtra("result", 0);

                    if (sdkService != null && sdkService.getLocationProvider() != null) {
                        ((GPXLocationProvider) sdkService.getLocationProvider()).changeRoute(selectedGpxRouteId);
                    }
                }
                break;
        }
    }

    /**
     * Disposes the token subscription
     */
    @Override
    protected void onPause() {
        super.onPause();

        Timber.d("onPause");

        // Disposes the token subscription only when one has been stored.
        if (tokenDisposable != null)
            tokenDisposable.dispose();
    }

    /**
     * Checks the overlay permission, refreshes the connection state
     * and shows the selected GPX route name.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The permission chain runs first so the views are set up before checkConnection refreshes
        // them.
        askForOverlayPermission();
        checkConnection();

        if (AppUtils.isGpxRoutesEnabled()) {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
            int selectedRoute = settings.getInt("selected_gpx_route", -1);

            if (selectedRoute != -1) {
                try {
                    // Shows the selected route's metadata name; a parse or read failure leaves the
                    // previous text and only prints the stack trace.
                    GpxFile gpxFile = gpxFileHelper.getGpxByResourceId(selectedRoute);

                    selectedGpxRouteName.setText(gpxFile.getGpxFile().getMetadata().getName());
                } catch (IOException | XmlPullParserException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        Timber.d("onDestroy");

        // Disposing the Rx subscription stops checkConnection from firing on preference writes
        // after destruction.
        if (stopActionReceiver != null) {
            this.unregisterReceiver(stopActionReceiver);
        }
        if (isConnectionStatusDisposable != null) {
            isConnectionStatusDisposable.dispose();
        }
        if (sdkConnection != null) {
            unbindService(sdkConnection);
        }
        // The old service is stopped only while still bound; restartSdkService clears this flag
        // when it has already stopped one.
        if (sdkServiceBound) {
            sdkServiceBound = false;
            sdkService.stopService();
        }

        // commit writes synchronously, so the next launch reads the DISCONNECTED default until a
        // new state is stored.
        sharedPreferences.edit().remove("connection_state").commit();

        // Pending polls and timeouts are cancelled so none runs against the destroyed views.
        if (loadingHandler != null) {
            loadingHandler.removeCallbacksAndMessages(null);
        }
        if (restartHandler != null) {
            restartHandler.removeCallbacksAndMessages(null);
        }
    }


    @Override
    public void onBackPressed() {
        // Back asks for confirmation; only the positive button performs the normal back action.
        CMobileAlertDialog.newInstance(R.string.confirmation, R.string.are_you_sure, R.string.exit, R.string.cancel, new CMobileAlertDialog.CMobileDialogClickListener() {
            @Override
            public void onPositiveButtonClicked() {
                SplashActivity.super.onBackPressed();
            }

            @Override
            public void onNegativeButtonClicked() {
                // no-op
            }
        }).show(getSupportFragmentManager(), "cmobile_alert_dialog");
    }

}
