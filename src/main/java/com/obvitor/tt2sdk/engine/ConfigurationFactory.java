/*
 * Supplies the Configuration held by an SdkConfigModule to the graph: get rejects a null result
 * with a NullPointerException, while the static provideConfiguration returns it unchecked.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.configuration.Configuration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigurationFactory implements Factory<Configuration> {
  private final SdkConfigModule module;

  public ConfigurationFactory(SdkConfigModule module) {
    this.module = module;
  }

  public static Configuration provideConfiguration(SdkConfigModule module) {
    return module.provideConfiguration();
  }

  @Override
  public Configuration get() {
    return Preconditions.checkNotNull(
        module.provideConfiguration(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory around the module; DaggerSdkRootComponent wraps it in DoubleCheck so the
   * value is fetched once.
   */
  public static Factory<Configuration> create(SdkConfigModule module) {
    return new ConfigurationFactory(module);
  }
}
