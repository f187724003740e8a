/*
 * Models a road sign rank as an integer held to 1..32, handing those bounds and the type name to
 * the integer runtime; it has no named numbers.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * ROI ::= INTEGER (1..32). Rank of the road sign within a set of signs.
 */
public class ROI extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 1L <= value && value <= 32L;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		// The range is fixed, unlike Zid, which shares the 1..32 root but is extensible.
		return false;
	}

	@Override
	public boolean isLowerBoundDefined() {
		return true;
	}

	@Override
	public long getLowerBound() {
		// The range starts at 1, so a value of 0 fails the root check.
		return 1L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 32L;
	}

	@Override
	public String getTypeName() {
		return "ROI";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ROI)) {
			return false;
		}
		return super.equals(obj);
	}
}
