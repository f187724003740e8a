package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the LocationProvider held by the module. get() throws if the module was built with a
 * null one.
 */
public final class LocationProviderFactory implements Factory<LocationProvider> {
  private final SdkConfigModule module;

  public LocationProviderFactory(SdkConfigModule module) {
    this.module = module;
  }

  @Override
  public LocationProvider get() {
    return Preconditions.checkNotNull(
        module.provideLocation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProvider> create(SdkConfigModule module) {
    return new LocationProviderFactory(module);
  }
}
