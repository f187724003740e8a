/*
 * Gives the TIME machinery the fixed TIME-OF-DAY settings and sends BER decoding and encoding to
 * the reader's and writer's TIME-OF-DAY methods. The untagged write uses universal tag 32 with tag
 * class 1, and the tagged write replaces them with the caller's tag.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;

/**
 * TIME-OF-DAY, universal tag 32: a TIME with the settings "Basic=Time Time=HMS Local-or-UTC=L",
 * e.g. 14:05:30.
 */
public class Asn1TimeOfDayType extends Asn1TimeType {

	/**
	 * Default constructor.
	 */
	public Asn1TimeOfDayType() {
		super();
	}

	@Override
	protected int __getUniversalTagNumber() {
		return 32;
	}

	/**
	 * The fixed settings of TIME-OF-DAY.
	 */
	@Override
	protected void __initPropertySettings() {
		// No Date or Year setting is made, so the value is a time of day alone, which the
		// Local-or-UTC setting marks as local time.
		__setPropertySetting(SETTING_BASIC, SETTING_BASIC_TIME);
		__setPropertySetting(SETTING_TIME, SETTING_TIME_HOUR_MINUTE_SECOND);
		__setPropertySetting(SETTING_LOCAL_OR_UTC, SETTING_LOCAL_OR_UTC_LOCAL);
	}

	@Override
	protected void __read(Asn1TypeBerReader berReader, boolean skipTag,
			boolean isPrimitive, long length) throws Asn1Exception {
		berReader.__decodeTimeOfDayType(this, skipTag, isPrimitive, length);
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter) throws Asn1Exception {
		berWriter.__encodeTimeOfDayType(this, this.__getUniversalTagNumber(), 1);
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter, int tagNumber,
			int tagClass) throws Asn1Exception {
		berWriter.__encodeTimeOfDayType(this, tagNumber, tagClass);
	}

	@Override
	public String getTypeName() {
		return "TIME-OF-DAY";
	}
}
