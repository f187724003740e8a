/*
 * Defines a signed ASN.1 integer type reported as "MergeDivergeNodeAngle", with a non-extensible
 * range of -180..180. The same range is reported again as explicit bounds.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * MergeDivergeNodeAngle ::= INTEGER (-180..180). Merge or diverge angle in units of 1.5 degrees.
 */
public class MergeDivergeNodeAngle extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// Both ends are inclusive, giving 361 values. Measured from the lower bound, -180 sits at
		// 0 and 180 sits at 360, so 9 bits suffice.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -180L <= value && value <= 180L;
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
		return -180L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 180L;
	}

	@Override
	public String getTypeName() {
		return "MergeDivergeNodeAngle";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MergeDivergeNodeAngle)) {
			return false;
		}
		return super.equals(obj);
	}
}
