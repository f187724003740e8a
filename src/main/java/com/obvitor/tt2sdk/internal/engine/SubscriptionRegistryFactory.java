/*
 * Supplies the SubscriptionRegistry from the static, argument-free SdkConfigModule.provideState.
 */
package com.obvitor.tt2sdk.internal.engine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionRegistryFactory implements Factory<SubscriptionRegistry> {
  /**
   * Stateless, so create returns this one shared factory.
   */
  private static final SubscriptionRegistryFactory INSTANCE = new SubscriptionRegistryFactory();

  @Override
  public SubscriptionRegistry get() {
    // The module is asked on each call, so whether one registry is shared is decided there. A null
    // result throws NullPointerException with the message.
    return Preconditions.checkNotNull(
        SdkConfigModule.provideState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SubscriptionRegistry> create() {
    return INSTANCE;
  }

  /**
   * Same module call without the null check.
   */
  public static SubscriptionRegistry provideState() {
    return SdkConfigModule.provideState();
  }
}
