/*
 * Builds the SDK's object graph and hands out the engine and the time source from it. The nested
 * Builder collects a context, a configuration, a location provider, a credentials provider and an
 * optional log handler. build() checks the required inputs and calls the private constructor,
 * which runs initialize to wrap those inputs as providers and chain every other dependency off
 * them. Most providers are wrapped in DoubleCheck, so each object is made lazily on the first
 * get() and then shared by everything that depends on it. getService and getSession read from that
 * shared graph.
 */
package com.obvitor.tt2sdk.engine;

import android.content.Context;

import com.obvitor.tt2sdk.a.f.messages.CamBuilder;
import com.obvitor.tt2sdk.a.f.messages.CamBuilderFactory;
import com.obvitor.tt2sdk.a.f.messages.SremBuilder;
import com.obvitor.tt2sdk.a.f.messages.SremBuilderFactory;
import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.dispatch.DispatchLooper;
import com.obvitor.tt2sdk.dispatch.DispatchLooperFactory;
import com.obvitor.tt2sdk.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.dispatch.MessageDispatcherFactory;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.logging.LogHandler;
import com.obvitor.tt2sdk.logging.LoggerFactory;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.matching.LaneMatcherFactory;
import com.obvitor.tt2sdk.matching.SegmentMatcher;
import com.obvitor.tt2sdk.message.filter.MessageFilter;
import com.obvitor.tt2sdk.message.filter.MessageFilterFactory;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.message.filter.MessageStore2;
import com.obvitor.tt2sdk.message.filter.MessageStore2Factory;
import com.obvitor.tt2sdk.message.filter.MessageStoreFactory;
import com.obvitor.tt2sdk.mqtt.ClientFactory;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.route.store.RouteManagerFactory;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;
import com.obvitor.tt2sdk.route.store.RouteRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The constructor is private, so instances can only be made through builder() and then build().
 */
public final class SdkComponent implements SdkEntryComponent {
  /**
   * Each provider field below is assigned exactly once, in initialize, and is never reassigned
   * afterwards.
   */
  private Provider<MessageStore> ivrRepository;

  private Provider<LogHandler> logHandler;

  private Provider<AppLogger> loggerProvider;

  private Provider<RouteManagerImpl> gpsSourceProvider;

  private Provider<RouteRepository> sessionStoreProvider;

  private Provider<Context> contextProvider;

  private Provider<MessageStore2> messageStore2Provider;

  private Provider<PerformanceTracker> performanceTrackerProvider;

  private Provider<PriorityStore> priorityManagerProvider;

  private Provider<IdRefreshScheduler> idRefreshSchedulerProvider;

  private Provider<MessageDispatcher> serverRouterProvider;

  private Provider<CloudErrorHandler> cloudErrorHandlerProvider;

  private Provider<CamBuilder> camBuilderProvider;

  private Provider<MqttClientManager> factoryProvider;

  private Provider<NtpTimeSource> sessionProvider;

  private Provider<SegmentMatcher> segmentMatchStoreProvider;

  private Provider<LaneMatcher> laneMatcherProvider;

  private Provider<SuppressionManager> suppressionManagerProvider;

  private Provider<TrafficLightTracker> iviRepositoryProvider;

  private Provider<SignInfoManager> signInfoManagerProvider;

  private Provider<Configuration> configurationProvider;

  private Provider<LocationSource> locationSourceProvider;

  private Provider<MessageFilter> messageFilterFactoryProvider;

  private Provider<SremBuilder> sremBuilderProvider;

  private Provider<ConnectionMonitor> connectionMonitorProvider;

  private Provider<LocationProvider> locationProviderProvider;

  private Provider<IntersectionManeuverTracker> intersectionManeuverTrackerProvider;

  private Provider<WarningInfoProvider> warningInfoProvider;

  private Provider<CredentialsProvider> credentialsProvider;

  private Provider<DispatchLooper> mainClockProvider;

  private Provider<CamPublisher> camPublisherProvider;

  private Provider<ManeuverSelector> maneuverSelectorProvider;

  private Provider<ConnectionStateHandler> sdkStateProvider;

  private Provider<EngineImpl> engineImplProvider;

