/*
 * Holds an integer for the Asn1IntegerType base with the fixed, non-extensible range -4096..4095.
 * The range holds 4095 - (-4096) + 1 = 8192 = 2^13 values, which matches the 13 bits. The base
 * reads the limits through the getters below.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Offset-B13 ::= INTEGER (-4096..4095). Offset in units of 1 cm, 13 bits.
 */
public class Offset_B13 extends Asn1IntegerType {

	/**
	 * Both bounds are inclusive: -4096 and 4095 pass, while -4097 and 4096 fail.
	 */
	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -4096L <= value && value <= 4095L;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public boolean isLowerBoundDefined() {
		return true;
	}

	@Override
	public long getLowerBound() {
		return -4096L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 4095L;
	}

	@Override
	public String getTypeName() {
		return "Offset-B13";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Offset_B13)) {
			return false;
		}
		return super.equals(obj);
	}
}
