/*
 * Gives the TIME machinery the fixed DATE settings and sends BER decoding and encoding to the
 * reader's and writer's DATE methods. The untagged write uses universal tag 31 with tag class 1,
 * and the tagged write uses the caller's tag instead.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;

/**
 * DATE, universal tag 31: a TIME with the settings "Basic=Date Date=YMD Year=Basic", e.g.
 * 2019-05-11.
 */
public class Asn1DateType extends Asn1TimeType {

	/**
	 * Default constructor.
	 */
	public Asn1DateType() {
		super();
	}

	@Override
	protected int __getUniversalTagNumber() {
		return 31;
	}

	/**
	 * The fixed settings of DATE.
	 */
	@Override
	protected void __initPropertySettings() {
		// Only date properties are set, with no Time or Local-or-UTC setting, because a DATE value
		// holds no time of day.
		__setPropertySetting(SETTING_BASIC, SETTING_BASIC_DATE);
		__setPropertySetting(SETTING_DATE, SETTING_DATE_YEAR_MONTH_DAY);
		__setPropertySetting(SETTING_YEAR, SETTING_YEAR_BASIC);
	}

	@Override
	protected void __read(Asn1TypeBerReader berReader, boolean skipTag,
			boolean isPrimitive, long length) throws Asn1Exception {
		berReader.__decodeDateType(this, skipTag, isPrimitive, length);
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter) throws Asn1Exception {
		berWriter.__encodeDateType(this, this.__getUniversalTagNumber(), 1);
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter, int tagNumber,
			int tagClass) throws Asn1Exception {
		berWriter.__encodeDateType(this, tagNumber, tagClass);
	}

	@Override
	public String getTypeName() {
		return "DATE";
	}
}
