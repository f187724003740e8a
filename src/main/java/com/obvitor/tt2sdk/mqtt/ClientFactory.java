/*
 * Dagger factory that builds MqttClientManager from four providers. get() pulls a value from each
 * provider and constructs a new manager on every call; create only wraps the providers. Arguments
 * go in constructor order: AppLogger, CloudErrorHandler, CredentialsProvider,
 * ConnectionStateHandler. So positionStoreProvider supplies the CloudErrorHandler and
 * statsDispatcherProvider supplies the ConnectionStateHandler.
 */
package com.obvitor.tt2sdk.mqtt;

import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.engine.ConnectionStateHandler;
import com.obvitor.tt2sdk.logging.AppLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientFactory implements Factory<MqttClientManager> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<CloudErrorHandler> positionStoreProvider;

  private final Provider<CredentialsProvider> credentialsProvider;

  private final Provider<ConnectionStateHandler> statsDispatcherProvider;

  public ClientFactory(Provider<AppLogger> loggerProvider,
      Provider<CloudErrorHandler> positionStoreProvider,
      Provider<CredentialsProvider> credentialsProvider,
      Provider<ConnectionStateHandler> statsDispatcherProvider) {
    this.loggerProvider = loggerProvider;
    this.positionStoreProvider = positionStoreProvider;
    this.credentialsProvider = credentialsProvider;
    this.statsDispatcherProvider = statsDispatcherProvider;
  }

  @Override
  public MqttClientManager get() {
    // The providers are resolved at each get(), not when the factory is constructed.
    return new MqttClientManager(loggerProvider.get(), positionStoreProvider.get(), credentialsProvider.get(), statsDispatcherProvider.get());
  }

  public static Factory<MqttClientManager> create(Provider<AppLogger> loggerProvider,
      Provider<CloudErrorHandler> positionStoreProvider,
      Provider<CredentialsProvider> credentialsProvider,
      Provider<ConnectionStateHandler> statsDispatcherProvider) {
    return new ClientFactory(loggerProvider, positionStoreProvider, credentialsProvider, statsDispatcherProvider);
  }
}
