/*
 * Hosts the main screen: a ViewPager of fragments kept in step with a bottom navigation bar, plus
 * a bound SdkService that supplies the engine. Binding starts in onStart, and once the service
 * connects it hands back the engine. setupSdkListeners then subscribes to the info-message,
 * traffic-light and visualisation streams and adds a location listener. Each message stream stores
 * its latest list in a shared MergedInfoMessageList and triggers a debounced refresh that pushes
 * the merged list to every added fragment implementing InfoMessageUiListener and to an open
 * message-details dialog. onStop removes the subscriptions and listener and unbinds, and a stop
 * broadcast finishes the activity.
 */
package com.jaldafen.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaldafen.R;
import com.jaldafen.logic.MergedInfoMessageList;
import com.jaldafen.logic.SdkService;
import com.jaldafen.logic.bcn.utils.dialog.SingleToast;
import com.jaldafen.logic.bcn.utils.listeners.InfoMessageUiListener;
import com.jaldafen.ui.adapters.ViewPagerAdapter;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.TT2Engine;
import com.obvitor.tt2sdk.service.InfoMessage;
import com.obvitor.tt2sdk.service.InfoMessageFlowables;
import com.obvitor.tt2sdk.visualisation.VisualisationFlowable;
import com.google.android.gms.location.LocationListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import timber.log.Timber;

public class RxMainActivity extends AppCompatActivity {

    /**
     * Registered in onCreate and unregistered in onDestroy, so it listens for the whole activity
     * lifetime and not only while the activity is started.
     */
    private BroadcastReceiver stopActionReceiver;

    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;

    private MergedInfoMessageList mergedInfoMessageList = new MergedInfoMessageList();
    /**
     * Created on the activity's main thread and used only to debounce message UI updates.
     */
    private Handler handler = new Handler();
    private Runnable messageUpdateRunnable;
    private SharedPreferences sharedPreferences;

    /**
     * Holds every stream subscription. onStop clears it, which disposes them but leaves the
     * container usable for the next start.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    private SdkService sdkService;

    private ServiceConnection serviceConnection;
    /**
     * True from a successful bindService until the matching unbindService, so onStop never unbinds
     * twice.
     */
    private boolean serviceBound;

