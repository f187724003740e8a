/*
 * Keeps client listeners in five groups and fans events out to them. The info-message listeners
 * are keyed by message class; the other groups hold error, visualisation, performance-counter and
 * connection listeners. Each group has its own lock object, so operations on one group do not wait
 * on another group's lock, while operations within a group are serialised. Notify methods call
 * listeners synchronously on the caller's thread while holding that group's lock.
 * ConnectionMonitor reads the two query methods to decide whether to raise its timeout error, and
 * SuppressionChecker routes errors through notifyError.
 */
package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.error.ErrorListener;
import com.obvitor.tt2sdk.error.TT2Exception;
import com.obvitor.tt2sdk.service.InfoMessageListener;
import com.obvitor.tt2sdk.stats.ConnectionListener;
import com.obvitor.tt2sdk.stats.ConnectionState;
import com.obvitor.tt2sdk.stats.PerformanceCounter;
import com.obvitor.tt2sdk.stats.PerformanceCounterListener;
import com.obvitor.tt2sdk.visualisation.VisualisationListener;
import com.obvitor.tt2sdk.visualisation.WorldviewPolyline;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SubscriptionRegistry {

  /**
   * Sets are created on the first add for a class and are not removed when emptied, so a key can
   * map to an empty set. Keys match by Class equality, so a listener for a superclass is not
   * notified for a subclass.
   */
  private final Map<Class, Set<InfoMessageListener>> infoListeners = new HashMap<>();
  private final Object infoLock = new Object();  // Sync for above
  private final Set<ErrorListener> errorListeners = new HashSet<>();
  private final Object errorLock = new Object();  // Sync for above
  private final Set<VisualisationListener> visualisationListeners = new HashSet<>();
  private final Object visualisationLock = new Object();  // Sync for above
  private final Set<PerformanceCounterListener> counterListeners = new HashSet<>();
  private final Object counterLock = new Object();  // Sync for above
  private final Set<ConnectionListener> connectionListeners = new HashSet<>();
  private final Object connectionLock = new Object();  // Sync for above

  // -----------------------------------------------------------------------------------
  // Management of listeners
  // -----------------------------------------------------------------------------------

  public void addInfoListener(final InfoMessageListener listener, final Class messageType) {
    // The set must be created under the lock. Otherwise two first adds for one type could each
    // install a set, and the one put first would be overwritten, losing its listener.
    synchronized (infoLock) {
      Set<InfoMessageListener> listeners = infoListeners.get(messageType);
      if (listeners == null) {
        listeners = new HashSet<>();
        infoListeners.put(messageType, listeners);
      }
      // HashSet ignores a listener already present, so adding it twice registers it once and one
      // remove clears it.
      listeners.add(listener);
    }
  }

  public void removeInfoListener(final InfoMessageListener listener, final Class messageType) {
    synchronized (infoLock) {
      final Set<InfoMessageListener> listeners = infoListeners.get(messageType);
      // Removing for a type never registered is a no-op; a set emptied by removal stays in the
      // map.
      if (listeners == null) {
        return;
      }
      listeners.remove(listener);
    }
  }

  public void removeErrorListener(final ErrorListener listener) {
    synchronized (errorLock) {
      errorListeners.remove(listener);
    }
  }

  public void addErrorListener(final ErrorListener listener) {
    synchronized (errorLock) {
      // Duplicates are dropped by the set according to equals and hashCode.
      errorListeners.add(listener);
    }
  }

  public void removeVisualisationListener(final VisualisationListener listener) {
    synchronized (visualisationLock) {
      visualisationListeners.remove(listener);
    }
  }

  public void addVisualisationListener(final VisualisationListener listener) {
    synchronized (visualisationLock) {
      visualisationListeners.add(listener);
    }
  }

  public void removeCounterListener(final PerformanceCounterListener listener) {
    synchronized (counterLock) {
      counterListeners.remove(listener);
    }
  }

  public void addCounterListener(final PerformanceCounterListener listener) {
    synchronized (counterLock) {
      counterListeners.add(listener);
    }
  }

  public void removeConnectionListener(final ConnectionListener listener) {
    synchronized (connectionLock) {
      connectionListeners.remove(listener);
    }
  }

  public void addConnectionListener(final ConnectionListener listener) {
    synchronized (connectionLock) {
      connectionListeners.add(listener);
    }
  }

  // -----------------------------------------------------------------------------------
  // Notify clients
  // -----------------------------------------------------------------------------------

  public void notifyMessagesUpdated(final List messages, final Class messageType) {
    // The same list object goes to every listener of that exact type, and a missing or empty set
    // notifies nobody. A listener that adds or removes listeners for the same type inside its
    // callback modifies the set being iterated, which HashSet's iterator can reject with
    // ConcurrentModificationException.
    synchronized (infoLock) {
      final Set<InfoMessageListener> listeners = infoListeners.get(messageType);
      if (listeners != null) {
        for (InfoMessageListener listener : listeners) {
          listener.onMessagesUpdated(messages);
        }
      }
    }
  }

  public void notifyError(final TT2Exception error) {
    synchronized (errorLock) {
      // Listeners run in HashSet order, which is unspecified. An exception from one ends the loop,
      // so the remaining listeners miss that error.
      for (ErrorListener listener : errorListeners) {
        listener.onError(error);
      }
    }
  }

  public void notifyVisualisationChanged(final List<WorldviewPolyline> polylines) {
    synchronized (visualisationLock) {
      // Same rules as the other notify methods: the caller's thread, under this group's lock, and
      // the same polylines list for every listener.
      for (VisualisationListener listener : visualisationListeners) {
        listener.onVisualisationChanged(polylines);
      }
    }
  }

  public void notifyCounterChanged(final PerformanceCounter counter) {
    synchronized (counterLock) {
      for (PerformanceCounterListener listener : counterListeners) {
        listener.onCounterChanged(counter);
      }
    }
  }

  /**
   * Callbacks run under connectionLock.
   */
  public void notifyConnectionState(final ConnectionState state) {
    synchronized (connectionLock) {
      for (ConnectionListener listener : connectionListeners) {
        listener.onConnectionStateChanged(state);
      }
    }
  }

  // -----------------------------------------------------------------------------------
  // Query
  // -----------------------------------------------------------------------------------

  public boolean hasInfoListeners(final Class messageType) {
    synchronized (infoLock) {
      // Both checks are needed because emptied sets remain. After one add and one remove for a
      // type, containsKey is true but this returns false.
      return infoListeners.containsKey(messageType) && !infoListeners.get(messageType).isEmpty();
    }
  }

  public boolean hasVisualisationListeners() {
    synchronized (visualisationLock) {
      // An empty set means no visualisation listener is registered, and that also means
      // ConnectionMonitor may skip its error.
      return !visualisationListeners.isEmpty();
    }
  }
}
