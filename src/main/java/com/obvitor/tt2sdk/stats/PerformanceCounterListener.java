package com.obvitor.tt2sdk.stats;

/**
 * Receives a new {@link PerformanceCounter} snapshot after every change.
 */
public interface PerformanceCounterListener {

    void onCounterChanged(PerformanceCounter counter);
}
