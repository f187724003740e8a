/*
 * Dagger module that turns four caller-supplied objects (configuration, location, credentials and
 * log handler) into graph bindings, and also declares static providers that create fresh SDK
 * services. The instance providers return what the constructor stored, so they pass null on if
 * given null. The static providers build new objects and take their dependencies from the graph.
 * Singleton means each binding is created once per component that uses this module.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.dispatch.DispatchLooper;
import com.obvitor.tt2sdk.internal.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.matching.NearSegmentMatcher;
import com.obvitor.tt2sdk.matching.SegmentMatcher;
import com.obvitor.tt2sdk.route.store.RouteDataProvider;
import com.obvitor.tt2sdk.route.store.RouteRepository;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.LogHandler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class SdkConfigModule {
  private final Configuration configuration;
  private final LocationProvider location;
  private final CredentialsProvider credentials;
  private final LogHandler log;

  public SdkConfigModule(
      Configuration configuration,
      LocationProvider location,
      CredentialsProvider credentials,
      LogHandler log) {
    this.configuration = configuration;
    this.location = location;
    this.credentials = credentials;
    this.log = log;
  }


  @Provides
  @Singleton
  public static ConnectionStateHandler provideState() {
    return new ConnectionStateHandler();
  }

  @Provides
  @Singleton
  public static SegmentMatcher provideRepository() {
    return new NearSegmentMatcher();
  }

  @Provides
  @Singleton
  static RouteRepository provideLocationService() { return new RouteDataProvider(); }

  @Provides
  @Named("stationId")
  @Singleton
  static int provideStationId() {
    // Yields an integer from 0 to 999, because the cast truncates a fraction of 1000; for example,
    // 0.4567 gives 456.
    return (int) (Math.random() * 1000);
  }

  @Provides
  @Singleton
  Configuration provideConfiguration() {
    return configuration;
  }

  @Provides
  @Singleton
  public CredentialsProvider provideCredentials() {
    return credentials;
  }

  @Provides
  @Singleton
  public LocationProvider provideLocation() {
    return location;
  }

  @Provides
  @Singleton
  public LogHandler provideLogHandler() {
    return log;
  }

  @Provides
  @Singleton
  static MessageDispatcher provideDispatcher(
      MessageStore store,
      AppLogger logger,
      CloudErrorHandler errorHandler,
      DispatchLooper looper) {
    // Binds the abstract MessageDispatcher type to MessageDispatcherImpl, so consumers of that
    // type get the concrete dispatcher.
    return new MessageDispatcherImpl(
        store, logger, errorHandler, looper);
  }

  @Provides
  @Named("session")
  @Singleton
  static NtpTimeSource provideSession(AppLogger logger) {
    // The session qualifier makes this a separate binding from the unqualified NtpTimeSource
    // below, so within one component it yields a separate instance.
    return new NtpTimeSource(logger);
  }

  @Provides
  @Singleton
  static NtpTimeSource provideTimeProvider(AppLogger logger) {
    return new NtpTimeSource(logger);
  }
}
