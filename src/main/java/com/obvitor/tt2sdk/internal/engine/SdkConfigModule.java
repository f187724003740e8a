package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.dispatch.DispatchLooper;
import com.obvitor.tt2sdk.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.engine.ConnectionStateHandler;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.logging.LogHandler;
import com.obvitor.tt2sdk.matching.NearSegmentMatcher;
import com.obvitor.tt2sdk.matching.SegmentMatcher;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.message.filter.MessageStore2;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Instance module of the internal factories: the three constructor values are handed back
 * unchanged by the non-static providers below.
 */
@Module
public class SdkConfigModule {
  private final LocationProvider location;
  private final CredentialsProvider credentials;
  private final LogHandler log;

  public SdkConfigModule(
      LocationProvider location,
      CredentialsProvider credentials,
      LogHandler log) {
    this.location = location;
    this.credentials = credentials;
    this.log = log;
  }

  @Provides
  @Singleton
  static SubscriptionRegistry provideState() {
    return new ConnectionStateHandler();
  }

  @Provides
  @Singleton
  static SegmentMatcher provideRepository() {
    return new NearSegmentMatcher();
  }

  @Provides
  static MessageDispatcher provideDispatcher(
      MessageStore store,
      AppLogger logger,
      SuppressionChecker errorHandler,
      DispatchLooper looper) {
    // The dispatcher keeps its own store of raw messages.
    return new MessageDispatcher(store, new MessageStore2(), logger, errorHandler, looper);
  }

  @Provides
  @Singleton
  LocationProvider provideLocation() {
    return location;
  }

  @Provides
  @Singleton
  CredentialsProvider provideCredentials() {
    return credentials;
  }

  @Provides
  @Singleton
  LogHandler provideLogHandler() {
    return log;
  }
}
