/*
 * Moshi-read model that pairs a list of day names with an entry window from enterFrom to
 * enterUntil.
 */
package com.obvitor.tt2sdk.service.parking.models;

import java.util.List;

/**
 * The entry hours on the named days.
 */
public class EntryTime {
    /**
     * Left null when the key is missing from the JSON.
     */
    private List<String> dayNames;
    private EntryHoursMinutesSeconds enterFrom;
    private EntryHoursMinutesSeconds enterUntil;

    public List<String> getDayNames() {
        return dayNames;
    }

    public EntryHoursMinutesSeconds getEnterFrom() {
        return enterFrom;
    }

    public EntryHoursMinutesSeconds getEnterUntil() {
        return enterUntil;
    }
}
