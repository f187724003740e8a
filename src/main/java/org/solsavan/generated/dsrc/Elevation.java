/*
 * Holds one integer limited to -4096..61439 and gives its base integer type those bounds, a
 * non-extensible flag and its type names.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Elevation ::= INTEGER (-4096..61439). Elevation in units of 10 cm.
 */
public class Elevation extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// The range spans 65536 values; measured from the lower bound, -4096 maps to 0 and 61439
		// maps to 65535, so 16 bits cover it.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -4096L <= value && value <= 61439L;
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
		return -4096L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 61439L;
	}

	@Override
	public String getTypeName() {
		return "Elevation";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// The type test comes first, so another integer type with the same number is never equal.
		if (!(obj instanceof Elevation)) {
			return false;
		}
		return super.equals(obj);
	}
}
