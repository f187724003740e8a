/*
 * Declares a bounded ASN.1 integer through the runtime's bound hooks. Its 36002 values need 16
 * bits in unaligned PER, because 2^15 is only 32768.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * TimeMark ::= INTEGER (0..36001). Tenths of a second within the current hour; 36001 means undefined.
 */
public class TimeMark extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// The upper end 36001 lies inside the range and passes; 36002 fails.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 36001L;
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
		return 36001L;
	}

	@Override
	public String getTypeName() {
		return "TimeMark";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// A value of another generated integer type with the same number compares unequal here.
		if (!(obj instanceof TimeMark)) {
			return false;
		}
		return super.equals(obj);
	}
}
