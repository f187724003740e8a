/*
 * Holds an integer for the Asn1IntegerType base, bounded to -32768..32767 with no extension. The
 * range holds 32767 - (-32768) + 1 = 65536 = 2^16 values, hence 16 bits. These are the same limits
 * as Java's short.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Offset-B16 ::= INTEGER (-32768..32767). Offset in units of 1 cm, 16 bits.
 */
public class Offset_B16 extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// The value is compared as a long, so 32768 is simply reported as outside the set.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return -32768L <= value && value <= 32767L;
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
		return -32768L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 32767L;
	}

	@Override
	public String getTypeName() {
		return "Offset-B16";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Offset_B16)) {
			return false;
		}
		return super.equals(obj);
	}
}
