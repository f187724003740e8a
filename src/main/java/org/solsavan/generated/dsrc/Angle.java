/*
 * Angle holds an INTEGER in 0..28800, in steps of 0.0125 degrees. The bound getters and
 * __isInRootValueSet share those limits, and the range is not extensible.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Angle ::= INTEGER (0..28800). Angle in units of 0.0125 degrees.
 */
public class Angle extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// 28800 × 0.0125 = 360 degrees, so the top bound is one full turn. 28801 fails the check.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 28800L;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		// There is no extension marker. The 28801 values exceed 2^14 but fit 2^15, so unaligned
		// PER uses 15 bits.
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
		return 28800L;
	}

	@Override
	public String getTypeName() {
		return "Angle";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Angle)) {
			return false;
		}
		return super.equals(obj);
	}
}
