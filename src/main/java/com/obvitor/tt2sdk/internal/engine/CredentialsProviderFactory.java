/*
 * Supplies the CredentialsProvider to Dagger by asking the SdkConfigModule instance it was given.
 */
package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.credentials.CredentialsProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CredentialsProviderFactory implements Factory<CredentialsProvider> {
  private final SdkConfigModule module;

  public CredentialsProviderFactory(SdkConfigModule module) {
    this.module = module;
  }

  @Override
  public CredentialsProvider get() {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of reaching the code being injected.
    return Preconditions.checkNotNull(
        module.provideCredentials(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CredentialsProvider> create(SdkConfigModule module) {
    return new CredentialsProviderFactory(module);
  }

  /**
   * Calls the module directly, with no null check.
   */
  public static CredentialsProvider provideCredentials(SdkConfigModule instance) {
    return instance.provideCredentials();
  }
}
