package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.credentials.CredentialsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the CredentialsProvider held by the module. get() throws if the module was built with a
 * null one.
 */
public final class CredentialsProviderFactory implements Factory<CredentialsProvider> {
  private final SdkConfigModule module;

  public CredentialsProviderFactory(SdkConfigModule module) {
    this.module = module;
  }

  @Override
  public CredentialsProvider get() {
    return Preconditions.checkNotNull(
        module.provideCredentials(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CredentialsProvider> create(SdkConfigModule module) {
    return new CredentialsProviderFactory(module);
  }
}
