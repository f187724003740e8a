/*
 * Hosts the main screen: a ViewPager of fragments kept in step with a bottom navigation bar, bound
 * to SdkService. Once the service hands over the engine, setupSdkListeners registers the engine
 * and location listeners, partly gated by preferences. These store data in mergedInfoMessageList
 * and pass it to the fragments on the UI thread. Message updates are debounced through a Handler,
 * so a burst of engine callbacks causes one fan-out to the pages. A RouteManagerListener receives
 * the route manager only after both it and the engine exist and the predefined routes have been
 * added off the main thread. onDestroy undoes the registrations and the binding, and a
 * "com.jaldafen.stop" broadcast closes the screen.
 */
package com.jaldafen.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jaldafen.R;
import com.jaldafen.logic.DemoLocationProvider;
import com.jaldafen.logic.MergedInfoMessageList;
import com.jaldafen.logic.SdkService;
import com.jaldafen.logic.bcn.utils.dialog.SingleToast;
import com.jaldafen.logic.bcn.utils.listeners.InfoMessageUiListener;
import com.jaldafen.ui.adapters.ViewPagerAdapter;
import com.jaldafen.ui.dialogs.PermissionRequestDialog;
import com.jaldafen.ui.utils.AppUtils;
import com.obvitor.tt2sdk.TT2Engine;
import com.obvitor.tt2sdk.service.parking.ParkingInfoListener;
import com.obvitor.tt2sdk.service.priority.PriorityInfoListener;
import com.obvitor.tt2sdk.service.route.Route;
import com.obvitor.tt2sdk.service.route.RouteManager;
import com.obvitor.tt2sdk.service.sign.SignInfoListener;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoListener;
import com.obvitor.tt2sdk.service.warning.WarningInfoListener;
import com.obvitor.tt2sdk.visualisation.VisualisationListener;
import com.google.android.gms.location.LocationListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class MainActivity extends AppCompatActivity {

    /**
     * Stays null until the binding connects; the stop receiver uses this to ignore broadcasts that
     * arrive earlier.
     */
    private SdkService sdkService;
    private ServiceConnection sdkConnection;
    private boolean sdkServiceBound;

    private MessagesPresenter uiManagerService;
    private ServiceConnection uiManagerConnection;
    private boolean uiManagerServiceBound;

    private BroadcastReceiver stopActionReceiver;

    /**
     * onActivityResult reacts only to this request code, and only when its result is
     * RESULT_CANCELED.
     */
    protected static final int REQUEST_CHECK_GPS = 1;

    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;

    public interface RouteManagerListener {
        void onRouteManagerAvailable(RouteManager routeManager);
    }

    /**
     * Holds a single listener: each call to setRouteManagerListener replaces the previous one.
     */
    private RouteManagerListener routeManagerListener;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted here run
     * on the main looper.
     */
    private Handler handler = new Handler();
    /**
     * The one pending message fan-out; updateMessageUi cancels it before scheduling a new one, so
     * at most one is queued.
     */
    private Runnable messageUpdateRunnable;

    private LocationListener locationListener;
    private SignInfoListener signInfoListener;
    private WarningInfoListener warningInfoListener;
    private ParkingInfoListener parkingInfoListener;
    private TrafficLightInfoListener trafficLightInfoListener;
    private PriorityInfoListener priorityInfoListener;
    private VisualisationListener visualisationListener;

    private TT2Engine tt2Engine;

    /**
     * Keeps the latest list for each message category; each listener replaces only its own
     * category and onStart empties it.
     */
    private MergedInfoMessageList mergedInfoMessageList = new MergedInfoMessageList();

    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        viewPager = findViewById(R.id.viewpager);
        // Keeps pages up to three away from the current one attached, so pages looked up by fixed
        // index stay added while off screen.
        viewPager.setOffscreenPageLimit(3);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        // The two listeners keep both widgets in step: a tapped tab moves the pager, and a swipe
        // selects the matching tab.
        navigation.setOnNavigationItemSelectedListener(new ViewPagerTabUpdater(viewPager));
        viewPager.addOnPageChangeListener(new BottomNavigationSwipeUpdater(navigation));

        stopActionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Before the service has connected, the broadcast does nothing.
                if (sdkService != null) {
                    // finishAndRemoveTask exists from API 21; older devices only finish the
                    // activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.i("debug", "Main:stopActionReceiver");
                        finishAndRemoveTask();
                    } else {
                        finish();
                    }
                }
            }
        };

        // Registered here and unregistered in onDestroy, so the pair stays balanced over the
        // activity's life.
        registerReceiver(stopActionReceiver, new IntentFilter("com.jaldafen.stop"));

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The ServiceConnection has to exist before connectServices passes it to bindService.
        manageServicesConnection();
        connectServices();
        DemoLocationProvider.verifyLocationSettings(this);

        // SettingsActivity is opened on top on every onCreate, including when the activity is
        // recreated.
        startActivity(new Intent(this, SettingsActivity.class));
    }

    private void manageServicesConnection() {
        sdkConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder binder) {
                Timber.d("onServiceConnected");

                sdkService = ((SdkService.SdkServiceBinder) binder).getSdkService();
                sdkServiceBound = true;
                // Listeners are registered only when the engine arrives through this callback.
                // onServiceDisconnected leaves sdkService and tt2Engine set.
                sdkService.connectEngine(engine -> { tt2Engine = engine; setupSdkListeners(); });
            }

            public void onServiceDisconnected(ComponentName className) {
                Timber.d("onServiceDisconnected");
                sdkServiceBound = false;
            }
        };
    }

    private void connectServices() {
        Intent sdkServiceIntent = new Intent(this, SdkService.class);
        bindService(sdkServiceIntent, sdkConnection, BIND_AUTO_CREATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Returns true for every item, including unknown ones, so each menu selection counts as
        // handled.
        if (itemId == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (itemId == R.id.errors) {
            startActivity(new Intent(this, ErrorActivity.class));
        }
        return true;
    }

    /**
     * May be called before or after the engine arrives; the route task starts on whichever of this
     * call and setupSdkListeners happens second.
     */
    public void setRouteManagerListener(RouteManagerListener routeManagerListener) {
        this.routeManagerListener = routeManagerListener;
        setRouteManagerIfConditionsAreMet();
    }

    private void setupSdkListeners() {
        // A missing preference counts as enabled. "traffic_light" gates both the traffic-light and
        // the priority listeners, while the visualisation and location listeners are always
        // registered.
        if (sharedPreferences.getBoolean("info", true)) {
            signInfoListener = signInfoMessages -> {
                mergedInfoMessageList.setSignInfoMessages(signInfoMessages);
                updateMessageUi();
            };
            tt2Engine.registerSignInfoListener(signInfoListener);
        }
        if (sharedPreferences.getBoolean("warning", true)) {
            warningInfoListener = warningInfoMessages -> {
                mergedInfoMessageList.setWarningInfoMessages(warningInfoMessages);
                updateMessageUi();
            };
            tt2Engine.registerWarningInfoListener(warningInfoListener);
        }
        if (sharedPreferences.getBoolean("parking", true)) {
            parkingInfoListener = parkingInfoMessages -> {
                mergedInfoMessageList.setParkingInfoMessages(parkingInfoMessages);
                updateMessageUi();
            };
            tt2Engine.registerParkingInfoListener(parkingInfoListener);
        }
        if (sharedPreferences.getBoolean("traffic_light", true)) {
            trafficLightInfoListener = trafficLightInfoMessages -> {
                mergedInfoMessageList.setTrafficLightInfoMessages(trafficLightInfoMessages);
                updateMessageUi();
                // Besides the merged update, the raw traffic-light list goes straight to page 2;
                // runOnUiThread moves that call onto the main thread.
                Fragment fragment = viewPagerAdapter.getRegisteredFragment(2);
                if (fragment != null && fragment.isAdded()) {
                    runOnUiThread(() -> ((TrafficLightFragment) fragment).updateTrafficLightInformation(trafficLightInfoMessages));
                }
            };
            tt2Engine.registerTrafficLightInfoListener(trafficLightInfoListener);

            priorityInfoListener = priorityInfoMessages -> {
                mergedInfoMessageList.setPriorityInfoMessages(priorityInfoMessages);
                updateMessageUi();
            };
            tt2Engine.registerPriorityInfoListener(priorityInfoListener);
        }
        visualisationListener = data -> {
            // Visualisation data goes only to the page currently shown, and only if that page is a
            // VisualisationFragment.
            Fragment fragment = viewPagerAdapter.getRegisteredFragment(viewPager.getCurrentItem());
            if (fragment instanceof VisualisationFragment && fragment.isAdded()) {
                runOnUiThread(() -> ((VisualisationFragment) fragment).visualisationUpdate(data, tt2Engine.getRouteManager()));
            }
        };

        tt2Engine.registerVisualisationListener(visualisationListener);
        // tt2Engine is set at this point, so a listener that a fragment registered earlier now
        // gets its route manager.
        setRouteManagerIfConditionsAreMet();

        locationListener = location -> {
            // Location goes to page 1 whether or not it is on screen, relying on the offscreen
            // limit to keep it added.
            Fragment fragment = viewPagerAdapter.getRegisteredFragment(1);
            if (fragment instanceof VisualisationFragment && fragment.isAdded()) {
                runOnUiThread(() -> ((VisualisationFragment) fragment).onLocationChanged(location));
            }
        };
        sdkService.addLocationListener(locationListener);
    }

    private void setRouteManagerIfConditionsAreMet() {
        // Needs both a fragment waiting for routes and a connected engine.
        if (routeManagerListener != null && tt2Engine != null) {
            new RouteManagerAsyncTask().execute();
        }
    }

    /**
     * doInBackground adds the predefined routes off the main thread, and onPostExecute then passes
     * the route manager to the listener on the main thread.
     */
    private class RouteManagerAsyncTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            final ArrayList<Route> predefinedRoutes = AppUtils.getPredefinedRoutes();

            // The route list is read once before the loop, and contains relies on Route equality.
            // Example: predefined A, B, C with B already present adds A and C.
            final Collection<Route> routesInManager = tt2Engine.getRouteManager().getRoutes();
            for (Route route : predefinedRoutes) {
                if (!routesInManager.contains(route)) {
                    tt2Engine.getRouteManager().addRoute(route);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // Reads the field when the task finishes, so the most recently set listener is the one
            // called.
            routeManagerListener.onRouteManagerAvailable(tt2Engine.getRouteManager());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Messages kept from before the screen was left are dropped, but fragments go on showing
        // their last list until the next engine callback.
        mergedInfoMessageList.clearMessages();
        // A missing connection only shows a toast; nothing else changes.
        if (!AppUtils.isConnected(getApplicationContext())) {
            SingleToast.show(this, R.string.no_internet, Toast.LENGTH_LONG);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop");
    }

    private void updateMessageUi() {
        // Each call pushes the fan-out 100 ms past the latest call. Example: a sign update at 0 ms
        // and a warning at 40 ms give one run at 140 ms with both merged.
        handler.removeCallbacks(messageUpdateRunnable);
        messageUpdateRunnable = () -> {
            // Reads the merged list when the runnable runs, not when it was scheduled, so the
            // newest data is sent.
            List messages = mergedInfoMessageList.getMergedInfoMessages();

            // Every added page that implements InfoMessageUiListener gets the same list.
            for (int i = 0; i < viewPagerAdapter.getCount(); i++) {
                final Fragment fragment = viewPagerAdapter.getRegisteredFragment(i);
                if (fragment instanceof InfoMessageUiListener && fragment.isAdded()) {
                    runOnUiThread(() -> ((InfoMessageUiListener) fragment).infoMessageUpdate(messages));
                }
            }

            // The message details dialog, found by its tag, checks whether the message it shows is
            // still in the new list.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("messageDetailsDialog");
            if (fragment instanceof MessageDetailsDialog && fragment.isAdded()) {
                ((MessageDetailsDialog) fragment).checkIfMessageIsExpired(messages);
            }

        };
        handler.postDelayed(messageUpdateRunnable, 100);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(stopActionReceiver);

        // The engine and the service outlive this screen: the listeners that setupSdkListeners
        // registered go with it, and a recreated screen registers its own.
        if (tt2Engine != null) {
            tt2Engine.unregisterSignInfoListener(signInfoListener);
            tt2Engine.unregisterWarningInfoListener(warningInfoListener);
            tt2Engine.unregisterParkingInfoListener(parkingInfoListener);
            tt2Engine.unregisterTrafficLightInfoListener(trafficLightInfoListener);
            tt2Engine.unregisterPriorityInfoListener(priorityInfoListener);
            tt2Engine.unregisterVisualisationListener(visualisationListener);
            // sdkService is non-null whenever tt2Engine is, because the engine only arrives
            // through the bound service.
            sdkService.removeLocationListener(locationListener);
        }

        // sdkConnection is always set during onCreate, so the unbind always runs and balances the
        // bindService there.
        if (sdkConnection != null) {
            this.unbindService(sdkConnection);
            sdkServiceBound = false;
            Log.i("test", "location service unbound");
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation first; only the positive button runs the default back
        // handling, which finishes the activity.
        CMobileAlertDialog alertDialog = CMobileAlertDialog.newInstance(R.string.confirmation, R.string.are_you_sure,
                R.string.exit, R.string.cancel, new CMobileAlertDialog.CMobileDialogClickListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        MainActivity.super.onBackPressed();
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                    }
                });

        // Allowing state loss lets the dialog be shown even after the activity's state has been
        // saved.
        alertDialog.showAllowingStateLoss(getSupportFragmentManager(), "cmobile_alert_dialog");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CHECK_GPS:
                switch (resultCode) {
                    case Activity.RESULT_CANCELED:
                        // Cancelling the location settings request shows a dialog: OK runs the
                        // settings check again, so the user is asked until they accept or choose
                        // exit, which closes the task.
                        PermissionRequestDialog.showPermissionDialog(this, R.string.gps_permission_title, R.string.gps_permission_msg,
                                R.drawable.priority_icon,
                                R.string.ok, (DialogInterface.OnClickListener) (dialog, which) -> {
                                    DemoLocationProvider.verifyLocationSettings(this);
                                },
                                R.string.exit, (DialogInterface.OnClickListener) (dialog, which) -> {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        finishAndRemoveTask();
                                    } else {
                                        finish();
                                    }
                                });
                        break;
                }
                break;
        }
    }
}
