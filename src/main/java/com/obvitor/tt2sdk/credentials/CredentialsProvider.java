package com.obvitor.tt2sdk.credentials;

/**
 * Source of the credentials the engine connects with.
 */
public interface CredentialsProvider {

    /**
     * Sets the one listener that receives new credentials.
     */
    void setCredentialsListener(CredentialsListener listener);

    /**
     * Asks for fresh credentials, for example after the old ones were rejected; they arrive
     * through the listener.
     */
    void requestNewCredentials();
}
