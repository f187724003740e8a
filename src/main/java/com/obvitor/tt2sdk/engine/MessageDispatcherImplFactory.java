/*
 * Builds a MessageDispatcherImpl from four providers, resolving each of them only when get is
 * called rather than when the factory is created. Every get returns a new dispatcher, and each new
 * dispatcher starts with an empty decoder and reader map, so registrations made on one are not
 * seen by another.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.dispatch.DispatchLooper;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.message.filter.MessageStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDispatcherImplFactory implements Factory<MessageDispatcherImpl> {
  private final Provider<MessageStore> messageStoreProvider;
  private final Provider<AppLogger> appLoggerProvider;
  private final Provider<CloudErrorHandler> cloudErrorHandlerProvider;
  private final Provider<DispatchLooper> dispatchLooperProvider;

  public MessageDispatcherImplFactory(
      Provider<MessageStore> messageStoreProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<CloudErrorHandler> cloudErrorHandlerProvider,
      Provider<DispatchLooper> dispatchLooperProvider) {
    this.messageStoreProvider = messageStoreProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.cloudErrorHandlerProvider = cloudErrorHandlerProvider;
    this.dispatchLooperProvider = dispatchLooperProvider;
  }

  @Override
  public MessageDispatcherImpl get() {
    // Nothing here applies a scope; a caller that needs one shared dispatcher must memoize this
    // factory, as DoubleCheck does.
    return new MessageDispatcherImpl(
        messageStoreProvider.get(),
        appLoggerProvider.get(),
        cloudErrorHandlerProvider.get(),
        dispatchLooperProvider.get());
  }

  public static Factory<MessageDispatcherImpl> create(
      Provider<MessageStore> messageStoreProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<CloudErrorHandler> cloudErrorHandlerProvider,
      Provider<DispatchLooper> dispatchLooperProvider) {
    return new MessageDispatcherImplFactory(
        messageStoreProvider, appLoggerProvider, cloudErrorHandlerProvider, dispatchLooperProvider);
  }
}
