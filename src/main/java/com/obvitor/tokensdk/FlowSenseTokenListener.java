package com.obvitor.tokensdk;

/**
 * Told about the outcome of each token request.
 */
public interface FlowSenseTokenListener {

    /**
     * @param token the token just received, the same one the credentials listener gets
     */
    void onTokenReceived(String token);

    /**
     * The request failed, was refused or gave no token.
     */
    void onTokenError(Throwable error);
}
