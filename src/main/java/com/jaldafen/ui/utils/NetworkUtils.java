/*
 * Offers two connectivity checks. One is a synchronous query of the active network's connected
 * state. The other is an asynchronous host-name lookup run on an AsyncTask, whose result reaches
 * the Callback through onPostExecute.
 */
package com.jaldafen.ui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NetworkUtils {

    private static final String CHECK_URL = "google.com";

    public interface Callback {
        void onConnectionAvailable(Boolean internet);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unlike AppUtils.isConnected, this check counts a network that is connecting but not yet
        // connected as unavailable.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static void isInternetAvailable(Callback callback) {
        // Each call starts a new task and triggers one callback; call it from the main thread, as
        // AsyncTask requires.
        new InternetAvailableAsyncTask(callback).execute(CHECK_URL);
    }

    private static class InternetAvailableAsyncTask extends AsyncTask<String, Integer, Boolean> {

        private Callback callback;

        public InternetAvailableAsyncTask(Callback c) {
            callback = c;
        }

        @Override
        protected Boolean doInBackground(String... strings) {
            boolean internetAvailable = false;
            try {
                // A successful name resolution yields true, while an UnknownHostException leaves
                // false.
                internetAvailable = !"".equals(InetAddress.getByName(CHECK_URL));
            } catch (UnknownHostException e) {
                // host could not be resolved: no internet
            }
            return internetAvailable;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            callback.onConnectionAvailable(result);
        }
    }
}
