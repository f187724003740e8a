package com.obvitor.tt2sdk.stats;

/**
 * Access to the engine's performance counters.
 */
public interface PerformanceCounting {

    void registerPerformanceCounterListener(PerformanceCounterListener listener);

    void unregisterPerformanceCounterListener(PerformanceCounterListener listener);

    /**
     * Sets all counts and totals back to 0 and restarts the measurement window.
     */
    void resetPerformanceCounter();
}