    /**
     * Set when the service hands back the engine; onStop takes a non-null value as the sign that
     * the listeners were set up.
     */
    private TT2Engine tt2Engine;
    private LocationListener locationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        stopActionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast is ignored until the service has connected at least once;
                // sdkService is never reset to null afterwards.
                if (sdkService != null) {
                    // finishAndRemoveTask exists from API 21 and also removes the task from
                    // recents; older versions only finish.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        finishAndRemoveTask();
                    } else {
                        finish();
                    }
                }
            }
        };

        registerReceiver(stopActionReceiver, new IntentFilter("com.jaldafen.stop"));
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        final BottomNavigationView navigation = findViewById(R.id.bottom_navigation);


        viewPager = findViewById(R.id.viewpager);
        // Keeps three pages on each side of the visible one alive, so fragments away from the
        // visible page stay created and keep receiving message updates.
        viewPager.setOffscreenPageLimit(3);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // Navigation taps move the pager and swipes update the selected navigation item, so the
        // two stay in step.
        navigation.setOnNavigationItemSelectedListener(new ViewPagerTabUpdater(viewPager));
        viewPager.addOnPageChangeListener(new BottomNavigationSwipeUpdater(navigation));


        // Only builds the connection object; binding happens in onStart, which needs this object
        // to exist first.
        connectService();
    }

    private void connectService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Timber.d("onServiceConnected");
                SdkService.SdkServiceBinder sdkServiceBinder = (SdkService.SdkServiceBinder) iBinder;
                sdkService = sdkServiceBinder.getSdkService();
                serviceBound = true;
                // Listeners are set up only once the engine is ready, through this callback, not
                // directly on connection.
                sdkService.connectEngine(engine -> {
                    tt2Engine = engine;
                    setupSdkListeners();
                });
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Timber.d("onServiceDisconnected");
                // The binding stays until unbound, so serviceBound is kept for onStop.
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.settings:
                startActivity(new Intent(this, SettingsActivity.class));
                break;
            case R.id.errors:
                startActivity(new Intent(this, ErrorActivity.class));
                break;
        }
        return true;
    }

    /**
     * Each message stream is subscribed only when its preference is on, and a preference missing
     * from storage counts as on. Results are observed on the main thread because they update
     * fragments. Each category's list is replaced, not appended, and every update goes through the
     * debounced updateMessageUi.
     */
    private void setupSdkListeners() {
        if (sharedPreferences.getBoolean("info", true)) {
            compositeDisposable.add(
                    InfoMessageFlowables.signInfoMessages(tt2Engine)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(infoMessages -> {
                                mergedInfoMessageList.setSignInfoMessages(infoMessages);
                                updateMessageUi();
                            })
            );
        }
        if (sharedPreferences.getBoolean("warning", true)) {
            compositeDisposable.add(
                    InfoMessageFlowables.warningInfoMessages(tt2Engine)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(warningInfoMessages -> {
                                mergedInfoMessageList.setWarningInfoMessages(warningInfoMessages);
                                updateMessageUi();
                            })
            );
        }
        if (sharedPreferences.getBoolean("parking", true)) {
            compositeDisposable.add(
                    InfoMessageFlowables.parkingInfoMessages(tt2Engine)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(parkingInfoMessages -> {
                                mergedInfoMessageList.setParkingInfoMessages(parkingInfoMessages);
                                updateMessageUi();
                            })
            );
        }
        if (sharedPreferences.getBoolean("traffic_light", true)) {
            compositeDisposable.add(
                    InfoMessageFlowables.trafficLightInfoMessages(tt2Engine)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(trafficLightInfoMessages -> {
                                mergedInfoMessageList.setTrafficLightInfoMessages(trafficLightInfoMessages);
                                updateMessageUi();

                                // The cast relies on page 2 holding a TrafficLightFragment. That
                                // page receives the raw traffic-light list directly, in addition
                                // to the merged update.
                                Fragment fragment = viewPagerAdapter.getRegisteredFragment(2);
                                if (fragment != null && fragment.isAdded()) {
                                    TrafficLightFragment trafficLightFragment = (TrafficLightFragment) fragment;
                                    trafficLightFragment.updateTrafficLightInformation(trafficLightInfoMessages);
                                }
                            })
            );
        }
        compositeDisposable.add(VisualisationFlowable.visualisation(tt2Engine)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(visualisations -> {
                    // Visualisation data goes only to the visible page, and only when it is an
                    // added VisualisationFragment, along with the engine's current route manager.
                    Fragment fragment = viewPagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
                    if (fragment instanceof VisualisationFragment && fragment.isAdded()) {
                        VisualisationFragment visualisationFragment = (VisualisationFragment) fragment;
                        visualisationFragment.visualisationUpdate(visualisations, tt2Engine.getRouteManager());
                    }
                }));
        // Location fixes go to page 1 when it is an added VisualisationFragment, posted to the UI
        // thread before the fragment handles them.
        locationListener = location -> {
            Fragment fragment = viewPagerAdapter.getRegisteredFragment(1);
            if (fragment instanceof VisualisationFragment && fragment.isAdded()) {
                runOnUiThread(() -> ((VisualisationFragment) fragment).onLocationChanged(location));
            }
        };
        sdkService.addLocationListener(locationListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Emptied before rebinding so that messages from a previous session are not shown again.
        mergedInfoMessageList.clearMessages();
        Intent intent = new Intent(this, SdkService.class);
        // The bind result sets serviceBound, so a failed bind leaves onStop with nothing to
        // unbind.
        serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The no-internet toast is only a warning; binding goes ahead anyway.
        if (!AppUtils.isConnected(getApplicationContext())) {
            SingleToast.show(this, R.string.no_internet, Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop");
        // A non-null engine means setupSdkListeners ran, so the listener and subscriptions exist
        // to be removed; the engine reference itself is kept.
        if (tt2Engine != null) {
            sdkService.removeLocationListener(locationListener);
            compositeDisposable.clear();
        }
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Debounces bursts from the several streams. Each call cancels the pending runnable and
     * schedules a new one 100 ms later, so a sign update followed 30 ms later by a warning update
     * gives a single refresh 100 ms after the second. The runnable reads the merged list only when
     * it runs, so it sees the newest data.
     */
    private void updateMessageUi() {
        handler.removeCallbacks(messageUpdateRunnable);
        messageUpdateRunnable = () -> {
            List<InfoMessage> infoMessages = mergedInfoMessageList.getMergedInfoMessages();
            for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
                Fragment fragment = viewPagerAdapter.getRegisteredFragment(i);
                if (fragment instanceof InfoMessageUiListener && fragment.isAdded()) {
                    ((InfoMessageUiListener) fragment).infoMessageUpdate(infoMessages);
                }
            }

            // An open details dialog is given the current list so it can check whether the message
            // it shows has expired.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("messageDetailsDialog");
            if (fragment instanceof MessageDetailsDialog && fragment.isAdded()) {
                MessageDetailsDialog detailsDialog = (MessageDetailsDialog) fragment;
                detailsDialog.checkIfMessageIsExpired(infoMessages);
            }
        };
        handler.postDelayed(messageUpdateRunnable, 100);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        unregisterReceiver(stopActionReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; only the positive button runs the default back
        // handling.
        CMobileAlertDialog.newInstance(R.string.confirmation, R.string.are_you_sure, R.string.exit, R.string.cancel, new CMobileAlertDialog.CMobileDialogClickListener() {
            @Override
            public void onPositiveButtonClicked() {
                RxMainActivity.super.onBackPressed();
            }

            // Cancel does nothing, so the activity stays open.
            @Override
            public void onNegativeButtonClicked() {

            }
        }).showAllowingStateLoss(getSupportFragmentManager(), "cmobile_alert_dialog");
    }

}
