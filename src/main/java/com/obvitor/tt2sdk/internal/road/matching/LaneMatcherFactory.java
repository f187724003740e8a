package com.obvitor.tt2sdk.internal.road.matching;

import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.matching.SegmentMatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Name of the LaneMatcher factory used by DaggerSdkRootComponent; it hands out
 * com.obvitor.tt2sdk.matching.LaneMatcherFactory.
 */
public final class LaneMatcherFactory {
  private LaneMatcherFactory() {
  }

  public static Factory<LaneMatcher> create(Provider<SegmentMatcher> segmentMatcherProvider) {
    return com.obvitor.tt2sdk.matching.LaneMatcherFactory.create(segmentMatcherProvider);
  }
}
