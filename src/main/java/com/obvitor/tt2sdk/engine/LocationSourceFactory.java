package com.obvitor.tt2sdk.engine;

import dagger.internal.Factory;

/**
 * Stateless shared instance. Every get() builds a new LocationSource, so reuse depends on the
 * caller's DoubleCheck wrapper.
 */
public final class LocationSourceFactory implements Factory<LocationSource> {
  private static final LocationSourceFactory INSTANCE = new LocationSourceFactory();

  public static Factory<LocationSource> create() {
    return INSTANCE;
  }

  @Override
  public LocationSource get() {
    return new LocationSource();
  }
}
