package com.obvitor.tt2sdk.engine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless shared instance. Every get() returns a new ConnectionStateHandler from
 * SdkConfigModule, so singleton reuse comes from a DoubleCheck wrapper.
 */
public final class ConnectionStateHandlerFactory implements Factory<ConnectionStateHandler> {
  private static final ConnectionStateHandlerFactory INSTANCE = new ConnectionStateHandlerFactory();

  public static Factory<ConnectionStateHandler> create() {
    return INSTANCE;
  }

  public static ConnectionStateHandler provideState() {
    return SdkConfigModule.provideState();
  }

  @Override
  public ConnectionStateHandler get() {
    return Preconditions.checkNotNull(
        SdkConfigModule.provideState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
