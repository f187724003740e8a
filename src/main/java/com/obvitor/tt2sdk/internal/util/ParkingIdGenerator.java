package com.obvitor.tt2sdk.internal.util;

import com.obvitor.tt2sdk.lanerestriction.RestrictionType;
import com.obvitor.tt2sdk.service.warning.WarningInfoType;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Ids of the info messages handed to the app. Ids derived from content are stable, so the same
 * content keeps its id from one update to the next.
 */
public final class ParkingIdGenerator {

    private static final int WARNING_ID_BASE = 1000;
    private static final int SIGN_ID_BASE = 2000;

    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private ParkingIdGenerator() {
    }

    /**
     * A new id on every call, counting up from 1.
     */
    public static int newId() {
        return NEXT_ID.incrementAndGet();
    }

    /**
     * Intersection id with the region in the bits above 16.
     */
    public static long createId(long intersectionId, long region) {
        return intersectionId + (region << 16);
    }

    /**
     * One id per warning type.
     */
    public static int generate(WarningInfoType type) {
        return WARNING_ID_BASE + type.ordinal();
    }

    /**
     * One id per pair of speeds.
     */
    public static int generate(float first, float second) {
        return Arrays.hashCode(new float[]{first, second});
    }

    /**
     * One id per sign type.
     */
    public static int generateId(RestrictionType type) {
        return SIGN_ID_BASE + type.ordinal();
    }
}
