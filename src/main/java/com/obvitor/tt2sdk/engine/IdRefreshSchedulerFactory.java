/*
 * One shared stateless factory whose get builds a new scheduler with the default interval and its
 * own Timer.
 */
package com.obvitor.tt2sdk.engine;

import dagger.internal.Factory;

public final class IdRefreshSchedulerFactory implements Factory<IdRefreshScheduler> {
  private static final IdRefreshSchedulerFactory INSTANCE = new IdRefreshSchedulerFactory();

  public static Factory<IdRefreshScheduler> create() {
    return INSTANCE;
  }

  @Override
  public IdRefreshScheduler get() {
    return new IdRefreshScheduler();
  }
}
