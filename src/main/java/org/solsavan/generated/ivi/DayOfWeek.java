/*
 * Fixed eight-bit set of days, with one bit for each weekday from bit 1 to bit 7 and bit 0 named
 * but unused. The size is fixed because the lower and upper size both return 8.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * DayOfWeek ::= BIT STRING {unused(0), monday(1) .. sunday(7)} (SIZE (8)). Bit 0 is not used.
 */
public class DayOfWeek extends Asn1BitStringType {

	/**
	 * Parallel to namedBits: the entry at the same position names that bit.
	 */
	private static final String[] identifiers = {
		"unused",
		"monday",
		"tuesday",
		"wednesday",
		"thursday",
		"friday",
		"saturday",
		"sunday"
	};

	/**
	 * Paired with identifiers by index, so bit 6 is saturday; all eight positions carry a name.
	 */
	private static final int[] namedBits = {
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7
	};

	/**
	 * True because this type declares named bits.
	 */
	@Override
	protected boolean __isWithNamedBitList() {
		return true;
	}

	@Override
	protected String[] __getIdentifierSet() {
		return identifiers;
	}

	@Override
	protected int[] __getNamedBitSet() {
		return namedBits;
	}

	@Override
	public long getLowerSize() {
		return 8;
	}

	@Override
	public long getUpperSize() {
		return 8;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "DayOfWeek";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DayOfWeek)) {
			return false;
		}
		return super.equals(obj);
	}
}
