/*
 * Builds PriorityStore instances for Dagger. The factory holds one Provider per constructor
 * dependency. get() asks each provider for a value and passes the values to newInstance, which
 * calls the PriorityStore constructor with them in the same order. createFactory wraps the same
 * six providers in a new factory for generated component code.
 */
package com.obvitor.tt2sdk.engine;

import dagger.internal.Factory;

import com.obvitor.tt2sdk.a.f.messages.SremBuilder;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PriorityManagerFactory implements Factory<PriorityStore> {
  private final Provider<SremBuilder> srmBuilderProvider;

  private final Provider<AppLogger> loggerProvider;

  private final Provider<MqttClientManager> messengerProvider;

  private final Provider<MessageStore> ssmStoreProvider;

  private final Provider<ConnectionStateHandler> publisherProvider;

  private final Provider<RouteManagerImpl> maneuverProviderProvider;

  // Only stores the providers; no dependency is requested until get() runs, so building the
  // factory never creates any of them.
  public PriorityManagerFactory(Provider<SremBuilder> srmBuilderProvider,
      Provider<AppLogger> loggerProvider, Provider<MqttClientManager> messengerProvider,
      Provider<MessageStore> ssmStoreProvider, Provider<ConnectionStateHandler> publisherProvider,
      Provider<RouteManagerImpl> maneuverProviderProvider) {
    this.srmBuilderProvider = srmBuilderProvider;
    this.loggerProvider = loggerProvider;
    this.messengerProvider = messengerProvider;
    this.ssmStoreProvider = ssmStoreProvider;
    this.publisherProvider = publisherProvider;
    this.maneuverProviderProvider = maneuverProviderProvider;
  }

  @Override
  public PriorityStore get() {
    // Each get() call asks every provider once, so whether dependencies are shared between built
    // stores is decided by the providers, not here.
    return newInstance(srmBuilderProvider.get(), loggerProvider.get(), messengerProvider.get(), ssmStoreProvider.get(), publisherProvider.get(), maneuverProviderProvider.get());
  }

  // Static entry point equivalent to calling the constructor; it returns the factory typed as the
  // Factory interface.
  public static Factory<PriorityStore> createFactory(Provider<SremBuilder> srmBuilderProvider,
      Provider<AppLogger> loggerProvider, Provider<MqttClientManager> messengerProvider,
      Provider<MessageStore> ssmStoreProvider, Provider<ConnectionStateHandler> publisherProvider,
      Provider<RouteManagerImpl> maneuverProviderProvider) {
    return new PriorityManagerFactory(srmBuilderProvider, loggerProvider, messengerProvider, ssmStoreProvider, publisherProvider, maneuverProviderProvider);
  }

  // Builds a PriorityStore straight from ready dependency values without going through any
  // provider, for example when a caller already holds the instances.
  public static PriorityStore newInstance(SremBuilder srmBuilder, AppLogger logger,
      MqttClientManager messenger, MessageStore ssmStore, SubscriptionRegistry publisher,
      RouteManagerImpl maneuverProvider) {
    return new PriorityStore(srmBuilder, logger, messenger, ssmStore, publisher, maneuverProvider);
  }
}