  /**
   * The order of these assignments matters. Each factory's create receives provider references, so
   * a provider must be assigned on an earlier line than any factory it is passed to. Moving a line
   * above one of its dependencies would hand that factory a null field. Nothing is built here:
   * DoubleCheck defers construction until the first get().
   */
  private void initialize(final Builder builder) {
    // Assigned first because the token store, client, performance tracker, connection monitor,
    // priority manager and engine factories all take it.
    this.sdkStateProvider = DoubleCheck.provider(StateFactory.create());
    // InstanceFactory wraps the objects the builder already holds. InstanceFactory.create rejects
    // null, which build() has already ruled out for the context, configuration, location provider
    // and credentials provider.
    this.configurationProvider = InstanceFactory.create(builder.configuration);
    this.locationProviderProvider = InstanceFactory.create(builder.locationProvider);
    this.credentialsProvider = InstanceFactory.create(builder.credentialsProvider);
    this.locationSourceProvider = DoubleCheck.provider(LocationSourceFactory.create());
    // createNullable lets the log handler be absent; it is the one builder input that build() does
    // not check.
    this.logHandler = InstanceFactory.createNullable(builder.logHandler);
    // The logger made from the optional handler is passed to almost every factory below, so it
    // must stay ahead of them.
    this.loggerProvider = DoubleCheck.provider(LoggerFactory.create(logHandler));
    this.cloudErrorHandlerProvider = DoubleCheck.provider(TokenStoreFactory.create(sdkStateProvider));
    this.factoryProvider = DoubleCheck.provider(ClientFactory.create(loggerProvider, cloudErrorHandlerProvider, credentialsProvider, sdkStateProvider));
    this.sessionProvider = DoubleCheck.provider(SessionFactory.create(loggerProvider));
    this.messageFilterFactoryProvider = DoubleCheck.provider(MessageFilterFactory.create(loggerProvider, sessionProvider));
    this.ivrRepository = DoubleCheck.provider(MessageStoreFactory.create(messageFilterFactoryProvider, loggerProvider));
    this.messageStore2Provider = DoubleCheck.provider(MessageStore2Factory.create());
    this.mainClockProvider = DoubleCheck.provider(DispatchLooperFactory.create());
    // This is the only factory-made provider that is not wrapped in DoubleCheck. Each get() on it
    // therefore builds a new MessageDispatcher instead of sharing one.
    this.serverRouterProvider = MessageDispatcherFactory.create(ivrRepository, messageStore2Provider, loggerProvider, cloudErrorHandlerProvider, mainClockProvider);
    this.idRefreshSchedulerProvider = DoubleCheck.provider(IdRefreshSchedulerFactory.create());
    this.performanceTrackerProvider = DoubleCheck.provider(PerformanceTrackerFactory.create(sdkStateProvider, sessionProvider));
    this.connectionMonitorProvider = DoubleCheck.provider(ConnectionMonitorFactory.create(loggerProvider, cloudErrorHandlerProvider, sdkStateProvider, sessionProvider));
    this.segmentMatchStoreProvider = DoubleCheck.provider(RepositoryFactory.create());
    this.laneMatcherProvider = DoubleCheck.provider(LaneMatcherFactory.create(segmentMatchStoreProvider));
    this.warningInfoProvider = DoubleCheck.provider(WarningInfoProviderFactory.create(ivrRepository, laneMatcherProvider, loggerProvider));
    this.signInfoManagerProvider = DoubleCheck.provider(SignInfoManagerFactory.create(ivrRepository, laneMatcherProvider, sessionProvider, loggerProvider));
    // The TrafficLightTracker made here is shared by the CamPublisher below and by the engine.
    this.iviRepositoryProvider = DoubleCheck.provider(ResolverFactory.create(locationProviderProvider, ivrRepository, laneMatcherProvider, loggerProvider, factoryProvider));
    // Assigned just before its first consumer, LocationServiceFactory, which needs it to already
    // be set.
    this.contextProvider = InstanceFactory.create(builder.context);
    this.sessionStoreProvider = DoubleCheck.provider(LocationServiceFactory.create(contextProvider, loggerProvider));
    this.gpsSourceProvider = DoubleCheck.provider(RouteManagerFactory.create(sessionStoreProvider));
    this.sremBuilderProvider = DoubleCheck.provider(SremBuilderFactory.create(loggerProvider, sessionProvider, factoryProvider, performanceTrackerProvider));
    this.priorityManagerProvider = DoubleCheck.provider(PriorityManagerFactory.createFactory(sremBuilderProvider, loggerProvider, factoryProvider, ivrRepository, sdkStateProvider, gpsSourceProvider));
    this.camBuilderProvider = DoubleCheck.provider(CamBuilderFactory.create(loggerProvider, cloudErrorHandlerProvider, factoryProvider, performanceTrackerProvider));
    // The CamPublisher comes from SignInfoManagerProvider.create. Its arguments go in this order:
    // logger, CAM builder, TrafficLightTracker, RouteManagerImpl.
    this.camPublisherProvider = DoubleCheck.provider(SignInfoManagerProvider.create(loggerProvider, camBuilderProvider, iviRepositoryProvider, gpsSourceProvider));
    this.maneuverSelectorProvider = DoubleCheck.provider(ManeuverSelectorFactory.create(gpsSourceProvider, loggerProvider, priorityManagerProvider));
    this.intersectionManeuverTrackerProvider = DoubleCheck.provider(IntersectionManeuverTrackerFactory.create(gpsSourceProvider, loggerProvider, priorityManagerProvider));
    this.suppressionManagerProvider = DoubleCheck.provider(SuppressionManagerFactory.create(ivrRepository, loggerProvider));
    // The engine receives most of the providers above. Because those providers are memoized, the
    // engine sees the same instances that were handed to the CamPublisher, the sign info manager
    // and the other parts built here.
    this.engineImplProvider = DoubleCheck.provider(EngineImplFactory.create(sdkStateProvider, configurationProvider, locationProviderProvider, credentialsProvider, locationSourceProvider, loggerProvider, cloudErrorHandlerProvider, factoryProvider, serverRouterProvider, idRefreshSchedulerProvider, performanceTrackerProvider, connectionMonitorProvider, sessionProvider, warningInfoProvider, signInfoManagerProvider, iviRepositoryProvider, gpsSourceProvider, priorityManagerProvider, camPublisherProvider, maneuverSelectorProvider, intersectionManeuverTrackerProvider, suppressionManagerProvider, laneMatcherProvider));
  }

