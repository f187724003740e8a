/*
 * Holds an integer for the Asn1IntegerType base, bounded to -8192..8191 with no extension. The
 * range holds 8191 - (-8192) + 1 = 16384 = 2^14 values, hence 14 bits. The root-set check and the
 * getters repeat the same limits and must be changed together.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Offset-B14 ::= INTEGER (-8192..8191). Offset in units of 1 cm, 14 bits.
 */
public class Offset_B14 extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -8192L <= value && value <= 8191L;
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
		return -8192L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 8191L;
	}

	@Override
	public String getTypeName() {
		return "Offset-B14";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// The type check comes first, so a null or any other integer type is unequal even when it
		// holds the same value.
		if (!(obj instanceof Offset_B14)) {
			return false;
		}
		return super.equals(obj);
	}
}
