package com.obvitor.tokensdk.helper;

import android.content.Context;

/**
 * Source of the country the device is in.
 */
public interface IsoCountryCodeHelper {

    /**
     * @return the ISO 3166-1 alpha-2 code in upper case, or "" when the country is unknown
     */
    String getCountry(Context context);
}
