package com.obvitor.tt2sdk.matching;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() constructs a new LaneMatcher; single-instance scoping comes from the
 * component.
 */
public final class LaneMatcherFactory implements Factory<LaneMatcher> {
  private final Provider<SegmentMatcher> segmentMatcherProvider;

  public LaneMatcherFactory(Provider<SegmentMatcher> segmentMatcherProvider) {
    this.segmentMatcherProvider = segmentMatcherProvider;
  }

  @Override
  public LaneMatcher get() {
    return new LaneMatcher(segmentMatcherProvider.get());
  }

  public static Factory<LaneMatcher> create(Provider<SegmentMatcher> segmentMatcherProvider) {
    return new LaneMatcherFactory(segmentMatcherProvider);
  }
}
