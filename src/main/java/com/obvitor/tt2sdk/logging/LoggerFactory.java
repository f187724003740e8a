package com.obvitor.tt2sdk.logging;

import com.obvitor.tt2sdk.internal.logging.AppLoggerFactory;

import javax.inject.Provider;

/**
 * The AppLogger factory under the name SdkComponent uses; create(Provider) is inherited.
 */
public final class LoggerFactory extends AppLoggerFactory {

  public LoggerFactory(Provider<LogHandler> logHandlerProvider) {
    super(logHandlerProvider);
  }
}
