/*
 * Converts speeds between m/s and km/h, rounds distances, builds a localized spoken distance, and
 * hex-encodes text. Instances hold no state and build() only creates one. The rounding and
 * encoding helpers are static, so they can be called without an instance. getDistanceSpeech uses
 * roundDistanceUnits for short distances and roundToDecimals for kilometres.
 */
package com.jaldafen.logic.bcn.utils.units;

import android.content.Context;

import com.jaldafen.R;

import java.nio.charset.StandardCharsets;

public class UnitsConverter {

    public static UnitsConverter build() {

        UnitsConverter converter = new UnitsConverter();
        return converter;
    }

    // Converts m/s to km/h
    public Long fromMpstoKph(Float mpsSpeed) {
        // Widened to double before scaling, and a null argument throws NullPointerException.
        // Example: 10 m/s gives 36.0, which rounds to 36.
        double kph = mpsSpeed.doubleValue();
        kph *= 3.6;
        return Math.round(kph);
    }

    // Converts km/h to m/s
    public Long fromKphtoMps(Float kphSpeed) {
        double mps = kphSpeed.doubleValue();
        // 0.277778 is about 1/3.6. Example: 50 km/h gives 13.8889, which rounds to 14.
        mps *= 0.277778;
        return Math.round(mps);
    }

    // Returns distance rounded to tens of meters (i.e: 40, 50, etc). Drop unit values: 34, 56, etc
    public Integer roundDistanceUnits(Integer distance) {
        // Adding 5 before integer division rounds half up to tens: 34 becomes 39 then 30, and 35
        // becomes 40. Division truncates toward zero, so -34 becomes -20.
        distance += 5;
        return (distance / 10) * 10;	// returns int to avoid '.0'
    }

    public String getDistanceSpeech(Context rContext, int distance) {
        int rDistance = roundDistanceUnits(distance);
        final String m_units = rContext.getResources().getString(R.string.m_units);
        String translateDistance;

        // Short distances are spoken in metres using the rounded value. The kilometre branch
        // divides the raw distance instead: 1234 gives 1.234, spoken as 1.2.
        if (distance <= 999) {
            translateDistance = rDistance+" "+m_units;
        } else {
            final String km_units = rContext.getResources().getString(R.string.km_units);
            double kilometers = ((double) distance / 1000);
            translateDistance = roundToDecimals(kilometers,1) +" "+ km_units;
        }
        return  translateDistance;
    }

    public static double roundToDecimals(double d, int decimals) {
        // Scales by 10^decimals, rounds half up, then scales back. Example: 1.25 with 1 decimal
        // gives 12.5, then 13, then 1.3.
        int p = (int) Math.pow(10,decimals);
        d = d * p;
        long tmp = Math.round(d);
        return (double) tmp / p;
    }

    public static int roundMultiple5(float value) {
        int result = 0;
        // Above 10 the value is floored to a multiple of 5: 17.9 becomes 3.58, then 3, then 15. At
        // or below 10 it is only truncated: 7.8 gives 7.
        if (value > 10) {
            float tmp = value / 5;
            tmp = (float)Math.floor(tmp);
            result = (int)(tmp * 5.0);
        } else {
            result = (int)value;
        }
        return result;
    }

    // Encodes the UTF-8 bytes of the text as a lowercase hex string
    public static String textToHex(String text) {
        final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        final char[] hexArray = "0123456789abcdef".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns the signed byte into 0 to 255. The high nibble is written
            // first, so 0x41 becomes "41".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

}
