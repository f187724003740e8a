/*
 * Dagger factory that builds a MessageFilter from a logger provider and an NTP time source
 * provider.
 */
package com.obvitor.tt2sdk.message.filter;

import com.obvitor.tt2sdk.engine.NtpTimeSource;
import com.obvitor.tt2sdk.logging.AppLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageFilterFactory implements Factory<MessageFilter> {
  private final Provider<AppLogger> loggerProvider;

  private final Provider<NtpTimeSource> timeSourceProvider;

  public MessageFilterFactory(Provider<AppLogger> loggerProvider, Provider<NtpTimeSource> timeSourceProvider) {
    this.loggerProvider = loggerProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public MessageFilter get() {
    return new MessageFilter(loggerProvider.get(), timeSourceProvider.get());
  }

  public static Factory<MessageFilter> create(Provider<AppLogger> loggerProvider, Provider<NtpTimeSource> timeSourceProvider) {
    return new MessageFilterFactory(loggerProvider, timeSourceProvider);
  }
}
