/*
 * Describes a signed ASN.1 integer of 256 values through the runtime's bound hooks. The constraint
 * is not extensible, so PER encodes each value as its offset from the lower bound: -128 becomes 0
 * and 127 becomes 255.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * RoadwayCrownAngle ::= INTEGER (-128..127). Roadway crown angle in units of 0.3 degrees.
 */
public class RoadwayCrownAngle extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// Both ends are inclusive, so -128 and 127 pass while -129 and 128 fail.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -128L <= value && value <= 127L;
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
		return -128L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 127L;
	}

	@Override
	public String getTypeName() {
		return "RoadwayCrownAngle";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof RoadwayCrownAngle)) {
			return false;
		}
		return super.equals(obj);
	}
}
