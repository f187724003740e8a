package com.obvitor.tt2sdk.internal.message.model.action;

/**
 * Radius around a DENM event within which it is relevant: the ETSI RelevanceDistance classes.
 * DenmReader reads it under the name heading.
 */
public enum Heading {
    LESS_THAN_50M,
    LESS_THAN_100M,
    LESS_THAN_200M,
    LESS_THAN_500M,
    LESS_THAN_1000M,
    LESS_THAN_5KM,
    LESS_THAN_10KM,
    OVER_10KM;

    /**
     * The constants are in code order, 0 to 7. Any other code gives null.
     */
    public static Heading fromCode(long code) {
        final Heading[] values = values();
        if (code >= 0 && code < values.length) {
            return values[(int) code];
        }
        return null;
    }
}
