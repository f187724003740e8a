/*
 * Builds and holds the whole SDK object graph from one SdkConfigModule. The Builder checks that a
 * module was given, the constructor runs initialize, and initialize creates one provider per
 * dependency. Each provider is wrapped in DoubleCheck, so its object is created lazily on the
 * first get and then reused for the life of this component. Nothing is constructed until getSdk is
 * called, and that call resolves EngineImpl. The provider fields are shared between the steps of
 * initialize, which must assign them in dependency order.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.dispatch.DispatchLooper;
import com.obvitor.tt2sdk.internal.dispatch.DispatchLooperFactory;
import com.obvitor.tt2sdk.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.a.f.messages.CamBuilder;
import com.obvitor.tt2sdk.a.f.messages.CamBuilderFactory;
import com.obvitor.tt2sdk.a.f.messages.SremBuilder;
import com.obvitor.tt2sdk.a.f.messages.SremBuilderFactory;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.internal.logging.AppLoggerFactory;
import com.obvitor.tt2sdk.message.filter.MessageFilter;
import com.obvitor.tt2sdk.message.filter.MessageFilterFactory;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.internal.message.filter.MessageStoreFactory;
import com.obvitor.tt2sdk.mqtt.ClientFactory;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.internal.road.matching.LaneMatcherFactory;
import com.obvitor.tt2sdk.matching.SegmentMatcher;
import com.obvitor.tt2sdk.internal.route.RouteManagerFactory;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;
import com.obvitor.tt2sdk.route.store.RouteRepository;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.LogHandler;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class DaggerSdkRootComponent implements SdkRootComponent {
  // Each provider field is assigned exactly once in initialize and then read only by later
  // factories and by getSdk.
  private Provider<CamBuilder> camBuilderProvider;

  private Provider<CamPublisher> camPublisherProvider;

  private Provider<ManeuverSelector> maneuverSelectorProvider;

  private Provider<IntersectionManeuverTracker> intersectionManeuverTrackerProvider;

  private Provider<SuppressionManager> suppressionManagerProvider;

  private Provider<EngineImpl> sdkServiceProvider;

  private Provider<ConnectionStateHandler> stateProvider;

  private Provider<Configuration> configurationProvider;

  private Provider<LocationProvider> locationProvider;

  private Provider<CredentialsProvider> credentialsProvider;

  private Provider<LocationSource> locationSourceProvider;

  private Provider<LogHandler> logHandlerProvider;

  private Provider<AppLogger> appLoggerProvider;

  private Provider<CloudErrorHandler> cloudErrorHandlerProvider;

  private Provider<MqttClientManager> mqttClientManagerProvider;

  private Provider<NtpTimeSource> ntpTimeSourceProvider;

  private Provider<MessageFilter> messageFilterProvider;

  private Provider<MessageStore> messageStoreProvider;

  private Provider<DispatchLooper> dispatchLooperProvider;

  private Provider<MessageDispatcher> messageDispatcherProvider;

  private Provider<IdRefreshScheduler> idRefreshSchedulerProvider;

  private Provider<PerformanceTracker> performanceTrackerProvider;

  private Provider<ConnectionMonitor> connectionMonitorProvider;

  private Provider<SegmentMatcher> segmentMatcherProvider;

  private Provider<LaneMatcher> laneMatcherProvider;

  private Provider<WarningInfoProvider> warningInfoProviderProvider;

  private Provider<SignInfoManager> signStoreProvider;

  private Provider<TrafficLightTracker> trafficLightStoreProvider;

  private Provider<RouteRepository> routeRepositoryProvider;

  private Provider<RouteManagerImpl> routeManagerProvider;

  private Provider<SremBuilder> sremBuilderProvider;

  private Provider<PriorityStore> priorityStoreProvider;

  // A factory receives the field values as they are when it is created, so each provider must be
  // assigned before any line that passes it on. Moving a line above its inputs would hand the
  // factory a null provider, and the failure would appear only when that dependency is first
  // requested.
  private void initialize(final Builder builder) {
    // Connection state is shared by the cloud error handler, the client manager, performance
    // tracking, connection monitoring, the priority store and the engine, so all of them see one
    // instance.
    this.stateProvider = DoubleCheck.provider(ConnectionStateHandlerFactory.create());
    // The configuration is the instance stored in the module, so a null configuration surfaces as
    // a NullPointerException only when something first requests it.
    this.configurationProvider = DoubleCheck.provider(ConfigurationFactory.create(builder.module));
    this.locationProvider = DoubleCheck.provider(LocationProviderFactory.create(builder.module));
    this.credentialsProvider = DoubleCheck.provider(CredentialsProviderFactory.create(builder.module));
    this.locationSourceProvider = DoubleCheck.provider(LocationSourceFactory.create());
    this.logHandlerProvider = DoubleCheck.provider(LogHandlerFactory.create(builder.module));
    // The app logger wraps the caller's log handler and is passed to most later factories, so it
    // has to be assigned before them.
    this.appLoggerProvider = DoubleCheck.provider(AppLoggerFactory.create(logHandlerProvider));
    this.cloudErrorHandlerProvider = DoubleCheck.provider(CloudErrorHandlerFactory.create(stateProvider));
    this.mqttClientManagerProvider = DoubleCheck.provider(ClientFactory.create(appLoggerProvider, cloudErrorHandlerProvider, credentialsProvider, stateProvider));
    // One time source instance feeds message filtering, performance tracking, connection
    // monitoring, sign handling, SREM building and the engine.
    this.ntpTimeSourceProvider = DoubleCheck.provider(ServiceFactory.create(appLoggerProvider));
    this.messageFilterProvider = DoubleCheck.provider(MessageFilterFactory.create(appLoggerProvider, ntpTimeSourceProvider));
    // Message storage depends on the filter, and the dispatcher, warning, sign, traffic-light,
    // priority and suppression providers all read this same store.
    this.messageStoreProvider = DoubleCheck.provider(MessageStoreFactory.create(messageFilterProvider, appLoggerProvider));
    this.dispatchLooperProvider = DoubleCheck.provider(DispatchLooperFactory.create());
    this.messageDispatcherProvider = DoubleCheck.provider(MessageDispatcherSourceFactory.create(messageStoreProvider, appLoggerProvider, cloudErrorHandlerProvider, dispatchLooperProvider));
    this.idRefreshSchedulerProvider = DoubleCheck.provider(IdRefreshSchedulerFactory.create());
    this.performanceTrackerProvider = DoubleCheck.provider(PerformanceTrackerFactory.create(stateProvider, ntpTimeSourceProvider));
    this.connectionMonitorProvider = DoubleCheck.provider(ConnectionMonitorFactory.create(appLoggerProvider, cloudErrorHandlerProvider, stateProvider, ntpTimeSourceProvider));
    this.segmentMatcherProvider = DoubleCheck.provider(SegmentMatcherFactory.create());
    // Lane matching builds on segment matching and is shared by the warning, sign and
    // traffic-light providers and the engine.
    this.laneMatcherProvider = DoubleCheck.provider(LaneMatcherFactory.create(segmentMatcherProvider));
    this.warningInfoProviderProvider = DoubleCheck.provider(WarningInfoProviderFactory.create(messageStoreProvider, laneMatcherProvider, appLoggerProvider));
    this.signStoreProvider = DoubleCheck.provider(SignInfoManagerFactory.create(messageStoreProvider, laneMatcherProvider, ntpTimeSourceProvider, appLoggerProvider));
    this.trafficLightStoreProvider = DoubleCheck.provider(ResolverFactory.create(locationProvider, messageStoreProvider, laneMatcherProvider, appLoggerProvider, mqttClientManagerProvider));
    this.routeRepositoryProvider = DoubleCheck.provider(RouteServiceFactory.getInstance());
    // Route data flows from the repository into the route manager, which the CAM publisher,
    // priority store, maneuver selector, intersection tracker and engine all share.
    this.routeManagerProvider = DoubleCheck.provider(RouteManagerFactory.create(routeRepositoryProvider));
    this.sremBuilderProvider = DoubleCheck.provider(SremBuilderFactory.create(appLoggerProvider, ntpTimeSourceProvider, mqttClientManagerProvider, performanceTrackerProvider));
    // The priority store needs the SREM builder, client manager, store, state and route manager,
    // so it comes after all of them and before the two maneuver components that consume it.
    this.priorityStoreProvider = DoubleCheck.provider(PriorityManagerFactory.createFactory(sremBuilderProvider, appLoggerProvider, mqttClientManagerProvider, messageStoreProvider, stateProvider, routeManagerProvider));
    this.camBuilderProvider = DoubleCheck.provider(CamBuilderFactory.create(appLoggerProvider, cloudErrorHandlerProvider, mqttClientManagerProvider, performanceTrackerProvider));
    this.camPublisherProvider = DoubleCheck.provider(SignInfoManagerProvider.create(appLoggerProvider, camBuilderProvider, trafficLightStoreProvider, routeManagerProvider));
    this.maneuverSelectorProvider = DoubleCheck.provider(ManeuverSelectorFactory.create(routeManagerProvider, appLoggerProvider, priorityStoreProvider));
    this.intersectionManeuverTrackerProvider = DoubleCheck.provider(IntersectionManeuverTrackerFactory.create(routeManagerProvider, appLoggerProvider, priorityStoreProvider));
    this.suppressionManagerProvider = DoubleCheck.provider(SuppressionManagerFactory.create(messageStoreProvider, appLoggerProvider));
    // The engine is assigned last because it takes twenty-three of the providers assigned above.
    this.sdkServiceProvider =
        DoubleCheck.provider(EngineImplFactory.create(stateProvider, configurationProvider, locationProvider, credentialsProvider, locationSourceProvider, appLoggerProvider, cloudErrorHandlerProvider, mqttClientManagerProvider, messageDispatcherProvider, idRefreshSchedulerProvider, performanceTrackerProvider, connectionMonitorProvider, ntpTimeSourceProvider, warningInfoProviderProvider, signStoreProvider, trafficLightStoreProvider, routeManagerProvider, priorityStoreProvider, camPublisherProvider, maneuverSelectorProvider, intersectionManeuverTrackerProvider, suppressionManagerProvider, laneMatcherProvider));
  }

  // Starts assembling the component; setModule must be called before build.
  public static Builder builder() {
    return new Builder();
  }

  // Private so instances come only from Builder.build, which has already ensured that
  // builder.module is present when initialize reads it.
  private DaggerSdkRootComponent(Builder builder) {
    initialize(builder);
  }

  @Override
  public EngineImpl getSdk() {
    // The first call triggers creation of EngineImpl; DoubleCheck makes later calls return that
    // same instance.
    return sdkServiceProvider.get();
  }

  // Collects the single required SdkConfigModule before the component is created.
  public static final class Builder {
    private SdkConfigModule module;

    private Builder() {
    }

    public SdkRootComponent build() {
      // Fails fast with IllegalStateException when setModule was never called, since the
      // module-backed providers would otherwise receive null.
      if (module == null) {
        throw new IllegalStateException(SdkConfigModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerSdkRootComponent(this);
    }

    public Builder setModule(SdkConfigModule module) {
      // A null module is rejected here with a NullPointerException, so the check in build only
      // catches the case where setModule was skipped.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
