/*
 * Supplies a SegmentMatcher from the static, argument-free SdkConfigModule.provideRepository.
 */
package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.matching.SegmentMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SegmentMatcherFactory implements Factory<SegmentMatcher> {
  /**
   * The factory has no state, so create hands out this one shared instance.
   */
  private static final SegmentMatcherFactory INSTANCE = new SegmentMatcherFactory();

  @Override
  public SegmentMatcher get() {
    // The module is called on each get, so whether matchers are shared is decided there; a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        SdkConfigModule.provideRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SegmentMatcher> create() {
    return INSTANCE;
  }

  /**
   * Same module call as get, but without the null check.
   */
  public static SegmentMatcher provideRepository() {
    return SdkConfigModule.provideRepository();
  }
}
