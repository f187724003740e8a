/*
 * Models a lane width as an integer held to 0..1023, with the bounds, the root-range check and the
 * type name supplied as overrides to the Asn1IntegerType runtime.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * IVILaneWidth ::= INTEGER (0..1023). Lane width in units of 1 cm.
 */
public class IVILaneWidth extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 1023L;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		// No extension marker, so 0..1023 is the whole range.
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
		return 1023L;
	}

	@Override
	public String getTypeName() {
		return "IVILaneWidth";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// The class check keeps an IVILaneWidth from equalling another integer type with the same
		// value, such as a ROI holding 5.
		if (!(obj instanceof IVILaneWidth)) {
			return false;
		}
		return super.equals(obj);
	}
}
