package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.stats.ConnectionState;
import com.obvitor.tt2sdk.stats.PerformanceCounter;
import com.obvitor.tt2sdk.stats.PerformanceCounterListener;

/**
 * The engine's one listener registry, under the name the MQTT client and the performance tracker
 * use: they report connection changes and counters through it.
 */
public class ConnectionStateHandler extends SubscriptionRegistry {

  public void onStateChanged(final ConnectionState state) {
    notifyConnectionState(state);
  }

  public void addListener(final PerformanceCounterListener listener) {
    addCounterListener(listener);
  }

  public void removeListener(final PerformanceCounterListener listener) {
    removeCounterListener(listener);
  }

  public void dispatch(final PerformanceCounter counter) {
    notifyCounterChanged(counter);
  }
}
