package com.obvitor.tt2sdk.service.parking.models;

import java.util.List;

/**
 * When a parking facility can be entered, for a period given in epoch seconds (end 0: no end).
 */
public class OpeningTime {
    private long startOfPeriod;
    private long endOfPeriod;
    private boolean openAllYear;
    private List<EntryTime> entryTimes;

    public long getStartOfPeriod() {
        return startOfPeriod;
    }

    public long getEndOfPeriod() {
        return endOfPeriod;
    }

    public boolean isOpenAllYear() {
        return openAllYear;
    }

    public List<EntryTime> getEntryTimes() {
        return entryTimes;
    }
}
