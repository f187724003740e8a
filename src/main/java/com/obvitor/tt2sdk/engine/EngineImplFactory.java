/*
 * Supplies EngineImpl. The constructor and create() only store providers, and nothing is resolved
 * until get(). Whether a dependency is shared between engines, or between the engine and other
 * consumers, depends on the providers passed in and not on this class. Three providers give
 * subclasses of the types EngineImpl declares: ConnectionStateHandler, ConnectionMonitor and
 * TrafficLightTracker. If any provider throws, get() stops there, so the dependencies after it are
 * never created.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds EngineImpl from 23 providers. The field list, constructor, create() and the argument list
 * in get() follow the EngineImpl constructor's parameter order.
 */
public final class EngineImplFactory implements Factory<EngineImpl> {
  /**
   * Its ConnectionStateHandler fills the first parameter, which is typed as the internal
   * SubscriptionRegistry. It fits through the chain ConnectionStateHandler, engine
   * SubscriptionRegistry, internal SubscriptionRegistry.
   */
  private final Provider<ConnectionStateHandler> stateProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Gives the LocationProvider. It is a different argument from the dependency-free LocationSource
   * that locationSourceProvider gives two fields later.
   */
  private final Provider<LocationProvider> locationProvider;

  /**
   * Its CredentialsProvider may come from the module through CredentialsProviderFactory, whose
   * get() throws on a null value.
   */
  private final Provider<CredentialsProvider> credentialsProvider;

  private final Provider<LocationSource> locationSourceProvider;

  private final Provider<AppLogger> appLoggerProvider;

  /**
   * Its CloudErrorHandler is passed as the engine's error handler. CloudErrorHandlerFactory builds
   * each one over a ConnectionStateHandler taken from its own provider.
   */
  private final Provider<CloudErrorHandler> cloudErrorHandlerProvider;

  private final Provider<MqttClientManager> mqttClientManagerProvider;

  /**
   * Its MessageDispatcher may come from MessageDispatcherSourceFactory, which builds a new
   * dispatcher on every get().
   */
  private final Provider<MessageDispatcher> messageDispatcherProvider;

  private final Provider<IdRefreshScheduler> idRefreshSchedulerProvider;

  private final Provider<PerformanceTracker> performanceTrackerProvider;

  /**
   * Resolving this may construct a ConnectionMonitor, which schedules its check on the calling
   * thread's Looper. In that case get() needs a Looper thread.
   */
  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  /**
   * Its NtpTimeSource fills the parameter named timeProvider, because NtpTimeSource extends the
   * internal TimeProvider.
   */
  private final Provider<NtpTimeSource> ntpTimeSourceProvider;

  private final Provider<WarningInfoProvider> warningInfoProviderProvider;

  private final Provider<SignInfoManager> signInfoManagerProvider;

  /**
   * Its TrafficLightTracker goes into the parameter typed as the internal TrafficLightStore,
   * through the engine TrafficLightStore that it extends.
   */
  private final Provider<TrafficLightTracker> trafficLightTrackerProvider;

  private final Provider<RouteManagerImpl> routeManagerProvider;

  private final Provider<PriorityStore> priorityStoreProvider;

  private final Provider<CamPublisher> camPublisherProvider;

  private final Provider<ManeuverSelector> maneuverSelectorProvider;

  private final Provider<IntersectionManeuverTracker> intersectionManeuverTrackerProvider;

  private final Provider<SuppressionManager> suppressionManagerProvider;

  /**
   * TrafficLightTracker's constructor also takes a LaneMatcher. The engine and the tracker each
   * receive one from the provider they are wired with.
   */
  private final Provider<LaneMatcher> laneMatcherProvider;

