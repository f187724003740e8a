/*
 * Keeps at most one toast from this class on screen: each show cancels the previous toast held in
 * the static field, then makes and shows a new one from a string resource id or plain text.
 */
package com.jaldafen.logic.bcn.utils.dialog;

import android.content.Context;
import android.widget.Toast;

public class SingleToast {
    private static Toast mToast;

    public static void show(Context context,int message, int duration) {
        if (mToast != null)
            mToast.cancel();
        mToast = Toast.makeText(context, context.getResources().getString(message), duration);
        mToast.show();
    }

    public static void show(Context context,String message, int duration) {
        if (mToast != null)
            mToast.cancel();
        mToast = Toast.makeText(context, message, duration);
        mToast.show();
    }
}
