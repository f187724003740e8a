/*
 * Defines an ASN.1 integer type reported as "LaneID" with a fixed, non-extensible range of 0..255.
 * The range is given both as a membership check on the current value and as defined lower and
 * upper bounds.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * LaneID ::= INTEGER (0..255). Lane number, unique within an intersection or road segment.
 */
public class LaneID extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// The value is checked as a long, so -1 and 256 are both rejected while 0 and 255 are
		// accepted.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 255L;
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
		return 255L;
	}

	@Override
	public String getTypeName() {
		return "LaneID";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LaneID)) {
			return false;
		}
		return super.equals(obj);
	}
}
