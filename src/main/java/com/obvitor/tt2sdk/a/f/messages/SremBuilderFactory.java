/*
 * Dagger factory for SremBuilder. It keeps four providers and builds a new SremBuilder through the
 * public constructor on every get(), pulling one value from each provider in constructor order.
 * create only wraps the providers. Unlike CamBuilderFactory there is no static newInstance, so
 * code that already has the arguments calls the constructor directly.
 */
package com.obvitor.tt2sdk.a.f.messages;

import com.obvitor.tt2sdk.engine.PerformanceTracker;
import com.obvitor.tt2sdk.engine.NtpTimeSource;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SremBuilderFactory implements Factory<SremBuilder> {
  private final Provider<AppLogger> configProvider;
  private final Provider<NtpTimeSource> errorReporterProvider;
  private final Provider<MqttClientManager> timeSourceProvider;
  private final Provider<PerformanceTracker> sinkProvider;

  public SremBuilderFactory(
      Provider<AppLogger> configProvider,
      Provider<NtpTimeSource> errorReporterProvider,
      Provider<MqttClientManager> timeSourceProvider,
      Provider<PerformanceTracker> sinkProvider) {
    this.configProvider = configProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.sinkProvider = sinkProvider;
  }

  /**
   * The providers are read on each call, so they decide whether the values passed in are shared
   * between builders.
   */
  @Override
  public SremBuilder get() {
    return new SremBuilder(configProvider.get(), errorReporterProvider.get(), timeSourceProvider.get(), sinkProvider.get());
  }

  public static Factory<SremBuilder> create(
      Provider<AppLogger> configProvider,
      Provider<NtpTimeSource> errorReporterProvider,
      Provider<MqttClientManager> timeSourceProvider,
      Provider<PerformanceTracker> sinkProvider) {
    return new SremBuilderFactory(configProvider, errorReporterProvider, timeSourceProvider, sinkProvider);
  }

}
