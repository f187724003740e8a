/*
 * Declares a signed ASN.1 integer of 4096 values through the runtime's bound hooks, with no PER
 * extension. Unaligned PER encodes the offset from -2048, so -2048 maps to 0 and 2047 maps to
 * 4095, which fits in 12 bits.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Scale-B12 ::= INTEGER (-2048..2047). Scale factor in units of 0.05 percent.
 */
public class Scale_B12 extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// Inclusive on both ends; 2048 and -2049 fail the root check.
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
		return "Scale-B12";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Scale_B12)) {
			return false;
		}
		return super.equals(obj);
	}
}
