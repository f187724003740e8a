/*
 * Holds an integer for the Asn1IntegerType base and fixes its range at -1024..1023 through the
 * bound getters and the root-set check. The range holds 1023 - (-1024) + 1 = 2048 = 2^11 values,
 * which gives the 11 bits. No extension is allowed, so a value outside the range fails the check.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Offset-B11 ::= INTEGER (-1024..1023). Offset in units of 1 cm, 11 bits.
 */
public class Offset_B11 extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -1024L <= value && value <= 1023L;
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
		return -1024L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 1023L;
	}

	@Override
	public String getTypeName() {
		return "Offset-B11";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// Null, or any other class holding the same number, is unequal before the base comparison
		// runs.
		if (!(obj instanceof Offset_B11)) {
			return false;
		}
		return super.equals(obj);
	}
}
