package com.obvitor.tokensdk.api;

/**
 * JSON body of the token request's answer, {"token": "..."}; filled by Moshi.
 */
public class TokenResponse {

    private String token;

    /**
     * @return the token, or null when the answer has none
     */
    public String getToken() {
        return token;
    }
}
