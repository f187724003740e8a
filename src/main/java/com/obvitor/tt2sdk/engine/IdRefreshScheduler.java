/*
 * A Timer task draws a random ID on each interval and hands it to the current listener; setting a
 * listener starts the schedule at once, and setting null cancels the timer.
 */
package com.obvitor.tt2sdk.engine;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Generates a new random ID every 5 minutes and hands it to the listener.
 */
@Singleton
public class IdRefreshScheduler {

  private static final int DEFAULT_INTERVAL_MS = 300_000;

  private final int intervalMs;
  private final Timer timer;

  private IdListener listener;
  /**
   * Copies the listener field into a local first, so a listener cleared between the null check and
   * the call is not dereferenced.
   */
  private TimerTask task = new TimerTask() {
    @Override
    public void run() {
      IdListener current = listener;
      if (current != null) {
        current.onIdGenerated(randomId());
      }
    }
  };

  @Inject
  public IdRefreshScheduler() {
    this(DEFAULT_INTERVAL_MS, new Timer());
  }

  public IdRefreshScheduler(int intervalMs, Timer timer) {
    this.intervalMs = intervalMs;
    this.timer = timer;
  }

  public void setListener(IdListener listener) {
    this.listener = listener;
    if (listener != null) {
      timer.schedule(task, 0, intervalMs);
    } else {
      timer.cancel();
    }
  }

  private int randomId() {
    // Scales a random fraction into 1..67108862 and then sets bit 0x08000000; for example, 0.5
    // gives 33554432, which becomes 167772160.
    return ((int) (Math.random() * 67108862 + 1)) | 0x08000000;
  }

  public interface IdListener {
    void onIdGenerated(int id);
  }
}
