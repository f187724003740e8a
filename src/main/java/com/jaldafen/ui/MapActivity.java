/*
 * Runs a full-screen map that keeps the display on and binds to SdkService. It passes location,
 * visualisation and event data to the map fragment on the UI thread. The listeners are built in
 * onCreate and attached in onServiceConnected, which the framework calls on the main thread after
 * onCreate returns. An info panel switches between two scenes: tapping the closed logo opens scene
 * 2, whose progress bar fills over seven seconds and then returns to scene 1. onDestroy removes
 * the listeners and unbinds.
 */
package com.jaldafen.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.transition.ChangeBounds;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;

import com.jaldafen.R;
import com.jaldafen.logic.SdkService;
import com.jaldafen.logic.bcn.utils.listeners.EventsListener;
import com.obvitor.tt2sdk.TT2Engine;
import com.obvitor.tt2sdk.visualisation.VisualisationListener;
import com.google.android.gms.location.LocationListener;

import timber.log.Timber;

public class MapActivity extends AppCompatActivity {
    private SdkService sdkService;
    private ServiceConnection sdkConnection;
    private TT2Engine tt2Engine;
    private LocationListener locationListener;
    private VisualisationListener visualisationListener;
    private EventsListener eventsListener;

    /**
     * Both scenes share scenesRoot as their container, and TransitionManager.go swaps one for the
     * other.
     */
    Scene infoScene1;
    Scene infoScene2;
    ViewGroup scenesRoot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((ImageView) findViewById(R.id.exit_button)).setOnClickListener(v -> showExitDialog());

        scenesRoot = (ViewGroup) findViewById(R.id.scene_root);
        // Scene 1 is inflated by hand as the starting state, because its enter action runs only on
        // a transition into it. Its click listener is therefore wired both here and in that enter
        // action, since each transition inflates fresh views.
        ViewGroup container = (ViewGroup) getLayoutInflater().inflate(R.layout.map_info_scene_1, scenesRoot, true);
        View iconClosed = container.findViewById(R.id.logo_closed);
        iconClosed.setOnClickListener(v -> TransitionManager.go(infoScene2, new ChangeBounds()));

        infoScene1 = Scene.getSceneForLayout(scenesRoot, R.layout.map_info_scene_1, this);
        infoScene1.setEnterAction(() -> {
            final View iconClosed1 = infoScene1.getSceneRoot().findViewById(R.id.logo_closed);
            iconClosed1.setOnClickListener(v -> TransitionManager.go(infoScene2, new ChangeBounds()));
        });

        infoScene2 = Scene.getSceneForLayout(scenesRoot, R.layout.map_info_scene_2, this);
        infoScene2.setEnterAction(new Runnable() {
            @Override
            public void run() {
                final ProgressBar progressBar = (ProgressBar) infoScene2.getSceneRoot().findViewById(R.id.progressbar);
                progressBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.cmobilePrimary), PorterDuff.Mode.SRC_IN);

                // Moves the progress from 0 to the bar's maximum over 7000 ms, and the end
                // listener then returns to scene 1. Each entry into scene 2 starts a new animator.
                final ValueAnimator animator = ValueAnimator.ofInt(0, progressBar.getMax());
                animator.setDuration(7000);
                animator.addUpdateListener(mAnimator -> progressBar.setProgress((Integer) mAnimator.getAnimatedValue()));
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        TransitionManager.go(infoScene1, new ChangeBounds());
                    }
                });
                animator.start();
            }
        });

        manageServicesConnection();
        connectServices();

        // Looked up once, so every listener below captures this same fragment instance.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.map);

        locationListener = location -> {
            Log.i("locationListener", location.toString());
            Log.i("locationListener", String.valueOf(fragment.isAdded()));
            // Checks both the fragment's type and that it is added before passing the location on
            // the UI thread.
            if (fragment instanceof VisualisationFragment && fragment.isAdded()) {
                runOnUiThread(() -> ((VisualisationFragment) fragment).onLocationChanged(location));
            }
        };
        visualisationListener = data -> {
            if (fragment instanceof VisualisationFragment && fragment.isAdded()) {
                // Passes the engine's current route manager along with the data.
                runOnUiThread(() -> ((VisualisationFragment) fragment).visualisationUpdate(data, tt2Engine.getRouteManager()));
            }
        };
        eventsListener = data -> {
            // Event data goes to the single-argument visualisationUpdate overload, without the
            // type and added checks the other listeners make.
            runOnUiThread(() -> ((VisualisationFragment) fragment).visualisationUpdate(data));
        };

    }

    private void showExitDialog() {
        CMobileAlertDialog alertDialog = CMobileAlertDialog.newInstance(R.string.confirmation, R.string.are_you_sure_nav,
                R.string.exit, R.string.cancel, new CMobileAlertDialog.CMobileDialogClickListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        // Calls the default back handling directly, which finishes this screen.
                        MapActivity.super.onBackPressed();
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                    }
                });

        alertDialog.showAllowingStateLoss(getSupportFragmentManager(), "cmobile_alert_dialog");
    }

    private void manageServicesConnection() {
        sdkConnection = new ServiceConnection() {
            public void onServiceConnected(ComponentName className, IBinder binder) {
                Timber.d("onServiceConnected");

                sdkService = ((SdkService.SdkServiceBinder) binder).getSdkService();
                // Location and event listeners are added on every connect.
                sdkService.addLocationListener(locationListener);
                sdkService.addEventsListener(eventsListener);
                // The engine may not exist yet; in that case the visualisation listener is not
                // registered during this connection.
                tt2Engine = sdkService.getEngine();
                if (tt2Engine != null)
                    tt2Engine.registerVisualisationListener(visualisationListener);

            }

            public void onServiceDisconnected(ComponentName className) {
                Timber.d("onServiceDisconnected");
            }
        };
    }

    private void connectServices() {
        Intent sdkServiceIntent = new Intent(this, SdkService.class);
        bindService(sdkServiceIntent, sdkConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the binding made in onCreate, and the listeners registered when it connected; the
        // service and the engine outlive this screen. This screen is the only events listener.
        if (sdkService != null) {
            sdkService.removeLocationListener(locationListener);
            sdkService.removeEventsListeners();
        }
        if (tt2Engine != null)
            tt2Engine.unregisterVisualisationListener(visualisationListener);
        // Balances the bindService call from onCreate.
        unbindService(sdkConnection);
    }

}
