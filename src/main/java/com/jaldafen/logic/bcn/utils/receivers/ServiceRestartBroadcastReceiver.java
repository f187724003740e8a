/*
 * Restarts a component named in the intent's RESTART_SERVICE extra. The only recognized value,
 * MessagesPresenter, is started with startService.
 */
package com.jaldafen.logic.bcn.utils.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.jaldafen.ui.MessagesPresenter;

public class ServiceRestartBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("debug", "CmobileService Stops! Oooooooooooooppppssssss!!!!");

        // getExtras returns null when the intent has no extras, and a missing key yields a null
        // string. A switch on a null String throws NullPointerException.
        Bundle extras = intent.getExtras();
        String classToRestart = extras.getString("RESTART_SERVICE");
        Log.i("debug", "RESTART_SERVICE: " + classToRestart);

        switch (classToRestart) {
            case "MessagesPresenter":
                Log.i("debug","Restarting: " + classToRestart);
                Intent cmobileServiceIntent = new Intent(context, MessagesPresenter.class);
                context.startService(cmobileServiceIntent);
                break;
            default:
                // Any other name throws IllegalArgumentException, which propagates out of
                // onReceive.
                throw new IllegalArgumentException("Invalid class to restart in broadcaste receiver: " + classToRestart);
        }
    }
}