  /**
   * Only stores the providers and calls no get(). Building the factory therefore creates no
   * dependency, whatever order the factories are set up in.
   */
  public EngineImplFactory(
      Provider<ConnectionStateHandler> stateProvider,
      Provider<Configuration> configurationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<CredentialsProvider> credentialsProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<CloudErrorHandler> cloudErrorHandlerProvider,
      Provider<MqttClientManager> mqttClientManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IdRefreshScheduler> idRefreshSchedulerProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<NtpTimeSource> ntpTimeSourceProvider,
      Provider<WarningInfoProvider> warningInfoProviderProvider,
      Provider<SignInfoManager> signInfoManagerProvider,
      Provider<TrafficLightTracker> trafficLightTrackerProvider,
      Provider<RouteManagerImpl> routeManagerProvider,
      Provider<PriorityStore> priorityStoreProvider,
      Provider<CamPublisher> camPublisherProvider,
      Provider<ManeuverSelector> maneuverSelectorProvider,
      Provider<IntersectionManeuverTracker> intersectionManeuverTrackerProvider,
      Provider<SuppressionManager> suppressionManagerProvider,
      Provider<LaneMatcher> laneMatcherProvider) {
    this.stateProvider = stateProvider;
    this.configurationProvider = configurationProvider;
    this.locationProvider = locationProvider;
    this.credentialsProvider = credentialsProvider;
    this.locationSourceProvider = locationSourceProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.cloudErrorHandlerProvider = cloudErrorHandlerProvider;
    this.mqttClientManagerProvider = mqttClientManagerProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
    this.idRefreshSchedulerProvider = idRefreshSchedulerProvider;
    this.performanceTrackerProvider = performanceTrackerProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.ntpTimeSourceProvider = ntpTimeSourceProvider;
    this.warningInfoProviderProvider = warningInfoProviderProvider;
    this.signInfoManagerProvider = signInfoManagerProvider;
    this.trafficLightTrackerProvider = trafficLightTrackerProvider;
    this.routeManagerProvider = routeManagerProvider;
    this.priorityStoreProvider = priorityStoreProvider;
    this.camPublisherProvider = camPublisherProvider;
    this.maneuverSelectorProvider = maneuverSelectorProvider;
    this.intersectionManeuverTrackerProvider = intersectionManeuverTrackerProvider;
    this.suppressionManagerProvider = suppressionManagerProvider;
    this.laneMatcherProvider = laneMatcherProvider;
  }

  /**
   * Java evaluates these arguments left to right. If a provider throws, for example through a
   * module factory's null check, the providers after it are never called and no engine is built.
   */
  @Override
  public EngineImpl get() {
    // Every call resolves all 23 providers in argument order and builds a new EngineImpl.
    return new EngineImpl(
        stateProvider.get(),
        configurationProvider.get(),
        locationProvider.get(),
        credentialsProvider.get(),
        locationSourceProvider.get(),
        appLoggerProvider.get(),
        cloudErrorHandlerProvider.get(),
        mqttClientManagerProvider.get(),
        messageDispatcherProvider.get(),
        idRefreshSchedulerProvider.get(),
        performanceTrackerProvider.get(),
        connectionMonitorProvider.get(),
        ntpTimeSourceProvider.get(),
        warningInfoProviderProvider.get(),
        signInfoManagerProvider.get(),
        trafficLightTrackerProvider.get(),
        routeManagerProvider.get(),
        priorityStoreProvider.get(),
        camPublisherProvider.get(),
        maneuverSelectorProvider.get(),
        intersectionManeuverTrackerProvider.get(),
        suppressionManagerProvider.get(),
        laneMatcherProvider.get());
  }

  /**
   * Equivalent to calling the constructor, returned as the Factory interface type.
   */
  public static Factory<EngineImpl> create(
      Provider<ConnectionStateHandler> stateProvider,
      Provider<Configuration> configurationProvider,
      Provider<LocationProvider> locationProvider,
      Provider<CredentialsProvider> credentialsProvider,
      Provider<LocationSource> locationSourceProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<CloudErrorHandler> cloudErrorHandlerProvider,
      Provider<MqttClientManager> mqttClientManagerProvider,
      Provider<MessageDispatcher> messageDispatcherProvider,
      Provider<IdRefreshScheduler> idRefreshSchedulerProvider,
      Provider<PerformanceTracker> performanceTrackerProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<NtpTimeSource> ntpTimeSourceProvider,
      Provider<WarningInfoProvider> warningInfoProviderProvider,
      Provider<SignInfoManager> signInfoManagerProvider,
      Provider<TrafficLightTracker> trafficLightTrackerProvider,
      Provider<RouteManagerImpl> routeManagerProvider,
      Provider<PriorityStore> priorityStoreProvider,
      Provider<CamPublisher> camPublisherProvider,
      Provider<ManeuverSelector> maneuverSelectorProvider,
      Provider<IntersectionManeuverTracker> intersectionManeuverTrackerProvider,
      Provider<SuppressionManager> suppressionManagerProvider,
      Provider<LaneMatcher> laneMatcherProvider) {
    // Passes the providers on unchanged, with none of them resolved.
    return new EngineImplFactory(
        stateProvider,
        configurationProvider,
        locationProvider,
        credentialsProvider,
        locationSourceProvider,
        appLoggerProvider,
        cloudErrorHandlerProvider,
        mqttClientManagerProvider,
        messageDispatcherProvider,
        idRefreshSchedulerProvider,
        performanceTrackerProvider,
        connectionMonitorProvider,
        ntpTimeSourceProvider,
        warningInfoProviderProvider,
        signInfoManagerProvider,
        trafficLightTrackerProvider,
        routeManagerProvider,
        priorityStoreProvider,
        camPublisherProvider,
        maneuverSelectorProvider,
        intersectionManeuverTrackerProvider,
        suppressionManagerProvider,
        laneMatcherProvider);
  }
}
