/*
 * Holds one integer limited to -122..121 and gives its base integer type those bounds, a
 * non-extensible flag and its type names.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * DeltaTime ::= INTEGER (-122..121). Time offset in units of 10 seconds.
 */
public class DeltaTime extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// The range is not symmetric: it spans 244 values, so -122 passes but 122 fails.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -122L <= value && value <= 121L;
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
		return -122L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 121L;
	}

	@Override
	public String getTypeName() {
		return "DeltaTime";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// The type test comes first, so another integer type with the same number is never equal.
		if (!(obj instanceof DeltaTime)) {
			return false;
		}
		return super.equals(obj);
	}
}
