/*
 * Defines an ASN.1 integer limited to 0 through 127 with no extension marker, exposing those
 * bounds to the runtime and checking values against them.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * MsgCount ::= INTEGER (0..127). Message revision counter, wrapping after 127.
 */
public class MsgCount extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// The range is inclusive at both ends: 0 and 127 pass, while -1 and 128 fail.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 127L;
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
		return 127L;
	}

	@Override
	public String getTypeName() {
		return "MsgCount";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MsgCount)) {
			// Only MsgCount objects reach the integer comparison; any other class is unequal at
			// once.
			return false;
		}
		return super.equals(obj);
	}
}
