/*
 * Builds MessageDispatcher instances for dependency injection. It holds one provider per
 * constructor dependency and draws a fresh value from each on every call to get. Nothing is cached
 * here, so each get produces a new dispatcher with its own handler on the supplied looper.
 */
package com.obvitor.tt2sdk.dispatch;

import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.message.filter.MessageStore2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageDispatcherFactory implements Factory<MessageDispatcher> {
  private final Provider<MessageStore> sinkProvider;

  private final Provider<MessageStore2> storeProvider;

  private final Provider<AppLogger> loggerProvider;

  private final Provider<CloudErrorHandler> errorHandlerProvider;

  private final Provider<DispatchLooper> looperProvider;

  public MessageDispatcherFactory(
      Provider<MessageStore> sinkProvider,
      Provider<MessageStore2> storeProvider,
      Provider<AppLogger> loggerProvider,
      Provider<CloudErrorHandler> errorHandlerProvider,
      Provider<DispatchLooper> looperProvider) {
    this.sinkProvider = sinkProvider;
    this.storeProvider = storeProvider;
    this.loggerProvider = loggerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.looperProvider = looperProvider;
  }

  @Override
  public MessageDispatcher get() {
    // The providers are read in the constructor's parameter order: message store, raw store,
    // logger, error handler, looper. Each call builds a separate dispatcher rather than reusing
    // one.
    return new MessageDispatcher(
        sinkProvider.get(),
        storeProvider.get(),
        loggerProvider.get(),
        errorHandlerProvider.get(),
        looperProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the result typed as
   * Factory.
   */
  public static Factory<MessageDispatcher> create(
      Provider<MessageStore> sinkProvider,
      Provider<MessageStore2> storeProvider,
      Provider<AppLogger> loggerProvider,
      Provider<CloudErrorHandler> errorHandlerProvider,
      Provider<DispatchLooper> looperProvider) {
    return new MessageDispatcherFactory(
        sinkProvider, storeProvider, loggerProvider, errorHandlerProvider, looperProvider);
  }
}
