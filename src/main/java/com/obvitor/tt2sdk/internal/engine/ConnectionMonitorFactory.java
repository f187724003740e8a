/*
 * Builds ConnectionMonitor instances for Dagger's Factory interface from providers of its four
 * constructor dependencies.
 */
package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.logging.AppLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionMonitorFactory implements Factory<ConnectionMonitor> {
  private final Provider<AppLogger> appLoggerProvider;

  private final Provider<SuppressionChecker> suppressionCheckerProvider;

  private final Provider<SubscriptionRegistry> subscriptionRegistryProvider;

  private final Provider<TimeProvider> timeProvider;

  public ConnectionMonitorFactory(
      Provider<AppLogger> appLoggerProvider,
      Provider<SuppressionChecker> suppressionCheckerProvider,
      Provider<SubscriptionRegistry> subscriptionRegistryProvider,
      Provider<TimeProvider> timeProvider) {
    this.appLoggerProvider = appLoggerProvider;
    this.suppressionCheckerProvider = suppressionCheckerProvider;
    this.subscriptionRegistryProvider = subscriptionRegistryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public ConnectionMonitor get() {
    // Each call fetches all four dependencies and constructs a new monitor. That monitor's
    // constructor at once schedules its own timeout check on the calling thread's Handler, so
    // repeated calls start independent check cycles.
    return new ConnectionMonitor(
        appLoggerProvider.get(),
        suppressionCheckerProvider.get(),
        subscriptionRegistryProvider.get(),
        timeProvider.get());
  }

  /**
   * Only stores the providers; none of them is called until get.
   */
  public static Factory<ConnectionMonitor> create(
      Provider<AppLogger> appLoggerProvider,
      Provider<SuppressionChecker> suppressionCheckerProvider,
      Provider<SubscriptionRegistry> subscriptionRegistryProvider,
      Provider<TimeProvider> timeProvider) {
    return new ConnectionMonitorFactory(
        appLoggerProvider, suppressionCheckerProvider, subscriptionRegistryProvider, timeProvider);
  }

  /**
   * Builds a monitor straight from ready dependencies, bypassing the providers; the new monitor
   * schedules its first check just as one from get does.
   */
  public static ConnectionMonitor newInstance(
      AppLogger logger,
      SuppressionChecker suppressionChecker,
      SubscriptionRegistry subscriptionRegistry,
      TimeProvider timeProvider) {
    return new ConnectionMonitor(
        logger, suppressionChecker, subscriptionRegistry, timeProvider);
  }
}
