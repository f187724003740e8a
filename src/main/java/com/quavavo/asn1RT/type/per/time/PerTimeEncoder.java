/*
 * Turns an Asn1TimeType value into a tree of PER adapter objects that describe which time form the
 * value takes. encodeTime reads the value's stored property settings through PropertySettingReader
 * and folds them into a form number from 1 to 53: 1–14 are date forms, 15–32 time forms, 33
 * date-time, 34–43 intervals and 44–53 recurring intervals. createComponentAdapter turns that
 * number into an adapter, recursing through group ids 201, 202 and 301 down to leaf ids 101–117. A
 * NumberFormatException from a missing or out-of-range setting makes encodeTime fall back to a
 * choice adapter over all 53 forms. ComputedSettingReader derives the same settings from the
 * value's fields instead and backs selectChoiceIndex; getOrCreatePoint, selectPointByField,
 * isOptionalPresent and checkRecurrence decode the selector and tester numbers that the sequence
 * builders pass on.
 */
package com.quavavo.asn1RT.type.per.time;

import com.quavavo.asn1RT.type.Asn1DurationType;
import com.quavavo.asn1RT.type.Asn1TimeType;
import com.quavavo.asn1RT.type.Asn1Type;

public class PerTimeEncoder {
	/**
	 * Every top-level form number createComponentAdapter accepts below 100; createRootSetAdapter
	 * offers all of them as one choice.
	 */
	static final int allComponentIds[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
    25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52,
    53};
	/**
	 * The 14 date forms, exactly the range encodeDateValue can return.
	 */
	static final int firstGroupIds[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};
	/**
	 * The 18 time forms, exactly the range encodeTimeValue can return (15 + 3 * time setting +
	 * zone setting).
	 */
	static final int secondGroupIds[] = {15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32};
	
	/**
	 * Form 6: component 4 (UnboundedYearAdapter) then 101 (MonthAdapter); even date forms use 4
	 * where the odd form before them uses 3, following year settings 3–5 versus 0–2 in
	 * encodeDateValue.
	 */
	private static Asn1Type buildHourZone(Asn1TimeType timeType) {
		// The count and optional-count arguments match the components added below (two, none
		// optional), as in every sequence builder here.
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(4);
		adapter.addPlainComponent(101);
		return adapter;
	}
	
