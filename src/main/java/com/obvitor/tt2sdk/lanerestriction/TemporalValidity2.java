/*
 * Holds when a sign applies. The static create builds a TemporalValidity from start and end hour
 * and minute plus the valid days, the abstract getters expose those values, and the shorter-named
 * getters only delegate to them.
 */
package com.obvitor.tt2sdk.lanerestriction;

import java.util.List;

/**
 * Daily time window and week days in which a sign applies. A start after the end wraps midnight.
 */
public abstract class TemporalValidity2 {

	/**
	 * No range or null checks are made at this level; every argument is passed straight to
	 * TemporalValidity in the same order.
	 */
	public static TemporalValidity2 create(final int startingHour, final int startingMinute, final int endingHour,
	                                       final int endingMinute, final List<WeekDayFlag> validDays) {
		return new TemporalValidity(startingHour, startingMinute, endingHour, endingMinute, validDays);
	}

	public abstract int getStartingHour();

	public abstract int getStartingMinute();

	public abstract int getEndingHour();

	public abstract int getEndingMinute();

	public abstract List<WeekDayFlag> getValidDays();

	/**
	 * Alias of getStartingHour; each of the short-named getters below forwards to its long-named
	 * counterpart in the same way.
	 */
	public int getStartHour() {
		return getStartingHour();
	}

	public int getStartMinute() {
		return getStartingMinute();
	}

	public int getEndHour() {
		return getEndingHour();
	}

	public int getEndMinute() {
		return getEndingMinute();
	}

	public List<WeekDayFlag> getWeekDays() {
		return getValidDays();
	}
}
