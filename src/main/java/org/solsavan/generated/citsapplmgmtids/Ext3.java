/*
 * Ext3 holds an INTEGER whose root range is 2113664..270549119 and which is marked extensible. The
 * bound getters and __isInRootValueSet describe that root range only.
 */
package org.solsavan.generated.citsapplmgmtids;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Ext3 ::= INTEGER(2113664..270549119, ...)
 */
public class Ext3 extends Asn1IntegerType {

	/**
	 * Must agree with getLowerBound and getUpperBound.
	 */
	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// A value below 2113664 or above 270549119 fails this check. It can still be valid because
		// the constraint is extensible.
		return 2113664L <= value && value <= 270549119L;
	}

	/**
	 * True: the range 2113664..270549119 has an extension marker.
	 */
	@Override
	protected boolean __isPerConstraintExtensible() {
		// Under PER a leading bit tells whether the value is in the root. A root value then takes
		// 28 bits as its offset from 2113664, because the range spans 268435456 = 2^28 values. For
		// example, 2113665 is sent as offset 1.
		return true;
	}

	@Override
	public boolean isLowerBoundDefined() {
		return true;
	}

	@Override
	public long getLowerBound() {
		return 2113664L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 270549119L;
	}

	@Override
	public String getTypeName() {
		return "Ext3";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Ext3)) {
			return false;
		}
		return super.equals(obj);
	}
}