  /**
   * Returns a fresh Builder each time, so separate builds produce separate graphs with their own
   * singletons.
   */
  public static SdkEntryComponent.Builder builder() {
    return new Builder();
  }

  private SdkComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The first call builds the engine and, through its providers, every memoized dependency it
   * needs. Later calls return that same engine.
   */
  @Override
  public EngineImpl getService() {
    return engineImplProvider.get();
  }

  /**
   * Because sessionProvider is memoized, this returns the same NtpTimeSource instance that was
   * given to the message filter, performance tracker, connection monitor, sign info manager, SREM
   * builder and engine.
   */
  @Override
  public NtpTimeSource getSession() {
    return sessionProvider.get();
  }

  /**
   * Each setter returns this so calls can be chained. The four required setters throw
   * NullPointerException at once on null through checkNotNull. build() separately throws
   * IllegalStateException for any required input that was never set.
   */
  private static final class Builder implements SdkEntryComponent.Builder {
    private Configuration configuration;

    private CredentialsProvider credentialsProvider;

    private LocationProvider locationProvider;

    private Context context;

    private LogHandler logHandler;

    @Override
    public Builder setConfiguration(Configuration configuration) {
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public Builder setCredentialsProvider(
        CredentialsProvider credentialsProvider) {
      this.credentialsProvider = Preconditions.checkNotNull(credentialsProvider);
      return this;
    }

    @Override
    public Builder setLocationProvider(LocationProvider locationProvider) {
      this.locationProvider = Preconditions.checkNotNull(locationProvider);
      return this;
    }

    @Override
    public Builder setContext(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    /**
     * Unlike the other setters, this does no null check; a null handler is carried through to
     * createNullable.
     */
    @Override
    public Builder setLogHandler(LogHandler logHandler) {
      this.logHandler = logHandler;
      return this;
    }

    @Override
    public SdkEntryComponent build() {
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      if (configuration == null) {
        throw new IllegalStateException(Configuration.class.getCanonicalName() + " must be set");
      }
      if (locationProvider == null) {
        throw new IllegalStateException(LocationProvider.class.getCanonicalName() + " must be set");
      }
      if (credentialsProvider == null) {
        throw new IllegalStateException(CredentialsProvider.class.getCanonicalName() + " must be set");
      }
      return new SdkComponent(this);
    }
  }
}
