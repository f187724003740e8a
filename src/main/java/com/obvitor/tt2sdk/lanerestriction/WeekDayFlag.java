package com.obvitor.tt2sdk.lanerestriction;

import java.util.Calendar;

/**
 * Day of the week, with its bit in the ASN.1 DayOfWeek bit string (bit 0 is unused) and its
 * java.util.Calendar constant.
 */
public enum WeekDayFlag {
	MONDAY(1, Calendar.MONDAY),
	TUESDAY(2, Calendar.TUESDAY),
	WEDNESDAY(3, Calendar.WEDNESDAY),
	THURSDAY(4, Calendar.THURSDAY),
	FRIDAY(5, Calendar.FRIDAY),
	SATURDAY(6, Calendar.SATURDAY),
	SUNDAY(7, Calendar.SUNDAY);

	private final int bitIndex;
	private final int calendarDay;

	WeekDayFlag(int bitIndex, int calendarDay) {
		this.bitIndex = bitIndex;
		this.calendarDay = calendarDay;
	}

	public int getBitIndex() {
		return bitIndex;
	}

	public int getCalendarDay() {
		return calendarDay;
	}
}
