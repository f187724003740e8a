package com.obvitor.tt2sdk.engine;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new CloudErrorHandler over the current listener registry;
 * the component's DoubleCheck wrapper makes it shared.
 */
public class CloudErrorHandlerFactory implements Factory<CloudErrorHandler> {
  private final Provider<ConnectionStateHandler> stateProvider;

  public CloudErrorHandlerFactory(Provider<ConnectionStateHandler> stateProvider) {
    this.stateProvider = stateProvider;
  }

  @Override
  public CloudErrorHandler get() {
    return new CloudErrorHandler(stateProvider.get());
  }

  public static Factory<CloudErrorHandler> create(Provider<ConnectionStateHandler> stateProvider) {
    return new CloudErrorHandlerFactory(stateProvider);
  }

  public static CloudErrorHandler newInstance(ConnectionStateHandler state) {
    return new CloudErrorHandler(state);
  }
}
