/*
 * Assembles EngineImpl, the SDK engine, from 23 dependencies, each held as a javax.inject
 * Provider. The constructor and create only store providers; get resolves every provider in order
 * and passes the results positionally to EngineImpl's constructor. newInstance does the same from
 * ready instances. Several field and parameter names do not match the types they carry, so the
 * types, not the names, say which constructor slot each fills. Any change to EngineImpl's
 * constructor must be mirrored in the field list, both constructors of arguments and both static
 * methods.
 */
package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.engine.CamPublisher;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.engine.IdRefreshScheduler;
import com.obvitor.tt2sdk.engine.IntersectionManeuverTracker;
import com.obvitor.tt2sdk.engine.ManeuverSelector;
import com.obvitor.tt2sdk.engine.NtpTimeSource;
import com.obvitor.tt2sdk.engine.PerformanceTracker;
import com.obvitor.tt2sdk.engine.SuppressionManager;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EngineImplFactory implements Factory<EngineImpl> {
  /**
   * First constructor argument: the registry that holds client listeners and delivers
   * notifications to them.
   */
  private final Provider<SubscriptionRegistry> subscriptionRegistryProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Despite lacking the Provider suffix, this is a Provider; it yields the LocationProvider for
   * the third argument, separate from the LocationSource at the fifth.
   */
  private final Provider<LocationProvider> locationProvider;

  private final Provider<CredentialsProvider> credentialsProvider;

  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<AppLogger> appLoggerProvider;

  /**
   * Despite its name, it supplies a CloudErrorHandler, which fills EngineImpl's seventh argument.
   */
  private final Provider<CloudErrorHandler> suppressionCheckerProvider;

  private final Provider<MqttClientManager> mqttClientManagerProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  /**
   * Despite its name, it supplies an IdRefreshScheduler for the tenth argument.
   */
  private final Provider<IdRefreshScheduler> listenerRegistryProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  /**
   * Twelfth argument. A freshly built ConnectionMonitor starts its own check cycle, so how this
   * provider is bound decides how many cycles run.
   */
  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  /**
   * Supplies an NtpTimeSource, not the TimeProvider that ConnectionMonitor takes, for the
   * thirteenth argument.
   */
  private final Provider<NtpTimeSource> timeProvider;

  private final Provider<WarningStore> warningStoreProvider;

  private final Provider<SignStore> signStoreProvider;

  private final Provider<TrafficLightStore> trafficLightStoreProvider;

  private final Provider<RouteManagerImpl> routeManagerProvider;

  private final Provider<PriorityStore> priorityStoreProvider;

  /**
   * Despite its name, it supplies a CamPublisher for the nineteenth argument.
   */
  private final Provider<CamPublisher> visualisationPublisherProvider;

  private final Provider<ManeuverSelector> maneuverSelectorProvider;

  /**
   * Despite its name, it supplies an IntersectionManeuverTracker for the twenty-first argument.
   */
  private final Provider<IntersectionManeuverTracker> parkingStoreProvider;

  /**
   * Despite its name, it supplies a SuppressionManager for the twenty-second argument.
   */
  private final Provider<SuppressionManager> errorStoreProvider;

  private final Provider<LaneMatcher> laneMatcherProvider;

  /**
   * Stores the providers without calling any of them. The parameter order matches get, create,
   * newInstance and EngineImpl's constructor.
   */
  public EngineImplFactory(
      Provider<SubscriptionRegistry> subscriptionRegistryProvider,
      Provider<Configuration> configurationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<CredentialsProvider> credentialsProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<CloudErrorHandler> suppressionCheckerProvider,
      Provider<MqttClientManager> mqttClientManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IdRefreshScheduler> listenerRegistryProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<NtpTimeSource> timeProvider,
      Provider<WarningStore> warningStoreProvider,
      Provider<SignStore> signStoreProvider,
      Provider<TrafficLightStore> trafficLightStoreProvider,
      Provider<RouteManagerImpl> routeManagerProvider,
      Provider<PriorityStore> priorityStoreProvider,
      Provider<CamPublisher> visualisationPublisherProvider,
      Provider<ManeuverSelector> maneuverSelectorProvider,
      Provider<IntersectionManeuverTracker> parkingStoreProvider,
      Provider<SuppressionManager> errorStoreProvider,
      Provider<LaneMatcher> laneMatcherProvider) {
    this.subscriptionRegistryProvider = subscriptionRegistryProvider;
    this.configurationProvider = configurationProvider;
    this.locationProvider = locationProvider;
    this.credentialsProvider = credentialsProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.suppressionCheckerProvider = suppressionCheckerProvider;
    this.mqttClientManagerProvider = mqttClientManagerProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.listenerRegistryProvider = listenerRegistryProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.timeProvider = timeProvider;
    this.warningStoreProvider = warningStoreProvider;
    this.signStoreProvider = signStoreProvider;
    this.trafficLightStoreProvider = trafficLightStoreProvider;
    this.routeManagerProvider = routeManagerProvider;
    this.priorityStoreProvider = priorityStoreProvider;
    this.visualisationPublisherProvider = visualisationPublisherProvider;
    this.maneuverSelectorProvider = maneuverSelectorProvider;
    this.parkingStoreProvider = parkingStoreProvider;
    this.errorStoreProvider = errorStoreProvider;
    this.laneMatcherProvider = laneMatcherProvider;
  }

  @Override
  public EngineImpl get() {
    // Calls every provider once, in field order, then constructs a new EngineImpl on each call. If
    // a provider throws, the EngineImpl constructor is never reached, and the providers already
    // called are not rolled back.
    return new EngineImpl(
        subscriptionRegistryProvider.get(),
        configurationProvider.get(),
        locationProvider.get(),
        credentialsProvider.get(),
        locationSourceProvider.get(),
        appLoggerProvider.get(),
        suppressionCheckerProvider.get(),
        mqttClientManagerProvider.get(),
        messageDispatcherProvider.get(),
        listenerRegistryProvider.get(),
        performanceTrackerProvider.get(),
        connectionMonitorProvider.get(),
        timeProvider.get(),
        warningStoreProvider.get(),
        signStoreProvider.get(),
        trafficLightStoreProvider.get(),
        routeManagerProvider.get(),
        priorityStoreProvider.get(),
        visualisationPublisherProvider.get(),
        maneuverSelectorProvider.get(),
        parkingStoreProvider.get(),
        errorStoreProvider.get(),
        laneMatcherProvider.get());
  }

  /**
   * Static entry point that wraps the providers in a factory without resolving them.
   */
  public static Factory<EngineImpl> create(
      Provider<SubscriptionRegistry> subscriptionRegistryProvider,
      Provider<Configuration> configurationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<CredentialsProvider> credentialsProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<CloudErrorHandler> suppressionCheckerProvider,
      Provider<MqttClientManager> mqttClientManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IdRefreshScheduler> listenerRegistryProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<NtpTimeSource> timeProvider,
      Provider<WarningStore> warningStoreProvider,
      Provider<SignStore> signStoreProvider,
      Provider<TrafficLightStore> trafficLightStoreProvider,
      Provider<RouteManagerImpl> routeManagerProvider,
      Provider<PriorityStore> priorityStoreProvider,
      Provider<CamPublisher> visualisationPublisherProvider,
      Provider<ManeuverSelector> maneuverSelectorProvider,
      Provider<IntersectionManeuverTracker> parkingStoreProvider,
      Provider<SuppressionManager> errorStoreProvider,
      Provider<LaneMatcher> laneMatcherProvider) {
    return new EngineImplFactory(
        subscriptionRegistryProvider,
        configurationProvider,
        locationProvider,
        credentialsProvider,
        locationSourceProvider,
        appLoggerProvider,
        suppressionCheckerProvider,
        mqttClientManagerProvider,
        messageDispatcherProvider,
        listenerRegistryProvider,
        performanceTrackerProvider,
        connectionMonitorProvider,
        timeProvider,
        warningStoreProvider,
        signStoreProvider,
        trafficLightStoreProvider,
        routeManagerProvider,
        priorityStoreProvider,
        visualisationPublisherProvider,
        maneuverSelectorProvider,
        parkingStoreProvider,
        errorStoreProvider,
        laneMatcherProvider);
  }

  /**
   * Takes ready instances instead of providers. connectionMonitor and warningStore are declared as
   * Object, so the compiler does not check their types here.
   */
  public static EngineImpl newInstance(
      SubscriptionRegistry subscriptionRegistry,
      Configuration configuration,
      LocationProvider locationProvider,
      CredentialsProvider credentialsProvider,
      LocationSource locationSource,
      AppLogger appLogger,
      CloudErrorHandler suppressionChecker,
      MqttClientManager mqttClientManager,
      MessageDispatcher messageDispatcher,
      IdRefreshScheduler listenerRegistry,
      PerformanceTracker performanceTracker,
      Object connectionMonitor,
      NtpTimeSource timeProvider,
      Object warningStore,
      SignStore signStore,
      TrafficLightStore trafficLightStore,
      RouteManagerImpl routeManager,
      PriorityStore priorityStore,
      CamPublisher visualisationPublisher,
      ManeuverSelector maneuverSelector,
      IntersectionManeuverTracker parkingStore,
      SuppressionManager errorStore,
      LaneMatcher laneMatcher) {
    // The two Object arguments are cast back. Anything other than a ConnectionMonitor or
    // WarningStore fails with ClassCastException at this call, while null passes the cast
    // unchanged.
    return new EngineImpl(
        subscriptionRegistry,
        configuration,
        locationProvider,
        credentialsProvider,
        locationSource,
        appLogger,
        suppressionChecker,
        mqttClientManager,
        messageDispatcher,
        listenerRegistry,
        performanceTracker,
        (ConnectionMonitor) connectionMonitor,
        timeProvider,
        (WarningStore) warningStore,
        signStore,
        trafficLightStore,
        routeManager,
        priorityStore,
        visualisationPublisher,
        maneuverSelector,
        parkingStore,
        errorStore,
        laneMatcher);
  }
}
