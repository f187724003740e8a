package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.dispatch.DispatchLooper;
import com.obvitor.tt2sdk.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.logging.LogHandler;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.message.filter.MessageStore2;

import dagger.Module;
import dagger.Provides;

/**
 * The engine's module under the name the internal factories use, with the dispatcher they build:
 * the one that reports to a SuppressionChecker.
 */
@Module
public class SdkConfigModule extends com.obvitor.tt2sdk.engine.SdkConfigModule {

  public SdkConfigModule(
      Configuration configuration,
      LocationProvider location,
      CredentialsProvider credentials,
      LogHandler log) {
    super(configuration, location, credentials, log);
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
}
