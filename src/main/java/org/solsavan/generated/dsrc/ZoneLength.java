/*
 * Integer type for ZoneLength limited to 0..10000 with no extension marker; the root-value check
 * and the two bound getters state the same range, and equals first demands a ZoneLength instance.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * ZoneLength ::= INTEGER (0..10000). Length of a zone in metres.
 */
public class ZoneLength extends Asn1IntegerType {

	/**
	 * Both ends are inclusive: 0 and 10000 pass, while -1 and 10001 fail.
	 */
	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 10000L;
	}

	/**
	 * Returning false means values outside 0..10000 have no extension to fall back on.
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
		return 10000L;
	}

	@Override
	public String getTypeName() {
		return "ZoneLength";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ZoneLength)) {
			return false;
		}
		return super.equals(obj);
	}
}
