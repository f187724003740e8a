package com.obvitor.tt2sdk.credentials;

/**
 * Receives new credentials from a {@link CredentialsProvider}.
 */
public interface CredentialsListener {

    void onCredentialsChanged(Credentials credentials);

    /**
     * No credentials could be had, for example because the token service refused the request.
     */
    default void onCredentialsError(Throwable error) {
    }
}
