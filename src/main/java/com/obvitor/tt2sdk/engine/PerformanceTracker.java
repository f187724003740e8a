/*
 * Accumulates durations and counts for a primary and a secondary category since a start time from
 * the injected clock. It pushes a PerformanceCounter snapshot through ConnectionStateHandler after
 * every record, every reset and every listener registration. Totals and counts change under one
 * lock object, while publish runs after the lock is released and reads the fields to build the
 * snapshot.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.stats.PerformanceCounter;
import com.obvitor.tt2sdk.stats.PerformanceCounterListener;
import com.obvitor.tt2sdk.stats.PerformanceCounting;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PerformanceTracker implements PerformanceCounting {
    private final Object lock = new Object(); //Object to lock when adding new durations and count.
    private final ConnectionStateHandler statsDispatcher;
    private final NtpTimeSource clock;
    /**
     * Start of the counting window, set at construction and again by resetPerformanceCounter.
     */
    private long startTime;
    private long primaryTotal;
    private long secondaryTotal;
    private long primaryCount;
    private long secondaryCount;

    @Inject
    public PerformanceTracker(ConnectionStateHandler statsDispatcher, NtpTimeSource clock) {
        this.statsDispatcher = statsDispatcher;
        this.clock = clock;
        this.startTime = clock.currentTime().getTime();
    }

    /**
     * For example, recording 40 and then 60 gives primaryTotal 100 and primaryCount 2, from which
     * a listener can derive an average of 50.
     */
    public void recordPrimary(long duration) {
        synchronized (lock) {
            primaryTotal += duration;
            primaryCount++;
        }
        publish();
    }

    public void recordSecondary(long duration) {
        synchronized (lock) {
            secondaryTotal += duration;
            secondaryCount++;
        }
        publish();
    }

    @Override
    public  void registerPerformanceCounterListener(PerformanceCounterListener listener) {
        statsDispatcher.addListener(listener);
        // Publishes at once, so the registration is followed by a snapshot of the current figures.
        publish();
    }

    @Override
    public void resetPerformanceCounter() {
        synchronized (lock) {
            primaryTotal = 0L;
            secondaryTotal = 0L;
            primaryCount = 0L;
            secondaryCount = 0L;
            // The window restarts inside the same lock that zeroes the counters.
            startTime = clock.currentTime().getTime();
        }
        publish();
    }

    @Override
    public void unregisterPerformanceCounterListener(PerformanceCounterListener listener) {
        statsDispatcher.removeListener(listener);
    }

    private void publish() {
        // The argument order is secondary count, primary count, secondary total, then primary
        // total.
        PerformanceCounter counter = PerformanceCounter.create(startTime, secondaryCount, primaryCount, secondaryTotal, primaryTotal);
        statsDispatcher.dispatch(counter);
    }
}
