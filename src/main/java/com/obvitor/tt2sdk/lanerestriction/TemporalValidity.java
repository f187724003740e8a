/*
 * Immutable time window of start and end hour and minute plus a list of week-day flags, read
 * through the TemporalValidity2 getters. Only validDays is null-checked; the four ints are stored
 * as passed, with no range or ordering check here, so an end earlier than the start is kept as
 * given.
 */
package com.obvitor.tt2sdk.lanerestriction;

import java.util.List;

/*package*/ final class TemporalValidity extends TemporalValidity2 {

	/*package*/ TemporalValidity(final int startingHour, final int startingMinute, final int endingHour,
	                             final int endingMinute, final List<WeekDayFlag> validDays) {

		this.startingHour = startingHour;
		this.startingMinute = startingMinute;
		this.endingHour = endingHour;
		this.endingMinute = endingMinute;

		// The ints are assigned before this check, but a throw still discards the whole object.
		if (validDays == null) {
			throw new NullPointerException("Null validDays");
		}

		this.validDays = validDays;
	}

	private final int startingHour;

	@Override
	public int getStartingHour() {
		return startingHour;
	}

	private final int startingMinute;

	@Override
	public int getStartingMinute() {
		return startingMinute;
	}

	private final int endingHour;

	@Override
	public int getEndingHour() {
		return endingHour;
	}

	private final int endingMinute;

	@Override
	public int getEndingMinute() {
		return endingMinute;
	}

	private final List<WeekDayFlag> validDays;

	@Override
	public List<WeekDayFlag> getValidDays() {
		return validDays;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof TemporalValidity2) {
			TemporalValidity2 that = (TemporalValidity2) o;
			// Any TemporalValidity2 matches when all four times are identical and the validDays
			// lists hold equal flags in the same order; the same flags in another order do not
			// match.
			return (this.startingHour == that.getStartingHour())
					&& (this.startingMinute == that.getStartingMinute())
					&& (this.endingHour == that.getEndingHour())
					&& (this.endingMinute == that.getEndingMinute())
					&& (this.validDays.equals(that.getValidDays()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		int h = 1;
		h *= 1000003;
		// Int fields are XORed in directly after each multiply; a start of 7:30 mixes in 7 and
		// then 30.
		h ^= this.startingHour;
		h *= 1000003;
		h ^= this.startingMinute;
		h *= 1000003;
		h ^= this.endingHour;
		h *= 1000003;
		h ^= this.endingMinute;
		h *= 1000003;
		h ^= this.validDays.hashCode();
		return h;
	}

	@Override
	public String toString() {
		// validDays is printed through its own toString.
		return "TemporalValidity{"
				+ "startingHour=" + this.startingHour
				+ ", startingMinute=" + this.startingMinute
				+ ", endingHour=" + this.endingHour
				+ ", endingMinute=" + this.endingMinute
				+ ", validDays=" + this.validDays + "}";
	}

}
