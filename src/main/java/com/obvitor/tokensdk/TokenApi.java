/*
 * Credentials provider that also accepts a country code; its default identity is a fixed string.
 */
package com.obvitor.tokensdk;

import com.obvitor.tt2sdk.credentials.CredentialsProvider;

public interface TokenApi extends CredentialsProvider {
    default String getIdentity() {
        return "43";
    }

    void setCountryCode(String countryCode);
}
