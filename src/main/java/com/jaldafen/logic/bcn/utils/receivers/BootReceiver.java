/*
 * On boot completion, starts SdkService if the stored autostart_state preference is true. It uses
 * a foreground start on Android O and later, and a plain start on earlier versions. Any other
 * action, or the preference being off, is only logged.
 */
package com.jaldafen.logic.bcn.utils.receivers;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.jaldafen.logic.SdkService;

public class BootReceiver extends BroadcastReceiver {
    public static final String TAG = "autoStart";
    public static final String SETTINGS_AUTOSTART = "autostart";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "BOOT_COMPLETED");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to false, so autostart stays off until the preference is written.
        boolean isBootCompleted = sharedPreferences.getBoolean("autostart_state", false);

        if (isBootCompleted && Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            ComponentName component = new ComponentName(context.getPackageName(), SdkService.class.getName());
            // From API 26, a background start must use startForegroundService, and the started
            // service must then call startForeground within a short time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Log.e(TAG,"Starting service " + component.toString());
                // The intent carries the boolean extra named by TAG, set to true. A null result
                // means no matching service could be found.
                ComponentName componentName = context.startForegroundService(new Intent().putExtra(TAG, true).setComponent(component));
                if (componentName == null) {
                    Log.e(TAG, "Could not start service " + component.toString());
                }
            } else {
                ComponentName componentName = context.startService(new Intent().putExtra(TAG, true).setComponent(component));
                if (componentName == null) {
                    Log.e(TAG, "Could not start service " + component.toString());
                }
            }
        } else {
            Log.e(TAG, "Received unexpected intent " + intent.toString());
        }


    }
}
