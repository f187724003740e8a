/*
 * Implements Dagger's Factory for WarningInfoProvider. get creates a new provider on every call
 * from the current values of the message store, lane matcher and logger providers. create wraps
 * three such providers in a factory, and newInstance builds the provider directly from given
 * instances.
 */
package com.obvitor.tt2sdk.engine;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.logging.AppLogger;

public final class WarningInfoProviderFactory implements Factory<WarningInfoProvider>
{
    private final Provider<MessageStore> objectStoreProvider;
    private final Provider<LaneMatcher> filterProvider;
    private final Provider<AppLogger> loggerProvider;

    public WarningInfoProviderFactory(Provider<MessageStore> objectStoreProvider,
        Provider<LaneMatcher> filterProvider, Provider<AppLogger> loggerProvider)
    {   this.objectStoreProvider = objectStoreProvider;
        this.filterProvider = filterProvider;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public WarningInfoProvider get()
    {
        // Arguments follow the constructor order of store, matcher and logger. Each call yields a
        // new WarningInfoProvider with empty match lists, so matches from one instance's refresh
        // are not seen by another.
        return new WarningInfoProvider(
            objectStoreProvider.get(), filterProvider.get(), loggerProvider.get());
    }

    public static Factory<WarningInfoProvider> create(
        Provider<MessageStore> objectStoreProvider,
        Provider<LaneMatcher> filterProvider,
        Provider<AppLogger> loggerProvider)
    {
        return new WarningInfoProviderFactory(objectStoreProvider, filterProvider, loggerProvider);
    }

    /** Proxies {@link WarningInfoProvider#WarningInfoProvider} . */
    public static WarningInfoProvider newInstance(MessageStore objectStore, LaneMatcher filter, AppLogger logger)
    {
        return new WarningInfoProvider(objectStore, filter, logger);
    }
}
