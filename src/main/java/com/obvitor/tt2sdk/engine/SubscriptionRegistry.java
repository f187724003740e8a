package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.error.ErrorListener;
import com.obvitor.tt2sdk.service.InfoMessageListener;
import com.obvitor.tt2sdk.stats.ConnectionListener;
import com.obvitor.tt2sdk.stats.PerformanceCounter;
import com.obvitor.tt2sdk.stats.PerformanceCounterListener;
import com.obvitor.tt2sdk.visualisation.VisualisationListener;
import com.obvitor.tt2sdk.visualisation.WorldviewPolyline;

import java.util.List;

/**
 * The listener registry with register/unregister/publish overloads per listener kind. Listeners
 * are kept and called as described in
 * {@link com.obvitor.tt2sdk.internal.engine.SubscriptionRegistry}.
 */
public class SubscriptionRegistry extends com.obvitor.tt2sdk.internal.engine.SubscriptionRegistry {

  public void register(final ConnectionListener listener) {
    addConnectionListener(listener);
  }

  public void unregister(final ConnectionListener listener) {
    removeConnectionListener(listener);
  }

  public void register(final ErrorListener listener) {
    addErrorListener(listener);
  }

  public void unregister(final ErrorListener listener) {
    removeErrorListener(listener);
  }

  public void register(final VisualisationListener listener) {
    addVisualisationListener(listener);
  }

  public void unregister(final VisualisationListener listener) {
    removeVisualisationListener(listener);
  }

  public void register(final PerformanceCounterListener listener) {
    addCounterListener(listener);
  }

  public void unregister(final PerformanceCounterListener listener) {
    removeCounterListener(listener);
  }

  /**
   * @param messageType the message class the listener receives lists of; publish must use the
   *                    same class
   */
  public void register(final InfoMessageListener listener, final Class messageType) {
    addInfoListener(listener, messageType);
  }

  public void unregister(final InfoMessageListener listener, final Class messageType) {
    removeInfoListener(listener, messageType);
  }

  /**
   * Hands the list to the listeners registered for exactly this message class.
   */
  public void publish(final List messages, final Class messageType) {
    notifyMessagesUpdated(messages, messageType);
  }

  public void publish(final List<WorldviewPolyline> polylines) {
    notifyVisualisationChanged(polylines);
  }

  public void publish(final PerformanceCounter counter) {
    notifyCounterChanged(counter);
  }
}
