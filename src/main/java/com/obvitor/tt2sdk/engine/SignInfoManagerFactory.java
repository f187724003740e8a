/*
 * Supplies SignInfoManager instances for injection. get() pulls each of the four dependencies from
 * its provider and calls the constructor, so every call makes a new manager; newInstance does the
 * same from objects the caller already has. SdkComponent wraps the result of create in
 * DoubleCheck, so only one manager is built there.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.message.filter.MessageStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInfoManagerFactory implements Factory<SignInfoManager> {
  private final Provider<MessageStore> managerLoggerProvider;
  private final Provider<LaneMatcher> matcherProvider;
  private final Provider<NtpTimeSource> settingsProvider;
  private final Provider<AppLogger> loggerProvider;

  /**
   * Only the providers are stored; no dependency is resolved until get() runs.
   */
  public SignInfoManagerFactory(
      Provider<MessageStore> managerLoggerProvider,
      Provider<LaneMatcher> matcherProvider,
      Provider<NtpTimeSource> settingsProvider,
      Provider<AppLogger> loggerProvider) {
    this.managerLoggerProvider = managerLoggerProvider;
    this.matcherProvider = matcherProvider;
    this.settingsProvider = settingsProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public SignInfoManager get() {
    // The arguments follow the constructor's order: message store, lane matcher, time source,
    // logger.
    return new SignInfoManager(managerLoggerProvider.get(), matcherProvider.get(), settingsProvider.get(), loggerProvider.get());
  }

  public static Factory<SignInfoManager> create(
      Provider<MessageStore> managerLoggerProvider,
      Provider<LaneMatcher> matcherProvider,
      Provider<NtpTimeSource> settingsProvider,
      Provider<AppLogger> loggerProvider) {
    return new SignInfoManagerFactory(managerLoggerProvider, matcherProvider, settingsProvider, loggerProvider);
  }

  /** Proxies {@link SignInfoManager#SignInfoManager}. */
  public static SignInfoManager newInstance(MessageStore ivrStore, LaneMatcher matcher,
                                            NtpTimeSource timeSource, AppLogger logger) {
    return new SignInfoManager(ivrStore, matcher, timeSource, logger);
  }
}
