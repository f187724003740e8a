/*
 * ApproachID holds an INTEGER in 0..15. __isInRootValueSet checks the value against the same
 * limits the bound getters return, and the constraint has no extension marker.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * ApproachID ::= INTEGER (0..15). Approach number within an intersection.
 */
public class ApproachID extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// For example, 0 and 15 pass the check and 16 fails.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 15L;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		// There is no extension marker, so unaligned PER sends the value in 4 bits. The 16 values
		// 0..15 fill those 4 bits exactly.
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
		return 15L;
	}

	@Override
	public String getTypeName() {
		return "ApproachID";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ApproachID)) {
			return false;
		}
		return super.equals(obj);
	}
}
