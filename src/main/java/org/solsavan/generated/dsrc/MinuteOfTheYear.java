/*
 * Defines an ASN.1 integer type reported as "MinuteOfTheYear", limited to 0..527040 with no
 * extension. The same limits are returned as its bounds.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * MinuteOfTheYear ::= INTEGER (0..527040). Minutes since the start of the UTC year; 527040 means unavailable.
 */
public class MinuteOfTheYear extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// The range holds 527041 values, more than 2^19 = 524288, so it needs 20 bits. For
		// example, 527040 passes and 527041 fails.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 527040L;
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
		return 527040L;
	}

	@Override
	public String getTypeName() {
		return "MinuteOfTheYear";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MinuteOfTheYear)) {
			return false;
		}
		return super.equals(obj);
	}
}
