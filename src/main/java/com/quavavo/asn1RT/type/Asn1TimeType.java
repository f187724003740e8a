/*
 * Represents an ASN.1 TIME value, held either as the text given to setValue(String) or as separate
 * fields: year or century, month, week, day, hour, minute, second, fraction, a UTC flag or minute
 * offset, a recurrence count, and an interval's start point, end point and duration. Field getters
 * call ensureParsed, which parses the text only while no field is set. stringValue(true) goes the
 * other way, rebuilding text from the fields through buildValue, buildDateTime and buildDuration,
 * and equals and hashCode compare that rebuilt text. The propertySettings array, indexed by the
 * SETTING_* identifiers and -1 where unset, steers parsing, building and validate(); where a
 * setting is -1 the form is inferred from the characters present.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.util.Tools;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * ASN1 TIME abstract type.
 * 
 */

public class Asn1TimeType extends Asn1Type {
	
	/** Property identifier for the "Basic" setting. */
	public final static int SETTING_BASIC = 0;
	/** Property identifier for the "Date" setting. */
	public final static int SETTING_DATE = 1;
	/** Property identifier for the "Time" setting. */
	public final static int SETTING_TIME = 3;
	/** Property identifier for the "Date-Time" setting. */
	public final static int SETTING_BASIC_DATE_TIME = 2;
	/** Property identifier for the "Interval" setting. */
	public final static int SETTING_BASIC_INTERVAL = 3;
	/** Property identifier for the "Recurring-Interval" setting. */
	public final static int SETTING_BASIC_REC_INTERVAL = 4;
	/** Property identifier for the "Date" setting. */
	public final static int SETTING_BASIC_DATE = SETTING_BASIC;
	/** Property identifier for the "Time" setting. */
	public final static int SETTING_BASIC_TIME = 1;
	
	/** Property identifier for the "Year-Basic" setting. */
	public final static int SETTING_YEAR_BASIC = 0;
	/** Property identifier for the "Year-Proleptic" setting. */
	public final static int SETTING_YEAR_PROLEPTIC = 1;
	/** Property identifier for the "Year-Basic-Or-Proleptic" setting. */
	public final static int SETTING_YEAR_BASIC_OR_PROLEPTIC = 2;
	/** Property identifier for the "Year-Negative" setting. */
	public final static int SETTING_YEAR_NEGATIVE = 3;
	/** Property identifier for the "Year-Large" setting. */
	public final static int SETTING_YEAR_LARGE = 4;
	/** Property identifier for the "Year-Negative-Or-Large" setting. */
	public final static int SETTING_YEAR_NEGATIVE_OR_LARGE = 5;
	
	/** Property identifier for the "Date-Century" setting. */
	public final static int SETTING_DATE_CENTURY = 0;
	/** Property identifier for the "Date-Year" setting. */
	public final static int SETTING_DATE_YEAR = 1;
	/** Property identifier for the "Date-Year-Month" setting. */
	public final static int SETTING_DATE_YEAR_MONTH = 2;
	/** Property identifier for the "Date-Year-Month-Day" setting. */
	public final static int SETTING_DATE_YEAR_MONTH_DAY = 3;
	/** Property identifier for the "Date-Year-Day" setting. */
	public final static int SETTING_DATE_YEAR_DAY = 4;
	/** Property identifier for the "Date-Year-Week" setting. */
	public final static int SETTING_DATE_YEAR_WEEK = 5;
	/** Property identifier for the "Date-Year-Week-Day" setting. */
	public final static int SETTING_DATE_YEAR_WEEK_DAY = 6;
	
	/** Property identifier for the "UTC" setting. */
	public final static int SETTING_LOCAL_OR_UTC_UTC = 1;
	/** Property identifier for the "LocalTime" setting. */
	public final static int SETTING_LOCAL_OR_UTC_LOCAL = 0;
	/** Property identifier for the "LocalTime-And-Difference" setting. */
	public final static int SETTING_LOCAL_OR_UTC_LOCAL_AND_DIFFERENCE = 2;
	
	/** Property identifier for the "Hour" setting. */
	public final static int SETTING_TIME_HOUR = 0;
	/** Property identifier for the "Hour-Minute" setting. */
	public final static int SETTING_TIME_HOUR_MINUTE = 1;
	/** Property identifier for the "Hour-Minute-Second" setting. */
	public final static int SETTING_TIME_HOUR_MINUTE_SECOND = 2;
	/** Property identifier for the "Hour-Fraction" setting. */
	public final static int SETTING_TIME_HOUR_FRACTION = 3;
	/** Property identifier for the "Hour-Minute-Fraction" setting. */
	public final static int SETTING_TIME_HOUR_MINUTE_FRACTION = 4;
	/** Property identifier for the "Hour-Minute-Second-Fraction" setting. */
	public final static int SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION = 5;
	
	/** Property identifier for the "Date" setting. */
	public final static int SETTING_SE_POINT_DATE = 0;
	/** Property identifier for the "Time" setting. */
	public final static int SETTING_SE_POINT_TIME = 1;
	/** Property identifier for the "Date-Time" setting. */
	public final static int SETTING_SE_POINT_DATE_TIME = 2;
	
	/** Property identifier for the "MIDNIGHT-START" setting. */
	public final static int SETTING_MIDNIGHT_START = 0;
	/** Property identifier for the "MIDNIGHT-END" setting. */
	public final static int SETTING_MIDNIGHT_END = 1;
	
	/** Property identifier for the "Recurrence-Unlimited" setting. */
	public final static int SETTING_RECURRENCE_UNLIMITED = 0;
	/** Property identifier for the "Recurrence-Number-Digits" setting. */
	public final static int SETTING_RECURRENCE_NUMBER_DIGITS = 1;
	
	/** Property identifier for the "Start-End interval" setting. */
	public final static int SETTING_INTERVAL_TYPE_START_END = 0;
	/** Property identifier for the "Duration" setting. */
	public final static int SETTING_INTERVAL_TYPE_DURATION = 1;
	/** Property identifier for the "Start-Duration" setting. */
	public final static int SETTING_INTERVAL_TYPE_START_DURATION = 2;
	/** Property identifier for the "Duration-End" setting. */
	public final static int SETTING_INTERVAL_TYPE_DURATION_END = 3;
	
	/** Property identifier for the "Year-Number-Digits" setting. */
	public final static int SETTING_YEAR_LARGE_NUMBER = 9;
	
	/** Property identifier for the "Fraction-Number-Digits" setting. */
	public final static int SETTING_TIME_FRACTION_NUMBER = 10;
	
	/** Property identifier for the "Recurrence-Number-Digits-Number" setting. */
	public final static int SETTING_RECURRENCE_NUMBER_DIGITS_NUMBER = 11;
	
	/** Property identifier for the "Interval type" setting. */
	public final static int SETTING_INTERVAL_TYPE = 5;
	/** Property identifier for the "Midnight" setting. */
	public final static int SETTING_MIDNIGHT = 8;
	/** Property identifier for the "Recurrence" setting. */
	public final static int SETTING_RECURRENCE = 7;
	/** Property identifier for the "Point-SE" setting. */
	public final static int SETTING_SE_POINT = 6;
	/** Property identifier for the "Local or UTC" setting. */
	public final static int SETTING_LOCAL_OR_UTC = 4;
	/** Property identifier for the "Year" setting. */
	public final static int SETTING_YEAR = 2;
	
	/** Special value for indicating that there is no recurrence limit. */
	public final static int UNLIMITED_RECURRENCE = -2;
	
	/**
	 * Raw text as given to setValue(String), enclosing quotes included. stringValue(false) returns
	 * it unchanged whenever it is non-null, and parseValue reads it; null or empty means there is
	 * nothing to parse.
	 */
	private String textValue;

	/**
	 * Holds a year, or a century when yearState is 0, and -1 after resetYear. In duration form it
	 * holds the number of years, and parseDuration sets it to 0 when a later component is written
	 * but no year is.
	 */
	private int year;
	/**
	 * -1 when no year is set, 0 after setCentury, 1 after setYear. isYearDefined and isYearCentury
	 * test this instead of year because -1 is also a real year value, as parsed from "-0001" under
	 * the Year-Negative setting.
	 */
	private int yearState;
	/**
	 * Month 1 to 12, ISO week number and the time fields below all use -1 for "absent";
	 * buildDateTime, buildDuration, hasComponents and validate branch on that marker, so a cleared
	 * field must go back to -1 rather than 0.
	 */
	private int month;
	private int week;
	/**
	 * The day's meaning follows the other date fields: with a week it is the ISO weekday written
	 * as one digit ("2020-W05-3"), with a month the day of the month on two digits ("2020-05-07"),
	 * and with neither the ordinal day on three digits ("2020-123").
	 */
	private int day;
	private int hour;
	private int minute;
	private int second;
	/**
	 * Offset from UTC in minutes, with Integer.MIN_VALUE meaning no offset was given; "+05:30"
	 * parses to 5*60+30 = 330 and "-03" to -180. setDifferenceFromUTC clears the UTC flag and
	 * setTimeUTC clears the offset, so the two are not kept together through the setters.
	 */
	private int differenceFromUTC;
	/**
	 * True after a trailing 'Z'; buildDateTime then writes 'Z' and skips the offset branch.
	 */
	private boolean timeUTC;
	/**
	 * -1 when no recurrence was given, UNLIMITED_RECURRENCE (-2) for "R/..." with no digits,
	 * otherwise the parsed count.
	 */
	private int recurrence;
	/**
	 * Decimal fraction of the last written time or duration component, required by validate to lie
	 * in [0, 1), or -1 when absent; "10:30,25" gives 0.25.
	 */
	private double fraction;
	/**
	 * Number of fraction digits as written, -1 when unknown; ".250" gives 3, and buildDateTime
	 * uses it to choose how many digits to write back when no Fraction-Number-Digits setting
	 * exists.
	 */
	private int fractionDigits;
	
	/**
	 * Interval parts, created by the parse helpers or given through the setters; setStartPoint and
	 * setEndPoint push this object's point settings into a point before storing it. A pure
	 * Duration interval does not use the duration field but this object's own fields.
	 */
	private Asn1TimeType startPoint;
	private Asn1TimeType endPoint;
	private Asn1DurationType duration;
	
	/**
	 * The same numbers serve both as property identifiers and as setting values (3 is both the
	 * Time property and the Interval value of the Basic property), so check which kind a constant
	 * is before indexing with it; every slot starts at -1, meaning the property was not given.
	 */
	private int [] propertySettings;
	
	/**
	 * Default constructor.
	 */
	public Asn1TimeType() {		
		super();
		
		// Twelve slots cover property identifiers 0 through 11, the highest being
		// SETTING_RECURRENCE_NUMBER_DIGITS_NUMBER.
		propertySettings = new int[12];
		
		// set all the properties to -1 so that a property setting which is not explicit
		// can be distinguished from the settings with value 0
		for (int idx = 0; idx < propertySettings.length; idx++) {
			propertySettings[idx] = -1;
		}
		
		// resetType clears the text and every field; it writes no property setting, so the -1
		// defaults set above survive it.
		resetType();
		
		// This hook is empty here and runs last, so anything an override writes with
		// __setPropertySetting replaces the -1 defaults and is in place before any text is parsed.
		__initPropertySettings();
	}
	
	/**
	 * Constructor.
	 * @param timeValue The time value
	 */
	public Asn1TimeType(String timeValue) {		
		this();
		
		// Only stores the text; parsing waits until a getter, stringValue(true), equals, hashCode
		// or validate needs the fields, so a malformed string is not reported here.
		setValue(timeValue);
	}
	
	/**
	 * Constructor.
	 * @param calendarValue The Calendar value
	 */
	public Asn1TimeType(Calendar calendarValue) {		
		this();
		
		// Copies the calendar's fields at once through setValue(Calendar); unlike the text
		// constructor, nothing is left to parse.
		setValue(calendarValue);
	}
	
	/**
	 * Reads the "R[n]/" prefix at index 0 and returns the index just after its '/', where the
	 * interval text starts. "R5/2020-01-01/P1D" sets recurrence 5 and returns 3; "R/P1D" sets
	 * UNLIMITED_RECURRENCE and returns 2; "Rx/P1D" fails because "x" is not an integer.
	 */
	private int parseRecurrence(String timeValue) throws Asn1Exception {
		int idx = 0;
		int tmpIdx = 0;
		
		if ( timeValue.charAt(idx) != 'R' ) {
			throw new Asn1Exception(64, "the value '" + timeValue + 
					"' should contain a 'R' to indicate a recurrence at index "+idx);
		}
		
		// The first '/' anywhere in the value ends the recurrence, so the count is the text
		// between the 'R' and that slash.
		tmpIdx = timeValue.indexOf('/');
		
		if ( tmpIdx == -1 ) {
			throw new Asn1Exception(64, "the value '" + timeValue + 
					"' should contain a '/' to mark the end of the recurrence component");
		}

		// A slash right after the 'R' means no digits were written.
		if ( tmpIdx == 1 ) {
			recurrence = UNLIMITED_RECURRENCE;
		}
		else {
			String recurrenceValue = timeValue.substring(idx+1, tmpIdx);
			
			try {
				recurrence = Integer.parseInt(recurrenceValue);
			}
			catch( NumberFormatException e ) {
				throw new Asn1Exception(64, 
						"recurrence '" + recurrenceValue + "' is out of range");
			}
		}
		
		idx = tmpIdx + 1;
		
		return idx;
	}
	
	/**
	 * Rebuilds text from the fields in stages: an optional "R[n]/" prefix, then either an interval
	 * (start, duration and end joined by '/') or a single date, time or date-time; when nothing is
	 * set the result is "". forComparison is handed to every sub-builder so that equivalent values
	 * produce the same string for equals and hashCode.
	 */
	private String buildValue(boolean forComparison) {
		StringBuilder timeValue = new StringBuilder();
		
		// With no Basic setting, any recurrence other than -1, UNLIMITED_RECURRENCE included,
		// makes the value a recurring interval.
		if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_REC_INTERVAL
			|| (propertySettings[SETTING_BASIC] == -1 && recurrence != -1) ){
			String recurrenceStrValue;
			
			timeValue.append('R');
			
			if ( propertySettings[SETTING_RECURRENCE] == SETTING_RECURRENCE_NUMBER_DIGITS ) {
				recurrenceStrValue = String.valueOf(recurrence);
				// Left-pads the count with zeros up to the Recurrence-Number-Digits width: a width
				// of 3 and recurrence 5 give "R005/". A count longer than the width is written in
				// full here; validate is where it is rejected.
				if ( propertySettings[SETTING_RECURRENCE_NUMBER_DIGITS_NUMBER] > recurrenceStrValue.length() ) {
					for (int idx = 0; idx < propertySettings[SETTING_RECURRENCE_NUMBER_DIGITS_NUMBER]-recurrenceStrValue.length(); idx++) {
						timeValue.append('0');
					}
				}
				
				timeValue.append(recurrenceStrValue);
			}
			else if ( recurrence != UNLIMITED_RECURRENCE ) { // nothing to indicate the intervals are unlimited
				timeValue.append(recurrence);
			}
			
			timeValue.append('/');
		}
		
