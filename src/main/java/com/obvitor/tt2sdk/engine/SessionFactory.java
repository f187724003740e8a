/*
 * Supplies NtpTimeSource instances from SdkModule, using an AppLogger resolved at get time. get
 * creates a new source on every call and throws NullPointerException on a null result, while the
 * static provideSession skips that check.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.logging.AppLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionFactory implements Factory<NtpTimeSource> {
  private final Provider<AppLogger> appLoggerProvider;

  public SessionFactory(Provider<AppLogger> appLoggerProvider) {
    this.appLoggerProvider = appLoggerProvider;
  }

  @Override
  public NtpTimeSource get() {
    return Preconditions.checkNotNull(
        SdkModule.provideSession(appLoggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NtpTimeSource> create(Provider<AppLogger> appLoggerProvider) {
    return new SessionFactory(appLoggerProvider);
  }

  public static NtpTimeSource provideSession(AppLogger logger) {
    return SdkModule.provideSession(logger);
  }
}
