package com.obvitor.tt2sdk.credentials;

/**
 * Authentication credentials.
 */
public abstract class Credentials {
    /**
     * Create new credentials.
     *
     * @param cordysToken
     *            Cordys token.
     * @return Credentials.
     */
    public static Credentials create(String cordysToken) {
        // A null token throws NullPointerException here, so no credentials exist without a token.
        return new AutoValue_Credentials(cordysToken);
    }

    /**
     * Get authentication token.
     *
     * @return Authentication token.
     */
    public abstract String getAuthenticationToken();
}
