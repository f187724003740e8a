package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.logging.LogHandler;

import dagger.internal.Factory;

/**
 * Returns the log handler held by the module. There is no null check: the handler is optional.
 */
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
}
