/*
 * Holds one integer limited to -150..150 and gives its base integer type those bounds, a
 * non-extensible flag and its type names.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * DeltaAngle ::= INTEGER (-150..150). Angle change in units of 0.010986 degrees.
 */
public class DeltaAngle extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// Both ends are inclusive, so the range spans 301 values; -151 and 151 fall outside it.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -150L <= value && value <= 150L;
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
		return -150L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 150L;
	}

	@Override
	public String getTypeName() {
		return "DeltaAngle";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// The type test comes first, so a DeltaTime holding the same number is never equal to a
		// DeltaAngle.
		if (!(obj instanceof DeltaAngle)) {
			return false;
		}
		return super.equals(obj);
	}
}
