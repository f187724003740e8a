package com.obvitor.tt2sdk.dispatch;

import dagger.internal.Factory;

/**
 * Stateless shared instance. Every get() starts a new dispatch thread, so reuse depends on the
 * caller's DoubleCheck wrapper.
 */
public class DispatchLooperFactory implements Factory<DispatchLooper> {
  private static final DispatchLooperFactory INSTANCE = new DispatchLooperFactory();

  public static Factory<DispatchLooper> create() {
    return INSTANCE;
  }

  @Override
  public DispatchLooper get() {
    return new DispatchLooper();
  }
}
