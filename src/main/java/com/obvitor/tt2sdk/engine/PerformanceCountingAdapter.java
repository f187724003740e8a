/*
 * Forwards performance-counter listener registration and removal to the SubscriptionRegistry
 * passed in at construction, so these listeners share that registry with whatever publishes
 * counters into it.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.stats.PerformanceCounterListener;
import com.obvitor.tt2sdk.stats.PerformanceCounting;

class PerformanceCountingAdapter implements PerformanceCounting {

    /**
     * Not owned here: the creator keeps its own reference and publishes through it.
     */
    private final SubscriptionRegistry dispatcher;

    PerformanceCountingAdapter(SubscriptionRegistry dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void registerPerformanceCounterListener(PerformanceCounterListener listener) {
        dispatcher.register(listener);
    }

    @Override
    public void unregisterPerformanceCounterListener(PerformanceCounterListener listener) {
        dispatcher.unregister(listener);
    }

    @Override
    public void resetPerformanceCounter() {

    }
}
