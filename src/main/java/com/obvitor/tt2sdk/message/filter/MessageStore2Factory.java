package com.obvitor.tt2sdk.message.filter;

import dagger.internal.Factory;

/**
 * Stateless shared instance. Every get() builds a new, empty store, so reuse depends on the
 * caller's DoubleCheck wrapper.
 */
public final class MessageStore2Factory implements Factory<MessageStore2> {
  private static final MessageStore2Factory INSTANCE = new MessageStore2Factory();

  public static Factory<MessageStore2> create() {
    return INSTANCE;
  }

  @Override
  public MessageStore2 get() {
    return new MessageStore2();
  }
}
