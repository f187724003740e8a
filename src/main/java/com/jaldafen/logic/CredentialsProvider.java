package com.jaldafen.logic;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obvitor.tt2sdk.credentials.Credentials;
import com.obvitor.tt2sdk.credentials.CredentialsListener;

import timber.log.Timber;

/**
 * Hands the engine the authorization token stored in the preference "token".
 */
public class CredentialsProvider implements com.obvitor.tt2sdk.credentials.CredentialsProvider {

    private static final String TOKEN_PREFERENCE = "token";

    private SharedPreferences sharedPreferences;
    private CredentialsListener credentialsListener;

    public CredentialsProvider(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The stored token is delivered at once on registration.
     */
    @Override
    public void setCredentialsListener(CredentialsListener credentialsListener) {
        this.credentialsListener = credentialsListener;
        sendAuthorizationToken();
    }

    @Override
    public void requestNewCredentials() {
        sendAuthorizationToken();
    }

    /**
     * Sends the stored token to the listener. Without a listener or a stored token nothing is
     * sent.
     */
    public void sendAuthorizationToken() {
        String token = sharedPreferences.getString(TOKEN_PREFERENCE, null);
        if (credentialsListener != null && token != null) {
            credentialsListener.onCredentialsChanged(Credentials.create(token));
        } else {
            Timber.w("No authorization token to send");
        }
    }
}
