/*
 * Declares a bounded ASN.1 integer through the runtime's bound hooks. The 0..500 range holds 501
 * values, so in unaligned PER, with no extension bit, each value takes 9 bits, since 2^9 = 512.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * SpeedAdvice ::= INTEGER (0..500). Advised speed in units of 0.1 m/s.
 */
public class SpeedAdvice extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// Inclusive at both ends, so 500 passes and 501 fails the root check.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 500L;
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
		return 500L;
	}

	@Override
	public String getTypeName() {
		return "SpeedAdvice";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// A value of another generated integer type with the same number compares unequal here.
		if (!(obj instanceof SpeedAdvice)) {
			return false;
		}
		return super.equals(obj);
	}
}
