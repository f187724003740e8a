/*
 * Supplies CamPublisher instances for injection from a logger, a CamBuilder, a TrafficLightTracker
 * and a RouteManagerImpl. get() resolves the four providers and builds a new CamPublisher on each
 * call, while newInstance builds one from objects the caller already has. SdkComponent memoizes
 * create's result with DoubleCheck, so one publisher is shared there.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.a.f.messages.CamBuilder;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInfoManagerProvider implements Factory<CamPublisher> {
  private final Provider<AppLogger> cacheProvider;
  private final Provider<CamBuilder> hostProvider;
  private final Provider<TrafficLightTracker> routeProvider;
  private final Provider<RouteManagerImpl> clockProvider;

  /**
   * Only the providers are kept; nothing is resolved until get() runs.
   */
  public SignInfoManagerProvider(
      Provider<AppLogger> cacheProvider,
      Provider<CamBuilder> hostProvider,
      Provider<TrafficLightTracker> routeProvider,
      Provider<RouteManagerImpl> clockProvider) {
    this.cacheProvider = cacheProvider;
    this.hostProvider = hostProvider;
    this.routeProvider = routeProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public CamPublisher get() {
    // The argument order must match CamPublisher's constructor: logger, builder, tracker, route
    // manager.
    return new CamPublisher(cacheProvider.get(), hostProvider.get(), routeProvider.get(), clockProvider.get());
  }

  public static Factory<CamPublisher> create(
      Provider<AppLogger> cacheProvider,
      Provider<CamBuilder> hostProvider,
      Provider<TrafficLightTracker> routeProvider,
      Provider<RouteManagerImpl> clockProvider) {
    return new SignInfoManagerProvider(cacheProvider, hostProvider, routeProvider, clockProvider);
  }

  /** Proxies {@link CamPublisher#CamPublisher}. */
  public static CamPublisher newInstance(AppLogger appLogger, CamBuilder C2xPublisherCache,
                                         TrafficLightTracker iviRepository, RouteManagerImpl gpsSource) {
    return new CamPublisher(appLogger, C2xPublisherCache, iviRepository, gpsSource);
  }
}
