/*
 * Declares a bounded ASN.1 integer through the runtime's bound hooks. Its 8192 values fit exactly
 * in 13 bits in unaligned PER, as the constraint has no extension bit.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Velocity ::= INTEGER (0..8191). Speed in units of 0.02 m/s; 8191 means unavailable.
 */
public class Velocity extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// Inclusive at both ends, so 8191 passes and 8192 fails.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 8191L;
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
		return 8191L;
	}

	@Override
	public String getTypeName() {
		return "Velocity";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// A value of another generated integer type with the same number compares unequal here.
		if (!(obj instanceof Velocity)) {
			return false;
		}
		return super.equals(obj);
	}
}
