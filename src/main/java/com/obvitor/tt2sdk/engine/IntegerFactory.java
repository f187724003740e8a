/*
 * Supplies an Integer through one shared instance; both the static provideCount and get return
 * SdkConfigModule.provideStationId() anew on each call.
 */
package com.obvitor.tt2sdk.engine;

import dagger.internal.Factory;

public final class IntegerFactory implements Factory<Integer> {
    private static final IntegerFactory INSTANCE = new IntegerFactory();

    public static Factory<Integer> getInstance() {
        return INSTANCE;
    }

    public static int provideCount() {
        return SdkConfigModule.provideStationId();
    }

    @Override
    public Integer get() {
        return SdkConfigModule.provideStationId();
    }
}
