/*
 * Dagger factory that builds ManeuverSelector from three providers. get() asks each provider for
 * an instance and constructs a new ManeuverSelector on every call. create wraps the providers in a
 * factory, and provide builds a selector directly from ready instances. maneuverCacheProvider
 * supplies the PriorityStore argument, which is passed third to match the constructor.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManeuverSelectorFactory implements Factory<ManeuverSelector> {
  private final Provider<RouteManagerImpl> routeManagerProvider;

  private final Provider<AppLogger> loggerProvider;

  private final Provider<PriorityStore> maneuverCacheProvider;

  public ManeuverSelectorFactory(Provider<RouteManagerImpl> routeManagerProvider,
      Provider<AppLogger> loggerProvider, Provider<PriorityStore> maneuverCacheProvider) {
    this.routeManagerProvider = routeManagerProvider;
    this.loggerProvider = loggerProvider;
    this.maneuverCacheProvider = maneuverCacheProvider;
  }

  @Override
  public ManeuverSelector get() {
    // The providers are queried on each get(), not when the factory is created.
    return new ManeuverSelector(routeManagerProvider.get(), loggerProvider.get(), maneuverCacheProvider.get());
  }

  public static Factory<ManeuverSelector> create(Provider<RouteManagerImpl> routeManagerProvider,
      Provider<AppLogger> loggerProvider, Provider<PriorityStore> maneuverCacheProvider) {
    return new ManeuverSelectorFactory(routeManagerProvider, loggerProvider, maneuverCacheProvider);
  }

  public static ManeuverSelector provide(RouteManagerImpl routeManager, AppLogger logger,
      PriorityStore maneuverCache) {
    return new ManeuverSelector(routeManager, logger, maneuverCache);
  }
}
