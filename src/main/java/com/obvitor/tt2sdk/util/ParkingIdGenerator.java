/*
 * Passes a RestrictionType straight to the internal ParkingIdGenerator and returns its id
 * unchanged.
 */
package com.obvitor.tt2sdk.util;

import com.obvitor.tt2sdk.lanerestriction.RestrictionType;

/**
 * Name under which SignInfoManager reaches com.obvitor.tt2sdk.internal.util.ParkingIdGenerator.
 */
public final class ParkingIdGenerator {

    private ParkingIdGenerator() {
    }

    public static int generateId(RestrictionType type) {
        // Qualified name needed, as the simple name means this class.
        return com.obvitor.tt2sdk.internal.util.ParkingIdGenerator.generateId(type);
    }
}
