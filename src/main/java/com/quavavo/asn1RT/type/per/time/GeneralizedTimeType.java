/*
 * Maps a time value onto an eight-component PER sequence in which every component is optional.
 * Before writing, beforeWrite uses PrecisionInfo to find the finest field set, then instantiates
 * only the components that are present. A zero field is skipped unless it is that finest field.
 * createComponent builds each component lazily over the same shared timeType. After reading,
 * afterRead sets omitted coarser fields to zero so the value is complete again.
 */
package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1Type;

/**
 * A PER GeneralizedTime sequence type.
 * @internal
 */
public class GeneralizedTimeType extends TimeSequenceType {

/** Default constructor.
* @param timeType The timeType item.
*/
    public GeneralizedTimeType(Asn1TimeType timeType) {
        // Eight root components, and all eight count as optional, so the presence descriptor holds
        // one bit per component.
        super(timeType, 8, 8);
    }

/**
 * Creates the component at the given index.
 * @param i The index component.
 * @return An ASN.1 time type instance from the given index.
 * @internal
 */
    protected com.quavavo.asn1RT.type.Asn1Type createComponent(int i) {
        Asn1Type type = null;
        
        // Any index outside 0 to 7 matches no case and returns null.
        switch (i) {
        	case yearIndex:
        	{
        		type = new FractionAdapter(timeType, 0, 31, true);
        		break;
            }
        	case monthIndex:
        	{
        		type = new TimeZoneAdapter(timeType, 0, 15, true);
		        break;
            }
        	case weekIndex:
        	{
        		type = new UtcOffsetAdapter(timeType, 0, 63, true);
        		break;
            }
        	case dayIndex:
        	{
		        type = new DurationAdapter(timeType, 0, 31, true);
		        break;
            }
        	case hourIndex:
        	{
        		type = new SequenceAdapter(timeType, 0, 31, true);
        		break;
            }
        	case minuteIndex:
        	{
                type = new DayAdapter(timeType, 0, 63, true);
                break;
            }
        	case secondIndex:
        	{
                type = new TimeOfDayAdapter(timeType, 0, 63, true);
                break;
            }
        	case fractionIndex:
        	{
                // Only the fraction slot uses a nested sequence (digit count plus value) instead
                // of a bounded adapter.
                type = new FractionSequenceType(timeType);
                break;
            }
        }
        
        return type;
    }

/**
 * Marks all components as optional.
 * @internal
 */
    protected void setOptionalComponents() {
        // This runs from the superclass constructor, before field initializers. The index fields
        // are constant variables, so their values are inlined and already correct here.
        __setComponentIsOptional(yearIndex);
        __setComponentIsOptional(monthIndex);
        __setComponentIsOptional(weekIndex);
        __setComponentIsOptional(dayIndex);
        __setComponentIsOptional(hourIndex);
        __setComponentIsOptional(minuteIndex);
        __setComponentIsOptional(secondIndex);
        __setComponentIsOptional(fractionIndex);
    }

/**
 * Instantiates the components present in the time value; a zero field is
 * only written when it is the finest precision.
 * @internal
 */
    protected void beforeWrite() {
        // Built once per write; finestIndex ranks the finest field set, and fractionIndex is -1
        // when no fraction is written.
        final PrecisionInfo precisionInfo = new PrecisionInfo(timeType);
        
        // A week value excludes every calendar and clock field, so only the week component (and
        // possibly the fraction) is written.
        if (timeType.getWeek() != -1) {
        	newAsn1Type(weekIndex);
        } else {
            // Example: year 2000, month 0, the rest unset. finestIndex is 6, so year is written
            // because it is non-zero, and month is written because it is the finest field, even
            // though it is 0.
            if (timeType.getYear() != -1 && (timeType.getYear() != 0 || precisionInfo.finestIndex == 7)) {
                newAsn1Type(yearIndex);
            }
            if (timeType.getMonth() != -1 && (timeType.getMonth() != 0 || precisionInfo.finestIndex == 6)) {
                newAsn1Type(monthIndex);
            }
            if (timeType.getDay() != -1 && (timeType.getDay() != 0 || precisionInfo.finestIndex == 4)) {
                newAsn1Type(dayIndex);
            }
            if (timeType.getHour() != -1 && (timeType.getHour() != 0 || precisionInfo.finestIndex == 3)) {
                newAsn1Type(hourIndex);
            }
            if (timeType.getMinute() != -1 && (timeType.getMinute() != 0 || precisionInfo.finestIndex == 2)) {
                newAsn1Type(minuteIndex);
            }
            if (timeType.getSecond() != -1 && (timeType.getSecond() != 0 || precisionInfo.finestIndex == 1)) {
                newAsn1Type(secondIndex);
            }
        }
        
        // A fraction with no other field set leaves fractionIndex at -1, so the fraction is
        // dropped.
        if (precisionInfo.fractionIndex != -1) {
            newAsn1Type(fractionIndex);
        }
    }

/**
 * Sets the coarser fields that were omitted to zero.
 * @internal
 */
    protected void afterRead() {
        // Fields decoded alongside a week are left exactly as read.
        if (!__isComponentDefined(weekIndex)) {
            // The checks run finest to coarsest so one value cascades upward. With only second
            // read, minute, hour, day, month and year all become 0.
            if (timeType.getSecond() != -1 && timeType.getMinute() == -1) {
                timeType.setMinute(0);
            }
            if (timeType.getMinute() != -1 && timeType.getHour() == -1) {
                timeType.setHour(0);
            }
            if (timeType.getHour() != -1 && timeType.getDay() == -1) {
                timeType.setDay(0);
            }
            if (timeType.getDay() != -1 && timeType.getMonth() == -1) {
                timeType.setMonth(0);
            }
            if (timeType.getMonth() != -1 && timeType.getYear() == -1) {
                timeType.setYear(0);
            }
        }
    }


    
    /**
     * These must stay final with constant initializers, because switch case labels need constant
     * expressions.
     */
    private final int yearIndex = 0;
    private final int monthIndex = 1;
    private final int weekIndex = 2;
    private final int dayIndex = 3;
    private final int hourIndex = 4;
    private final int minuteIndex = 5;
    private final int secondIndex = 6;
    private final int fractionIndex = 7;

    
    
    private class PrecisionInfo {

        private int fractionIndex = -1;

        // Precision rank of the finest field set: 1 second, 2 minute, 3 hour, 4 day, 5 week, 6 month, 7 year
        private int finestIndex = -1;

        /**
         * Checks start at second and move coarser, so the finest set field wins; with no field
         * set, finestIndex stays -1.
         */
        PrecisionInfo(Asn1TimeType timeType2) {
            if (timeType2.getWeek() != -1) {
                finestIndex = 5; 
            } else {
                if (timeType2.getSecond() != -1) {
                    finestIndex = 1; 
                } else if (timeType2.getMinute() != -1) {
                    finestIndex = 2;
                } else if (timeType2.getHour() != -1) {
                    finestIndex = 3;
                } else if (timeType2.getDay() != -1) {
                    finestIndex = 4;
                } else if (timeType2.getMonth() != -1) {
                    finestIndex = 6;
                } else if (timeType2.getYear() != -1) {
                    finestIndex = 7;
                }
            }
            // The exact comparison relies on -1.0 being stored as the unset marker.
            if (timeType2.getFraction() != -1.0) {
                fractionIndex = finestIndex;
            }
        }
    }
}
