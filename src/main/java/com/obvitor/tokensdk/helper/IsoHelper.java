package com.obvitor.tokensdk.helper;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Takes the country from the mobile network, then from the SIM card, then from the device locale.
 */
public class IsoHelper implements IsoCountryCodeHelper {

    @Override
    public String getCountry(Context context) {
        final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            // The network country is only reliable on a GSM network; on CDMA it may be empty.
            if (telephony.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
                final String network = toCode(telephony.getNetworkCountryIso());
                if (!network.isEmpty()) {
                    return network;
                }
            }
            final String sim = toCode(telephony.getSimCountryIso());
            if (!sim.isEmpty()) {
                return sim;
            }
        }
        return toCode(Locale.getDefault().getCountry());
    }

    /**
     * Two letters in upper case; anything else gives "".
     */
    private static String toCode(String country) {
        if (country == null || country.length() != 2) {
            return "";
        }
        return country.toUpperCase(Locale.ROOT);
    }
}
