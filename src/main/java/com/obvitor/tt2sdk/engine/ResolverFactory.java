/*
 * Dagger factory that produces TrafficLightTracker instances from five providers. get() takes one
 * value from each provider and constructs a new tracker on every call. create wraps the providers,
 * and provide constructs a tracker from ready instances. Arguments go in constructor order:
 * LocationProvider, MessageStore, LaneMatcher, AppLogger, MqttClientManager. So the fields
 * locationSource and routeRepository hold the MessageStore and LaneMatcher providers.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.location.LocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResolverFactory implements Factory<TrafficLightTracker> {
  private final Provider<LocationProvider> locationProvider;

  private final Provider<MessageStore> locationSource;

  private final Provider<LaneMatcher> routeRepository;

  private final Provider<AppLogger> logger;

  private final Provider<MqttClientManager> messagingClient;

  public ResolverFactory(Provider<LocationProvider> locationProvider,
      Provider<MessageStore> locationSource, Provider<LaneMatcher> routeRepository,
      Provider<AppLogger> logger, Provider<MqttClientManager> messagingClient) {
    this.locationProvider = locationProvider;
    this.locationSource = locationSource;
    this.routeRepository = routeRepository;
    this.logger = logger;
    this.messagingClient = messagingClient;
  }

  @Override
  public TrafficLightTracker get() {
    // A change to the TrafficLightTracker constructor requires the same reordering here and in
    // provide.
    return new TrafficLightTracker(locationProvider.get(), locationSource.get(), routeRepository.get(), logger.get(), messagingClient.get());
  }

  public static Factory<TrafficLightTracker> create(Provider<LocationProvider> locationProvider,
      Provider<MessageStore> locationSource, Provider<LaneMatcher> routeRepository,
      Provider<AppLogger> logger, Provider<MqttClientManager> messagingClient) {
    return new ResolverFactory(locationProvider, locationSource, routeRepository, logger, messagingClient);
  }

  public static TrafficLightTracker provide(LocationProvider locationProvider,
      MessageStore locationSource, LaneMatcher routeRepository, AppLogger logger,
      MqttClientManager messagingClient) {
    return new TrafficLightTracker(locationProvider, locationSource, routeRepository, logger, messagingClient);
  }
}
