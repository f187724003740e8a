/*
 * Supplies the LogHandler from the SdkConfigModule instance. Unlike CredentialsProviderFactory,
 * get does no null check, so a null from provideLogHandler is passed on unchanged.
 */
package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.logging.LogHandler;

import dagger.internal.Factory;

public final class LogHandlerFactory implements Factory<LogHandler> {
  private final SdkConfigModule module;

  public LogHandlerFactory(SdkConfigModule module) {
    this.module = module;
  }

  @Override
  public LogHandler get() {
    return module.provideLogHandler();
  }

  public static Factory<LogHandler> create(SdkConfigModule module) {
    return new LogHandlerFactory(module);
  }

  public static LogHandler provideLogHandler(SdkConfigModule instance) {
    return instance.provideLogHandler();
  }
}
