/*
 * One shared stateless factory supplies a SegmentMatcher from SdkModule: get creates a new
 * NearSegmentMatcher on each call and rejects null, while the static provideRepository returns the
 * module result unchecked.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.matching.SegmentMatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<SegmentMatcher> {
  private static final RepositoryFactory INSTANCE = new RepositoryFactory();

  public static Factory<SegmentMatcher> create() {
    return INSTANCE;
  }

  public static SegmentMatcher provideRepository() {
    return SdkModule.provideRepository();
  }

  @Override
  public SegmentMatcher get() {
    return Preconditions.checkNotNull(
        SdkModule.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
