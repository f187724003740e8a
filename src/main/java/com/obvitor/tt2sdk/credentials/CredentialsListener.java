package com.obvitor.tt2sdk.credentials;

/**
 * Receives new credentials from a {@link CredentialsProvider}.
 */
public interface CredentialsListener {

    void onCredentialsChanged(Credentials credentials);
}
