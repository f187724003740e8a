/*
 * Passes calls through to the util package's ParkingIdGenerator, so TrafficLightStore can reach it
 * from this package.
 */
package com.obvitor.tt2sdk.internal.service;

/**
 * Name under which TrafficLightStore reaches com.obvitor.tt2sdk.internal.util.ParkingIdGenerator.
 */
public final class ParkingIdGenerator {

    /**
     * The constructor is private because the class is only used statically.
     */
    private ParkingIdGenerator() {
    }

    /**
     * Both floats are passed through in the same order.
     */
    public static int generate(float first, float second) {
        return com.obvitor.tt2sdk.internal.util.ParkingIdGenerator.generate(first, second);
    }
}
