package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;

/**
 * DURATION, universal tag 34: a TIME with the settings "Basic=Interval Interval-type=D", e.g.
 * P1DT2H. It also holds the duration part of an interval.
 */
public class Asn1DurationType extends Asn1TimeType {

	/**
	 * Default constructor.
	 */
	public Asn1DurationType() {
		super();
	}

	@Override
	protected int __getUniversalTagNumber() {
		return 34;
	}

	/**
	 * The fixed settings of DURATION.
	 */
	@Override
	protected void __initPropertySettings() {
		__setPropertySetting(SETTING_BASIC, SETTING_BASIC_INTERVAL);
		__setPropertySetting(SETTING_INTERVAL_TYPE, SETTING_INTERVAL_TYPE_DURATION);
	}

	@Override
	protected void __read(Asn1TypeBerReader berReader, boolean skipTag,
			boolean isPrimitive, long length) throws Asn1Exception {
		berReader.__decodeDurationType(this, skipTag, isPrimitive, length);
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter) throws Asn1Exception {
		berWriter.__encodeDurationType(this, this.__getUniversalTagNumber(), 1);
	}

	@Override
	protected void __write(Asn1TypeBerWriter berWriter, int tagNumber,
			int tagClass) throws Asn1Exception {
		berWriter.__encodeDurationType(this, tagNumber, tagClass);
	}

	@Override
	public String getTypeName() {
		return "DURATION";
	}
}
