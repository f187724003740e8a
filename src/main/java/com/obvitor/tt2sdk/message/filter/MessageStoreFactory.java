/*
 * Connects dependency injection to MessageStore. The two providers are kept from construction and
 * read only when get runs, so each store receives whatever filter and logger the providers return
 * at that moment.
 */
package com.obvitor.tt2sdk.message.filter;

import com.obvitor.tt2sdk.logging.AppLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new MessageStore from the current filter and logger.
 */
public class MessageStoreFactory implements Factory<MessageStore> {
  private final Provider<MessageFilter> filterProvider;

  private final Provider<AppLogger> loggerProvider;

  public MessageStoreFactory(Provider<MessageFilter> filterProvider, Provider<AppLogger> loggerProvider) {
    this.filterProvider = filterProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public MessageStore get() {
    // Both providers are called anew on every get, so two stores can receive different filter or
    // logger instances if the providers do not cache them.
    return new MessageStore(filterProvider.get(), loggerProvider.get());
  }

  /**
   * Equivalent to the constructor; returns the factory typed as the Factory interface.
   */
  public static Factory<MessageStore> create(Provider<MessageFilter> filterProvider, Provider<AppLogger> loggerProvider) {
    return new MessageStoreFactory(filterProvider, loggerProvider);
  }
}
