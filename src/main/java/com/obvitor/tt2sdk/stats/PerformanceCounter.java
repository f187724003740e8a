package com.obvitor.tt2sdk.stats;

/**
 * Snapshot of the engine's counters: a count and a total for primary and for secondary events,
 * measured since startTime.
 */
public final class PerformanceCounter {
    private final long startTime;
    private final long secondaryCount;
    private final long primaryCount;
    private final long secondaryTotal;
    private final long primaryTotal;

    private PerformanceCounter(long startTime, long secondaryCount, long primaryCount, long secondaryTotal,
                               long primaryTotal) {
        this.startTime = startTime;
        this.secondaryCount = secondaryCount;
        this.primaryCount = primaryCount;
        this.secondaryTotal = secondaryTotal;
        this.primaryTotal = primaryTotal;
    }

    /**
     * Values are stored as given. Note that the secondary values come before the primary ones.
     */
    public static PerformanceCounter create(long startTime, long secondaryCount, long primaryCount,
                                            long secondaryTotal, long primaryTotal) {
        return new PerformanceCounter(startTime, secondaryCount, primaryCount, secondaryTotal, primaryTotal);
    }

    /**
     * @return start of the measurement window, in milliseconds since the epoch
     */
    public long getStartTime() {
        return startTime;
    }

    public long getSecondaryCount() {
        return secondaryCount;
    }

    public long getPrimaryCount() {
        return primaryCount;
    }

    public long getSecondaryTotal() {
        return secondaryTotal;
    }

    public long getPrimaryTotal() {
        return primaryTotal;
    }
}
