/*
 * Creates SuppressionManager objects from a message store and a logger, both resolved at get time.
 * The public newInstance reaches the package-private constructor, so code in other packages can
 * still build a manager through this factory. Each get builds a new manager, and the constructor
 * logs a creation line each time, so repeated unscoped calls show up as repeated log entries.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.message.filter.MessageStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuppressionManagerFactory implements Factory<SuppressionManager> {
    private final Provider<MessageStore> messageStoreProvider;
    private final Provider<AppLogger> appLoggerProvider;

    public SuppressionManagerFactory(Provider<MessageStore> messageStoreProvider, Provider<AppLogger> appLoggerProvider) {
        this.messageStoreProvider = messageStoreProvider;
        this.appLoggerProvider = appLoggerProvider;
    }

    @Override
    public SuppressionManager get() {
        return newInstance(messageStoreProvider.get(), appLoggerProvider.get());
    }

    public static Factory<SuppressionManager> create(Provider<MessageStore> messageStoreProvider, Provider<AppLogger> appLoggerProvider) {
        return new SuppressionManagerFactory(messageStoreProvider, appLoggerProvider);
    }


    public static SuppressionManager newInstance(MessageStore store, AppLogger log) {
        return new SuppressionManager(store, log);
    }
}
