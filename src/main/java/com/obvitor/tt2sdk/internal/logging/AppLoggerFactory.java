package com.obvitor.tt2sdk.internal.logging;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.logging.LogHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() wraps the current log handler, which may be null, in a new
 * AppLogger.
 */
public class AppLoggerFactory implements Factory<AppLogger> {
  private final Provider<LogHandler> logHandlerProvider;

  public AppLoggerFactory(Provider<LogHandler> logHandlerProvider) {
    this.logHandlerProvider = logHandlerProvider;
  }

  @Override
  public AppLogger get() {
    return new AppLogger(logHandlerProvider.get());
  }

  public static Factory<AppLogger> create(Provider<LogHandler> logHandlerProvider) {
    return new AppLoggerFactory(logHandlerProvider);
  }
}
