/*
 * Dagger factory for PerformanceTracker. get() takes a ConnectionStateHandler and an NtpTimeSource
 * from their providers and builds a new tracker on each call; create only wraps the two providers.
 */
package com.obvitor.tt2sdk.engine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PerformanceTrackerFactory implements Factory<PerformanceTracker> {
  private final Provider<ConnectionStateHandler> statsDispatcherProvider;

  private final Provider<NtpTimeSource> clockProvider;

  public PerformanceTrackerFactory(Provider<ConnectionStateHandler> statsDispatcherProvider,
      Provider<NtpTimeSource> clockProvider) {
    this.statsDispatcherProvider = statsDispatcherProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public PerformanceTracker get() {
    return new PerformanceTracker(statsDispatcherProvider.get(), clockProvider.get());
  }

  public static Factory<PerformanceTracker> create(
      Provider<ConnectionStateHandler> statsDispatcherProvider,
      Provider<NtpTimeSource> clockProvider) {
    return new PerformanceTrackerFactory(statsDispatcherProvider, clockProvider);
  }
}
