package com.obvitor.tt2sdk.internal.util;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time conversions for the DSRC messages, which count time from the start of the UTC year.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Milliseconds since January 1, 00:00 UTC of the date's year.
     */
    public static long toMillisOfYear(Date date) {
        final Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.setTime(date);
        final int year = start.get(Calendar.YEAR);
        start.clear();
        start.set(year, Calendar.JANUARY, 1);
        return date.getTime() - start.getTimeInMillis();
    }
}
