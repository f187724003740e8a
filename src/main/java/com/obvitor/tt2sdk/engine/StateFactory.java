/*
 * One shared stateless factory returns a new ConnectionStateHandler from SdkModule on every get,
 * checked for null; provideState calls the module without the check.
 */
package com.obvitor.tt2sdk.engine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StateFactory implements Factory<ConnectionStateHandler> {
  private static final StateFactory INSTANCE = new StateFactory();

  public static Factory<ConnectionStateHandler> create() {
    return INSTANCE;
  }

  public static ConnectionStateHandler provideState() {
    return SdkModule.provideState();
  }

  @Override
  public ConnectionStateHandler get() {
    return Preconditions.checkNotNull(
        SdkModule.provideState(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
