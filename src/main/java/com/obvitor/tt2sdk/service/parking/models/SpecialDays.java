package com.obvitor.tt2sdk.service.parking.models;

import java.util.List;

/**
 * A named special day, such as a holiday, and its dates in epoch seconds. On those dates the entry
 * times for that name apply.
 */
public class SpecialDays {
    private List<Long> specialDayDates;
    private String specialDayName;

    public List<Long> getSpecialDayDates() {
        return specialDayDates;
    }

    public String getSpecialDayName() {
        return specialDayName;
    }
}
