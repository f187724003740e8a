/*
 * Constrains an integer to 0..4294967295, the full unsigned 32-bit range, with no named numbers.
 * The root value check and the bound getters repeat the same limits, and the constraint is
 * non-extensible. Values are read as long, because the upper end exceeds int.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * StationID ::= INTEGER(0..4294967295)
 */
public class StationID extends Asn1IntegerType {

	/**
	 * Must agree with getLowerBound and getUpperBound.
	 */
	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// The inclusive check passes 4294967295 and fails 4294967296. The literal needs the L
		// suffix to fit in long.
		return 0L <= value && value <= 4294967295L;
	}

	/**
	 * False: the range 0..4294967295 has no extension marker.
	 */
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
		// This bound is larger than Integer.MAX_VALUE, so it is only representable because the
		// getter returns long.
		return 4294967295L;
	}

	@Override
	public String getTypeName() {
		return "StationID";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof StationID)) {
			return false;
		}
		return super.equals(obj);
	}
}
