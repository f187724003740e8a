/*
 * Constrains an integer to 0..65535, with no named numbers. The same bounds appear twice, once in
 * the root value check and once in the bound getters, and the constraint is marked non-extensible.
 * Changing the range means editing both places together.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * SequenceNumber ::= INTEGER (0..65535)
 */
public class SequenceNumber extends Asn1IntegerType {

	/**
	 * Must agree with getLowerBound and getUpperBound.
	 */
	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Tests the current value against both ends inclusively: 0 and 65535 pass, while -1 and
		// 65536 fail.
		return 0L <= value && value <= 65535L;
	}

	/**
	 * False: the range 0..65535 has no extension marker.
	 */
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
		return "SequenceNumber";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// Another integer type holding the same number compares unequal here.
		if (!(obj instanceof SequenceNumber)) {
			return false;
		}
		return super.equals(obj);
	}
}
