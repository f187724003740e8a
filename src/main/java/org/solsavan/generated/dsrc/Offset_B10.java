/*
 * Defines an ASN.1 integer limited to -512 through 511 with no extension marker, exposing those
 * bounds to the runtime and checking values against them.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Offset-B10 ::= INTEGER (-512..511). Offset in units of 1 cm, 10 bits.
 */
public class Offset_B10 extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// The range is inclusive at both ends: -512 and 511 pass, while -513 and 512 fail.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -512L <= value && value <= 511L;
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
		return -512L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 511L;
	}

	@Override
	public String getTypeName() {
		return "Offset-B10";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Offset_B10)) {
			// Only Offset_B10 objects reach the integer comparison; any other class is unequal at
			// once.
			return false;
		}
		return super.equals(obj);
	}
}
