/*
 * Builds an NtpTimeSource by pulling an AppLogger from the injected provider on every get and
 * handing it to SdkConfigModule.provideTimeProvider, failing on a null result. create wraps a
 * provider in a new factory, and the static provide calls the module directly and returns the
 * result as a TimeProvider without the null check.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.logging.AppLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<NtpTimeSource> {
    private final Provider<AppLogger> provider;

    public ServiceFactory(Provider<AppLogger> provider) {
        this.provider = provider;
    }

    @Override
    public NtpTimeSource get() {
        return Preconditions.checkNotNull(SdkConfigModule.provideTimeProvider(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NtpTimeSource> create(Provider<AppLogger> provider) {
        return new ServiceFactory(provider);
    }

    public static TimeProvider provide(AppLogger timeSync) {
        return SdkConfigModule.provideTimeProvider(timeSync);
    }
}
