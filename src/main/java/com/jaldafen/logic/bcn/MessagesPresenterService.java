/*
 * Shows message lists in the overlay and receives clicks on them. onCreate binds to
 * OverlayService. Once the binding connects, this service registers itself as the list's click
 * listener. handleNewMessages forwards lists to the overlay on the main thread. onDestroy unbinds
 * and, unless forceStopService was set, sends a broadcast asking for a restart. Local clients
 * reach the instance through LocalBinder.
 */
package com.jaldafen.logic.bcn;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import com.jaldafen.logic.bcn.utils.listeners.RecyclerViewClickListener;
import com.jaldafen.logic.bcn.utils.receivers.ServiceRestartBroadcastReceiver;
import com.jaldafen.model.bo.InVehicleSignageMsg;
import com.jaldafen.model.bo.MessageBO;

import java.util.List;

import timber.log.Timber;

public class MessagesPresenterService extends Service implements RecyclerViewClickListener {

    private OverlayService overlayService;
    private boolean overlayServiceBound;
    private ServiceConnection overlayServiceConnection;

    private final IBinder mBinder = new LocalBinder();

    /**
     * Callers set this to true before stopping the service to suppress the restart broadcast in
     * onDestroy.
     */
    public boolean forceStopService = false;


    public void onCreate() {
        super.onCreate();
        Log.i("test", "MessagesPresenter:onCreate");
        // The connection object must exist before bindService is called on the next lines.
        manageOverlayConnection();
        Intent intent = new Intent(this, OverlayService.class);
        bindService(intent, overlayServiceConnection, Context.BIND_AUTO_CREATE);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        Log.i("test", "MessagesPresenter:onStartCommand");

        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class LocalBinder extends Binder {
        public MessagesPresenterService getService() {

            Log.i("debug", "getServicesManager " + "CmobileService");
            return MessagesPresenterService.this;
        }
    }

    private void manageOverlayConnection() {

        overlayServiceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                Log.i("test", "MessagesPresenter:OverlayServiceConnected");
                OverlayService.LocalBinder binder = (OverlayService.LocalBinder) service;
                overlayService = binder.getService();
                overlayServiceBound = true;
                // Passes this service as the click listener, which makes the overlay build its
                // adapter and attach its list.
                overlayService.setViewList(MessagesPresenterService.this);
            }

            @Override
            public void onServiceDisconnected(ComponentName arg0) {
                overlayServiceBound = false;
            }
        };
    }


    public void handleNewMessages(List<MessageBO> msgsList) {
        Log.i("test", "MessagesPresenter::infoMessageUpdate");
        // Posts to the main looper because the overlay's views must be updated on the UI thread.
        Handler handler = new Handler(getApplicationContext().getMainLooper());
        handler.post(new Runnable() {
            public void run() {
              // Lists that arrive before the overlay connects are dropped, not queued.
              if (overlayService != null) {
                  overlayService.scheduleMessage(msgsList);
              }
            }
        });
    }

    @Override
    public void onViewClicked(View view, int position) {
        Log.i("test", position + " CLICKED");
        // Hides only the clicked row's view; the adapter's data is left unchanged.
        view.setVisibility(View.GONE);
        MessageBO msg = overlayService.getMessageFromViewList(position);
        if(msg instanceof InVehicleSignageMsg){
            Log.i("test", "CLICKED InVehicleSignageMsg");
            Log.i("test", ((InVehicleSignageMsg)msg).toString());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i("debug", "MessagesPresenter:onDestroy()");
        Log.i("debug", "forceStopService=" + forceStopService);


        Timber.d("onDestroy()");
        Timber.d("forceStopService=" + forceStopService);


        // Unless the stop was forced, a broadcast carrying RESTART_SERVICE is sent to
        // ServiceRestartBroadcastReceiver. The binding is always released.
        if (!forceStopService) {
            Intent broadcastIntent = new Intent(this, ServiceRestartBroadcastReceiver.class);
            broadcastIntent.putExtra("RESTART_SERVICE", "MessagesPresenter");
            sendBroadcast(broadcastIntent);
        }
        // Releases the binding made in onCreate, whether or not a restart was requested.
        unbindService(overlayServiceConnection);
        overlayServiceBound = false;
    }
}
