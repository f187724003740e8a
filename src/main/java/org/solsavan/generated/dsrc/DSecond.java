/*
 * Holds one integer limited to 0..65535 and gives its base integer type those bounds, a
 * non-extensible flag and its type names.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * DSecond ::= INTEGER (0..65535). Milliseconds within the current minute.
 */
public class DSecond extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// Both ends are inclusive: 0 and 65535 pass, while -1 and 65536 fail.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 65535L;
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
		return 65535L;
	}

	@Override
	public String getTypeName() {
		return "DSecond";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// The type test comes first, so an instance of another integer type holding the same
		// number is never equal to a DSecond.
		if (!(obj instanceof DSecond)) {
			return false;
		}
		return super.equals(obj);
	}
}
