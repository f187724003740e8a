/*
 * Supplies the MessageDispatcher through the static SdkConfigModule.provideDispatcher. get()
 * resolves the message store, logger, CloudErrorHandler and DispatchLooper, in that order, as the
 * method's arguments. It then rejects a null result with a NullPointerException. The constructor
 * and create() only store the providers, so no dependency exists until the first get().
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.dispatch.DispatchLooper;
import com.obvitor.tt2sdk.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.message.filter.MessageStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps SdkConfigModule.provideDispatcher and resolves its four dependencies from providers on
 * each get(), so each get() builds a new dispatcher.
 */
public final class MessageDispatcherSourceFactory implements Factory<MessageDispatcher> {
  private final Provider<MessageStore> messageStoreProvider;

  private final Provider<AppLogger> appLoggerProvider;

  /**
   * Its CloudErrorHandler is the error sink handed to the dispatcher.
   */
  private final Provider<CloudErrorHandler> cloudErrorHandlerProvider;

  private final Provider<DispatchLooper> dispatchLooperProvider;

  public MessageDispatcherSourceFactory(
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
  public MessageDispatcher get() {
    // The null check wraps the finished call, so all four providers are resolved even when
    // provideDispatcher then returns null.
    return Preconditions.checkNotNull(
        SdkConfigModule.provideDispatcher(
            messageStoreProvider.get(),
            appLoggerProvider.get(),
            cloudErrorHandlerProvider.get(),
            dispatchLooperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor, returned as the Factory interface type.
   */
  public static Factory<MessageDispatcher> create(
      Provider<MessageStore> messageStoreProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<CloudErrorHandler> cloudErrorHandlerProvider,
      Provider<DispatchLooper> dispatchLooperProvider) {
    return new MessageDispatcherSourceFactory(
        messageStoreProvider, appLoggerProvider, cloudErrorHandlerProvider, dispatchLooperProvider);
  }
}
