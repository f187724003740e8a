/*
 * Supplies the app's LocationProvider to Dagger by asking the SdkConfigModule instance it was
 * given.
 */
package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationProviderFactory implements Factory<LocationProvider> {
  private final SdkConfigModule module;

  public LocationProviderFactory(SdkConfigModule module) {
    this.module = module;
  }

  @Override
  public LocationProvider get() {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideLocation(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProvider> create(SdkConfigModule module) {
    return new LocationProviderFactory(module);
  }

  /**
   * Direct module call for ready callers; unlike get, it does no null check.
   */
  public static LocationProvider provideLocation(SdkConfigModule instance) {
    return instance.provideLocation();
  }
}
