/*
 * Defines an ASN.1 integer type reported as "LaneWidth", limited to 0..32767 with no extension.
 * The same range is returned as its bounds.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * LaneWidth ::= INTEGER (0..32767). Lane width in units of 1 cm.
 */
public class LaneWidth extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// The range holds 32768 values, which span 15 bits, and the top value is 2^15 - 1. So
		// 32767 is accepted and 32768 is rejected.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 32767L;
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
		return 0L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 32767L;
	}

	@Override
	public String getTypeName() {
		return "LaneWidth";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LaneWidth)) {
			return false;
		}
		return super.equals(obj);
	}
}
