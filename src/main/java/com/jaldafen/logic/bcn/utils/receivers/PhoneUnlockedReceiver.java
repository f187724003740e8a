/*
 * Tracks screen state in the baseline_state_screen preference. Screen on or user present sets it
 * to false, and screen off sets it to true. Writes use apply, so onReceive does not wait for the
 * disk.
 */
package com.jaldafen.logic.bcn.utils.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class PhoneUnlockedReceiver extends BroadcastReceiver {

    public static final String TAG = "unlockedPhone" ;
    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // Both SCREEN_ON and USER_PRESENT set false, so unlocking after the screen turns on writes
        // false twice. Any other action changes nothing.
        if (intent.getAction().equals(Intent.ACTION_SCREEN_ON) || intent.getAction().equals(Intent.ACTION_USER_PRESENT)) {
            preferences.edit().putBoolean("baseline_state_screen", false).apply();
            Log.d(TAG, "Phone unlocked. Setting baseline mode OFF");
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            preferences.edit().putBoolean("baseline_state_screen", true).apply();
            Log.d(TAG, "Phone locked. Setting baseline mode ON");
        }
    }
}