	/**
	 * Form 7: year (3), month (101) and day (102, a DayAdapter bounded by 31), in that order.
	 */
	private static Asn1Type buildDayZoneOffset(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 0);
		adapter.addPlainComponent(3);
		adapter.addPlainComponent(101);
		adapter.addPlainComponent(102);
		return adapter;
	}
	
	/**
	 * Form 8: like form 7 but with component 4 in the year position.
	 */
	private static Asn1Type buildHourZoneOffset(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 0);
		adapter.addPlainComponent(4);
		adapter.addPlainComponent(101);
		adapter.addPlainComponent(102);
		return adapter;
	}
	
	/**
	 * Form 9: year (3) then component 103, a DayAdapter bounded by 366, for a date given as year
	 * plus day only.
	 */
	private static Asn1Type buildYearDate(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(3);
		adapter.addPlainComponent(103);
		return adapter;
	}
	
	/**
	 * Form 10: like form 9 with component 4 in the year position.
	 */
	private static Asn1Type buildMonthDate(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(4);
		adapter.addPlainComponent(103);
		return adapter;
	}
	
	/**
	 * Form 11: year (3) then WeekAdapter (105), for date setting 5 (week without day).
	 */
	private static Asn1Type buildWeekDate(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(3);
		adapter.addPlainComponent(105);
		return adapter;
	}
	
	/**
	 * Form 12: like form 11 with component 4 in the year position.
	 */
	private static Asn1Type buildWeekDateAlt(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(4);
		adapter.addPlainComponent(105);
		return adapter;
	}
	
	/**
	 * Form 13: year, week (105), then component 104, a DayAdapter bounded by 7, for date setting 6
	 * (week and day).
	 */
	private static Asn1Type buildYmdDate(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 0);
		adapter.addPlainComponent(3);
		adapter.addPlainComponent(105);
		adapter.addPlainComponent(104);
		return adapter;
	}
	
	/**
	 * Form 14: like form 13 with component 4 in the year position.
	 */
	private static Asn1Type buildYmdTimeAlt(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 0);
		adapter.addPlainComponent(4);
		adapter.addPlainComponent(105);
		adapter.addPlainComponent(104);
		return adapter;
	}
	
	/**
	 * Shared by form 15 and leaf 106; each call builds a fresh HourAdapter. In the time forms 106
	 * marks zone setting 0 (local).
	 */
	private static Asn1Type createSequenceAdapter(Asn1TimeType timeType) {
		return new HourAdapter(timeType);
	}
	
	/**
	 * Shared by form 16 and leaf 107; 107 stands in every time form whose zone setting is 1 (UTC).
	 */
	private static Asn1Type createCenturyAdapter(Asn1TimeType timeType) {
		return new UtcHourAdapter(timeType);
	}
	
	/**
	 * Form 17: local hour (106) followed by UtcOffsetAdapter (110), for zone setting 2.
	 */
	private static Asn1Type buildWeekRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(106);
		adapter.addPlainComponent(110);
		return adapter;
	}
	
	/**
	 * Backs form 18 and leaf 111: hour (106) then MinuteAdapter (108).
	 */
	private static Asn1Type buildDayRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(106);
		adapter.addPlainComponent(108);
		return adapter;
	}
	
	/**
	 * Form 18 reuses the same two-component layout as leaf 111.
	 */
	private static Asn1Type buildDayRangeAlias(Asn1TimeType timeType) {
		return PerTimeEncoder.buildDayRange(timeType);
	}
	
	/**
	 * Form 19: UTC hour (107) then minute (108).
	 */
	private static Asn1Type buildMonthRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(107);
		adapter.addPlainComponent(108);
		return adapter;
	}
	
	/**
	 * Form 20: the hour-minute group 111 nested as one component, then the offset 110 after it.
	 */
	private static Asn1Type buildTimeRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(111);
		adapter.addPlainComponent(110);
		return adapter;
	}
	
	/**
	 * Backs leaf 112 and form 21: hour, minute and SecondAdapter (109).
	 */
	private static Asn1Type buildDayRangeMinute(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 0);
		adapter.addPlainComponent(106);
		adapter.addPlainComponent(108);
		adapter.addPlainComponent(109);
		return adapter;
	}
	
	/**
	 * Form 21 reuses the layout of leaf 112.
	 */
	private static Asn1Type buildDayRangeMinuteAlias(Asn1TimeType timeType) {
		return PerTimeEncoder.buildDayRangeMinute(timeType);
	}
	
	/**
	 * Form 22: UTC hour, minute, second.
	 */
	private static Asn1Type buildMonthDayMinute(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 0);
		adapter.addPlainComponent(107);
		adapter.addPlainComponent(108);
		adapter.addPlainComponent(109);
		return adapter;
	}
	
	/**
	 * Form 23: the hour-minute-second group 112 nested, then the offset 110.
	 */
	private static Asn1Type buildMinuteRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(112);
		adapter.addPlainComponent(110);
		return adapter;
	}
	
	/**
	 * Form 24 outside root context: hour (106) then FractionAdapter (115); time setting 3 means
	 * hour with a fraction.
	 */
	private static Asn1Type buildYearDateRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(106);
		adapter.addPlainComponent(115);
		return adapter;
	}
	
	/**
	 * Form 25: UTC hour with fraction.
	 */
	private static Asn1Type buildMonthYearRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(107);
		adapter.addPlainComponent(115);
		return adapter;
	}
	
	/**
	 * Form 26: hour, fraction and offset as three flat components, unlike forms 29 and 32 which
	 * nest their group before the offset.
	 */
	private static Asn1Type buildDateRangeHour(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 0);
		adapter.addPlainComponent(106);
		adapter.addPlainComponent(115);
		adapter.addPlainComponent(110);
		return adapter;
	}
	
	/**
	 * Backs leaf 113 and form 27: hour, minute, fraction.
	 */
	private static Asn1Type buildDateRangeMonth(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 0);
		adapter.addPlainComponent(106);
		adapter.addPlainComponent(108);
		adapter.addPlainComponent(115);
		return adapter;
	}
	
	/**
	 * Form 27 reuses the layout of leaf 113.
	 */
	private static Asn1Type buildDateRangeAlias(Asn1TimeType timeType) {
		return PerTimeEncoder.buildDateRangeMonth(timeType);
	}
	
	/**
	 * Form 28: UTC hour, minute, fraction.
	 */
	private static Asn1Type buildMonthDateRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 0);
		adapter.addPlainComponent(107);
		adapter.addPlainComponent(108);
		adapter.addPlainComponent(115);
		return adapter;
	}
	
	// 1 = start point, 2 = end point, 3 = duration; the field is created when absent
	static Asn1TimeType getOrCreatePoint(Asn1TimeType timeType, int fieldSelector) {
		// An unknown selector ends at the IllegalArgumentException below, which encodeTime does
		// not catch because it is not a NumberFormatException.
		switch (fieldSelector) {
		case 1: {
			Asn1TimeType startPoint = timeType.getStartPoint();
			if (startPoint == null) {
				// The new point is read back through the getter, so the caller gets whatever
				// object timeType now holds.
				timeType.setStartPoint(new Asn1TimeType());
				startPoint = timeType.getStartPoint();
			}
			return startPoint;
		}
		case 2: {
			Asn1TimeType endPoint = timeType.getEndPoint();
			if (endPoint == null) {
				timeType.setEndPoint(new Asn1TimeType());
				endPoint = timeType.getEndPoint();
			}
			return endPoint;
		}
		case 3: {
			Asn1TimeType duration = timeType.getDuration();
			if (duration == null) {
				// The duration is stored as an Asn1DurationType but handed back typed as
				// Asn1TimeType.
				timeType.setDuration(new Asn1DurationType());
				duration = timeType.getDuration();
			}
			return duration;
		}
		}
		throw new IllegalArgumentException("PER Time Type : invalid field selector ID");
	}
	
	/**
	 * Only selector 1 with field id 37 (the duration form) redirects, returning the duration and
	 * creating it when absent; every other pair returns timeType itself, e.g. (1, 201) or (3, 37)
	 * both yield timeType.
	 */
	static Asn1TimeType selectPointByField(Asn1TimeType timeType, int fieldSelector, int fieldId) {
		if (fieldSelector == 1) {
			if (fieldId == 37) {
				return getOrCreatePoint(timeType, 3);
			}
		}
		return timeType;
	}
	
	/**
	 * Any NumberFormatException from the setting lookup, for example a date setting of 7 that no
	 * switch case covers, falls back to the root choice adapter; an IllegalArgumentException from
	 * createComponentAdapter is not caught and reaches the caller.
	 */
	public static Asn1Type encodeTime(Asn1TimeType timeType) {
		try {
			return tryEncodeDate(timeType);
		}
		catch (NumberFormatException nfe) {
			return createDefaultAdapter(timeType);
		}
	}
	
	/**
	 * Ids 1–53 are top-level forms, 101–117 leaves or small nested groups, 201/202 the date and
	 * time groups and 301 the choice of time forms; rootContext changes the result only for 201,
	 * 202 and 24–32, and is passed through to the builders of 33–53.
	 */
	static Asn1Type createComponentAdapter(Asn1TimeType timeType, int selectorId, boolean rootContext) {
		Asn1Type adapter;
		switch (selectorId) {
		case 201: {
			// Outside root context the concrete date form is chosen from the property settings; in
			// root context every date form is offered as a choice instead.
			if (!rootContext) {
				adapter = buildFirstGroupAdapter(timeType);
				break;
			}
			adapter = createBooleanSetAdapter(timeType);
			break;
		}
		case 202: {
			// Outside root context the concrete time form is picked from the property settings; in
			// root context the extension sequence (optional 117 plus the time choice 301) is
			// built.
			if (!rootContext) {
				adapter = buildSecondGroupAdapter(timeType);
				break;
			}
			adapter = buildExtensionAdapter(timeType);
			break;
		}
		case 301: {
			// Always a choice over the time forms, whatever rootContext is.
			adapter = createThirdGroupAdapter(timeType);
			break;
		}
		// Forms 1 and 2 come from date setting 0, with century settings 0–2 giving 1 (a
		// CenturyAdapter bounded 0 to 99) and 3–5 giving 2.
		case 1: {
			adapter =  createYearRangeAdapter(timeType);
			break;
		}
		case 2: {
			adapter = createBasicRangeAdapter(timeType);
			break;
		}
		// Forms 3 and 4 are year-only dates: YearAdapter for year settings 0–2,
		// UnboundedYearAdapter for 3–5.
		case 3: {
			adapter = createSecondAdapter(timeType);
			break;
		}
		case 4: {
			adapter = createFractionAdapter(timeType);
			break;
		}
		case 5: {
			adapter = buildIdPair3(timeType);
			break;
		}
		case 6: {
			adapter =  buildHourZone(timeType);
			break;
		}
		case 7: {
			adapter =  buildDayZoneOffset(timeType);
			break;
		}
		case 8: {
			adapter =  buildHourZoneOffset(timeType);
			break;
		}
		case 9: {
			adapter =  buildYearDate(timeType);
			break;
		}
		case 10: {
			adapter =  buildMonthDate(timeType);
			break;
		}
		case 11: {
			adapter =  buildWeekDate(timeType);
			break;
		}
		case 12: {
			adapter =  buildWeekDateAlt(timeType);
			break;
		}
		case 13: {
			adapter =  buildYmdDate(timeType);
			break;
		}
		case 14: {
			adapter =  buildYmdTimeAlt(timeType);
			break;
		}
		case 15: {
			adapter =  PerTimeEncoder.createSequenceAdapter(timeType);
			break;
		}
		case 16: {
			adapter =  PerTimeEncoder.createCenturyAdapter(timeType);
			break;
		}
		case 17: {
			adapter =  PerTimeEncoder.buildWeekRange(timeType);
			break;
		}
		case 18: {
			adapter =  PerTimeEncoder.buildDayRangeAlias(timeType);
			break;
		}
		case 19: {
			adapter =  PerTimeEncoder.buildMonthRange(timeType);
			break;
		}
		case 20: {
			adapter =  PerTimeEncoder.buildTimeRange(timeType);
			break;
		}
		case 21: {
			adapter =  PerTimeEncoder.buildDayRangeMinuteAlias(timeType);
			break;
		}
		case 22: {
			adapter =  PerTimeEncoder.buildMonthDayMinute(timeType);
			break;
		}
		case 23: {
			adapter =  PerTimeEncoder.buildMinuteRange(timeType);
			break;
		}
		// Forms 24–32 are the time forms carrying a fraction; in root context they become
		// component 117 followed by the same id, in a sequence whose rootContext flag is false.
		case 24: {
			if (!rootContext) {
				adapter =  PerTimeEncoder.buildYearDateRange(timeType);
				break;
			}
			adapter =  PerTimeEncoder.buildComponentId117(timeType, selectorId);
			break;
		}
		case 25: {
			if (!rootContext) {
				adapter =  PerTimeEncoder.buildMonthYearRange(timeType);
				break;
			}
			adapter =  PerTimeEncoder.buildComponentId117(timeType, selectorId);
			break;
		}
		case 26: {
			if (!rootContext) {
				adapter =  PerTimeEncoder.buildDateRangeHour(timeType);
				break;
			}
			adapter =  PerTimeEncoder.buildComponentId117(timeType, selectorId);
			break;
		}
		case 27: {
			if (!rootContext) {
				adapter =  PerTimeEncoder.buildDateRangeAlias(timeType);
				break;
			}
			adapter =  PerTimeEncoder.buildComponentId117(timeType, selectorId);
			break;
		}
		case 28: {
			if (!rootContext) {
				adapter =  PerTimeEncoder.buildMonthDateRange(timeType);
				break;
			}
			adapter =  PerTimeEncoder.buildComponentId117(timeType, selectorId);
			break;
		}
		case 29: {
			if (!rootContext) {
				adapter =  PerTimeEncoder.buildZoneRange(timeType);
				break;
			}
			adapter =  PerTimeEncoder.buildComponentId117(timeType, selectorId);
			break;
		}
		case 30: {
			if (!rootContext) {
				adapter =  PerTimeEncoder.buildQuadAlias(timeType);
				break;
			}
			adapter =  PerTimeEncoder.buildComponentId117(timeType, selectorId);
			break;
		}
		case 31: {
			if (!rootContext) {
				adapter =  PerTimeEncoder.buildQuadMonthRange(timeType);
				break;
			}
			adapter =  PerTimeEncoder.buildComponentId117(timeType, selectorId);
			break;
		}
		case 32: {
			if (!rootContext) {
				adapter =  PerTimeEncoder.buildHourRange(timeType);
				break;
			}
			adapter =  PerTimeEncoder.buildComponentId117(timeType, selectorId);
			break;
		}
		case 33: {
			// Forms 33–36 are date-time and start/end intervals; the builders forward rootContext
			// to their sequences.
			adapter =  PerTimeEncoder.buildIdPair201(timeType, rootContext);
			break;
		}
		case 34: {
			adapter =  PerTimeEncoder.buildIdPairOne(timeType, rootContext);
			break;
		}
		case 35: {
			adapter =  PerTimeEncoder.buildIdPair202(timeType, rootContext);
			break;
		}
		case 36: {
			adapter =  PerTimeEncoder.buildIdPair33(timeType, rootContext);
			break;
		}
		case 37: {
			// Form 37 is duration-only (interval setting 1 gives 34 + 3).
			adapter =  PerTimeEncoder.createIntervalAdapter(timeType);
			break;
		}
		case 38: {
			adapter =  PerTimeEncoder.buildIdPair201Fraction(timeType, rootContext);
			break;
		}
		case 39: {
			adapter =  PerTimeEncoder.buildIdPair202Time(timeType, rootContext);
			break;
		}
		case 40: {
			adapter =  PerTimeEncoder.buildIdPair33Time(timeType, rootContext);
			break;
		}
		case 41: {
			adapter =  PerTimeEncoder.buildTimeIdPair201(timeType, rootContext);
			break;
		}
		case 42: {
			adapter =  PerTimeEncoder.buildTimeIdPair202(timeType, rootContext);
			break;
		}
		case 43: {
			adapter =  PerTimeEncoder.buildDateIdPair33(timeType, rootContext);
			break;
		}
		case 44: {
			// Forms 44–53 repeat the layouts of 34–43 with an optional recurrence component placed
			// first.
			adapter =  PerTimeEncoder.buildTimeWithRecurrence(timeType, rootContext);
			break;
		}
		case 45: {
			adapter =  PerTimeEncoder.buildBasicIdPair(timeType, rootContext);
			break;
		}
		case 46: {
			adapter =  PerTimeEncoder.buildRecurrence33(timeType, rootContext);
			break;
		}
		case 47: {
			adapter =  PerTimeEncoder.buildRecurrenceTime(timeType, rootContext);
			break;
		}
		case 48: {
			adapter =  PerTimeEncoder.buildYearRecurrence(timeType, rootContext);
			break;
		}
		case 49: {
			adapter =  PerTimeEncoder.buildCenturyRecurrence(timeType, rootContext);
			break;
		}
		case 50: {
			adapter =  PerTimeEncoder.buildZoneRecurrence(timeType, rootContext);
			break;
		}
		case 51: {
			adapter =  PerTimeEncoder.buildIntervalRecurrence(timeType, rootContext);
			break;
		}
		case 52: {
			adapter =  PerTimeEncoder.buildSePointRecurrence(timeType, rootContext);
			break;
		}
		case 53: {
			adapter =  PerTimeEncoder.buildDateRecurrence(timeType, rootContext);
			break;
		}
		// Leaf components: three differently bounded DayAdapters, plus week, hours, minute,
		// second, offset, fraction, recurrence and FractionDigitsAdapter.
		case 101: {
			adapter =  new MonthAdapter(timeType);
			break;
		}
		case 102: {
			// 102, 103 and 104 differ only in the upper bound passed: 31, 366 and 7.
			adapter =  new DayAdapter(timeType, 31L);
			break;
		}
		case 103: {
			adapter =  new DayAdapter(timeType, 366L);
			break;
		}
		case 104: {
			adapter =  new DayAdapter(timeType, 7L);
			break;
		}
		case 105: {
			adapter =  new WeekAdapter(timeType);
			break;
		}
		case 106: {
			adapter =  PerTimeEncoder.createSequenceAdapter(timeType);
			break;
		}
		case 107: {
			adapter =  PerTimeEncoder.createCenturyAdapter(timeType);
			break;
		}
		case 108: {
			adapter =  new MinuteAdapter(timeType);
			break;
		}
		case 109: {
			adapter =  new SecondAdapter(timeType);
			break;
		}
		case 110: {
			adapter =  new UtcOffsetAdapter(timeType);
			break;
		}
		// 111–114 are nested hour groups that the offset forms 20, 23, 29 and 32 place before
		// component 110.
		case 111: {
			adapter =  PerTimeEncoder.buildDayRange(timeType);
			break;
		}
		case 112: {
			adapter =  PerTimeEncoder.buildDayRangeMinute(timeType);
			break;
		}
		case 113: {
			adapter =  PerTimeEncoder.buildDateRangeMonth(timeType);
			break;
		}
		case 114: {
			adapter =  PerTimeEncoder.buildQuadDateRange(timeType);
			break;
		}
		case 115: {
			adapter =  new FractionAdapter(timeType);
			break;
		}
		case 116: {
			adapter =  new RecurrenceAdapter(timeType);
			break;
		}
		case 117: {
			adapter =  new FractionDigitsAdapter(timeType);
			break;
		}
		default: {
			// Ids 54–100, 118–200, 203–300, above 301 and negatives all end here.
			throw new IllegalArgumentException("PER Time Type : invalid component ID (" + selectorId + ")");
		}
		}
		// The group builders for 201 and 202 return null when their setting lookup yields -1; that
		// null is turned into an exception naming the id.
		if (adapter == null) {
			throw new IllegalArgumentException("PER Time Type : null adapter for component ID (" + selectorId + ")");
		}
		return adapter;
	}
	
	/**
	 * Form 33: the date group (201) then the time group (202), for a value holding both date and
	 * time.
	 */
	private static Asn1Type buildIdPair201(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0, rootContext);
		adapter.addPlainComponent(201);
		adapter.addPlainComponent(202);
		return adapter;
	}
	
	/**
	 * Form 29: nested hour-minute-fraction group 113, then the offset.
	 */
	private static Asn1Type buildZoneRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(113);
		adapter.addPlainComponent(110);
		return adapter;
	}
	
	/**
	 * Backs leaf 114 and form 30: hour, minute, second and fraction, counted as four non-optional
	 * components.
	 */
	private static Asn1Type buildQuadDateRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 4, 0);
		adapter.addPlainComponent(106);
		adapter.addPlainComponent(108);
		adapter.addPlainComponent(109);
		adapter.addPlainComponent(115);
		return adapter;
	}
	
	private static Asn1Type buildQuadAlias(Asn1TimeType timeType) {
		return PerTimeEncoder.buildQuadDateRange(timeType);
	}
	
	/**
	 * Form 31: UTC hour, minute, second, fraction.
	 */
	private static Asn1Type buildQuadMonthRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 4, 0);
		adapter.addPlainComponent(107);
		adapter.addPlainComponent(108);
		adapter.addPlainComponent(109);
		adapter.addPlainComponent(115);
		return adapter;
	}
	
	/**
	 * Form 32: nested group 114, then the offset.
	 */
	private static Asn1Type buildHourRange(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(114);
		adapter.addPlainComponent(110);
		return adapter;
	}
	
	/**
	 * Form 37 and any component 37 inside an interval sequence.
	 */
	private static Asn1Type createIntervalAdapter(Asn1TimeType timeType) {
		return new DurationAdapter(timeType);
	}
	
	private static Asn1Type buildFirstGroupAdapter(Asn1TimeType timeType) {
		// The date setting comes from the stored properties, not from the fields; a bad setting
		// throws NumberFormatException out of this method.
		final int dateValue = encodeDateValue(timeType, PropertySettingReader.getInstance());
		if (dateValue != -1) {
			return PerTimeEncoder.createComponentAdapter(timeType, dateValue, false);
		}
		return null;
	}
	
	private static Asn1Type buildSecondGroupAdapter(Asn1TimeType timeType) {
		final int timeValue = encodeTimeValue(timeType, PropertySettingReader.getInstance());
		if (timeValue != -1) {
			return PerTimeEncoder.createComponentAdapter(timeType, timeValue, false);
		}
		return null;
	}
	
	/**
	 * The fallback adapter: all 53 forms, descriptor 1 and root context true; selectChoiceIndex
	 * maps descriptor 1 to encodeBasicValue.
	 */
	private static Asn1Type createRootSetAdapter(Asn1TimeType timeType) {
		return new TimeChoiceAdapter(timeType, allComponentIds, 1, true);
	}
	
	/**
	 * Choice over forms 1–14 with descriptor 2, the number selectChoiceIndex maps to
	 * encodeDateValue.
	 */
	private static Asn1Type createBooleanSetAdapter(Asn1TimeType timeType) {
		return new TimeChoiceAdapter(timeType, firstGroupIds, 2, false);
	}
	
	private static Asn1Type buildExtensionAdapter(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 1);
		// 258 is 0x102: the presence bit plus field 2, which isOptionalPresent reads as "fraction
		// is not -1.0"; 301 supplies the time choice.
		adapter.addOptionalComponent(117, 258);
		adapter.addPlainComponent(301);
		return adapter;
	}
	
	private static Asn1Type createThirdGroupAdapter(Asn1TimeType timeType) {
		// Descriptor 3 is the number selectChoiceIndex maps to encodeTimeValue.
		return new TimeChoiceAdapter(timeType, secondGroupIds, 3, false);
	}
	
	/**
	 * Form 34: a date group for the start point and one for the end point; 1 and 2 are the start
	 * and end selectors of getOrCreatePoint.
	 */
	private static Asn1Type buildIdPairOne(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0, rootContext);
		adapter.addChildComponent(201, 1);
		adapter.addChildComponent(201, 2);
		return adapter;
	}
	
	// 0x100 flags a presence test; the low byte selects recurrence (1) or fraction (2)
	static boolean isOptionalPresent(Asn1TimeType timeType, int fieldId) {
		// The tester packs flags above the low byte: 769 (0x301) has the presence bit and field 1,
		// so it reports whether recurrence differs from -2; ids without 0x100 give false; the
		// presence bit with any low byte other than 1 or 2 throws.
		if ((fieldId & 0x100) == 256) {
			switch (fieldId & 0xFF) {
			case 1: {
				if (timeType.getRecurrence() != -2) {
					return true;
				}
				return false;
			}
			case 2: {
				if (timeType.getFraction() != -1.0) {
					return true;
				}
				return false;
			}
			}
			throw new IllegalArgumentException("PER Time Type : invalid optional field tester ID");
		}
		return false;
	}
	
	private static int encodeBasicValue(Asn1TimeType timeType, TimeSettingReader reader) {
		// The offsets make the result a form number: 0 passes through the date forms 1–14, 1 the
		// time forms 15–32, 2 gives 33, 3 gives 34 + interval, 4 gives 44 + interval; e.g. setting
		// 3 with start point and duration and a time-only start gives 34 + 5 = 39.
		final int basicSetting = reader.readBasicSetting(timeType);
		switch (basicSetting) {
		case 0: {
			return encodeDateValue(timeType, reader);
		}
		case 1: {
			return encodeTimeValue(timeType, reader);
		}
		case 2: {
			// The result is fixed at 33, but the date and time settings are still run through the
			// reader so a property reader can throw on invalid ones.
			reader.applyBasicSetting(timeType);
			return 33;
		}
		case 3: {
			final int intervalSetting = encodeInterval(timeType, reader);
			return 34 + intervalSetting;
		}
		case 4: {
			final int intervalSetting = encodeInterval(timeType, reader);
			return 44 + intervalSetting;
		}
		}
		// Reached for a basic setting outside 0–4; the NumberFormatException lets encodeTime fall
		// back.
		throw new NumberFormatException("PER Time Type encoding : invalid Basic setting");
	}
	
	/**
	 * Form 35: start time group and end time group.
	 */
	private static Asn1Type buildIdPair202(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0, rootContext);
		adapter.addChildComponent(202, 1);
		adapter.addChildComponent(202, 2);
		return adapter;
	}
	
	// 0x200 flags a reset; only the recurrence (1) can be reset
	static void checkRecurrence(Asn1TimeType timeType, int fieldId) {
		// Only a tester with the 0x200 reset bit acts; 769 sets recurrence to -2, 258 (no reset
		// bit) does nothing, and the reset bit with a low byte other than 1 throws.
		if ((fieldId & 0x200) == 512) {
			switch (fieldId & 0xFF) {
			case 1: {
				// -2 is the value isOptionalPresent treats as an absent recurrence, so after a
				// reset the optional component reads as absent.
				timeType.setRecurrence(-2);
				return;
			}
			}
			throw new IllegalArgumentException("PER Time Type : invalid optional field tester ID");
		}
	}
	
	static int selectChoiceIndex(Asn1TimeType timeType, int descriptor) {
		// Descriptors 1, 2 and 3 are the ones createRootSetAdapter, createBooleanSetAdapter and
		// createThirdGroupAdapter pass to TimeChoiceAdapter; here the settings are computed from
		// the value's own fields.
		switch (descriptor) {
		case 1: {
			return encodeBasicValue(timeType, ComputedSettingReader.getInstance());
		}
		case 2: {
			return encodeDateValue(timeType, ComputedSettingReader.getInstance());
		}
		case 3: {
			return encodeTimeValue(timeType, ComputedSettingReader.getInstance());
		}
		}
		throw new IllegalArgumentException("PER Time Type : invalid choice ID");
	}
	
	private static int encodeDateValue(Asn1TimeType timeType, TimeSettingReader reader) {
		// For date setting d from 1 to 6 the result is 2d+1 when the year setting is 0–2 and 2d+2
		// when it is 3–5; e.g. month and day (3) in year 2024 (year setting 0) gives 7.
		final int dateSetting = reader.readDateSetting(timeType);
		switch (dateSetting) {
		case 0: {
			// Date setting 0 uses the century setting instead; PropertySettingReader reads it from
			// the same property index 2 as the year setting.
			final int centurySetting = reader.readCenturySetting(timeType);
			switch (centurySetting) {
			case 0: {
				return 1;
			}
			case 1: {
				return 1;
			}
			case 2: {
				return 1;
			}
			case 3: {
				return 2;
			}
			case 4: {
				return 2;
			}
			case 5: {
				return 2;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid century/century setting");
		}
		case 1: {
			final int yearSetting = reader.readYearSetting(timeType);
			switch (yearSetting) {
			case 0: {
				return 3;
			}
			case 1: {
				return 3;
			}
			case 2: {
				return 3;
			}
			case 3: {
				return 4;
			}
			case 4: {
				return 4;
			}
			case 5: {
				return 4;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid year/year setting");
		}
		case 2: {
			final int yearSetting = reader.readYearSetting(timeType);
			switch (yearSetting) {
			case 0: {
				return 5;
			}
			case 1: {
				return 5;
			}
			case 2: {
				return 5;
			}
			case 3: {
				return 6;
			}
			case 4: {
				return 6;
			}
			case 5: {
				return 6;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid year/year setting");
		}
		case 3: {
			final int yearSetting = reader.readYearSetting(timeType);
			switch (yearSetting) {
			case 0: {
				return 7;
			}
			case 1: {
				return 7;
			}
			case 2: {
				return 7;
			}
			case 3: {
				return 8;
			}
			case 4: {
				return 8;
			}
			case 5: {
				return 8;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid YMD/year setting");
		}
		case 4: {
			final int yearSetting = reader.readYearSetting(timeType);
			switch (yearSetting) {
			case 0: {
				return 9;
			}
			case 1: {
				return 9;
			}
			case 2: {
				return 9;
			}
			case 3: {
				return 10;
			}
			case 4: {
				return 10;
			}
			case 5: {
				return 10;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid YD/year setting");
		}
		case 5: {
			final int yearSetting = reader.readYearSetting(timeType);
			switch (yearSetting) {
			case 0: {
				return 11;
			}
			case 1: {
				return 11;
			}
			case 2: {
				return 11;
			}
			case 3: {
				return 12;
			}
			case 4: {
				return 12;
			}
			case 5: {
				return 12;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid YW/year setting");
		}
		case 6: {
			final int yearSetting = reader.readYearSetting(timeType);
			switch (yearSetting) {
			case 0: {
				return 13;
			}
			case 1: {
				return 13;
			}
			case 2: {
				return 13;
			}
			case 3: {
				return 14;
			}
			case 4: {
				return 14;
			}
			case 5: {
				return 14;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid YWD/year setting");
		}
		}
		throw new NumberFormatException("PER Time Type encoding : invalid Date setting");
	}
	
	/**
	 * Form 36: start and end points each holding a date-time group 33.
	 */
	private static Asn1Type buildIdPair33(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0, rootContext);
		adapter.addChildComponent(33, 1);
		adapter.addChildComponent(33, 2);
		return adapter;
	}
	
	private static int encodeTimeValue(Asn1TimeType timeType, TimeSettingReader reader) {
		// The result is 15 + 3 * time setting + zone setting; e.g. hour and minute (1) in UTC (1)
		// gives 15 + 3 + 1 = 19.
		final int timeSetting = reader.readTimeSetting(timeType);
		switch (timeSetting) {
		case 0: {
			final int localSetting = reader.readZoneSetting(timeType);
			switch (localSetting) {
			case 0: {
				return 15;
			}
			case 1: {
				return 16;
			}
			case 2: {
				return 17;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid H/Local-or-UTC setting");
		}
		case 1: {
			final int localSetting = reader.readZoneSetting(timeType);
			switch (localSetting) {
			case 0: {
				return 18;
			}
			case 1: {
				return 19;
			}
			case 2: {
				return 20;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid HM/Local-or-UTC setting");
		}
		case 2: {
			final int localSetting = reader.readZoneSetting(timeType);
			switch (localSetting) {
			case 0: {
				return 21;
			}
			case 1: {
				return 22;
			}
			case 2: {
				return 23;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid HMS/Local-or-UTC setting");
		}
		case 3: {
			final int localSetting = reader.readZoneSetting(timeType);
			switch (localSetting) {
			case 0: {
				return 24;
			}
			case 1: {
				return 25;
			}
			case 2: {
				return 26;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid H/Local-or-UTC setting");
		}
		case 4: {
			final int localSetting = reader.readZoneSetting(timeType);
			switch (localSetting) {
			case 0: {
				return 27;
			}
			case 1: {
				return 28;
			}
			case 2: {
				return 29;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid HM/Local-or-UTC setting");
		}
		case 5: {
			final int localSetting = reader.readZoneSetting(timeType);
			switch (localSetting) {
			case 0: {
				return 30;
			}
			case 1: {
				return 31;
			}
			case 2: {
				return 32;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid HMS/Local-or-UTC setting");
		}
		}
		throw new NumberFormatException("PER Time Type encoding : invalid Time setting");
	}
	
	/**
	 * Root-context form for ids 24–32: FractionDigitsAdapter (117) then the same form id, built
	 * with rootContext false.
	 */
	private static Asn1Type buildComponentId117(Asn1TimeType timeType, int descriptor) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0, false);
		adapter.addPlainComponent(117);
		adapter.addPlainComponent(descriptor);
		return adapter;
	}
	
	/**
	 * Form 38: start date group plus duration (component 37 at selector 3).
	 */
	private static Asn1Type buildIdPair201Fraction(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0, rootContext);
		adapter.addChildComponent(201, 1);
		adapter.addChildComponent(37, 3);
		return adapter;
	}
	
	/**
	 * Returns 0–9: 0–2 start and end, 3 duration only, 4–6 start and duration, 7–9 duration and
	 * end, each trio ordered date, time, date-time by the point's setting.
	 */
	private static int encodeInterval(Asn1TimeType timeType, TimeSettingReader reader) {
		final int nint_setting = reader.readIntervalSetting(timeType);
		switch (nint_setting) {
		case 0: {
			final int startSetting = reader.readStartPoint(timeType);
			switch (startSetting) {
			case 0: {
				// The apply step is a validation hook: the property reader runs the date encoding
				// again and throws on bad settings, the computed reader does nothing.
				reader.applyDateSetting(timeType);
				return 0;
			}
			case 1: {
				reader.applyTimeSetting(timeType);
				return 1;
			}
			case 2: {
				reader.applyBasicSetting(timeType);
				return 2;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid SE/SE-point setting");
		}
		case 1: {
			// A duration alone has no point whose content to inspect, so it falls through to 3.
			break;
		}
		case 2: {
			// The start point's content picks the form when a duration follows it.
			final int endSetting = reader.readStartPoint(timeType);
			switch (endSetting) {
			case 0: {
				reader.applyDateSetting(timeType);
				return 4;
			}
			case 1: {
				reader.applyTimeSetting(timeType);
				return 5;
			}
			case 2: {
				reader.applyBasicSetting(timeType);
				return 6;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid SD/SE-point setting");
		}
		case 3: {
			// With duration and end, the end point's content picks the form.
			final int startSetting = reader.readEndPoint(timeType);
			switch (startSetting) {
			case 0: {
				reader.applyDateSetting(timeType);
				return 7;
			}
			case 1: {
				reader.applyTimeSetting(timeType);
				return 8;
			}
			case 2: {
				reader.applyBasicSetting(timeType);
				return 9;
			}
			}
			throw new NumberFormatException("PER Time Type encoding : invalid DE/SE-point setting");
		}
		default: {
			throw new NumberFormatException("PER Time Type encoding : invalid Interval-type setting");
		}
		}
		return 3;
	}
	
	/**
	 * Form 39: start time group plus duration.
	 */
	private static Asn1Type buildIdPair202Time(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0, rootContext);
		adapter.addChildComponent(202, 1);
		adapter.addChildComponent(37, 3);
		return adapter;
	}
	
	/**
	 * Form 40: start date-time plus duration.
	 */
	private static Asn1Type buildIdPair33Time(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0, rootContext);
		adapter.addChildComponent(33, 1);
		adapter.addChildComponent(37, 3);
		return adapter;
	}
	
	/**
	 * Form 41: duration then end date group; the duration comes first because it precedes the end
	 * point.
	 */
	private static Asn1Type buildTimeIdPair201(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0, rootContext);
		adapter.addChildComponent(37, 3);
		adapter.addChildComponent(201, 2);
		return adapter;
	}
	
	/**
	 * Form 42: duration then end time group.
	 */
	private static Asn1Type buildTimeIdPair202(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0, rootContext);
		adapter.addChildComponent(37, 3);
		adapter.addChildComponent(202, 2);
		return adapter;
	}
	
	/**
	 * Maps the stored basic setting to a form number, then builds that form outside root context.
	 */
	private static Asn1Type tryEncodeDate(Asn1TimeType timeType) {
		final int basicValue = encodeBasicValue(timeType, PropertySettingReader.getInstance());
		if (basicValue != -1) {
			return PerTimeEncoder.createComponentAdapter(timeType, basicValue, false);
		}
		return null;
	}
	
	/**
	 * Form 43: duration then end date-time group.
	 */
	private static Asn1Type buildDateIdPair33(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0, rootContext);
		adapter.addChildComponent(37, 3);
		adapter.addChildComponent(33, 2);
		return adapter;
	}
	
	/**
	 * Fallback used by encodeTime when the stored settings cannot be mapped.
	 */
	private static Asn1Type createDefaultAdapter(Asn1TimeType timeType) {
		return PerTimeEncoder.createRootSetAdapter(timeType);
	}
	
	private static Asn1Type buildTimeWithRecurrence(Asn1TimeType timeType, boolean rootContext) {
		// Form 44: three components with one optional: recurrence (116) guarded by tester 769,
		// then start and end date groups.
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 1, rootContext);
		adapter.addOptionalComponent(116, 769);
		adapter.addChildComponent(201, 1);
		adapter.addChildComponent(201, 2);
		return adapter;
	}
	
	private static int encodeBasicSetting(Asn1TimeType timeType) {
		// The checks run in priority order: any recurrence other than -1 gives 4 even for a plain
		// date, and any start, end or duration gives 3 before the date and time fields are looked
		// at.
		if (timeType.getRecurrence() != -1) {
			return 4;
		}
		if (timeType.getStartPoint() != null || timeType.getEndPoint() != null || timeType.getDuration() != null) {
			return 3;
		}
		final boolean dateData = hasDatePart(timeType);
		final boolean timeData = hasTimePart(timeType);
		if (dateData) {
			if (timeData) {
				return 2;
			}
			return 0;
		}
		else {
			if (timeData) {
				return 1;
			}
			throw new NumberFormatException("PER Time Type encoding : can not define Basic setting");
		}
	}
	
	/**
	 * Form 45: optional recurrence, start time, end time.
	 */
	private static Asn1Type buildBasicIdPair(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 1, rootContext);
		adapter.addOptionalComponent(116, 769);
		adapter.addChildComponent(202, 1);
		adapter.addChildComponent(202, 2);
		return adapter;
	}
	
	private static int encodeDateSetting(Asn1TimeType timeType) {
		// A century year wins first; with a year defined, a week (5 or 6) outranks month and day,
		// and a day without month gives 4, e.g. year 2024 with day 60 maps to form 9. Without a
		// year this throws.
		if (timeType.isYearCentury()) {
			return 0;
		}
		if (timeType.isYearDefined()) {
			final int week = timeType.getWeek();
			if (week != -1) {
				final int day = timeType.getDay();
				if (day != -1) {
					return 6;
				}
				return 5;
			}
			else {
				final int month = timeType.getMonth();
				final int day2 = timeType.getDay();
				if (month != -1) {
					if (day2 != -1) {
						return 3;
					}
					return 2;
				}
				else if (day2 != -1) {
					return 4;
				}
				return 1;
			}
		}
		else {
			throw new NumberFormatException("PER Time Type encoding : can not define Date setting");
		}
	}
	
	/**
	 * Form 46: optional recurrence, start and end date-time.
	 */
	private static Asn1Type buildRecurrence33(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 1, rootContext);
		adapter.addOptionalComponent(116, 769);
		adapter.addChildComponent(33, 1);
		adapter.addChildComponent(33, 2);
		return adapter;
	}
	
	private static int encodeTimeSetting(Asn1TimeType timeType) {
		// Hour is required; second counts only when minute is present, so hour 10 with minute -1
		// and second 5 gives 0 (or 3 with a fraction) and the second is ignored.
		if (timeType.getHour() != -1) {
			if (timeType.getMinute() != -1) {
				if (timeType.getSecond() != -1) {
					if (timeType.getFraction() != -1.0) {
						return 5;
					}
					return 2;
				}
				else if (timeType.getFraction() != -1.0) {
					return 4;
				}
				return 1;
			}
			else if (timeType.getFraction() != -1.0) {
				return 3;
			}
			return 0;
		}
		else {
			throw new NumberFormatException("PER Time Type encoding : can not define Time setting");
		}
	}
	
	private static Asn1Type buildRecurrenceTime(Asn1TimeType timeType, boolean rootContext) {
		// Form 47: optional recurrence plus the duration; selector 3 is used in root context and
		// -1 otherwise.
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 1);
		adapter.addOptionalComponent(116, 769);
		int descriptor;
		if (rootContext) {
			descriptor = 3;
		}
		else {
			descriptor = -1;
		}
		adapter.addChildComponent(37, descriptor);
		return adapter;
	}
	
	private static int encodeYearSetting(Asn1TimeType timeType) {
		// 1582–9999 gives 0, 0–1581 gives 1, -9999 to -1 gives 3 and magnitudes of 10000 or more
		// give 4; e.g. 1500 gives 1, so a year-only date becomes form 3. Settings 2 and 5 are
		// never computed here.
		final int year = timeType.getYear();
		if (1582 <= year && year <= 9999) {
			return 0;
		}
		if (0 <= year && year <= 1581) {
			return 1;
		}
		if (-9999 <= year && year <= -1) {
			return 3;
		}
		if (-10000 < year && 10000 > year) {
			throw new NumberFormatException("PER Time Type encoding : can not define Year setting");
		}
		return 4;
	}
	
	/**
	 * Form 48: optional recurrence, start date, duration.
	 */
	private static Asn1Type buildYearRecurrence(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 1, rootContext);
		adapter.addOptionalComponent(116, 769);
		adapter.addChildComponent(201, 1);
		adapter.addChildComponent(37, 3);
		return adapter;
	}
	
	private static int encodeCenturySetting(Asn1TimeType timeType) {
		// Reads the year field as the century: 15–99 gives 0, 0–14 gives 1, -99 to -1 gives 3 and
		// anything beyond ±99 gives 4; e.g. 20 gives 0 and form 1.
		final int century = timeType.getYear();
		if (15 <= century && century <= 99) {
			return 0;
		}
		if (0 <= century && century <= 14) {
			return 1;
		}
		if (-99 <= century && century <= -1) {
			return 3;
		}
		if (-100 < century && 100 > century) {
			throw new NumberFormatException("PER Time Type encoding : can not define century setting");
		}
		return 4;
	}
	
	/**
	 * Form 49: optional recurrence, start time, duration.
	 */
	private static Asn1Type buildCenturyRecurrence(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 1, rootContext);
		adapter.addOptionalComponent(116, 769);
		adapter.addChildComponent(202, 1);
		adapter.addChildComponent(37, 3);
		return adapter;
	}
	
	private static int encodeTimeZone(Asn1TimeType timeType) {
		// The UTC flag wins; an offset of Integer.MIN_VALUE means no offset and gives local (0);
		// any other offset, zero included, gives 2.
		if (timeType.isTimeUTC()) {
			return 1;
		}
		if (timeType.getDifferenceFromUTC() == -2147483648) {
			return 0;
		}
		return 2;
	}
	
	/**
	 * Form 50: optional recurrence, start date-time, duration.
	 */
	private static Asn1Type buildZoneRecurrence(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 1, rootContext);
		adapter.addOptionalComponent(116, 769);
		adapter.addChildComponent(33, 1);
		adapter.addChildComponent(37, 3);
		return adapter;
	}
	
	private static int encodeIntervalType(Asn1TimeType timeType) {
		// An end point is checked before a duration, so start, end and duration together give 0; a
		// start with neither end nor duration, or no start and no duration, throws.
		final Asn1TimeType startPoint = timeType.getStartPoint();
		if (startPoint != null) {
			if (timeType.getEndPoint() != null) {
				return 0;
			}
			if (timeType.getDuration() != null) {
				return 2;
			}
			throw new NumberFormatException("PER Time Type encoding : can not define Interval-type setting (start point without end point or duration)");
		}
		else {
			if (timeType.getDuration() == null) {
				throw new NumberFormatException("PER Time Type encoding : can not define Interval-type setting (no start point and no duration)");
			}
			if (timeType.getEndPoint() != null) {
				return 3;
			}
			return 1;
		}
	}
	
	/**
	 * Form 51: optional recurrence, duration, end date.
	 */
	private static Asn1Type buildIntervalRecurrence(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 1, rootContext);
		adapter.addOptionalComponent(116, 769);
		adapter.addChildComponent(37, 3);
		adapter.addChildComponent(201, 2);
		return adapter;
	}
	
	private static int encodeSePointType(Asn1TimeType point) {
		// In the computed path the interval type has already required this point to exist. Date
		// only gives 0, time only 1, both 2, neither throws.
		final boolean dateData = hasDatePart(point);
		final boolean timeData = hasTimePart(point);
		if (dateData) {
			if (timeData) {
				return 2;
			}
			return 0;
		}
		else {
			if (timeData) {
				return 1;
			}
			throw new NumberFormatException("PER Time Type encoding : can not define SE-point setting");
		}
	}
	
	/**
	 * Form 52: optional recurrence, duration, end time.
	 */
	private static Asn1Type buildSePointRecurrence(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 1, rootContext);
		adapter.addOptionalComponent(116, 769);
		adapter.addChildComponent(37, 3);
		adapter.addChildComponent(202, 2);
		return adapter;
	}
	
	/**
	 * Form 53: optional recurrence, duration, end date-time.
	 */
	private static Asn1Type buildDateRecurrence(Asn1TimeType timeType, boolean rootContext) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 3, 1, rootContext);
		adapter.addOptionalComponent(116, 769);
		adapter.addChildComponent(37, 3);
		adapter.addChildComponent(33, 2);
		return adapter;
	}
	
	/**
	 * -1 marks an absent month, week or day; the year uses its own defined flag.
	 */
	private static boolean hasDatePart(Asn1TimeType point) {
		return point.isYearDefined() || point.getMonth() != -1 || point.getWeek() != -1 || point.getDay() != -1;
	}
	
	/**
	 * The fraction is not considered, so a point holding only a fraction has no time part.
	 */
	private static boolean hasTimePart(Asn1TimeType point) {
		return point.getHour() != -1 || point.getMinute() != -1 || point.getSecond() != -1;
	}
	
	/**
	 * Form 1: CenturyAdapter bounded to 0–99 with the last flag false.
	 */
	private static Asn1Type createYearRangeAdapter(Asn1TimeType timeType) {
		return new CenturyAdapter(timeType, 0L, 99L, false);
	}
	
	/**
	 * Form 2: CenturyAdapter with its default arguments.
	 */
	private static Asn1Type createBasicRangeAdapter(Asn1TimeType timeType) {
		return new CenturyAdapter(timeType);
	}
	
	private static Asn1Type createSecondAdapter(Asn1TimeType timeType) {
		return new YearAdapter(timeType);
	}
	
	/**
	 * Form 4: used by every even date form in the year position.
	 */
	private static Asn1Type createFractionAdapter(Asn1TimeType timeType) {
		return new UnboundedYearAdapter(timeType);
	}
	
	/**
	 * Form 5: year then month.
	 */
	private static Asn1Type buildIdPair3(Asn1TimeType timeType) {
		ComponentSequenceAdapter adapter = new ComponentSequenceAdapter(timeType, 2, 0);
		adapter.addPlainComponent(3);
		adapter.addPlainComponent(101);
		return adapter;
	}
	
	/**
	 * Two sources for the same settings: the read methods return the codes the encode switches
	 * branch on, and the apply methods run after an interval point's content is chosen.
	 */
	private interface TimeSettingReader {
		int readBasicSetting(Asn1TimeType timeType);
		
		int readDateSetting(Asn1TimeType timeType);
		
		int readTimeSetting(Asn1TimeType timeType);
		
		int readYearSetting(Asn1TimeType timeType);
		
		int readCenturySetting(Asn1TimeType timeType);
		
		int readZoneSetting(Asn1TimeType timeType);
		
		int readIntervalSetting(Asn1TimeType timeType);
		
		int readStartPoint(Asn1TimeType timeType);
		
		int readEndPoint(Asn1TimeType timeType);
		
		void applyDateSetting(Asn1TimeType timeType);
		
		void applyTimeSetting(Asn1TimeType timeType);
		
		void applyBasicSetting(Asn1TimeType timeType);
	}
	
	/**
	 * Derives every setting from the value's fields through the encode*Setting methods; used by
	 * selectChoiceIndex.
	 */
	private static class ComputedSettingReader implements TimeSettingReader {
		private static ComputedSettingReader instance;
		
		/**
		 * Lazily created on first call; the class holds no instance state, so any instance answers
		 * the same way.
		 */
		public static TimeSettingReader getInstance() {
			if (ComputedSettingReader.instance == null) {
				ComputedSettingReader.instance = new ComputedSettingReader();
			}
			return ComputedSettingReader.instance;
		}
		
		@Override
		public int readBasicSetting(Asn1TimeType timeType) {
			return PerTimeEncoder.encodeBasicSetting(timeType);
		}
		
		@Override
		public int readDateSetting(Asn1TimeType timeType) {
			return PerTimeEncoder.encodeDateSetting(timeType);
		}
		
		@Override
		public int readTimeSetting(Asn1TimeType timeType) {
			return PerTimeEncoder.encodeTimeSetting(timeType);
		}
		
		@Override
		public int readYearSetting(Asn1TimeType timeType) {
			return PerTimeEncoder.encodeYearSetting(timeType);
		}
		
		@Override
		public int readCenturySetting(Asn1TimeType timeType) {
			return PerTimeEncoder.encodeCenturySetting(timeType);
		}
		
		@Override
		public int readZoneSetting(Asn1TimeType timeType) {
			return PerTimeEncoder.encodeTimeZone(timeType);
		}
		
		@Override
		public int readIntervalSetting(Asn1TimeType timeType) {
			return PerTimeEncoder.encodeIntervalType(timeType);
		}
		
		@Override
		public int readStartPoint(Asn1TimeType timeType) {
			return PerTimeEncoder.encodeSePointType(timeType.getStartPoint());
		}
		
		@Override
		public int readEndPoint(Asn1TimeType timeType) {
			return PerTimeEncoder.encodeSePointType(timeType.getEndPoint());
		}
		
		/**
		 * Computed settings come straight from the fields, so there is nothing to check
		 * afterwards.
		 */
		@Override
		public void applyDateSetting(Asn1TimeType timeType) {
		}
		
		@Override
		public void applyTimeSetting(Asn1TimeType timeType) {
		}
		
		@Override
		public void applyBasicSetting(Asn1TimeType timeType) {
		}
	}
	
	/**
	 * Reads settings stored on the value by index: 0 basic, 1 date, 2 year and century, 3 time, 4
	 * zone, 5 interval, 6 start and end point.
	 */
	private static class PropertySettingReader implements TimeSettingReader {
		private static PropertySettingReader instance;
		
		public static TimeSettingReader getInstance() {
			if (PropertySettingReader.instance == null) {
				PropertySettingReader.instance = new PropertySettingReader();
			}
			return PropertySettingReader.instance;
		}
		
		@Override
		public int readBasicSetting(Asn1TimeType timeType) {
			return timeType.getPropertySetting(0);
		}
		
		@Override
		public int readDateSetting(Asn1TimeType timeType) {
			return timeType.getPropertySetting(1);
		}
		
		@Override
		public int readTimeSetting(Asn1TimeType timeType) {
			return timeType.getPropertySetting(3);
		}
		
		@Override
		public int readYearSetting(Asn1TimeType timeType) {
			return timeType.getPropertySetting(2);
		}
		
		@Override
		public int readCenturySetting(Asn1TimeType timeType) {
			// Shares index 2 with readYearSetting, so one stored number serves both.
			return timeType.getPropertySetting(2);
		}
		
		@Override
		public int readZoneSetting(Asn1TimeType timeType) {
			return timeType.getPropertySetting(4);
		}
		
		@Override
		public int readIntervalSetting(Asn1TimeType timeType) {
			return timeType.getPropertySetting(5);
		}
		
		@Override
		public int readStartPoint(Asn1TimeType timeType) {
			return timeType.getPropertySetting(6);
		}
		
		@Override
		public int readEndPoint(Asn1TimeType timeType) {
			// Shares index 6 with readStartPoint.
			return timeType.getPropertySetting(6);
		}
		
		@Override
		public void applyDateSetting(Asn1TimeType timeType) {
			// Runs the date mapping only so an invalid stored date or year setting throws; the
			// result is discarded. It reads the outer value passed in, not an interval point.
			PerTimeEncoder.encodeDateValue(timeType, this);
		}
		
		@Override
		public void applyTimeSetting(Asn1TimeType timeType) {
			PerTimeEncoder.encodeTimeValue(timeType, this);
		}
		
		@Override
		public void applyBasicSetting(Asn1TimeType timeType) {
			// Date is checked before time, so a bad date setting throws before the time setting is
			// read.
			this.applyDateSetting(timeType);
			this.applyTimeSetting(timeType);
		}
	}
}
