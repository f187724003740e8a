/*
 * Dagger factory for CamBuilder. It stores four providers, and each get() pulls one value from
 * every provider and passes them in order to newInstance, which calls the package-private
 * CamBuilder constructor. create is the static way to wrap the providers. Every get() builds a new
 * CamBuilder, so any reuse of one instance has to come from whatever holds this factory.
 */
package com.obvitor.tt2sdk.a.f.messages;

import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.engine.PerformanceTracker;
import com.obvitor.tt2sdk.internal.engine.SuppressionChecker;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CamBuilderFactory implements Factory<CamBuilder> {
  private final Provider<AppLogger> configProvider;
  private final Provider<CloudErrorHandler> errorReporterProvider;
  private final Provider<MqttClientManager> timeSourceProvider;
  private final Provider<PerformanceTracker> sinkProvider;

  public CamBuilderFactory(
      Provider<AppLogger> configProvider,
      Provider<CloudErrorHandler> errorReporterProvider,
      Provider<MqttClientManager> timeSourceProvider,
      Provider<PerformanceTracker> sinkProvider) {
    this.configProvider = configProvider;
    this.errorReporterProvider = errorReporterProvider;
    this.timeSourceProvider = timeSourceProvider;
    this.sinkProvider = sinkProvider;
  }

  @Override
  public CamBuilder get() {
    return newInstance(configProvider.get(), errorReporterProvider.get(), timeSourceProvider.get(), sinkProvider.get());
  }

  public static Factory<CamBuilder> create(
      Provider<AppLogger> configProvider,
      Provider<CloudErrorHandler> errorReporterProvider,
      Provider<MqttClientManager> timeSourceProvider,
      Provider<PerformanceTracker> sinkProvider) {
    return new CamBuilderFactory(configProvider, errorReporterProvider, timeSourceProvider, sinkProvider);
  }

  /**
   * Lets callers that already have the four arguments build a CamBuilder without providers,
   * through the same constructor that get() uses.
   */
  public static CamBuilder newInstance(
      AppLogger appLogger, SuppressionChecker suppressionChecker, MqttClientManager mqttClientManager, PerformanceTracker performanceTracker) {
    return new CamBuilder(appLogger, suppressionChecker, mqttClientManager, performanceTracker);
  }
}
