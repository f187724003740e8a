/*
 * Holds an integer for the Asn1IntegerType base with the fixed, non-extensible range -2048..2047.
 * The range holds 2047 - (-2048) + 1 = 4096 = 2^12 values, hence 12 bits. The bound getters and
 * the root-set check must all state the same two limits.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Offset-B12 ::= INTEGER (-2048..2047). Offset in units of 1 cm, 12 bits.
 */
public class Offset_B12 extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -2048L <= value && value <= 2047L;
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
		return -2048L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 2047L;
	}

	@Override
	public String getTypeName() {
		return "Offset-B12";
	}

	/**
	 * getTypeName gives the hyphenated ASN.1 name; this method gives whatever name the base
	 * integer type reports.
	 */
	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Offset_B12)) {
			return false;
		}
		return super.equals(obj);
	}
}
