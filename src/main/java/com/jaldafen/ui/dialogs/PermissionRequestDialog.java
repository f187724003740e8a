/*
 * Builds and immediately shows a two-button alert dialog from string and drawable resource ids,
 * wiring the supplied listeners to the positive and negative buttons.
 */
package com.jaldafen.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class PermissionRequestDialog {

    public static void showPermissionDialog(Activity activity,
                                            int title,
                                            int message,
                                            int icon,
                                            int okLabel,
                                            DialogInterface.OnClickListener okListener,
                                            int noLabel,
                                            DialogInterface.OnClickListener noListener
    ) {

        // The dialog is created and shown in one chain and not returned, so callers get no handle
        // to dismiss it and rely on the button listeners alone.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setIcon(icon)
                .setPositiveButton(okLabel, okListener)
                .setNegativeButton(noLabel, noListener)
                .create().show();
    }


}
