package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.internal.engine.SuppressionChecker;
import com.obvitor.tt2sdk.internal.engine.TimeProvider;
import com.obvitor.tt2sdk.logging.AppLogger;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The location-timeout monitor under the name the components use; see
 * {@link com.obvitor.tt2sdk.internal.engine.ConnectionMonitor}. Like it, it must be created on a
 * thread that has a Looper.
 */
@Singleton
public class ConnectionMonitor extends com.obvitor.tt2sdk.internal.engine.ConnectionMonitor {

  @Inject public ConnectionMonitor(final AppLogger logger,
                                   final SuppressionChecker suppressionChecker,
                                   final com.obvitor.tt2sdk.internal.engine.SubscriptionRegistry subscriptionRegistry,
                                   final TimeProvider timeProvider) {
    super(logger, suppressionChecker, subscriptionRegistry, timeProvider);
  }
}
