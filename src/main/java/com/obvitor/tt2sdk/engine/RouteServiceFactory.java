/*
 * Provides a RouteRepository from SdkConfigModule.provideLocationService() through one shared
 * instance; get fails on a null result through Preconditions.checkNotNull, while the static
 * provideService returns the module's value unchecked.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.route.store.RouteRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteServiceFactory implements Factory<RouteRepository> {
    private static final RouteServiceFactory INSTANCE = new RouteServiceFactory();

    public static Factory<RouteRepository> getInstance() {
        return INSTANCE;
    }

    public static RouteRepository provideService() {
        return SdkConfigModule.provideLocationService();
    }

    @Override
    public RouteRepository get() {
        return Preconditions.checkNotNull(SdkConfigModule.provideLocationService(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
