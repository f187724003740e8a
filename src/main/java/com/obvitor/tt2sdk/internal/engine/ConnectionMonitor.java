/*
 * Periodically reports a location timeout while any info-message or visualisation listener is
 * registered. The constructor posts a Runnable on an Android Handler, and the Runnable reposts
 * itself every 2 × intervalMs milliseconds (10 seconds with the default 5000). On each pass with
 * listeners present, it computes whole seconds since lastUpdateTime and wraps them in a
 * LocationTimeoutException. It logs that error and hands it to SuppressionChecker.dispatchError,
 * which forwards it to the registry's error listeners. setIntervalMs restarts the cycle and resets
 * the reference time; stop cancels it.
 */
package com.obvitor.tt2sdk.internal.engine;

import android.os.Handler;

import com.obvitor.tt2sdk.error.LocationTimeoutException;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.service.parking.ParkingInfoMessage;
import com.obvitor.tt2sdk.service.sign.SignInfoMessage;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoMessage;
import com.obvitor.tt2sdk.service.warning.WarningInfoMessage;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ConnectionMonitor {

  private final AppLogger logger;
  private final SuppressionChecker suppressionChecker;
  private final SubscriptionRegistry subscriptionRegistry;
  private final TimeProvider timeProvider;
  /**
   * The no-argument Handler binds to the Looper of the thread that builds this monitor, so
   * construction needs a thread with a Looper, and every check runs on that thread.
   */
  private final Handler handler = new Handler();
  /**
   * Epoch milliseconds, set only at construction and by setIntervalMs; each check measures its
   * elapsed seconds from here.
   */
  private long lastUpdateTime;
  private long intervalMs = 5000;
  private Runnable checkRunnable;

  @Inject public ConnectionMonitor(final AppLogger logger,
                            final SuppressionChecker suppressionChecker,
                            final SubscriptionRegistry subscriptionRegistry,
                            final TimeProvider timeProvider) {
    this.logger = logger;
    this.suppressionChecker = suppressionChecker;
    this.subscriptionRegistry = subscriptionRegistry;
    this.timeProvider = timeProvider;
    this.lastUpdateTime = timeProvider.currentTime().getTime();
    this.checkRunnable = new Runnable() {
      @Override public void run() {
        if (hasActiveSubscriptions()) {
          // Integer division truncates, so 12 999 ms since lastUpdateTime is reported as 12
          // seconds.
          final long deltaSeconds = (ConnectionMonitor.this.timeProvider.currentTime().getTime()
                  - ConnectionMonitor.this.lastUpdateTime) / 1000;
          final LocationTimeoutException error = new LocationTimeoutException(
                  String.format(Locale.getDefault(),
                          "It has been %d seconds since last location update", deltaSeconds));
          ConnectionMonitor.this.logger.error(error);
          ConnectionMonitor.this.suppressionChecker.dispatchError(error);
        }
        // The check reposts whether or not it raised an error, so checks continue until stop. The
        // period is read from the field on each pass, so a new interval applies from the next
        // reschedule.
        handler.postDelayed(this, ConnectionMonitor.this.intervalMs * 2);
      }
    };
    handler.postDelayed(checkRunnable, intervalMs * 2);
  }

  /**
   * Removing the pending callback first keeps a single check queued. The next check, 2 × the new
   * interval later, measures from the reset time. This also restarts checks after stop; an
   * interval of 0 makes each check repost with no delay.
   */
  void setIntervalMs(final long intervalMs) {
    this.intervalMs = intervalMs;
    handler.removeCallbacks(checkRunnable);
    this.lastUpdateTime = timeProvider.currentTime().getTime();
    handler.postDelayed(checkRunnable, this.intervalMs * 2);
  }

  void stop() {
    handler.removeCallbacks(checkRunnable);
  }

  /**
   * Only the four info-message types and visualisation listeners count; error, counter or
   * connection listeners alone do not trigger the error.
   */
  private boolean hasActiveSubscriptions() {
    return subscriptionRegistry.hasInfoListeners(ParkingInfoMessage.class)
        || subscriptionRegistry.hasInfoListeners(SignInfoMessage.class)
        || subscriptionRegistry.hasInfoListeners(WarningInfoMessage.class)
        || subscriptionRegistry.hasInfoListeners(TrafficLightInfoMessage.class)
        || subscriptionRegistry.hasVisualisationListeners();
  }
}
