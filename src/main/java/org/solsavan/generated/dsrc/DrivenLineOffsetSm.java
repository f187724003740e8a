/*
 * Holds one integer limited to -2047..2047 and gives its base integer type those bounds, a
 * non-extensible flag and its type names.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * DrivenLineOffsetSm ::= INTEGER (-2047..2047). Lateral offset of a computed lane in units of 1 cm.
 */
public class DrivenLineOffsetSm extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// The symmetric bounds give 4095 values, so the offset from the lower bound fits in 12
		// bits; -2048 and 2048 fail.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -2047L <= value && value <= 2047L;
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
		return -2047L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 2047L;
	}

	@Override
	public String getTypeName() {
		return "DrivenLineOffsetSm";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// The type test comes first, so the large offset type holding the same number is never
		// equal.
		if (!(obj instanceof DrivenLineOffsetSm)) {
			return false;
		}
		return super.equals(obj);
	}
}