		// Without a Basic setting, the presence of any interval part selects the interval form.
		if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_INTERVAL
			|| propertySettings[SETTING_BASIC] == SETTING_BASIC_REC_INTERVAL
			|| ( propertySettings[SETTING_BASIC] == -1 && 
					( startPoint != null || endPoint != null || duration != null) )	) {
			// For a Duration interval parseDuration stored the components in this object's own
			// fields, so they are written back from here rather than from the duration field.
			if ( propertySettings[SETTING_INTERVAL_TYPE] == SETTING_INTERVAL_TYPE_DURATION ) {
				buildDuration(timeValue, forComparison);
			}
			else {
				// The start point is always followed by '/', and the duration by '/' only when an
				// end point follows, giving "S/E", "S/D" or "D/E".
				if (startPoint != null) {
					startPoint.buildDateTime(timeValue, forComparison, true);
					
					timeValue.append('/');
				}
				
				if (duration != null) {
					duration.buildDuration(timeValue, forComparison);
					
					if ( endPoint != null ) {
						timeValue.append('/');
					}
				}
				
				if ( endPoint != null ) {
					// For comparison the end point's offset is left out when it matches the
					// start's, mirroring parseInterval, which copies the start's offset into an
					// end point written without one; "10:00+02/12:00+02" and "10:00+02/12:00" then
					// compare equal.
					if ( forComparison && startPoint != null 
						 && endPoint.getDifferenceFromUTC() == startPoint.getDifferenceFromUTC() ) {
						// for comparison, the difference from UTC of the end point is omitted
						// when it is the same as the one of the start point
						endPoint.buildDateTime(timeValue, forComparison, false);
					}
					else {
						endPoint.buildDateTime(timeValue, forComparison, true);
					}
				}
			}
		}
		else if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE_TIME
				|| propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE
				|| propertySettings[SETTING_BASIC] == SETTING_BASIC_TIME
				|| ( propertySettings[SETTING_BASIC] == -1 && 
						(isYearDefined() || month != -1 || week != -1 
						 || day != -1 || hour != -1 || minute != -1 || second != -1) ) ) {
			// Without a Basic setting, any date or time field selects this form; with none set the
			// result stays empty.
			buildDateTime(timeValue, forComparison, true);			
		}
		
		return timeValue.toString();
	}
	
	/**
	 * Strips enclosing quotes, then dispatches on the Basic setting: interval forms go to
	 * parseComponents after any recurrence prefix, point forms to parseDateTime, and with no
	 * setting the form is inferred from the characters. Failures surface as Asn1Exception, which
	 * ensureParsed swallows and validate turns into a validation error.
	 */
	private void parseValue() throws Asn1Exception {
		String timeValue;
		int idx = 0;
		
		timeValue = this.textValue;
		
		// Quotes are stripped only when the text has at least two characters, so a lone '"' is
		// parsed as it is; a leading quote with no closing one, or an empty pair of quotes, is
		// rejected.
		if ( timeValue.length() >= 2 ) {
			// a time value can be enclosed in quotes -> remove them
			if ( timeValue.charAt(0) == '"' ) {
				if ( timeValue.charAt(timeValue.length()-1) != '"' ) {
					throw new Asn1Exception(64, "time value in " + 
							timeValue + " starting with a '\"' should end with '\"'");
				}
				
				timeValue = this.textValue.substring(1, this.textValue.length()-1);
				
				if ( timeValue.length() == 0 ) {
					throw new Asn1Exception(64, "time value is empty");
				}
			}
		}

		// The recurrence prefix is consumed first so idx points at the interval part for
		// parseComponents.
		if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_REC_INTERVAL ) {
			idx = parseRecurrence(timeValue);			
		}
		
		if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_INTERVAL
			|| propertySettings[SETTING_BASIC] == SETTING_BASIC_REC_INTERVAL ) {
			parseComponents(timeValue, idx);
		}
		else if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE_TIME
				|| propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE
				|| propertySettings[SETTING_BASIC] == SETTING_BASIC_TIME ) {
			parseDateTime(timeValue, true);						
		}
		else {
			// With no Basic setting, a leading 'R' is taken as a recurrence, and a later '/' or a
			// 'P' at the current index means an interval or a lone duration; callers only get here
			// with non-empty text, so the first charAt is in range.
			if ( timeValue.charAt(idx) == 'R' ) {
				idx = parseRecurrence(timeValue);							
			}
				
			if ( timeValue.indexOf('/', idx) != -1 || timeValue.charAt(idx) == 'P' ) {
				parseComponents(timeValue, idx);				
			}
			else {
				// detect whether the value is a date, a time or a date-time
				if ( timeValue.indexOf('T') != -1 ) {
					// if date-time defined, then the date is present
					idx = parseDate(timeValue, idx);
					// parseDate returns the index of the 'T', so idx+1 starts the time; the 'T'
					// check inside parseTimeOfDay applies only under the Date-Time setting, which
					// is not in force on this path.
					parseTimeOfDay(timeValue, idx+1, true);
					return;
				}
				
				if ( timeValue.indexOf('C') != -1 ) {
					// if the century is defined, the value has to be a date
					parseDate(timeValue, idx);
					return;
				}
				
				// A date is assumed when there is no ':', '.' or ',', at least four characters,
				// and no sign at index 2. "2020-05" is a date because its first '-' is at index 4;
				// "12-05" is a time with offset -300 minutes because its sign sits at index 2;
				// "12" and "12:30" are times.
				int difIdx = timeValue.indexOf('+');
				if ( difIdx == -1 ) {
					difIdx = timeValue.indexOf('-');
				}
				
				if ( timeValue.indexOf(':') == -1 && timeValue.indexOf('.') == -1
					 && timeValue.indexOf(',') == -1 && timeValue.length() >= 4
					 && difIdx != 2 ) {
					parseDate(timeValue, idx);
				}
				else {
					parseTimeOfDay(timeValue, idx, true);
				}
			}
		}		
	}

	/**
	 * Splits an interval by the Interval-type setting or, without one, infers the layout. No '/'
	 * means a lone duration, or nothing at all when no 'P' is at idx. With a '/', a 'P' right at
	 * idx means duration then end ("P1D/2020-01-05"), a later 'P' means start then duration
	 * ("2020-01-01/P1D"), and no 'P' means start and end.
	 */
	private void parseComponents(String timeValue, int idx) throws Asn1Exception {
		if ( propertySettings[SETTING_INTERVAL_TYPE] == SETTING_INTERVAL_TYPE_DURATION ) {
			if ( idx != 0 ) {
				// The recurrence prefix is cut off because parseDuration requires the 'P' at index
				// 0.
				timeValue = timeValue.substring(idx); // skip the recurrence part
			}
			
			parseDuration(timeValue);
		}
		else if ( propertySettings[SETTING_INTERVAL_TYPE] ==
				SETTING_INTERVAL_TYPE_START_END ) {
			parseInterval(timeValue, idx);
		}
		else if ( propertySettings[SETTING_INTERVAL_TYPE] ==
				SETTING_INTERVAL_TYPE_START_DURATION ) {
			parseStartAndDuration(timeValue, idx);
		}
		else if ( propertySettings[SETTING_INTERVAL_TYPE] ==
				SETTING_INTERVAL_TYPE_DURATION_END ) {
			parseDurationInterval(timeValue, idx);
		}
		else {
			int tmpIdx = timeValue.indexOf('/', idx);
			
			if ( tmpIdx == -1 ) {
				// no separator -> can only be a duration
				if ( timeValue.charAt(idx) == 'P' ) {
					// The new duration object is stored in the field and passed to setDuration in
					// one step, so both refer to the same object.
					setDuration(duration = new Asn1DurationType());
				
					if ( idx == 0 ) {
						duration.parseDuration(timeValue);
					}
					else {
						duration.parseDuration(timeValue.substring(idx));
					}
				}
				// Leaving here without a 'P' sets no field, so hasComponents stays false and the
				// text is parsed again on the next getter call.
				return;
			}
			
			// a separator exists -> check if there is a duration involved
			tmpIdx = timeValue.indexOf('P', idx);
			
			if ( tmpIdx != -1 ) {
				if ( tmpIdx == idx ) {
					// the duration is at the beginning of the interval
					parseDurationInterval(timeValue, idx);
				}
				else {
					// a start point followed by a duration
					parseStartAndDuration(timeValue, idx);
				}
				return;
			}

			parseInterval(timeValue, idx);
		}
	}
	
	/**
	 * Parses one point: a date, a time or both as the Basic setting says, or inferred when it is
	 * -1. Under Date-Time the time must begin with 'T' at the index parseDate returns. The flag is
	 * false only for the end point of a start/end interval, which lets parseTimeOfDay accept that
	 * end point without an offset.
	 */
	private void parseDateTime(String timeValue, boolean defaultMidnightValue) throws Asn1Exception {
		int idx = 0;
		
		if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE_TIME
			|| propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE ) {
			idx = parseDate(timeValue, 0);
		}
		
		if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE_TIME
			|| propertySettings[SETTING_BASIC] == SETTING_BASIC_TIME ) {
			parseTimeOfDay(timeValue, idx, defaultMidnightValue);																
		}
		
		// Inference mirrors parseValue; idx is still 0 on this path, so difIdx != idx+2 tests for
		// a sign at index 2.
		if ( propertySettings[SETTING_BASIC] == -1 ) {
			// should figure out if date-time or date or time
			int tIdx = timeValue.indexOf('T');
			
			if ( tIdx != -1 ) {
				// if date-time defined, then the date is present
				idx = parseDate(timeValue, 0);
				parseTimeOfDay(timeValue, idx+1, true);
			}
			else {
				int cIdx = timeValue.indexOf('C');
				if ( cIdx != -1 ) {
					// if the century is defined, the value has to be a date
					parseDate(timeValue, idx);
				}
				else {
					int difIdx = timeValue.indexOf('+');
					if ( difIdx == -1 ) {
						difIdx = timeValue.indexOf('-');
					}
					
					if ( timeValue.indexOf(':') == -1 && timeValue.indexOf('.') == -1
						 && timeValue.indexOf(',') == -1 && timeValue.length() >= 4
						 && difIdx != idx+2 ) {
						parseDate(timeValue, idx);
					}
					else {
						parseTimeOfDay(timeValue, idx, true);
					}
				}
			}
		}		
	}
	
	/**
	 * Writes '.' followed by the text Tools.fractionalPartAsString returns for the fraction; a
	 * digit count of -1 leaves the length to that method, and an absent fraction (-1) is written
	 * as 0.0. Only '.' is produced, so values parsed with ',' or '.' rebuild alike.
	 */
	private void appendFraction(StringBuilder timeValue, int fNbDigits) {
		String fractionStr;
		
		timeValue.append('.');
		if ( fNbDigits == -1 ) {
			if ( fraction == -1 ) fractionStr = Tools.fractionalPartAsString(0.0);
			else fractionStr = Tools.fractionalPartAsString(fraction);
		}
		else {
			if ( fraction == -1 ) fractionStr = Tools.fractionalPartAsString(0.0, fNbDigits);
			else fractionStr = Tools.fractionalPartAsString(fraction, fNbDigits);
		}
		timeValue.append(fractionStr);			
	}
	
	/**
	 * Used by parseDuration on each component's number: splits "1.5" into "1" and fraction 0.5
	 * with 1 digit, accepting '.' or ','. Once a fraction is set, any later component fails, which
	 * keeps the fraction on the last one: "PT1H30.5M" parses, while "PT1.5H30M" fails when the
	 * minutes are read.
	 */
	private String extractFraction(String valueStr) throws Asn1Exception {
		int fractionIdx = 0;
		
		if ( fraction == -1 ) {
			fractionIdx = valueStr.indexOf('.');
			if ( fractionIdx == -1 ) {
				fractionIdx = valueStr.indexOf(',');
			}
			
			if ( fractionIdx != -1 ) {					
				String fractionStr = valueStr.substring(fractionIdx + 1);
				
				valueStr = valueStr.substring(0, fractionIdx);
				
				fractionStr = "0." + fractionStr;
				try {
					fraction = Double.parseDouble(fractionStr);
				}
				catch( NumberFormatException e ) {
					throw new Asn1Exception(64, 
							"fraction '" + fractionStr + "' is out of range");
				}

				// fractionStr carries the "0." prefix, so "0.25".length() - 2 gives 2 digits.
				fractionDigits = fractionStr.length() - 2;
			}
		}
		else {
			throw new Asn1Exception(64, 
					"fraction can be set on the last time component only");
		}
		
		return valueStr;
	}
	
	/**
	 * Parses the time interval.
	 * @param timeValueStr The time value string
	 * @param idx the index in the time value string to start parsing from
	 * @throws Asn1Exception Thrown when an error occurs while parsing the time interval
	 */
	private void parseInterval(String timeValueStr, int idx) throws Asn1Exception {
		int tmpIdx = 0;
		
		// parse it as a start point and an end point
		setStartPoint(startPoint = new Asn1TimeType());
				
		// The start text runs from idx to the first following '/', the end text from there to the
		// end of the value; both are parsed by fresh points that have taken this object's point
		// settings through the setters.
		tmpIdx = timeValueStr.indexOf('/', idx);
		if ( tmpIdx == -1 ) {
			throw new Asn1Exception(64, 
					"the value '" + timeValueStr + "' should contain a '/' to mark the end of the start point");
		}
		String tmpValueStr = timeValueStr.substring(idx, tmpIdx);
		startPoint.parseDateTime(tmpValueStr, true);
		
		setEndPoint(endPoint = new Asn1TimeType());
		tmpValueStr = timeValueStr.substring(tmpIdx+1, timeValueStr.length());
		// Passing false lets the end point omit its offset when the Local-and-difference setting
		// applies.
		endPoint.parseDateTime(tmpValueStr, false);						
		
		// An end point with neither an offset nor 'Z' takes the start's offset: in
		// "10:00+02/12:00" the end gets 120 minutes. getDifferenceFromUTC on a point triggers no
		// parsing because the point already has fields.
		if ( endPoint.getDifferenceFromUTC() == Integer.MIN_VALUE
			&& !endPoint.isTimeUTC() ) {
			// if it is not set (i.e. no difference and no UTC defined)
			endPoint.setDifferenceFromUTC(startPoint.getDifferenceFromUTC());
		}
	}
	
	/**
	 * True when any date, time or interval field is set; recurrence, fraction, offset and the UTC
	 * flag alone do not count. This test decides whether text is still waiting to be parsed.
	 */
	private boolean hasComponents() {
		return ( this.year != -1 || this.yearState != -1 || this.month != -1 || this.week != -1
				 || this.day != -1 || this.hour != -1 || this.minute != -1 || this.second != -1
				 || this.startPoint != null || this.endPoint != null || this.duration != null );							  
	}
	
	/**
	 * Parses the text lazily, and only while no component is set. Parse errors are dropped here,
	 * and any fields set before the failure are cleared again. validate() is where such errors are
	 * reported.
	 */
	private void ensureParsed() {
		// Parses only while no field is set and text exists. After a failed parse every field is
		// cleared again, so each later getter call retries; once any setter has set a field, the
		// text is no longer parsed. textValue itself is kept either way.
		if ( !hasComponents() && textValue != null && textValue.length() != 0 ) {
			try {
				parseValue();
			} catch (Asn1Exception e) {				
				resetYear();
				setMonth(-1);
				setWeek(-1);
				setDay(-1);
				setHour(-1);
				setMinute(-1);
				setSecond(-1);
				setDifferenceFromUTC(Integer.MIN_VALUE);
				setTimeUTC(false);
				setRecurrence(-1);
				setFraction(-1, -1);
				setStartPoint(null);
				setEndPoint(null);
				setDuration(null);
			}
		}
	}

	/**
	 * Parses the duration-interval.
	 * @param timeValue The time value
	 * @param idx The index in the time value string
	 * @throws Asn1Exception Thrown when a parsing error occurs
	 */
	private void parseDurationInterval(String timeValue, int idx)
			throws Asn1Exception {
		int tmpIdx;
		String tmpValue;
		
		// The duration text runs from idx up to the first '/', the end point text from after it;
		// "P1D/2020-01-05" gives a one-day duration ending on that date.
		tmpIdx = timeValue.indexOf('/', idx);
		if ( tmpIdx == -1 ) {
			throw new Asn1Exception(64, 
					"the value '" + timeValue + "' should contain a '/' to mark the end of the duration");
		}
		tmpValue = timeValue.substring(idx, tmpIdx);
		setDuration(duration = new Asn1DurationType());
		duration.parseDuration(tmpValue);
		
		setEndPoint(endPoint = new Asn1TimeType());
		tmpValue = timeValue.substring(tmpIdx+1, timeValue.length());
		endPoint.parseDateTime(tmpValue, true);
	}

	/**
	 * Parses the start point and the duration of the interval.
	 * @param timeValue The time value
	 * @param idx The index in the time value string
	 * @throws Asn1Exception Thrown when a parsing error occurs
	 */
	private void parseStartAndDuration(String timeValue, int idx)
			throws Asn1Exception {
		int tmpIdx;
		String tmpValue;
		
		// Mirror of parseDurationInterval: "2020-01-01/P1D" gives a start point and a one-day
		// duration. The point is stored before the slash check, so on a missing '/' it stays set
		// until ensureParsed clears it.
		setStartPoint(startPoint = new Asn1TimeType());
		tmpIdx = timeValue.indexOf('/', idx);
		if ( tmpIdx == -1 ) {
			throw new Asn1Exception(64, 
					"the value '" + timeValue + "' should contain a '/' to mark the end of the start point");
		}
		tmpValue = timeValue.substring(idx, tmpIdx);
		startPoint.parseDateTime(tmpValue, true);
		
		setDuration(duration = new Asn1DurationType());
		tmpValue = timeValue.substring(tmpIdx+1, timeValue.length());
		duration.parseDuration(tmpValue);
	}

	/**
	 * Reads the date at idx and returns the index just past it, where parseTimeOfDay starts. The
	 * year comes first, by the Year setting (unsigned four digits, signed four or more digits, or
	 * a century ending in 'C'), then a month, a week or neither, then a day whose width follows
	 * from what came before. "2020-05-17" sets year 2020, month 5, day 17 and returns 10.
	 */
	private int parseDate(String timeValue, int idx) throws Asn1Exception {
		String dateStr;
		int tmpIdx;
		
		int cIdx;
		int timeValueSize = timeValue.length();
		
		// parse year
		
		if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_BASIC
			 || propertySettings[SETTING_YEAR] == SETTING_YEAR_PROLEPTIC
			 || propertySettings[SETTING_YEAR] == SETTING_YEAR_BASIC_OR_PROLEPTIC ) {
			// Under the unsigned year settings a 'C' anywhere in the value switches to century
			// form: "20C" sets century 20 and leaves tmpIdx just past the 'C'.
			cIdx = timeValue.indexOf('C');
			if ( propertySettings[SETTING_DATE] != SETTING_DATE_CENTURY && cIdx == -1 ) {
				// year is expressed on 4 digits as the century is not present
				if ( idx + 4 > timeValueSize ) {
					throw new Asn1Exception(64, 
							"year cannot be parsed because the value '" + timeValue +
								"' does not contain enough characters");
				}
				
				dateStr = timeValue.substring(idx, idx+4);
				
				try {
					setYear(Integer.parseInt(dateStr));
				}
				catch( NumberFormatException e ) {
					throw new Asn1Exception(64, 
							"year '" + dateStr + "' is out of range");
				}
				tmpIdx = 4;
			}
			else if ( cIdx != -1 ) {
				dateStr = timeValue.substring(idx, cIdx);
				try {
					setCentury(Integer.parseInt(dateStr));
					tmpIdx = cIdx + 1;
				}
				catch( NumberFormatException e ) {
					throw new Asn1Exception(64, 
							"century '" + dateStr + "' is out of range");
				}
			}
			else {
				throw new Asn1Exception(64, "the value '" + timeValue +
						"' should contain a C to indicate a century");
			}
		}
		else if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE
				  || propertySettings[SETTING_YEAR] == SETTING_YEAR_LARGE
				  || propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE_OR_LARGE ) {
			// the year starts with a sign
			boolean isNegative;
			
			// The signed settings require a leading '+' or '-'. Year-Negative reads exactly four
			// digits ("-0044" gives -44); Year-Large and Negative-or-Large take the whole run of
			// digits ("+12345-01-01" gives 12345).
			if ( timeValue.charAt(idx) == '+' ) {
				isNegative = false;
			}
			else if ( timeValue.charAt(idx) == '-' ) {
				isNegative = true;
			}
			else {
				throw new Asn1Exception(64, 
						"the value '" + timeValue + "' should start with a '+' or '-'");
			}
			idx++;

			cIdx = timeValue.indexOf('C');

			if ( propertySettings[SETTING_DATE] != SETTING_DATE_CENTURY && cIdx == -1 ) {
				if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE ) {
					// the year is on 4 digits
					if ( idx+4 > timeValueSize ) {
						throw new Asn1Exception(64, 
								"year cannot be parsed because the value '" + timeValue +
									"' does not contain enough characters");
					}
					
					dateStr = timeValue.substring(idx, idx+4);

					try {
						int yearValue = Integer.parseInt(dateStr);
						
						setYear(isNegative ? 0 - yearValue : yearValue);
					}
					catch( NumberFormatException e ) {
						throw new Asn1Exception(64, 
								"year '" + dateStr + "' is out of range");
					}

					tmpIdx = 5;
				}
				else {
					// For the large forms the digits are counted from index 1, just after a sign
					// at index 0.
					int nbDigits = 0;
					char[] timeValueChars = timeValue.toCharArray();
					for (int charIdx = 1; charIdx < timeValueSize
							&& '0' <= timeValueChars[charIdx] && timeValueChars[charIdx] <= '9'; charIdx++) {
						nbDigits++;
					}

					tmpIdx = idx + nbDigits;
					dateStr = timeValue.substring(idx, tmpIdx);

					try {
						int yearValue = Integer.parseInt(dateStr);
						
						setYear(isNegative ? 0 - yearValue : yearValue);
					}
					catch( NumberFormatException e ) {
						throw new Asn1Exception(64, 
								"year '" + dateStr + "' is out of range");
					}
				}
			}
			else if ( cIdx != -1 ) {
				// 'C' found -> get the century
				dateStr = timeValue.substring(idx, cIdx);
				try {
					int yearValue = Integer.parseInt(dateStr);
					
					setCentury(isNegative ? 0 - yearValue : yearValue);

					tmpIdx = cIdx+1;
				}
				catch( NumberFormatException e ) {
					throw new Asn1Exception(64, 
							"century '" + dateStr + "' is out of range");
				}
			}
			else {
				throw new Asn1Exception(64, 
						"the value '" + timeValue + "' should contain a C to indicate a century");
			}
		}
		else {
			// no year setting -> optional sign followed by the digits
			int nbDigits = 0;
			// With no Year setting the sign is optional and any number of digits is read; a 'C'
			// anywhere in the value makes the number a century instead of a year.
			char signChr = timeValue.charAt(idx);
			
			if ( signChr == '+' || signChr == '-' ) {
				idx++;
			}
			
			for (int charIdx = idx; charIdx < timeValueSize
					&& '0' <= timeValue.charAt(charIdx) && timeValue.charAt(charIdx) <= '9'; charIdx++) {
				nbDigits++;
			}
			
			tmpIdx = idx + nbDigits;
			dateStr = timeValue.substring(idx, tmpIdx);
			
			try {
				int yearValue = Integer.parseInt(dateStr);
				
				if ( signChr == '-' ) {
					yearValue = -yearValue;
				}
				
				if ( timeValue.indexOf('C') != -1 ) {
					setCentury(yearValue);
				}
				else {
					setYear(yearValue);
				}
			}
			catch( NumberFormatException e ) {
				throw new Asn1Exception(64, 
						"year '" + dateStr + "' is out of range");
			}
		}
		
		// Under Year-Basic or Year-Proleptic with a non-century Date setting, the year must end at
		// index 4; "20C" with Date-Year-Month fails here because it ends at index 3.
		if ( ( propertySettings[SETTING_YEAR] == SETTING_YEAR_BASIC
				|| propertySettings[SETTING_YEAR] == SETTING_YEAR_PROLEPTIC )
				&& propertySettings[SETTING_DATE] != -1
				&& propertySettings[SETTING_DATE] != SETTING_DATE_CENTURY
				&& tmpIdx != 4 ) {
			throw new Asn1Exception(64, 
					"year cannot be parsed because the value '" + 
							timeValue + "' should contain 4 digits for the year");
		}
		
		// parse the month or the week
		
		if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_MONTH
				|| propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_MONTH_DAY
				|| ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR
					|| propertySettings[SETTING_DATE] == -1 )
				&& timeValue.indexOf('W') == -1 && tmpIdx < timeValueSize
				&& timeValue.charAt(tmpIdx) == '-'
				&& ( tmpIdx+3 == timeValueSize || tmpIdx+3 < timeValueSize 
					&& timeValue.charAt(tmpIdx+3) == '-' ) ) {
			// The month is read when a month setting asks for it, or, under Date-Year or no
			// setting, when there is no 'W' and a '-' is followed by two characters that end the
			// value or precede another '-'. "2020-05" and "2020-05-17" qualify; "2020-123" does
			// not, since the character three places after its '-' is '3', and it falls through to
			// the ordinal day. These separator checks matter for the explicit settings, which skip
			// the character tests.
			if ( tmpIdx >= timeValueSize ) {
				throw new Asn1Exception(64, 
						"month cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			else if ( timeValue.charAt(tmpIdx) == '-' ) {
				tmpIdx++;
			}
			else {
				throw new Asn1Exception(64, 
						"the value '" + timeValue + "' should contain '-' separator at index '" + tmpIdx + "'");
			}
			
			if ( tmpIdx+2 > timeValueSize ) {
				throw new Asn1Exception(64, 
						"month cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			dateStr = timeValue.substring(tmpIdx, tmpIdx+2);

			try {
				setMonth(Integer.parseInt(dateStr));
			}
			catch( NumberFormatException e ) {
				throw new Asn1Exception(64, 
						"month '" + dateStr + "' is out of range");
			}
			
			tmpIdx += 2;
			
			// A third digit after the month is rejected, so "2020-123" under Date-Year-Month fails
			// instead of reading month 12.
			if ( tmpIdx < timeValueSize && '0' <= timeValue.charAt(tmpIdx) &&  timeValue.charAt(tmpIdx) <= '9' ) {
				throw new Asn1Exception(64, 
						"month cannot be parsed because the value '" + timeValue +
							"' should contain 2 digits only for the month");
			}										
		}
		else if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_WEEK 
				|| propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_WEEK_DAY 
				|| ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR
					|| propertySettings[SETTING_DATE] == -1 )
				&& tmpIdx+1 < timeValueSize && timeValue.charAt(tmpIdx) == '-'
				&& timeValue.charAt(tmpIdx+1) == 'W' ) {
			
			// The week is "-W" and exactly two digits; "2020-W05" sets week 5. Without a week
			// setting it is taken only when "-W" sits right after the year.
			if ( tmpIdx >= timeValueSize ) {
				throw new Asn1Exception(64, 
						"week cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			else if ( timeValue.charAt(tmpIdx) == '-' ) {
				tmpIdx++;
				if ( tmpIdx >= timeValueSize ) {
					throw new Asn1Exception(64, 
							"week cannot be parsed because the value '" + timeValue +
								"' does not contain enough characters");
				}
			}
			else {
				throw new Asn1Exception(64, 
						"the value '" + timeValue + "' should contain '-' separator at index '" + tmpIdx + "'");
			}
			
			if ( timeValue.charAt(tmpIdx) == 'W' ) {
				tmpIdx++;						
			}
			else {
				throw new Asn1Exception(64, 
						"the value '" + timeValue + "' should contain a 'W' to indicate the week");
			}
			
			if ( tmpIdx + 2 > timeValueSize ) {
				throw new Asn1Exception(64, 
						"week cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			dateStr = timeValue.substring(tmpIdx, tmpIdx+2);
			try {
				setWeek(Integer.parseInt(dateStr));
			}
			catch( NumberFormatException e ) {
				throw new Asn1Exception(64, 
						"week '" + dateStr + "' is out of range");
			}
			
			tmpIdx += 2;
		}
		
		// parse the day
		
		if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_WEEK_DAY
				|| ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR
					|| propertySettings[SETTING_DATE] == -1 )
				&& this.week != -1 && tmpIdx < timeValueSize && timeValue.charAt(tmpIdx) == '-' ) {
			
			// The one-digit weekday is read only after a week, since this.week was set just above;
			// "2020-W05-3" gives day 3.
			if ( tmpIdx >= timeValueSize ) {
				throw new Asn1Exception(64, 
						"day cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			else if ( timeValue.charAt(tmpIdx) == '-' ) {
				tmpIdx++;
			}
			else {
				throw new Asn1Exception(64, 
						"the value '" + timeValue + "' should contain '-' separator at index '" + tmpIdx + "'");
			}
									
			if ( tmpIdx + 1 > timeValueSize ) {
				throw new Asn1Exception(64, 
						"day cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			dateStr = timeValue.substring(tmpIdx, tmpIdx+1);
			try {
				setDay(Integer.parseInt(dateStr));
			}
			catch( NumberFormatException e ) {
				throw new Asn1Exception(64, 
						"day '" + dateStr + "'is out of range");
			}
			tmpIdx++;						
		}
		else if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_MONTH_DAY 
				|| ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR
					|| propertySettings[SETTING_DATE] == -1 )
				&& this.month != -1 && tmpIdx < timeValueSize && timeValue.charAt(tmpIdx) == '-' ) {
			
			// Day of month: two digits after a month; the extra-digit check below applies only
			// under the explicit Date-Year-Month-Day setting.
			if ( tmpIdx >= timeValueSize ) {
				throw new Asn1Exception(64, 
						"day cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			else if ( timeValue.charAt(tmpIdx) == '-' ) {
				tmpIdx++;
			}
			else {
				throw new Asn1Exception(64, 
						"the value '" + timeValue + "' should contain '-' separator at index '" + tmpIdx + "'");
			}
									
			if ( tmpIdx + 2 > timeValueSize ) {
				throw new Asn1Exception(64, 
						"day cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			dateStr = timeValue.substring(tmpIdx, tmpIdx+2);
			try {
				setDay(Integer.parseInt(dateStr));
			}
			catch( NumberFormatException e ) {
				throw new Asn1Exception(64, 
						"day '" + dateStr + "' is out of range");
			}
			tmpIdx += 2;
			
			if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_MONTH_DAY && tmpIdx < timeValueSize
					&& '0' <= timeValue.charAt(tmpIdx) && timeValue.charAt(tmpIdx) <= '9' ) { 
				throw new Asn1Exception(64, 
						"day cannot be parsed because the value '" + timeValue +
							"' should contain 2 digits only for the day");
			}										
		}
		else if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_DAY 
				|| ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR
					|| propertySettings[SETTING_DATE] == -1 )
				&& tmpIdx < timeValueSize && timeValue.charAt(tmpIdx) == '-' ) {

			// Day of year: three digits after the year when no month or week was read; "2020-123"
			// gives day 123 and returns 8.
			if ( tmpIdx >= timeValueSize ) {
				throw new Asn1Exception(64, 
						"day cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			else if ( timeValue.charAt(tmpIdx) == '-' ) {
				tmpIdx++;
			}
			else {
				throw new Asn1Exception(64, 
						"the value '" + timeValue + "' should contain '-' separator at index '" + tmpIdx + "'");
			}
									
			if ( tmpIdx + 3 > timeValueSize ) {
				throw new Asn1Exception(64, 
						"day cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			dateStr = timeValue.substring(tmpIdx, tmpIdx+3);
			try {
				setDay(Integer.parseInt(dateStr));
			}
			catch( NumberFormatException e ) {
				throw new Asn1Exception(64, 
						"day '" + dateStr + "'is out of range");
			}
			tmpIdx += 3;
		}
		
		return tmpIdx;		
	}
	
	/**
	 * Reads hh, then optional ":mm", ":ss" and a '.' or ',' fraction, then the zone: nothing, 'Z'
	 * or a signed offset. Each part is read when its setting demands it, or when the setting is -1
	 * and its marker character is next. "10:30:15.25Z" sets hour 10, minute 30, second 15,
	 * fraction 0.25 with 2 digits, and the UTC flag.
	 */
	private void parseTimeOfDay(String timeValue, int idx,
			boolean defaultMidnightValue) throws Asn1Exception {
		String timeStr;
		int difValue = 0;
		int timeValueSize = timeValue.length();
		
		int tmpIdx = idx;
		
		// Only under Date-Time must the time start with 'T'; the other callers pass an index
		// already past it.
		if (propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE_TIME) {
			if ( tmpIdx >= timeValueSize ) {
				throw new Asn1Exception(64, 
						"time cannot be parsed because the value '" + timeValue +
						"' does not contain enough characters");
			}
			
			if ( timeValue.charAt(tmpIdx) == 'T' ) {
				tmpIdx++;							
			}
			else {
				throw new Asn1Exception(64, "the value '" + timeValue + 
					"' should contain 'T' separator at index '" + tmpIdx + "'");
			}
		}
		
		// the hour is on the exact 2 digits			
		if ( tmpIdx+2 > timeValueSize ) {
			throw new Asn1Exception(64, 
					"hour cannot be parsed because the value '" + timeValue +
						"' does not contain enough characters");
		}
		
		// The hour always takes two characters, so "9:30" fails because "9:" is not an integer.
		timeStr = timeValue.substring(tmpIdx, tmpIdx+2);
		try {
			setHour(Integer.parseInt(timeStr));
		}
		catch( NumberFormatException e ) {
			throw new Asn1Exception(64, 
					"hour '" + timeStr + "' is out of range");
		}
		
		tmpIdx += 2;
		
		if ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE 
				|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND
				|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_FRACTION
				|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION
				|| tmpIdx < timeValueSize && propertySettings[SETTING_TIME] == -1 && timeValue.charAt(tmpIdx) == ':') {
			if ( tmpIdx >= timeValueSize ) {
				throw new Asn1Exception(64, 
						"minute cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			else if ( timeValue.charAt(tmpIdx) == ':' ) {
				tmpIdx++;
			}
			else {
				throw new Asn1Exception(64, 
						"the value '" + timeValue + "' should contain ':' separator at index '" + tmpIdx + "'");
			}
									
			if ( tmpIdx + 2 > timeValueSize ) {
				throw new Asn1Exception(64, 
						"minute cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
									
			timeStr = timeValue.substring(tmpIdx, tmpIdx+2);
			try {
				setMinute(Integer.parseInt(timeStr));
			}
			catch( NumberFormatException e ) {
				throw new Asn1Exception(64, 
						"minute '" + timeStr + "' is out of range");
			}
			tmpIdx+=2;
		}
		
		if ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND
				|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION
				|| tmpIdx < timeValueSize && propertySettings[SETTING_TIME] == -1 && timeValue.charAt(tmpIdx) == ':') {
			if ( tmpIdx >= timeValueSize ) {
				throw new Asn1Exception(64, 
						"second cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			else if ( timeValue.charAt(tmpIdx) == ':' ) {
				tmpIdx++;
			}
			else {
				throw new Asn1Exception(64, 
						"the value '" + timeValue + "' should contain ':' separator at index '" + tmpIdx + "'");
			}
			
			if ( tmpIdx + 2 > timeValueSize ) {
				throw new Asn1Exception(64, 
						"second cannot be parsed because the value '" + timeValue +
							"' does not contain enough characters");
			}
			
			timeStr = timeValue.substring(tmpIdx, tmpIdx+2);
			try {
				setSecond(Integer.parseInt(timeStr));
			}
			catch( NumberFormatException e ) {
				throw new Asn1Exception(64, 
						"second '" + timeStr + "' is out of range");
			}
			
			tmpIdx+=2;
		}
		
		if ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_FRACTION 
				|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_FRACTION
				|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION
				|| tmpIdx < timeValueSize && propertySettings[SETTING_TIME] == -1
				&& ( timeValue.charAt(tmpIdx) == '.' || timeValue.charAt(tmpIdx) == ',' )) {
			
			// startIdx keeps the separator position so the check below can reject a value that
			// reached this block through an explicit fraction setting without a '.' or ','.
			StringBuilder fractionStrBuf = new StringBuilder();
			char tmpChar;
			int startIdx = tmpIdx;
		
			tmpIdx++;
			
			while ( tmpIdx < timeValueSize ) {
				tmpChar = timeValue.charAt(tmpIdx);
				if ( '0' <= tmpChar && tmpChar <= '9' ) {
					fractionStrBuf.append(timeValue.charAt(tmpIdx));
					tmpIdx++;
				}
				else {
					break;
				}
			}
			
			fractionDigits = fractionStrBuf.length();
			
			if ( timeValue.charAt(startIdx) == '.' || timeValue.charAt(startIdx) == ',' ) {
				try {
					// The digits are read as one whole number and divided by ten once per digit:
					// "25" becomes 25, 2.5, then 0.25. No digits after the separator makes
					// parseLong fail, so "10:30." is reported as out of range, as is a run of
					// digits too long for a long.
					double tmp = Long.parseLong(fractionStrBuf.toString());
					for (int idx2 = 0; idx2 < fractionDigits; idx2++) {
						tmp /= 10;
					}
					
					setFraction(tmp, fractionDigits);
				}
				catch(NumberFormatException e) {
					throw new Asn1Exception(64, 
							"hour/minute/second fraction '" + fractionStrBuf.toString() + 
								"' is out of range");
				}
			}
			else {
				throw new Asn1Exception(64, 
					"the value '" + timeValue + "' should contain '.' or ',' " +
						"separator for fraction at index '" + startIdx + "'");
			}
			
			tmpIdx = startIdx+1+fractionDigits;				
		}
		
		// now tmpIdx points to the position after the hh[:mm[:ss]][,FFF]] portion
		
		if ( propertySettings[SETTING_LOCAL_OR_UTC] == SETTING_LOCAL_OR_UTC_LOCAL ) {
			// no 'Z' or +/- difference provided
				
			if ( tmpIdx != timeValueSize ) {
				// Under the LocalTime setting the time must end the value, so "10:30Z" fails here.
				throw new Asn1Exception(64, 
						"A local time value should contain no other information after " +
							"index '" + tmpIdx + "' in value '" + timeValue + "'");
			}
		}
		else if ( propertySettings[SETTING_LOCAL_OR_UTC] == SETTING_LOCAL_OR_UTC_UTC
				  || propertySettings[SETTING_LOCAL_OR_UTC] == -1
				     && tmpIdx < timeValueSize && timeValue.charAt(tmpIdx) == 'Z' ) {
			// 'Z' provided
			if ( tmpIdx + 1 == timeValueSize
					&& timeValue.charAt(tmpIdx) == 'Z' ) {
				// Under the UTC setting, or with no setting and a 'Z' next, the 'Z' must be the
				// last character.
				setTimeUTC(true);						
			}
			else {
				throw new Asn1Exception(64, 
					"A UTC time value should contain 'Z' " +
						"at index '" + tmpIdx + "' in value '" + timeValue + "'");
			}
		}
		else if ( propertySettings[SETTING_LOCAL_OR_UTC] == SETTING_LOCAL_OR_UTC_LOCAL_AND_DIFFERENCE
				  || propertySettings[SETTING_LOCAL_OR_UTC] == -1
				     && tmpIdx < timeValueSize
				     && ( timeValue.charAt(tmpIdx) == '+' || timeValue.charAt(tmpIdx) == '-' ) ) {
			// specific timezone provided
			
			if ( !defaultMidnightValue && tmpIdx == timeValueSize ) {
				// the difference may be omitted in this case
				return;
			}
			
			// Just before this, an end point whose value stops right after the time keeps its
			// offset unset so parseInterval can copy the start's; otherwise at least a sign and
			// two characters must follow.
			if ( tmpIdx + 3 > timeValueSize ) {
				throw new Asn1Exception(64, 
					"A local with difference from UTC time value should contain a difference " +
						"'+'/'-'hh[:mm] after index '" + tmpIdx + "' in value '" + timeValue + "'");
			}
			
			char tmpChr = timeValue.charAt(tmpIdx);
			if ( tmpChr == '+' || tmpChr == '-' ) {
				tmpIdx++;

				String offsetStr;
				int idx2;

				// Hours and minutes are split at the first ':' after the sign: "+05:30" gives 5*60
				// + 30 = 330, and without a ':' the whole rest is read as hours, "+05" giving 300.
				idx2 = timeValue.indexOf(':', tmpIdx);
				if ( idx2 != -1 ) {
					offsetStr = timeValue.substring(tmpIdx, idx2);
				}
				else {
					offsetStr = timeValue.substring(tmpIdx);
				}

				try {
					difValue = Integer.parseInt(offsetStr);
					difValue *= 60;
				}
				catch( NumberFormatException e ) {
					throw new Asn1Exception(64, 
							"difference from UTC '" + offsetStr + "' is out of range");
				}

				if ( idx2 != -1 ) {
					offsetStr = timeValue.substring(idx2+1);
					try {
						int minValue = Integer.parseInt(offsetStr);
						difValue += minValue;
					}
					catch( NumberFormatException e ) {
						throw new Asn1Exception(64, 
								"difference from UTC minutes '" + offsetStr + "' is out of range");
					}
				}
			}
			else {
				throw new Asn1Exception(64, 
						"A local with difference from UTC time value should contain '+' or '-' " +
							"for difference at index '" + tmpIdx + "' in value '" + timeValue + "'");
			}
					
			// The sign is applied to the combined total, so "-05:30" becomes -330.
			setDifferenceFromUTC(tmpChr=='-'?0-difValue:difValue);												
		}
	}
	
	@Override
	protected int __getUniversalTagNumber() {
		// 14 is the universal tag number of the ASN.1 TIME type.
		return 14;
	}

	@Override
	protected String __getXerTag() {
		return super.__getXerTag();
	}

	/**
	 * Called at the end of the default constructor; an override may fill propertySettings here
	 * through __setPropertySetting.
	 */
	protected void __initPropertySettings() {
	}

	@Override
	protected void __read(Asn1TypeBerReader berReader, boolean isArray,
			boolean isIndefinite, long length) throws Asn1Exception {
		// Decoding is handed to the reader's time-type method with this object; each __read
		// overload below does the same for its own codec.
		berReader.__decodeTimeType(this, isArray, isIndefinite, length);		
	}

	@Override
	protected void __read(Asn1TypeJSONerReader jsonReader)
			throws Asn1Exception {
		jsonReader.__decodeTimeType(this);
	}

	@Override
	protected void __read(Asn1TypePerReader perReader) throws Asn1Exception {
		perReader.__decodeTimeType(this);
	}

	@Override
	protected void __read(Asn1TypeXerReader xerReader) throws Asn1Exception {
		xerReader.__decodeTimeType(this);
	}

	@Override
	protected void __readValue(Asn1TypeXerReader xerReader, String textValue) {
		xerReader.__decodeTimeValue(this, textValue);
	}

	/**
	 * Sets the property settings for <code>Asn1TimeType</code>.
	 * @param propertyID The property identifier
	 * @param propertySetting The property setting
	 */
	protected void __setPropertySetting(int propertyID, int propertySetting) {
		// There is no range check: an identifier outside 0 to 11 throws
		// ArrayIndexOutOfBoundsException. A setting takes effect on later parsing, building or
		// validation; fields already parsed are not re-read.
		this.propertySettings[propertyID] = propertySetting;
	}
	
	@Override
	protected void __setTypeValue(Asn1Type value) {
		// A null value resets this object; another Asn1TimeType is copied through its text (its
		// given text, or text rebuilt from its fields when none was given), to be parsed under
		// this object's own settings. Any other type is ignored.
		if ( value == null ) {
			resetType();
		}
		else if ( value instanceof Asn1TimeType ) {
			setValue(((Asn1TimeType) value).stringValue());
		}
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter) throws Asn1Exception {
		// Encodes with this type's universal tag number; the overload below lets a caller supply
		// its own tag.
		berWriter.__encodeTimeType(this, this.__getUniversalTagNumber(), 1);
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter, int tagNumber,
			int tagClass) throws Asn1Exception {
		berWriter.__encodeTimeType(this, tagNumber, tagClass);		
	}

	@Override
	protected void __write(Asn1TypeJSONerWriter jsonWriter)
			throws Asn1Exception {
		jsonWriter.__encodeTimeType(this);
	}

	@Override
	protected void __write(Asn1TypePerWriter perWriter) throws Asn1Exception {
		perWriter.__encodeTimeType(this);
	}

	@Override
	protected void __write(Asn1TypeXerWriter xerWriter) throws Asn1Exception {
		xerWriter.__encodeTimeType(this);
	}
	
	@Override
	protected String __writeValue(Asn1TypeXerWriter xerWriter) {
		return xerWriter.__encodeTimeValue(this);
	}
	
	/**
	 * Appends one point: the date (year or century, then month, week or neither, then day), then
	 * 'T' and the time, then the zone. With a setting of -1 each part is written only if its
	 * fields are set. overwriteDifferenceFromUTC false drops the offset, which buildValue uses
	 * when an end point shares its start's offset in comparison text.
	 */
	protected void buildDateTime(StringBuilder timeValue, boolean forComparison, boolean overwriteDifferenceFromUTC) {
		if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE_TIME
				|| propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE
				|| propertySettings[SETTING_BASIC] == -1 
				&&
				(isYearDefined() 
				 || month != -1 
				 || this.week != -1
				 || day != -1) ) {
			int absValue;
			
			// Unsigned year form: under the basic year settings, or with no setting when the year
			// is 0 to 9999 (a century 0 to 99). Zero padding gives four digits, year 5 becoming
			// "0005", or two digits for a century, 20 becoming "20C".
			if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_BASIC
					|| propertySettings[SETTING_YEAR] == SETTING_YEAR_PROLEPTIC
					|| propertySettings[SETTING_YEAR] == SETTING_YEAR_BASIC_OR_PROLEPTIC
					|| ( propertySettings[SETTING_YEAR] == -1 && isYearDefined()
						&& ( ( isYearCentury() && year <= 99 && year >= 0 )
							|| ( !isYearCentury() && year <= 9999 && year >= 0 ) ) ) ) {
				// the year (or the century) is written without sign
				if ( propertySettings[SETTING_DATE] == SETTING_DATE_CENTURY || isYearCentury() ) {
					if ( year < 10 ) {
						timeValue.append('0');
					}
					timeValue.append(year);
					timeValue.append('C');
				}
				else {
					if ( year < 1000 ) {
						timeValue.append('0');
					}
					if ( year < 100 ) {
						timeValue.append('0');
					}
					if ( year < 10 ) {
						timeValue.append('0');
					}
					timeValue.append(year);
				}
			}
			else if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE
					|| propertySettings[SETTING_YEAR] == SETTING_YEAR_LARGE
					|| propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE_OR_LARGE
					|| ( propertySettings[SETTING_YEAR] == -1 && isYearDefined() ) ) {
				// the year (or the century) is written with a sign
				if ( propertySettings[SETTING_DATE] != SETTING_DATE_CENTURY && !isYearCentury() ) {
					// Signed four-digit form under Year-Negative, or with no setting for years
					// -9999 to -1: year -44 becomes "-0044".
					absValue = Tools.abs(year);
					
					if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE
						|| propertySettings[SETTING_YEAR] == -1 && year >= -9999 && year <= -1 ) {
						timeValue.append('-');
						if ( absValue < 1000 ) {
							timeValue.append('0');
						}
						if ( absValue < 100 ) {
							timeValue.append('0');
						}
						if ( absValue < 10 ) {
							timeValue.append('0');
						}
						timeValue.append(absValue);
					}
					else {
						// Otherwise a sign is always written, and with an explicit setting the
						// digits are padded to Year-Number-Digits: 6 digits and year 20000 give
						// "+020000", while Negative-or-Large keeps four digits for negative years,
						// -44 giving "-0044". With no setting no padding is added, 12345 giving
						// "+12345".
						if ( year < 0 ) {
							timeValue.append('-');
						}
						else {
							timeValue.append('+');
						}
						
						if ( propertySettings[SETTING_YEAR] != -1 ) {
							int nbChars;
							if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE_OR_LARGE
								  && year >= -9999 && year <= -1 ) {
								nbChars = 4;
							}
							else {
								nbChars = propertySettings[SETTING_YEAR_LARGE_NUMBER];
							}

							String tmpStr = String.valueOf(absValue);
							
							if ( tmpStr.length() < nbChars ) {
								for (int i = 0; i < nbChars - tmpStr.length(); i++) {
									timeValue.append('0');									
								}
							}
						}
						
						timeValue.append(absValue);
					}
				}
				else {
					// The century counterparts use two digits for negatives ("-05C") and
					// Year-Number-Digits minus 2 for the large form.
					absValue = Tools.abs(year);
					
					if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE
						|| propertySettings[SETTING_YEAR] == -1 && year >= -99 && year <= -1 ) {
						timeValue.append('-');
						if ( absValue < 10 ) {
							timeValue.append('0');
						}
						timeValue.append(absValue);
						timeValue.append('C');
					}
					else {
						if ( year < 0 ) {
							timeValue.append('-');
						}
						else {
							timeValue.append('+');
						}
						
						if ( propertySettings[SETTING_YEAR] != -1 ) {
							int nbChars;
							if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE_OR_LARGE
								  && year >= -99 && year <= -1 ) {
								nbChars = 2;
							}
							else {
								nbChars = propertySettings[SETTING_YEAR_LARGE_NUMBER]-2;
							}

							String tmpStr = String.valueOf(absValue);
							
							if ( tmpStr.length() < nbChars ) {
								for (int i = 0; i < nbChars - tmpStr.length(); i++) {
									timeValue.append('0');									
								}
							}
						}
						
						timeValue.append(absValue);
						timeValue.append('C');
					}
				}
			}
			
			if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_MONTH
				|| propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_MONTH_DAY 
				|| (propertySettings[SETTING_DATE] == SETTING_DATE_YEAR || propertySettings[SETTING_DATE] == -1 ) && month != -1 ) {
				// The month is written as '-' and two digits, 5 giving "-05".
				timeValue.append('-');
				
				if ( month < 10 ) {
					timeValue.append('0');
				}
				timeValue.append(month);
			}			
			else if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_WEEK
					|| propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_WEEK_DAY
					|| (( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR
						|| propertySettings[SETTING_DATE] == -1 ) && this.week != -1 ) ) {				
				
				// The week is written as "-W" and two digits, 5 giving "-W05".
				timeValue.append('-');
				timeValue.append('W');
				if ( week < 10 ) {
					timeValue.append('0');
				}
				timeValue.append(week);
			}
			
			if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_WEEK_DAY
					|| (propertySettings[SETTING_DATE] == SETTING_DATE_YEAR 
						|| propertySettings[SETTING_DATE] == -1 ) && this.week != -1 && day != -1 ) {
				// A weekday after a week is a single digit, "-3", matching what parseDate reads
				// back.
				timeValue.append('-');
				timeValue.append(day);
			}
			else if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_MONTH_DAY
					|| (propertySettings[SETTING_DATE] == SETTING_DATE_YEAR 
						|| propertySettings[SETTING_DATE] == -1 ) 
					&& month != -1 && day != -1 ) {
				// A day of month is written on two digits, 7 giving "-07".
				timeValue.append('-');
				
				if ( day < 10 ) {
					timeValue.append('0');
				}
				timeValue.append(day);
			}
			else if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_DAY
					|| (propertySettings[SETTING_DATE] == SETTING_DATE_YEAR 
						|| propertySettings[SETTING_DATE] == -1 ) && isYearDefined() 
						&& day != -1 && week == -1 && month == -1 ) {
				// An ordinal day is written only when neither week nor month is set, padded to
				// three digits: 7 gives "-007".
				timeValue.append('-');
				
				if ( day < 100 ) {
					timeValue.append('0');
				}
				if ( day < 10 ) {
					timeValue.append('0');
				}
				timeValue.append(day);
			}					
		}

		if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE_TIME
				|| propertySettings[SETTING_BASIC] == SETTING_BASIC_TIME
				|| propertySettings[SETTING_BASIC] == -1 
				&& (hour != -1 || minute != -1 || second != -1) ) {
			
			if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE_TIME
					|| propertySettings[SETTING_BASIC] == -1 
					&& (isYearDefined() || month != -1 || week != -1 || day != -1) ) {
				// The 'T' is written only under Date-Time or when a date part was written before
				// the time.
				timeValue.append('T');
			}
			
			// Midnight branch: applies only with an explicit Time setting, when the hour is 0 or
			// 24 and every smaller part is 0 (the fraction absent or 0). The Midnight setting then
			// picks "00" or "24"; with no Midnight setting the stored hour is kept, so 24 stays
			// "24". The minute and second of the chosen form are written as ":00".
			if ( ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR 
					|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_FRACTION )
					&& (hour == 0 || hour == 24) && (fraction == -1 || fraction == 0)
				|| ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE 
					|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_FRACTION )
					&& (hour == 0 || hour == 24) && minute == 0 && (fraction == -1 || fraction == 0)
				|| ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND 
					|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION )
					&& (hour == 0 || hour == 24) && minute == 0 && second == 0 
					&& (fraction == -1 || fraction == 0) ) {
				// midnight is written according to the Midnight setting
				
				if ( propertySettings[SETTING_MIDNIGHT] == SETTING_MIDNIGHT_START 
					|| (propertySettings[SETTING_MIDNIGHT] != SETTING_MIDNIGHT_END && hour == 0) ) {
					timeValue.append("00");
				}
				else {
					timeValue.append("24");
				}

				if ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE
						|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_FRACTION
						|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND
						|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION ) {
					timeValue.append(':');
					timeValue.append("00");
				}
				
				if ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND
						|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION ) {
					timeValue.append(':');
					timeValue.append("00");
				}
			}
			else {
				// An unset hour is written as "00" when smaller fields follow, so a value holding
				// only minute 30 rebuilds as "00:30".
				if ( hour != -1 ) {
					if ( hour < 10 ) {
						timeValue.append("0");											
					}					 
					timeValue.append(hour);
				}
				else if ( minute != -1 || second != -1 || fraction != -1 ) {
					timeValue.append("00");
				}
				// With no Time setting, minutes are written when a minute or second is set, or
				// when only a fraction is set without an hour; an hour with a fraction and no
				// minutes stays in hour-fraction form with no ':'.
				if ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE 
					 || propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND 
					 || propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_FRACTION 
					 || propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION
					 || propertySettings[SETTING_TIME] == -1 
					 && ( minute != -1 || second != -1 || fraction != -1 && hour == -1) ) {
				
					timeValue.append(':');
					if ( minute != -1 ) {
						if ( minute < 10 ) {
							timeValue.append('0');
						}						
						timeValue.append(minute);
					}
					else {
						timeValue.append("00");
					}					
				}
				if ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND 
					 || propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION
					 || propertySettings[SETTING_TIME] == -1
					 && ( second != -1 ) ) {
					timeValue.append(':');
					if ( second < 10 ) {
						timeValue.append('0');
					}
					timeValue.append(second);
				}
			}
		
			if ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_FRACTION
				|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_FRACTION 
				|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION
				|| propertySettings[SETTING_TIME] == -1
				&& ( fraction != -1 ) ) {
				// The digit count comes from the Fraction-Number-Digits setting if set, otherwise
				// from the digits parsed, so "10:30,25" rebuilds with 2 digits.
				appendFraction(timeValue, (propertySettings[SETTING_TIME_FRACTION_NUMBER] != -1 
						? propertySettings[SETTING_TIME_FRACTION_NUMBER] : fractionDigits));					
			}
			
			// 'Z' is written under the UTC setting, or with no setting when the flag is set; the
			// offset branch is then skipped.
			if ( propertySettings[SETTING_LOCAL_OR_UTC] == SETTING_LOCAL_OR_UTC_UTC
					  || propertySettings[SETTING_LOCAL_OR_UTC] == -1
					     && timeUTC ) {
				// 'Z' provided
				timeValue.append('Z');
			}
			else if ( ( propertySettings[SETTING_LOCAL_OR_UTC] 
			          == SETTING_LOCAL_OR_UTC_LOCAL_AND_DIFFERENCE
					  || propertySettings[SETTING_LOCAL_OR_UTC] == -1
					     && differenceFromUTC != Integer.MIN_VALUE)
					     && overwriteDifferenceFromUTC ) {
				// specific timezone provided
				int difValue;
				int hStrValue;
				int mStrValue;
				
				if ( differenceFromUTC >= 0 ) {
					timeValue.append('+');
					difValue = differenceFromUTC;
				}
				else {
					timeValue.append('-');
					difValue = -differenceFromUTC;
				}

				// The offset is split into hours and minutes, and the minutes are written only
				// when not zero: 330 gives "+05:30", -180 gives "-03".
				mStrValue = difValue%60;
				hStrValue = difValue/60;
				
				if ( hStrValue < 10 ) {
					timeValue.append('0');
				}
				timeValue.append(hStrValue);
				
				if ( mStrValue != 0 ) {
					timeValue.append(':');
					if ( mStrValue < 10 ) {
						timeValue.append('0');
					}
					timeValue.append(mStrValue);
				}
			}
		}
	}	

	/**
	 * Writes a duration: "P", then either weeks alone ("P2W") or years, months and days, then 'T'
	 * with hours, minutes and seconds, the fraction going on the last component present. For
	 * comparison a zero component is left out when a later one is present, undoing the zeros
	 * parseDuration fills in: "PT2H" is stored as year 0, month 0, day 0, hour 2, and writes
	 * "P0Y0M0DT2H" normally but "PT2H" for comparison.
	 */
	protected void buildDuration(StringBuilder timeValue, boolean forComparison) {
		timeValue.append('P');
		
		if ( week != -1 ) {
			timeValue.append(week);
			if ( fraction != -1 ) {
				appendFraction(timeValue, fractionDigits);
			}
			timeValue.append('W');
		}
		else {
			if ( year != -1 
				&& !(forComparison && year == 0
					 && (month != -1 
						 || day != -1 
						 || hour != -1
						 || minute != -1 
						 || second != -1) ) ) {
				
				timeValue.append(year);
				if ( fraction != -1 
					&& !(month != -1 
						 || day != -1 
						 || hour != -1
						 || minute != -1 
						 || second != -1) ) {					
					appendFraction(timeValue, this.fractionDigits);
				}
				timeValue.append('Y');
			}
			if ( month != -1 
				&& !(forComparison && month == 0
					 && (day != -1 
						 || hour != -1
						 || minute != -1 
						 || second != -1) ) ) {
				
				timeValue.append(month);
				if ( fraction != -1 
					&& !( day != -1 
						 || hour != -1
						 || minute != -1 
						 || second != -1) ) {					
					appendFraction(timeValue, this.fractionDigits);
				}
				timeValue.append('M');
			}
			if ( day != -1 
				&& !(forComparison && day == 0
					 && (hour != -1
						 || minute != -1 
						 || second != -1) ) ) {
				
				timeValue.append(day);
				if ( fraction != -1 
					&& !( hour != -1
						 || minute != -1 
						 || second != -1) ) {					
					appendFraction(timeValue, this.fractionDigits);
				}
				timeValue.append('D');
			}

			// The 'T' is written only when some time component exists.
			if ( hour != -1 || minute != -1 || second != -1 ) {
				timeValue.append('T');

				if ( hour != -1 
					 && !(forComparison && hour == 0
						 && (minute != -1 || second != -1) ) ) {
					timeValue.append(hour);
					if ( fraction != -1 && ( minute == -1 && second == -1 ) ) {					
						appendFraction(timeValue, this.fractionDigits);
					}
					timeValue.append('H');
				}

				if ( minute != -1 
					 && !(forComparison && minute == 0
						 && ( second != -1 ) ) ) {
					timeValue.append(minute);
					if ( fraction != -1 && ( second == -1 ) ) {					
						appendFraction(timeValue, this.fractionDigits);
					}
					timeValue.append('M');
				}

				if ( second != -1 ) {
					timeValue.append(second);
					if ( fraction != -1 ) {
						appendFraction(timeValue, this.fractionDigits);
					}
					timeValue.append('S');
				}
			}
		}
	}
	
	/**
	 * Returns the value as a <code>Calendar</code> object.
	 * @return The value as a <code>Calendar</code> object
	 */
	public Calendar calendarValue() {
		// Starts from a new GregorianCalendar, which holds the current date and time, and
		// overwrites only the fields that are set, so unset fields keep their current values.
		// Months are shifted to the calendar's 0-based numbering; week, fraction, offset and the
		// UTC flag are not applied.
		Calendar calendarValue;

		ensureParsed();
		
		calendarValue = new GregorianCalendar();

		if ( year != -1 ) {
			calendarValue.set(Calendar.YEAR, year);
		}
		if ( month != -1 ) {
			calendarValue.set(Calendar.MONTH, month-1);
		}
		if ( day != -1 ) {
			calendarValue.set(Calendar.DAY_OF_MONTH, day);
		}
		if ( hour != -1 ) {
			calendarValue.set(Calendar.HOUR_OF_DAY, hour);
		}
		if ( minute != -1 ) {
			calendarValue.set(Calendar.MINUTE, minute);
		}
		if ( second != -1 ) {
			calendarValue.set(Calendar.SECOND, second);
		}
		
		return calendarValue;
	}

	/**
	 * Makes a duplicate of an <code>Asn1TimeType</code> object.
	 * @return The duplicated <code>Asn1TimeType</code> object
	 * @throws CloneNotSupportedException Thrown when the operation is not supported
	 */
	public Object clone() throws CloneNotSupportedException {
		Asn1TimeType asn1Type;

		asn1Type = (Asn1TimeType) super.clone();
		
		// The copy is given this object's text through setValue: the text as given or, when there
		// is none, text rebuilt from the fields.
		asn1Type.setValue(this.stringValue());

		return asn1Type;
	}

	/**
	 * Compares two objects for equality.
	 * @param object The object to compare with
	 * @return <code>true</code> if the object is a <code>Asn1TimeType</code> object and reference
	 * 		   the same time value; <code>false</code>, otherwise.
	 * @see #hasEqualValue(Asn1TimeType)
	 */
	public boolean equals(Object object) {
		if (this == object) return true;
		if (!(object instanceof Asn1TimeType)) return false;

		Asn1TimeType time = (Asn1TimeType) object;

		// Equality is on the rebuilt comparison text, as in hashCode, so two objects with the same
		// fields and settings are equal even when their source text differed, such as "10:30,5"
		// and "10:30.5".
		return hasEqualValue(time);
	}
	
	/**
	 * Returns the century in an integer.
	 * @return The century as an integer or -1 if century is not defined
	 */
	public int getCentury() {
		// Returns the shared year field; isYearCentury tells whether it holds a century.
		ensureParsed();
		
		return this.year;
	}
	
	/**
	 * Returns the day in an integer.
	 * @return The day as an integer or -1 if day is not defined
	 */
	public int getDay() {
		// The field getters call ensureParsed first, so text given to setValue(String) is turned
		// into fields on first access.
		ensureParsed();
		
		return this.day;
	}
	
	/**
	 * Returns difference from UTC in an integer expressed 
	 * in minutes (i.e. (+/-)(hour*60)+minute).
	 * @return The difference from UTC expressed 
	 * 		   in minutes as an integer or Integer.MIN_VALUE if
	 * 		   the information about difference from UTC is not specified
	 */
	public int getDifferenceFromUTC() {
		ensureParsed();
		
		// Also Integer.MIN_VALUE after a 'Z', since setTimeUTC clears the offset.
		return this.differenceFromUTC;
	}

	/**
	 * Gets the duration of the time interval of this <code>Asn1TimeType</code> object.
	 * @return The duration of the time interval
	 */
	public Asn1DurationType getDuration() {
		ensureParsed();
		
		// After parsing a pure Duration interval this stays null, because parseDuration stored the
		// components in this object's own fields.
		return this.duration;
	}

	/**
	 * Gets the end point of the time interval.
	 * @return The end point of the time interval
	 */
	public Asn1TimeType getEndPoint() {
		ensureParsed();
		
		return this.endPoint;
	}

	/**
	 * Gets the fraction part.
	 * @return The fraction part
	 */
	public double getFraction() {
		ensureParsed();
		
		// -1 when no fraction was given.
		return this.fraction;
	}
	
	/**
	 * Gets the fraction part number of digits.
	 * @return The fraction part number of digits
	 */
	public int getFractionNumberDigits() {
		ensureParsed();
		
		// -1 when unknown, as after setValue(Calendar) or after setFraction(double) with no
		// Fraction-Number-Digits setting.
		return this.fractionDigits;
	}

	/**
	 * Returns the hour in an integer.
	 * @return The hour as an integer or -1 if hour is not defined
	 */
	public int getHour() {
		ensureParsed();
		
		return this.hour;
	}

	/**
	 * Returns the minute in an integer.
	 * @return The minute as an integer or -1 if minute is not defined
	 */
	public int getMinute() {
		ensureParsed();
		
		return this.minute;
	}

	/**
	 * Returns the month in an integer (i.e. 1 - January, ..., 12 - December).
	 * @return The month as an integer or -1 if month is not defined
	 */
	public int getMonth() {
		ensureParsed();
		
		return this.month;
	}

	/**
	 * Returns printable content of time value string.
	 * @return Printable content of time string
	 * 	@see com.quavavo.asn1RT.type.Asn1Type#getPrintableValue()
	 */
	public String getPrintableValue() {
		// The quotes added here are the ones parseValue strips, so the printable form can be
		// passed back to setValue(String).
		return "\"" + stringValue() + "\"";
	}
	
	/**
	 * Gets the property setting of the time type.
	 * @param propertyID The property identifier
	 * @return The property setting value
	 */
	public int getPropertySetting(int propertyID) {
		// -1 for a property that was never set; no parsing is triggered.
		return propertySettings[propertyID];
	}

	/**
	 * Gets the recurrence number.
	 * @return The recurrence number
	 */
	public int getRecurrence() {
		ensureParsed();
		
		// -1 when none was given, UNLIMITED_RECURRENCE for "R/".
		return this.recurrence;
	}

	/**
	 * Returns the second in an integer.
	 * @return The second as an integer or -1 if second is not defined
	 */
	public int getSecond() {
		ensureParsed();
		
		return this.second;
	}
	
	/**
	 * Gets the start point of the time interval.
	 * @return The start point of the time interval
	 */
	public Asn1TimeType getStartPoint() {
		ensureParsed();
		
		return this.startPoint;
	}
	
	/**
	 * Gets the type name of <code>Asn1TimeType</code> object.
	 * @return The "TIME" string
	 */
	public String getTypeName() {
		return "TIME";
	}
	
	/**
	 * Gets the week in ISO8601 format.
	 * @return The week in ISO8601 format
	 */
	public int getWeek() {
		ensureParsed();
		
		// Also holds the week count of a week duration such as "P2W".
		return this.week;
	}

	/**
	 * Gets the year.
	 * @return The year
	 */
	public int getYear() {
		ensureParsed();
		
		return this.year;
	}
	
	/**
	 * Test equality between two time types without taking into consideration the
	 * time settings. Only the time value is compared
	 * @param refTimeType The reference time object
	 * @return <code>true</code> if both time values are equal; <code>false</code>, 
	 * 		   otherwise.
	 */
	public boolean hasEqualValue(Asn1TimeType refTimeType) {
		// Both sides are rebuilt in comparison form, each under its own settings, so the given
		// text never takes part directly.
		if ( refTimeType == null ) return false;
		
		String thisValue = this.stringValue(true);
		String otherValue = refTimeType.stringValue(true);

		if ( thisValue == null ) {
			return otherValue == null ? true : false;
		}
		else {
			return thisValue.equals(otherValue);
		}
	}

	/**
	 * Returns the hash code for this <code>Asn1TimeType</code>.
	 * @return The hash code
	 */
	public int hashCode() {
		// Uses the same comparison text as hasEqualValue, so equal objects hash alike.
		String timeStr = stringValue(true);
		
		if (timeStr == null) {
			return 0;
		}
		
		return timeStr.hashCode();
	}
	
	/**
	 * Checks if the time value is UTC time.
	 * @return <code>true</code> if the time value is UTC time; <code>false</code>, otherwise
	 */
	public boolean isTimeUTC() {
		ensureParsed();
		
		return this.timeUTC;
	}

	/**
	 * Indicates if the year is a century.
	 * @return <code>true</code> if the year is a century
	 */
	public boolean isYearCentury() {
		ensureParsed();
		
		// Reflects yearState only; getYear returns the number in either case.
		return this.yearState == 0;
	}
	
	/**
	 * Checks if the year is defined.
	 * @return <code>true</code> if the year is defined; <code>false</code>, otherwise
	 */
	public boolean isYearDefined() {
		ensureParsed();
				
		// Tested on yearState because year -1 can be a real negative year.
		return this.yearState != -1;
	}

	/**
	 * Parses the duration.
	 * @param timeValue The time value
	 * @throws Asn1Exception Thrown when a parsing error occurs
	 */
	protected void parseDuration(String timeValue) throws Asn1Exception {
		// Fills this object's own fields from "P...": weeks alone when a 'W' is present, otherwise
		// Y, M and D before the 'T' and H, M and S after it, each number read from where the
		// previous component ended. Components missing in front of a present one are set to 0, so
		// "P3DT4H" stores year 0, month 0, day 3, hour 4, and buildDuration can drop the zeros
		// again for comparison. An empty value or one not starting with 'P' is rejected.
		int pIdx;
		int tIdx;
		int ytIdx;
		int mtIdx;
		int dtIdx;
		int htIdx;
		int mntIdx;
		int stIdx;
		String valueStr;
		
		if ( timeValue.length() < 1 ) {
			throw new Asn1Exception(64, 
					"the value '" + timeValue + "' cannot be parsed" +
					" because it does not contain enough characters");
		}
		
		pIdx = 0;
		if ( timeValue.charAt(pIdx) != 'P' ) {
			throw new Asn1Exception(64, "the value '" + timeValue + 
					"' should contain a 'P' to indicate a duration");
		}
		
		// A 'W' anywhere selects the week form and the rest of the text is not read; "P2W" sets
		// week 2.
		mtIdx = timeValue.indexOf('W');		
		if ( mtIdx != -1 ) {
			// means it is week
			valueStr = timeValue.substring(pIdx+1, mtIdx);
			valueStr = extractFraction(valueStr);
			
			try {
				setWeek(Integer.parseInt(valueStr));
			}
			catch( NumberFormatException e ) { 
				throw new Asn1Exception(64, 
					"week '" + valueStr + "' is out of range");
			}
		}
		else {
			// means there is no week
			tIdx = timeValue.indexOf('T');
			ytIdx = timeValue.indexOf('Y');
			if ( ytIdx != -1 ) {
				// The year text runs from just after the 'P' to the 'Y', and pIdx then moves past
				// the 'Y' so the month text starts there.
				valueStr = timeValue.substring(pIdx+1, ytIdx);
				valueStr = extractFraction(valueStr);
				try {
					setYear(Integer.parseInt(valueStr));

					pIdx = ytIdx+1;
				}
				catch( NumberFormatException e ) { 
					throw new Asn1Exception(64, 
						"year '" + valueStr + "' is out of range");
				}				
			}
			else {
				pIdx = 1;
			}

			// An 'M' after the 'T' means minutes, so it counts as months only before the 'T': in
			// "PT30M" the month stays unset.
			mtIdx = timeValue.indexOf('M');
			if ( tIdx != -1 && mtIdx > tIdx ) {
				mtIdx = -1;
			}
			if ( mtIdx != -1 ) {
				valueStr = timeValue.substring(pIdx, mtIdx);
				valueStr = extractFraction(valueStr);
				
				try {
					setMonth(Integer.parseInt(valueStr));					

					pIdx = mtIdx+1;

					if ( year == -1 ) {
						// Missing leading components are set to 0: the year through setYear so
						// isYearDefined reports it, the later ones by direct assignment.
						setYear(0);
					}
				}
				catch( NumberFormatException e ) { 
					throw new Asn1Exception(64, 
						"month '" + valueStr + "' is out of range");
				}				
			}

			dtIdx = timeValue.indexOf('D');
			if ( dtIdx != -1 ) {
				valueStr = timeValue.substring(pIdx, dtIdx);
				valueStr = extractFraction(valueStr);
				
				try {
					setDay(Integer.parseInt(valueStr));

					if ( year == -1 ) {
						setYear(0);
					}
					if ( month == -1 ) {
						month = 0;
					}
				}
				catch( NumberFormatException e ) { 
					throw new Asn1Exception(64, 
						"day '" + valueStr + "' is out of range");
				}				
			}

			if ( tIdx != -1 ) {
				pIdx = tIdx+1;

				// Hours, minutes and seconds are searched from the running index after the 'T', so
				// the minutes' 'M' is looked for only past any 'H'.
				htIdx = timeValue.indexOf('H', pIdx);
				if ( htIdx != -1 ) {
					valueStr = timeValue.substring(pIdx, htIdx);
					valueStr = extractFraction(valueStr);
					try {
						setHour(Integer.parseInt(valueStr));

						pIdx = htIdx+1;

						if ( year == -1 ) {
							setYear(0);
						}
						if ( month == -1 ) {
							month = 0;
						}
						if ( day == -1 ) {
							day = 0;	
						}
					}
					catch( NumberFormatException e ) { 
						throw new Asn1Exception(64, 
							"hour '" + valueStr + "' is out of range");
					}				
				}

				mntIdx = timeValue.indexOf('M', pIdx);
				if ( mntIdx != -1 ) {
					valueStr = timeValue.substring(pIdx, mntIdx);
					valueStr = extractFraction(valueStr);
					try {
						setMinute(Integer.parseInt(valueStr));

						pIdx = mntIdx+1;

						if ( year == -1 ) {
							setYear(0);
						}
						if ( month == -1 ) {
							month = 0;
						}
						if ( day == -1 ) {
							day = 0;	
						}
						if ( hour == -1 ) {
							hour = 0;	
						}
					}
					catch( NumberFormatException e ) { 
						throw new Asn1Exception(64, 
							"minute '" + valueStr + "' is out of range");
					}				
				}

				stIdx = timeValue.indexOf('S', pIdx);
				if ( stIdx != -1 ) {
					valueStr = timeValue.substring(pIdx, stIdx);
					valueStr = extractFraction(valueStr);
					try {
						setSecond(Integer.parseInt(valueStr));

						if ( year == -1 ) {
							setYear(0);
						}
						if ( month == -1 ) {
							month = 0;
						}
						if ( day == -1 ) {
							day = 0;	
						}
						if ( hour == -1 ) {
							hour = 0;	
						}
						if ( minute == -1 ) {
							minute = 0;	
						}
					}
					catch( NumberFormatException e ) { 
						throw new Asn1Exception(64, 
								"second '" + valueStr + "' is out of range");
					}				
				}

			}
		}
	}

	/**
	 * Resets the type to its default value.
	 * 	@see com.quavavo.asn1RT.type.Asn1Type#resetType()
	 */
	public void resetType() {
		// Clears the text and every field back to its "absent" marker, then copies in the default
		// instance, if one exists, through __setTypeValue. Property settings are not touched here.
		__resetCommons();
		
		setValue((String) null);
		resetYear();
		setMonth(-1);
		setWeek(-1);
		setDay(-1);
		setHour(-1);
		setMinute(-1);
		setSecond(-1);
		setDifferenceFromUTC(Integer.MIN_VALUE); // Integer.MIN_VALUE marks that the difference from UTC is not defined
		setTimeUTC(false);
		setRecurrence(-1); // -1 means that the recurrence is not defined
		setFraction(-1, -1);
		setStartPoint(null);
		setEndPoint(null);
		setDuration(null);

		if ( __getDefaultInstance() != null ) {
			// Applied last, so the default's text replaces the null text set above while the
			// fields stay absent until it is parsed.
			__setTypeValue(__getDefaultInstance());
		}
	}
	
	/**
	 * Resets the year.
	 */
	public void resetYear() {
		// Both parts are cleared because hasComponents tests year and yearState separately.
		this.year = -1;
		this.yearState = -1;
	}

	/**
	 * Sets the century.
	 * @param century The century
	 */
	public void setCentury(int century) {
		// The century goes in the year field with yearState 0, so setCentury(20) builds "20C" and
		// getYear returns 20.
		this.year = century;
		this.yearState = 0;
	}
	
	/**
	 * Sets the day.
	 * @param day The day
	 */
	public void setDay(int day) {
		this.day = day;
	}
	
	/**
	 * Sets the difference from UTC.
	 * @param differenceFromUTC The difference from UTC
	 */
	public void setDifferenceFromUTC(int differenceFromUTC) {
		// Takes minutes, such as 330 for "+05:30", with Integer.MIN_VALUE meaning unset; the UTC
		// flag is cleared either way.
		this.differenceFromUTC = differenceFromUTC;
		this.timeUTC = false;
	}

	/**
	 * Sets the duration of the time interval.
	 * @param duration The duration of the time interval
	 */
	public void setDuration(Asn1DurationType duration) {
		this.duration = duration;
	}

	/**
	 * Sets the end point of the time interval. The end point takes
	 * the point property settings of this type.
	 * @param endPoint The end point of the time interval
	 */
	public void setEndPoint(Asn1TimeType endPoint) {
		// The point's Basic setting comes from this object's Point-SE setting, whose values 0, 1
		// and 2 equal SETTING_BASIC_DATE, SETTING_BASIC_TIME and SETTING_BASIC_DATE_TIME, so the
		// point parses and builds as a date, time or date-time. Year, date, time, fraction-digit,
		// zone and midnight settings are copied too, replacing any the point had.
		if ( endPoint != null ) {
			endPoint.__setPropertySetting(SETTING_BASIC, propertySettings[SETTING_SE_POINT]);			
			endPoint.__setPropertySetting(SETTING_YEAR, propertySettings[SETTING_YEAR]);
			endPoint.__setPropertySetting(SETTING_DATE, propertySettings[SETTING_DATE]);
			endPoint.__setPropertySetting(SETTING_YEAR_LARGE_NUMBER, propertySettings[SETTING_YEAR_LARGE_NUMBER]);
			endPoint.__setPropertySetting(SETTING_TIME, propertySettings[SETTING_TIME]);
			endPoint.__setPropertySetting(SETTING_TIME_FRACTION_NUMBER, propertySettings[SETTING_TIME_FRACTION_NUMBER]);
			endPoint.__setPropertySetting(SETTING_LOCAL_OR_UTC, propertySettings[SETTING_LOCAL_OR_UTC]);
			endPoint.__setPropertySetting(SETTING_MIDNIGHT, propertySettings[SETTING_MIDNIGHT]);			
		}
		
		this.endPoint = endPoint;
	}

	/** 
	 * Sets the fraction part.
	 * @param fraction The fraction part
	 */
	public void setFraction(double fraction) {
		this.fraction = fraction;
		// Under any interval type other than Duration, with a Fraction-Number-Digits setting, the
		// digit count is taken from that setting; otherwise fractionDigits keeps its previous
		// value.
		if ( propertySettings[SETTING_INTERVAL_TYPE] != SETTING_INTERVAL_TYPE_DURATION
			 && propertySettings[SETTING_TIME_FRACTION_NUMBER] != -1 ) {			 
			setFraction(fraction, propertySettings[SETTING_TIME_FRACTION_NUMBER]);
		}
	}

	/** 
	 * Sets the fraction part.
	 * @param fraction The fraction part
	 * @param fractionNumberDigits The number of digits for the fraction part
	 */
	public void setFraction(double fraction, int fractionNumberDigits) {
		// Sets both values without reading any setting; resetType and ensureParsed call it with
		// (-1, -1) to mark that there is no fraction.
		this.fraction = fraction;
		this.fractionDigits = fractionNumberDigits;				
	}
	
	/**
	 * Sets the hour.
	 * @param hour The hour
	 */
	public void setHour(int hour) {
		this.hour = hour;
	}

	/**
	 * Sets the minute.
	 * @param minute The minute
	 */
	public void setMinute(int minute) {
		this.minute = minute;
	}

	/**
	 * Sets the month.
	 * @param month The month
	 */
	public void setMonth(int month) {
		this.month = month;
	}
	
	/**
	 * Sets the recurrence number.
	 * @param recurrence The recurrence number
	 */
	public void setRecurrence(int recurrence) {
		this.recurrence = recurrence;
	}
	
	/**
	 * Sets the second.
	 * @param second The second
	 */
	public void setSecond(int second) {
		this.second = second;
	}
	
	/**
	 * Sets the start point of the time interval. The start point takes
	 * the point property settings of this type.
	 * @param startPoint The start point of the interval
	 */
	public void setStartPoint(Asn1TimeType startPoint) {
		// Same copying as setEndPoint, so both points parse and build under the same settings.
		if ( startPoint != null ) {
			startPoint.__setPropertySetting(SETTING_BASIC, propertySettings[SETTING_SE_POINT]);			
			startPoint.__setPropertySetting(SETTING_YEAR, propertySettings[SETTING_YEAR]);
			startPoint.__setPropertySetting(SETTING_DATE, propertySettings[SETTING_DATE]);
			startPoint.__setPropertySetting(SETTING_YEAR_LARGE_NUMBER, propertySettings[SETTING_YEAR_LARGE_NUMBER]);
			startPoint.__setPropertySetting(SETTING_TIME, propertySettings[SETTING_TIME]);
			startPoint.__setPropertySetting(SETTING_TIME_FRACTION_NUMBER, propertySettings[SETTING_TIME_FRACTION_NUMBER]);
			startPoint.__setPropertySetting(SETTING_LOCAL_OR_UTC, propertySettings[SETTING_LOCAL_OR_UTC]);
			startPoint.__setPropertySetting(SETTING_MIDNIGHT, propertySettings[SETTING_MIDNIGHT]);			
		}
		
		this.startPoint = startPoint;
	}
	
	/**
	 * Sets whether the time is a UTC time.
	 * @param timeUTC <code>true</code> for a UTC time
	 */
	public void setTimeUTC(boolean timeUTC) {
		// Clears the offset even when passed false.
		this.differenceFromUTC = Integer.MIN_VALUE;	// Integer.MIN_VALUE marks that the difference from UTC is not defined
		this.timeUTC = timeUTC;
	}

	/**
	 * Sets the value from a string.
	 * @param value The time value
	 */
	public void setValue(String value) {
		// Only stores the text; fields are not cleared, and ensureParsed parses only while no
		// field is set, so once fields exist the getters keep returning them. Calling resetType
		// first makes the new text take effect.
		this.textValue = value;
	}
	
	/**
	 * Sets the value from a calendar.
	 * @param value The time value
	 */
	public void setValue(Calendar value) {
		// Starts with resetType, so earlier text and fields are dropped. The month is shifted to
		// 1-based, and milliseconds become the fraction, 250 giving 0.25, only when the calendar's
		// MILLISECOND field is set. The year goes through setYear so it counts as defined.
		resetType();
		
		if ( value != null ) {
			setYear(value.get(Calendar.YEAR));
			this.month = value.get(Calendar.MONTH) + 1;
			this.day = value.get(Calendar.DAY_OF_MONTH);
			this.hour = value.get(Calendar.HOUR_OF_DAY);
			this.minute = value.get(Calendar.MINUTE);
			this.second = value.get(Calendar.SECOND);
			if ( value.isSet(Calendar.MILLISECOND) ) {
				this.fraction = value.get(Calendar.MILLISECOND)/1000.0;
			}			
		}
	}
	
	/**
	 * Sets the week.
	 * @param week The week
	 */
	public void setWeek(int week) {
		this.week = week;
	}
	
	/**
	 * Sets the year.
	 * @param year The year
	 */
	public void setYear(int year) {
		this.year = year;
		// yearState 1 marks a year rather than a century.
		this.yearState = 1;
	}
	
	/**
	 * Returns the <code>Asn1TimeType</code> object as a <code>String</code>.
	 * @return The <code>Asn1TimeType</code> object as a <code>String</code>
	 */
	public String stringValue() {
		return stringValue(false);
	}
	
	/**
	 * Returns the <code>Asn1TimeType</code> object as a <code>String</code>.
	 * @param complete Specifies to rebuild the string if <code>true</code> 
	 * @return The <code>Asn1TimeType</code> object as a <code>String</code>
	 */
	public String stringValue(boolean complete) {
		// Without complete the text is returned as given; otherwise the value is parsed if needed
		// and rebuilt by buildValue in comparison form, or "" when nothing is set or the text
		// failed to parse.
		if ( this.textValue != null && !complete ) {
			return this.textValue;
		}
		
		ensureParsed();
		
		if ( hasComponents() ) {
			return buildValue(complete);
		}
		else {
			return "";
		}
	}

	/**
	 * Performs additional checks on the fields regarding their
	 * values and fields length according to the property settings.
	 * 	@see com.quavavo.asn1RT.Asn1Object#validate()
	 */
	public void validate() throws Asn1ValidationException {
		// Parses the text when no field is set, turning a parse error into an
		// Asn1ValidationException; with no fields and no text the value is undefined. The fields
		// are then checked against the settings: point rules unless the Basic setting is an
		// interval, interval rules otherwise.
		if ( !hasComponents() ) {
			// time components are not set with values
			// check if there is a string value that can be parsed
			if ( this.textValue != null && this.textValue.length() != 0 ) {
				try {
					parseValue();
				} catch (Asn1Exception e) {
					throw new Asn1ValidationException(64, 
							e.getMessage() + " in type <" + getClass().getName() + ">");
				}
			}
			else {
				throw new Asn1ValidationException(64, 
						"value is not defined in type <" + getClass().getName() + ">");
			}
		}
		
		if ( !(propertySettings[SETTING_BASIC] == SETTING_BASIC_REC_INTERVAL )
			 && !(propertySettings[SETTING_BASIC] == SETTING_BASIC_INTERVAL ) ) {
			
			if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE_TIME ) {
				// Date-Time needs at least one date field and at least one time field.
				if ( !isYearDefined() && month == -1 && week == -1 && day == -1 ) {
					throw new Asn1ValidationException(64, "a date (and a time) should be defined in type <" +
							getClass().getName() + "> with a Date-Time basic setting");			
				}
				
				if ( hour == -1 && minute == -1 && second == -1 ) {
					throw new Asn1ValidationException(64, "a time (and a date) should be defined in type <" +
							getClass().getName() + "> with a Date-Time basic setting");			
				}
			}
			else if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_DATE ) {
				if ( !isYearDefined() && month == -1 && week == -1 && day == -1 ) {
					throw new Asn1ValidationException(64, "a date should be defined in type <" +
							getClass().getName() + "> with a Date basic setting");			
				}
			}
			else if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_TIME
					&& hour == -1 && minute == -1 && second == -1 ) {
				throw new Asn1ValidationException(64, "a time should be defined in type <" +
						getClass().getName() + "> with a Time basic setting");			
			}
			
			// Year ranges follow the Year setting and the year's form: Year-Basic allows 1582 to
			// 9999 (century 15 to 99), Year-Proleptic 0 to 1581 (century 0 to 14),
			// Basic-or-Proleptic 0 to 9999 (century 0 to 99); year 1500 under Year-Basic fails.
			if ( propertySettings[SETTING_YEAR] != -1 && isYearDefined() ) {
				// a year is defined
				if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_BASIC 
						|| propertySettings[SETTING_YEAR] == SETTING_YEAR_PROLEPTIC
						|| propertySettings[SETTING_YEAR] == SETTING_YEAR_BASIC_OR_PROLEPTIC ) {
					if ( propertySettings[SETTING_DATE] != SETTING_DATE_CENTURY 
							&& !isYearCentury() ){
						// the year is expressed on 4 digits
						if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_PROLEPTIC ) {
							if ( !(0 <= year && year <= 1581) ) {
								throw new Asn1ValidationException(64, "year '" + year +
										"' should be in the range 0000 to 1581" + 
										" in type <" + getClass().getName() + ">");							
							}
						}
						
						if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_BASIC ) {
							if ( !(1582 <= year && year <= 9999) ) {
								throw new Asn1ValidationException(64, "year '" + year +
										"' should be in the range 1582 to 9999" + 
										" in type <" + getClass().getName() + ">");							
							}
						}
						
						if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_BASIC_OR_PROLEPTIC ) {
							if ( !(0 <= year && year <= 9999) ) {
								throw new Asn1ValidationException(64, "year '" + year +
										"' should be in the range 0000 to 9999" + 
										" in type <" + getClass().getName() + ">");							
							}
						}
					}
					else {
						// the year is expressed as a century
						if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_PROLEPTIC ) {
							if ( !(0 <= year && year <= 14) ) {
								throw new Asn1ValidationException(64, "year '" + year +
										"' should be in the range 00 to 14" + 
										" in type <" + getClass().getName() + ">");							
							}
						}
						
						if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_BASIC ) {
							if ( !(15 <= year && year <= 99) ) {
								throw new Asn1ValidationException(64, "year '" + year +
										"' should be in the range 15 to 99" + 
										" in type <" + getClass().getName() + ">");							
							}
						}
						
						if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_BASIC_OR_PROLEPTIC ) {
							if ( !(0 <= year && year <= 99) ) {
								throw new Asn1ValidationException(64, "year '" + year +
										"' should be in the range 00 to 99" + 
										" in type <" + getClass().getName() + ">");							
							}
						}
					}
				}
				else if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE 
						|| propertySettings[SETTING_YEAR] == SETTING_YEAR_LARGE
						|| propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE_OR_LARGE ) {
					// Signed forms: Year-Negative allows -9999 to -1 (century -99 to -1);
					// Year-Large rejects -9999 to 9999 and Negative-or-Large rejects 0 to 9999, so
					// the latter still accepts -44.
					if ( propertySettings[SETTING_DATE] != SETTING_DATE_CENTURY 
							&& !isYearCentury() ){
						// the year is expressed on 4 digits or more
						if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE ) {
							if ( !(-9999 <= year && year <= -1) ) {
								throw new Asn1ValidationException(64, "year '" + year +
										"' should be in the range -9999 to -0001" + 
										" in type <" + getClass().getName() + ">");							
							}
						}
						else {
							if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE_OR_LARGE ) {
								if ( (0 <= year && year <= 9999) ) {
									throw new Asn1ValidationException(64, "year '" + year +
											"' should not be in the range 0000 to 9999" + 
											" and should be defined on " + propertySettings[SETTING_YEAR_LARGE_NUMBER] + " digits at most" +
											" in type <" + getClass().getName() + ">");							
								}
							}
							else {
								if ( -9999 <= year && year <= 9999 ) {
									throw new Asn1ValidationException(64, "year '" + year +
											"' should not be in the range -9999 to 9999" + 
											" and should be defined on " + propertySettings[SETTING_YEAR_LARGE_NUMBER] + " digits at most" +
											" in type <" + getClass().getName() + ">");							
								}
							}
							
							if ( !(-9999 <= year && year <= 9999) ) {
								// Digits are counted without the sign: -123456 has 6, which must
								// not exceed Year-Number-Digits.
								int nbDigits = String.valueOf(year).length();
								if ( year < 0 ) {
									nbDigits--;
								}
								if ( nbDigits > propertySettings[SETTING_YEAR_LARGE_NUMBER] ) {
									throw new Asn1ValidationException(64, "year '" + year + 
											"' should be defined on " + propertySettings[SETTING_YEAR_LARGE_NUMBER] + " digits at most" +
											" in type <" + getClass().getName() + ">");															
								}								
							}
						}
					}
					else {
						// the year is expressed as a century
						if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE ) {
							if ( !(-99 <= year && year <= -1) ) {
								throw new Asn1ValidationException(64, "year '" + year +
										"' should be in the range -99 to -01" + 
										" in type <" + getClass().getName() + ">");							
							}
						}
						else {
							if ( propertySettings[SETTING_YEAR] == SETTING_YEAR_NEGATIVE_OR_LARGE ) {
								if ( (0 <= year && year <= 99) ) {
									throw new Asn1ValidationException(64, "year '" + year +
											"' should not be in the range 00 to 99" + 
											" and should be defined on " + (propertySettings[SETTING_YEAR_LARGE_NUMBER]-2) + " digits at most" +
											" in type <" + getClass().getName() + ">");							
								}
							}
							else {
								if ( -99 <= year && year <= 99 ) {
									throw new Asn1ValidationException(64, "year '" + year +
											"' should not be in the range -99 to 99" + 
											" and should be defined on " + (propertySettings[SETTING_YEAR_LARGE_NUMBER]-2) + " digits at most" +
											" in type <" + getClass().getName() + ">");							
								}
							}
							
							if ( !(-99 <= year && year <= 99) ) {
								int nbDigits = String.valueOf(year).length();
								if ( year < 0 ) {
									nbDigits--;
								}
								if ( nbDigits > propertySettings[SETTING_YEAR_LARGE_NUMBER]-2 ) {
									throw new Asn1ValidationException(64, "year '" + year + 
											"' should be defined on " + (propertySettings[SETTING_YEAR_LARGE_NUMBER]-2) + " digits at most" +
											" in type <" + getClass().getName() + ">");															
								}								
							}
						}
					}
				}
			}
			
			// With a Date setting and any date field, a year is required, and the Date setting
			// then limits which of week, month and day may appear and their ranges: week 1 to 53,
			// weekday 1 to 7, month 1 to 12, day of month 1 to 31, ordinal day 1 to 366.
			if ( propertySettings[SETTING_DATE] != -1 
				 && (isYearDefined() || month != -1 || week != -1 || day != -1) ) {
				// if there is something about the date
				
				if ( !(isYearDefined()) ) {
					throw new Asn1ValidationException(64, "a year should be defined" +
							" in type <" + getClass().getName() + ">");											
				}
				
				if ( propertySettings[SETTING_DATE] == SETTING_DATE_YEAR 
					|| propertySettings[SETTING_DATE] == SETTING_DATE_CENTURY ) {
					if ( week != -1 || month != -1 || day != -1 ) {
						throw new Asn1ValidationException(64, "only a year should be defined" +
								" in type <" + getClass().getName() + ">");											
					}
				}
				else if (propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_WEEK) {
					if ( month != -1 || day != -1 ) {
						throw new Asn1ValidationException(64, "only year and week should be defined" +
								" in type <" + getClass().getName() + ">");											
					}
					
					if ( !( 1 <= week && week <= 53) ) {
						throw new Asn1ValidationException(64, "week '" + week + 
								"' should be in the range 1 to 53" + 
								" in type <" + getClass().getName() + ">");											
					}
				}
				else if (propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_WEEK_DAY) {
					if ( month != -1 ) {
						throw new Asn1ValidationException(64, "only year, week and day should be defined" +
								" in type <" + getClass().getName() + ">");											
					}
					
					if ( !( 1 <= week && week <= 53) ) {
						throw new Asn1ValidationException(64, "week '" + week + 
								"' should be in the range 1 to 53" + 
								" in type <" + getClass().getName() + ">");											
					}
					
					if ( !( 1 <= day && day <= 7) ) {
						throw new Asn1ValidationException(64, 
								"day '" + day + 
								"' should be in the range 1 to 7" + 
								" in type <" + getClass().getName() + ">");											
					}
				}
				else if (propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_MONTH) {
					if ( week != -1 || day != -1 ) {
						throw new Asn1ValidationException(64, "only month and day should be defined" +
								" in type <" + getClass().getName() + ">");											
					}
					
					if ( !( 1 <= month && month <= 12) ) {
						throw new Asn1ValidationException(64, "month '" + month + 
								"' should be in the range 1 to 12" + 
								" in type <" + getClass().getName() + ">");											
					}					
				}
				else if (propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_MONTH_DAY) {
					if ( week != -1 ) {
						throw new Asn1ValidationException(64, "only year, month and day should be defined" +
								" in type <" + getClass().getName() + ">");											
					}
					
					if ( !( 1 <= month && month <= 12) ) {
						throw new Asn1ValidationException(64, "month '" + month + 
								"' should be in the range 1 to 12" + 
								" in type <" + getClass().getName() + ">");											
					}
					
					if ( !( 1 <= day && day <= 31) ) {
						throw new Asn1ValidationException(64, 
								"day '" + day + 
								"' should be in the range 1 to 31" + 
								" in type <" + getClass().getName() + ">");											
					}
				}
				else if (propertySettings[SETTING_DATE] == SETTING_DATE_YEAR_DAY) {
					if ( week != -1 || month != -1 ) {
						throw new Asn1ValidationException(64, "only year and day should be defined" +
								" in type <" + getClass().getName() + ">");											
					}
					
					if ( !( 1 <= day && day <= 366) ) {
						throw new Asn1ValidationException(64, 
								"day '" + day + 
								"' should be in the range 1 to 366" + 
								" in type <" + getClass().getName() + ">");											
					}
				}
			}
			
			// With a Time setting and any time field, the hour must be 0 to 24, so a value with
			// minutes but no hour fails; the Time setting then limits which smaller fields may
			// appear, minutes to 0 to 59 and seconds to 0 to 60.
			if ( propertySettings[SETTING_TIME] != -1
				 && ((hour != -1) || (minute != -1) || (second != -1))) {
				// if there is something about the time
				
				if ( !( 0 <= hour  && hour <= 24) ) {
					throw new Asn1ValidationException(64, "hour '" + hour + 
						"' should be in the range 00 to 24" + 
						" in type <" + getClass().getName() + ">");											
				}
				
				if ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR 
					|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_FRACTION ) {
					if ( minute != -1 || second != -1 ) {
						throw new Asn1ValidationException(64, "only hour should be defined" +
								" in type <" + getClass().getName() + ">");											
					}
				}
				else if (propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE
						|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_FRACTION) {
					if ( !( 0 <= minute && minute < 60) ) {
						throw new Asn1ValidationException(64, 
								"minute '" + minute + 
								"' should be in the range 00 to 59" + 
								" in type <" + getClass().getName() + ">");											
					}
					
					if ( second != -1 ) {
						throw new Asn1ValidationException(64, "only hour and minute should be defined" +
								" in type <" + getClass().getName() + ">");											
					}
				}
				else if (propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND
						|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION) {
					if ( !( 0 <= minute && minute < 60) ) {
						throw new Asn1ValidationException(64, 
								"minute '" + minute + 
								"' should be in the range 00 to 59" + 
								" in type <" + getClass().getName() + ">");											
					}
					
					if ( !( 0 <= second && second <= 60) ) {
						throw new Asn1ValidationException(64, 
								"second '" + second + 
								"' should be in the range 00 to 60" + 
								" in type <" + getClass().getName() + ">");											
					}
				}
			}
			
			// check the midnight representation
			if ( propertySettings[SETTING_MIDNIGHT] == SETTING_MIDNIGHT_START
					&& hour == 24 && minute == 0 && second == 0 
					&& (fraction == -1 || fraction == 0) ) {
				// Midnight=Start -> hour must be 00
				throw new Asn1ValidationException(64, "hour should be 00 for Midnight=Start" +
						" in type <" + getClass().getName() + ">");											
			}
			
			// Together with the Midnight=Start check just above, which rejects 24:00:00,
			// Midnight=End rejects 00:00:00; both apply only when the fraction is absent or 0.
			if ( propertySettings[SETTING_MIDNIGHT] == SETTING_MIDNIGHT_END
					&& hour == 0 && minute == 0 && second == 0 
					&& (fraction == -1 || fraction == 0) ) {
				// Midnight=End -> hour must be 24
				throw new Asn1ValidationException(64, "hour should be 24 for Midnight=End" +
						" in type <" + getClass().getName() + ">");											
			}

			// A fraction must lie in [0, 1).
			if ( fraction != -1 ) {
				// test the fraction
				if ( fraction < 0 || fraction >= 1 ) {
					throw new Asn1ValidationException(64, "fraction '" +
							fraction + "' must be between 0 and 1 excluded" + 
							" in type <" + getClass().getName() + ">");
				}
				
				if ( propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_FRACTION
					|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_FRACTION
					|| propertySettings[SETTING_TIME] == SETTING_TIME_HOUR_MINUTE_SECOND_FRACTION ) {
					
					// Under a fraction Time setting, a known digit count must match
					// Fraction-Number-Digits when that setting exists.
					if ( fractionDigits != -1 ) {
						if ( propertySettings[SETTING_TIME_FRACTION_NUMBER] != -1
							 && propertySettings[SETTING_TIME_FRACTION_NUMBER] != fractionDigits ) {						
							throw new Asn1ValidationException(64, "fraction number digits should be '" +
									propertySettings[SETTING_TIME_FRACTION_NUMBER] + "' in type <" + getClass().getName() + ">");																	
						}
					}
				}
				else {
					// without a fraction setting, the number of digits must be given with the value
					if ( fractionDigits == -1 || fractionDigits == 0) {
						// Without a fraction Time setting a positive digit count must be known; a
						// fraction set by setFraction(0.5) with no Fraction-Number-Digits setting
						// leaves the count at -1 and fails here.
						throw new Asn1ValidationException(64, "fraction number digits " +
								"should be specified (and not 0) in type <" + getClass().getName() + ">");											
					}
				}
			}
			
			if ( differenceFromUTC != Integer.MIN_VALUE ) {
				// The offset must stay within 15 hours, -900 to 900 minutes.
				if ( differenceFromUTC > 900 || differenceFromUTC < -900 ) {
					throw new Asn1ValidationException(64, "difference " +
							"from UTC '" + differenceFromUTC + "' should be in the range -15*60 to +15*60 " +
							"(expressed in minutes) in type <" + getClass().getName() + ">");
				}
			}
		}
		else {
			// A recurring interval needs a positive count or UNLIMITED_RECURRENCE; an unset
			// recurrence (-1) fails.
			if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_REC_INTERVAL
					&& recurrence != UNLIMITED_RECURRENCE
					&& recurrence <= 0 ) {
				// the recurrence must be greater than 0 unless unlimited
				throw new Asn1ValidationException(64, 
					"recurrence '" + recurrence + "' must be defined (use " +
						"Asn1TimeType.UNLIMITED_RECURRENCE or a non negative value)" +
						" in type <" + getClass().getName() + ">");
			}
			
			// Under Recurrence-Number-Digits the decimal count must fit the width: 1000 does not
			// fit in 3 digits.
			if ( propertySettings[SETTING_BASIC] == SETTING_BASIC_REC_INTERVAL
					&& (propertySettings[SETTING_RECURRENCE] == SETTING_RECURRENCE_NUMBER_DIGITS)
					&& (String.valueOf(recurrence).length() > propertySettings[SETTING_RECURRENCE_NUMBER_DIGITS_NUMBER]) ) {
				// the recurrence must fit in the number of digits
				// given by the 'Recurrence-Number-Digits' setting
				throw new Asn1ValidationException(64, 
					"recurrence '" + recurrence + "' must be defined on " + propertySettings[SETTING_RECURRENCE_NUMBER_DIGITS_NUMBER] + " digits" +
						" in type <" + getClass().getName() + ">");
			}
			
			// A Duration interval is checked on this object's own fields, where parseDuration
			// stored them.
			if ( propertySettings[SETTING_INTERVAL_TYPE] == SETTING_INTERVAL_TYPE_DURATION ) {
				if ( !(isYearDefined()) && month == -1 && week == -1 && day == -1 &&
					 hour == -1 && minute == -1 && second == -1 ) {
					throw new Asn1ValidationException(64, 
						"at least one duration component should be defined" +
							" in type <" + getClass().getName() + ">");					
				}
				
				if ( fraction != -1 ) {
					if ( fractionDigits == -1 || fractionDigits == 0) {
						throw new Asn1ValidationException(64, "fraction number digits " +
								"should be specified (and not 0) in type <" + getClass().getName() + ">");											
					}
				}
			}
			else if ( propertySettings[SETTING_INTERVAL_TYPE] == SETTING_INTERVAL_TYPE_START_DURATION ) {				
				// The other interval types require both of their parts and validate each one, the
				// points under the settings copied into them by setStartPoint and setEndPoint.
				if ( startPoint == null ) {
					throw new Asn1ValidationException(64, 
						"the start point is not defined in type <" + getClass().getName() + ">");										
				}
				
				if ( duration == null ) {
					throw new Asn1ValidationException(64, 
						"the duration is not defined in type <" + getClass().getName() + ">");															
				}
				
				startPoint.validate();
				duration.validate();
			}
			else if ( propertySettings[SETTING_INTERVAL_TYPE] == SETTING_INTERVAL_TYPE_START_END ) {								
				if ( startPoint == null ) {
					throw new Asn1ValidationException(64, 
						"the start point is not defined in type <" + getClass().getName() + ">");										
				}
				
				if ( endPoint == null ) {
					throw new Asn1ValidationException(64, 
						"the end point is not defined in type <" + getClass().getName() + ">");															
				}
				
				startPoint.validate();
				endPoint.validate();
			}
			else if ( propertySettings[SETTING_INTERVAL_TYPE] == SETTING_INTERVAL_TYPE_DURATION_END ) {								
				if ( duration == null ) {
					throw new Asn1ValidationException(64, 
						"the duration is not defined in type <" + getClass().getName() + ">");															
				}
				
				if ( endPoint == null ) {
					throw new Asn1ValidationException(64, 
						"the end point is not defined in type <" + getClass().getName() + ">");															
				}
				
				duration.validate();
				endPoint.validate();
			}
		}
	}	
}
