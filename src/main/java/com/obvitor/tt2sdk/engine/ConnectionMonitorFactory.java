/*
 * Supplies the ConnectionMonitor. The constructor and create() only store four providers, and
 * get() resolves them and passes them on positionally. Each value fits through subclassing: the
 * CloudErrorHandler fills the monitor's SuppressionChecker parameter, the ConnectionStateHandler
 * its SubscriptionRegistry parameter, and the NtpTimeSource its TimeProvider parameter.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.logging.AppLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ConnectionMonitor from four providers, resolved in constructor order. Construction
 * schedules the monitor's repeating check on the calling thread's Looper.
 */
public final class ConnectionMonitorFactory implements Factory<ConnectionMonitor> {
  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<CloudErrorHandler> cloudErrorHandlerProvider;

  private final Provider<ConnectionStateHandler> stateProvider;

  private final Provider<NtpTimeSource> timeSourceProvider;

  public ConnectionMonitorFactory(
      Provider<AppLogger> appLoggerProvider,
      Provider<CloudErrorHandler> cloudErrorHandlerProvider,
      Provider<ConnectionStateHandler> stateProvider,
      Provider<NtpTimeSource> timeSourceProvider) {
    this.appLoggerProvider = appLoggerProvider;
    this.cloudErrorHandlerProvider = cloudErrorHandlerProvider;
    this.stateProvider = stateProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public ConnectionMonitor get() {
    // Each call builds another monitor, and each one schedules its own repeating check, so get()
    // must run on a thread that has a Looper.
    return new ConnectionMonitor(
        appLoggerProvider.get(),
        cloudErrorHandlerProvider.get(),
        stateProvider.get(),
        timeSourceProvider.get());
  }

  /**
   * Equivalent to calling the constructor, returned as the Factory interface type.
   */
  public static Factory<ConnectionMonitor> create(
      Provider<AppLogger> appLoggerProvider,
      Provider<CloudErrorHandler> cloudErrorHandlerProvider,
      Provider<ConnectionStateHandler> stateProvider,
      Provider<NtpTimeSource> timeSourceProvider) {
    return new ConnectionMonitorFactory(
        appLoggerProvider, cloudErrorHandlerProvider, stateProvider, timeSourceProvider);
  }
}
