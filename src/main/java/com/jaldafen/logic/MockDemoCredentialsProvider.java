/*
 * Supplies one fixed Credentials value to the SDK, pushing it to the listener as soon as the
 * listener is set and again on every request for new credentials.
 */
package com.jaldafen.logic;

import com.obvitor.tt2sdk.credentials.Credentials;
import com.obvitor.tt2sdk.credentials.CredentialsListener;

public class MockDemoCredentialsProvider implements com.obvitor.tt2sdk.credentials.CredentialsProvider {

    /**
     * Created once when the class loads and shared by every instance and callback.
     */
    private static final Credentials DEMO_CREDENTIALS = Credentials.create("ExampleJWT");
    private CredentialsListener mCredentialsListener;

    @Override
    public void setCredentialsListener(CredentialsListener credentialsListener) {
        this.mCredentialsListener = credentialsListener;
        credentialsListener.onCredentialsChanged(DEMO_CREDENTIALS);
    }

    @Override
    public void requestNewCredentials() {
        mCredentialsListener.onCredentialsChanged(DEMO_CREDENTIALS);
    }
}
