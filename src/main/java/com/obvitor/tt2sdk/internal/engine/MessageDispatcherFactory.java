/*
 * Supplies the MessageDispatcher by calling the static SdkConfigModule.provideDispatcher with a
 * message store, logger, SuppressionChecker and DispatchLooper taken from providers. Because the
 * module method is static, this factory holds no module instance.
 */
package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.dispatch.DispatchLooper;
import com.obvitor.tt2sdk.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.message.filter.MessageStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageDispatcherFactory implements Factory<MessageDispatcher> {
  private final Provider<MessageStore> messageStoreProvider;

  private final Provider<AppLogger> appLoggerProvider;

  /**
   * This provider supplies the checker that receives errors; SuppressionChecker forwards each one
   * to the registry's error listeners.
   */
  private final Provider<SuppressionChecker> suppressionCheckerProvider;

  private final Provider<DispatchLooper> dispatchLooperProvider;

  public MessageDispatcherFactory(
      Provider<MessageStore> messageStoreProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<SuppressionChecker> suppressionCheckerProvider,
      Provider<DispatchLooper> dispatchLooperProvider) {
    this.messageStoreProvider = messageStoreProvider;
    this.appLoggerProvider = appLoggerProvider;
    this.suppressionCheckerProvider = suppressionCheckerProvider;
    this.dispatchLooperProvider = dispatchLooperProvider;
  }

  @Override
  public MessageDispatcher get() {
    // Each call fetches all four providers in argument order and builds the dispatcher through the
    // module. A null result is rejected with a NullPointerException carrying the message.
    return Preconditions.checkNotNull(
        SdkConfigModule.provideDispatcher(
            messageStoreProvider.get(),
            appLoggerProvider.get(),
            suppressionCheckerProvider.get(),
            dispatchLooperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers without resolving any of them.
   */
  public static Factory<MessageDispatcher> create(
      Provider<MessageStore> messageStoreProvider,
      Provider<AppLogger> appLoggerProvider,
      Provider<SuppressionChecker> suppressionCheckerProvider,
      Provider<DispatchLooper> dispatchLooperProvider) {
    return new MessageDispatcherFactory(
        messageStoreProvider, appLoggerProvider, suppressionCheckerProvider, dispatchLooperProvider);
  }

  /**
   * Static path for callers holding ready instances; unlike get, it returns the module's result
   * without a null check.
   */
  public static MessageDispatcher provideDispatcher(
      MessageStore messageStore,
      AppLogger appLogger,
      SuppressionChecker suppressionChecker,
      DispatchLooper dispatchLooper) {
    return SdkConfigModule.provideDispatcher(
        messageStore, appLogger, suppressionChecker, dispatchLooper);
  }
}
