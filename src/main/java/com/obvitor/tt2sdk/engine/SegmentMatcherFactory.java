package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.matching.SegmentMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Stateless shared instance. Each get() returns a new NearSegmentMatcher from SdkConfigModule and
 * throws if it is null.
 */
public final class SegmentMatcherFactory implements Factory<SegmentMatcher> {
  private static final SegmentMatcherFactory INSTANCE = new SegmentMatcherFactory();

  public static Factory<SegmentMatcher> create() {
    return INSTANCE;
  }

  @Override
  public SegmentMatcher get() {
    return Preconditions.checkNotNull(
        SdkConfigModule.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
