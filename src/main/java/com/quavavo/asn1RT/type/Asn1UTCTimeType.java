/*
 * Holds an ASN.1 UTCTime as its raw text and turns it into checked numeric fields, calendars or a
 * canonical string. The value is set either from text through the inherited constructor or from a
 * Calendar, which is formatted as UTC seconds with a trailing Z. Every read path, including
 * validate, calendarValue, utcCalendarValue and canonical stringValue, first calls parseFields, so
 * a malformed value fails at read time and not when it is set. Encoding is handed to the BER, JSON
 * and XER writers with this object as the argument.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class Asn1UTCTimeType extends Asn1VisibleStringType {
	
	public Asn1UTCTimeType() {
		super();
	}
	
	public Asn1UTCTimeType(String value) {
		super(value);
	}
	
	public Asn1UTCTimeType(Calendar value) {
		setValue(value);
	}
	
    //UTCTime: YYMMDDhhmmssZ
    //UTCTime: YYMMDDhhmmss+hhOO
    //UTCTime: YYMMDDhhmmss-hhOO
	//Year is between 1951 and 2050.
	private int[] parseFields(){
		if(__value == null) throw new NumberFormatException("Internal value is null.");
		int n = __value.length();
		// Ten characters is the shortest form, YYMMDDhhmm with no seconds and no zone.
		if(n < 10) throw new NumberFormatException("Size should be greater than or equal to 10 instead of " + n);
		int year,month,day;
		int hour,min,sec,difDiff = 0;
		int[] fields = new int[7];
		// Absent trailing fields (seconds, offset) must read as 0, which the later steps rely on.
		for(int i=0; i<7; i++){
			fields[i] = 0;
		}
		try{
			year = Integer.parseInt(__value.substring(0, 2));
		}catch(Exception ex){
			throw new NumberFormatException("Year cannot be parsed in <" + __value + ">");
		}
		fields[0] = year;
		try{
			month = Integer.parseInt(__value.substring(2, 4));
		}catch(Exception ex){
			throw new NumberFormatException("Month cannot be parsed in <" + __value + ">");
		}
		if(month >= 1 && month <= 12){
			fields[1] = month;
		}
		else{
			throw new NumberFormatException("Month should be between 1 and 12 [" + month + "]");
		}
		try{
			day = Integer.parseInt(__value.substring(4, 6));
		}catch(Exception ex){
			throw new NumberFormatException("Day cannot be parsed in <" + __value + ">");
		}
		if(day >= 1 && day <= 31){
			fields[2] = day;
		}
		else{
			throw new NumberFormatException("Day should be between 1 and 31 [" + day + "]");
		}
		try{
			hour = Integer.parseInt(__value.substring(6, 8));
		}catch(Exception ex){
			throw new NumberFormatException("Hour cannot be parsed in <" + __value + ">");
		}
		if(hour >= 0 && hour <= 23){
			fields[3] = hour;
		}
		else{
			throw new NumberFormatException("Hour should be between 0 and 23 [" + hour + "]");
		}
		try{
			min = Integer.parseInt(__value.substring(8, 10));
		}catch(Exception ex){
			throw new NumberFormatException("Minute cannot be parsed in <" + __value + ">");
		}
		if(min >= 0 && min <= 59){
			fields[4] = min;
		}
		else{
			throw new NumberFormatException("Minute should be between 0 and 59 [" + min + "]");
		}
		int indexPos = __value.indexOf('+');
		int indexNeg = __value.indexOf('-');
		// A '+' is preferred when both signs appear. The '-' position is used only when there is
		// no '+'.
		int indexOffSign = (indexPos != -1 ? indexPos : indexNeg);
		int indexZ = __value.indexOf('Z');
		if(indexZ != -1 && indexZ != (n-1)){
			throw new NumberFormatException("Z marker should be at the end [" + indexZ + "]");
		}
		// The sign must be followed by exactly hh or hhmm up to the end of the string, so "+01" (n
		// = sign+3) and "+0130" (n = sign+5) pass and "+013" fails.
		if(indexOffSign != -1 && (indexOffSign + 3) != n && (indexOffSign + 5) != n){
			throw new NumberFormatException("UTC offset should stand on 2 or 4 digits [sign index is <" + indexOffSign + ">]");
		}
		//seconds
		if(n <= 10 || __value.charAt(10) == 'Z' || __value.charAt(10) == '+' || __value.charAt(10) == '-'){
			
		}
		else{
			try{
				sec = Integer.parseInt(__value.substring(10, 12));
			}catch(Exception ex){
				throw new NumberFormatException("Second cannot be parsed in <" + __value + ">");
			}
			if(sec >= 0 && sec <= 59){
				fields[5] = sec ;
			}
			else{
				throw new NumberFormatException("Second should be between 0 and 59 [" + sec + "]");
			}
		}
		//difference from UTC in minutes
		if(indexOffSign != -1){
			try{
				int distDiff = 0;
				// The offset is hours*60 plus optional minutes. "-0130" gives 90 here and is
				// negated to -90 below.
				if(n >= (indexOffSign + 1)){
					distDiff = Integer.parseInt(__value.substring(indexOffSign + 1, indexOffSign + 3));
					distDiff *= 60;
				}
				if(n == (indexOffSign + 5)){
					distDiff += Integer.parseInt(__value.substring(indexOffSign + 3, indexOffSign + 5));
				}
				difDiff = distDiff;
			}catch(Exception ex){
				throw new NumberFormatException("Difference from UTC cannot be parsed in <" + __value + ">");
			}
			// The sign is taken from whether any '-' occurs in the value, not from the character
			// at indexOffSign.
			if(indexNeg != -1){
				difDiff = 0 - difDiff;
			}
		}
		fields[6] = difDiff;
		return fields;
	}

	@Override
	protected int __getUniversalTagNumber() {
		return 23;
	}
	
	@Override
	protected void __setTypeValue(Asn1Type value) {
		if(value == null) resetType();
		else if(value instanceof Asn1UTCTimeType){
			Asn1UTCTimeType converted = (Asn1UTCTimeType)value;
			setValue(converted.stringValue());
		}
	}

	@Override
	protected void __write(Asn1TypeBerWriter writer) throws Asn1Exception{
		// BER encoding with the default tagging uses universal tag 23 and passes tag class 1.
		writer.__encodeUTCTimeType(this, __getUniversalTagNumber(), 1);
	}

	@Override
	protected void __write(Asn1TypeBerWriter writer, int tagNumber, int tagClass) throws Asn1Exception {
		writer.__encodeUTCTimeType(this, tagNumber, tagClass);
	}
	
	@Override
	protected void __write(Asn1TypeJSONerWriter writer) throws Asn1Exception {
		writer.__encodeUTCTimeType(this);
	}
	
	@Override
	protected void __write(Asn1TypeXerWriter writer) throws Asn1Exception {
		writer.__encodeUTCTimeType(this);
	}
	
	@Override
	protected String __writeValue(Asn1TypeXerWriter writer) throws Asn1Exception {
		return writer.__encodeUTCTimeValue(this);
	}
	
	/**
	 * Return local timezone calendar value based 
	 * on a successfully validated utc calendar.
	 * Result depends on atc timezone (in case of 
	 * [+|-] xx OO timezone pattern) and local timezone.
	 * Take care of how value is displayed, 
	 * as a Date toString() or SimpleDateFormat do take
	 * care of local timezone.
	 * @return successfully validated in local timezone calendar
	 */
	public Calendar calendarValue(){
		int[] values = parseFields();
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		// Two-digit years of 50 or less map to 20xx and the rest to 19xx, so "50" is 2050 and "51"
		// is 1951. Month is zero-based in Calendar.
		cal.set((values[0]<=50 ? 2000 : 1900) + values[0], values[1]-1, values[2], values[3], values[4], values[5]);
		cal.set(Calendar.MILLISECOND, 0);
		if(values[6] != 0){
			// Subtracting the offset turns local time into UTC. For example, 14:05 at +0130
			// (offset 90) becomes 12:35 UTC.
			cal.add(Calendar.MINUTE, 0 - values[6]);
		}
		// The UTC instant must be computed before the zone changes. Otherwise the pending fields
		// would be read again as local time.
		cal.getTime(); //forces calendar computation.
		cal.setTimeZone(TimeZone.getDefault());
		cal.getTime(); //forces calendar computation.
		return cal;
	}
	
	@Override
	public boolean equals(final Object obj){
		if (this == obj) {
            return true;
        }
        if (!(obj instanceof Asn1UTCTimeType)) {
            return false;
        }
        Asn1UTCTimeType value = (Asn1UTCTimeType)obj;
		return hasEqualValue(value);
	}
	
	@Override
	public String getTypeName(){
		return "UTCTime";
	}
	
	public void setValue(Calendar value){
		// The output always has seconds and a Z suffix in UTC, so it has 13 characters and a zero
		// offset whatever zone the Calendar was in.
		SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss'Z'");
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		__value = formatter.format(value.getTime());
	}
	
	public String stringValue(boolean canonical) throws Asn1Exception{
		// The non-canonical form is the stored text as given. The canonical form parses it, folds
		// any offset into UTC and always writes seconds, so "0102031405Z" becomes "010203140500Z".
		if(!canonical) return __value;
		int[] values = parseFields();
		int year = values[0];
		int month = values[1];
		int day = values[2];
		int hour = values[3];
		int min = values[4];
		int sec = values[5];
		boolean offsetNotNull = (values[6]!=0);
		if(offsetNotNull){
			//years 00 and 01 are computed on years 4 and 5, then shifted back by the change of year
			boolean shiftYear = (year <= 1);
			// The calendar runs in the default zone and the two-digit year is used as the calendar
			// year. Only the shift by whole minutes matters here, not the century.
			Calendar utcCalendar = new GregorianCalendar();
			if(shiftYear){
			  utcCalendar.set(4 + year, month-1, day, hour, min, sec);
			}
			else{
			  utcCalendar.set(year, month-1, day, hour, min, sec);
			}
			utcCalendar.add(Calendar.MINUTE, (0 - values[6])); //shift from difference to UTC to UTC
			if(shiftYear){
				// This works out to the shifted year minus 4. For "0001010030+0100", year 4 at
				// 00:30 minus 60 minutes falls in year 3, giving -1, which is rejected below.
				year = year - (4 + year - utcCalendar.get(Calendar.YEAR));
				if(year < 0) throw new Asn1Exception(53, "canonicalization is not possible in <" + __value + "> in type <" + Asn1UTCTimeType.class.getName() + ">");
			}
			else{
				// The year wraps through the century, so "9912312330-0100" moves 60 minutes
				// forward into year 100 and is written as "000101003000Z".
				year = utcCalendar.get(Calendar.YEAR) % 100;
			}
			month = utcCalendar.get(Calendar.MONTH) + 1;
			day = utcCalendar.get(Calendar.DATE);
			hour = utcCalendar.get(Calendar.HOUR_OF_DAY);
			min = utcCalendar.get(Calendar.MINUTE);
			sec = utcCalendar.get(Calendar.SECOND);
		}
		// Each field is zero-padded to two digits and the result always ends in Z, because any
		// offset has already been applied.
		StringBuilder canonicalRep = new StringBuilder();
		if(year < 10){
			canonicalRep.append("0");
		}
		canonicalRep.append(year);
		if(month < 10){
			canonicalRep.append("0");
		}
		canonicalRep.append(month);
		if(day < 10){
			canonicalRep.append("0");
		}
		canonicalRep.append(day);
		if(hour < 10){
			canonicalRep.append("0");
		}
		canonicalRep.append(hour);
		if(min < 10){
			canonicalRep.append("0");
		}
		canonicalRep.append(min);
		if(sec < 10){
			canonicalRep.append("0");
		}
		canonicalRep.append(sec);
		canonicalRep.append("Z");
		return canonicalRep.toString();
	}
	
	/**
	 * Return UTC timezone calendar value based 
	 * on a successfully validated utc calendar.
	 * Result depends on atc timezone (in case of 
	 * [+|-] xx OO timezone pattern).
	 * @return successfully validated in UTC calendar.
	 */
	public Calendar utcCalendarValue(){
		// This is the same path as calendarValue without the final switch to the default zone, so
		// the fields read back as UTC.
		int[] values = parseFields();
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		cal.set((values[0]<=50 ? 2000 : 1900) + values[0], values[1]-1, values[2], values[3], values[4], values[5]);
		cal.set(Calendar.MILLISECOND, 0);
		if(values[6] != 0){
			cal.add(Calendar.MINUTE, 0 - values[6]);
		}
		cal.getTime(); //forces calendar computation.
		return cal;
	}
	
	@Override
	public void validate() throws Asn1ValidationException {
		// Any parse failure, including the NumberFormatException thrown for a null value, is
		// turned into validation error 53 carrying the value and the parser's message.
		try{
			parseFields();
		}
		catch(Exception ex){
			throw new Asn1ValidationException(53, "<" + __value + "> in type <" + Asn1UTCTimeType.class.getName() + "> [" + ex.getMessage() + "]");
		}
	}
	
}
