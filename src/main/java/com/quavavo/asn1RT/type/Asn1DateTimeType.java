/*
 * Gives the TIME machinery the fixed DATE-TIME settings and sends BER decoding and encoding to the
 * reader's and writer's DATE-TIME methods. The untagged write supplies universal tag 33 with tag
 * class 1, the pair that the default tag matching in Asn1Type accepts. The tagged write passes the
 * caller's tag through unchanged.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;

/**
 * DATE-TIME, universal tag 33: a TIME with the settings "Basic=Date-Time Date=YMD Year=Basic
 * Time=HMS Local-or-UTC=L", e.g. 2019-05-11T14:05:30.
 */
public class Asn1DateTimeType extends Asn1TimeType {

	/**
	 * Default constructor.
	 */
	public Asn1DateTimeType() {
		super();
	}

	@Override
	protected int __getUniversalTagNumber() {
		return 33;
	}

	/**
	 * The fixed settings of DATE-TIME.
	 */
	@Override
	protected void __initPropertySettings() {
		// Both the date properties and the time-of-day properties are set here, where DATE and
		// TIME-OF-DAY each set only their own half.
		__setPropertySetting(SETTING_BASIC, SETTING_BASIC_DATE_TIME);
		__setPropertySetting(SETTING_DATE, SETTING_DATE_YEAR_MONTH_DAY);
		__setPropertySetting(SETTING_YEAR, SETTING_YEAR_BASIC);
		__setPropertySetting(SETTING_TIME, SETTING_TIME_HOUR_MINUTE_SECOND);
		__setPropertySetting(SETTING_LOCAL_OR_UTC, SETTING_LOCAL_OR_UTC_LOCAL);
	}

	@Override
	protected void __read(Asn1TypeBerReader berReader, boolean skipTag,
			boolean isPrimitive, long length) throws Asn1Exception {
		berReader.__decodeDateTimeType(this, skipTag, isPrimitive, length);
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter) throws Asn1Exception {
		berWriter.__encodeDateTimeType(this, this.__getUniversalTagNumber(), 1);
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter, int tagNumber,
			int tagClass) throws Asn1Exception {
		berWriter.__encodeDateTimeType(this, tagNumber, tagClass);
	}

	@Override
	public String getTypeName() {
		return "DATE-TIME";
	}
}
