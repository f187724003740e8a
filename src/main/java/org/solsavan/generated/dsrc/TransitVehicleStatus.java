/*
 * Describes a fixed-size ASN.1 bit string to the runtime: __isWithNamedBitList turns on named
 * bits, and two static arrays pair each bit position with its identifier. Lower and upper size are
 * both 8, so every value carries 8 bits, and positions 6 and 7 have no name.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * TransitVehicleStatus ::= BIT STRING with 6 named bits (0..5), SIZE (8).
 */
public class TransitVehicleStatus extends Asn1BitStringType {

	/**
	 * Parallel to namedBits: the entry at the same position names that bit.
	 */
	private static final String[] identifiers = {
		"loading",
		"anADAuse",
		"aBikeLoad",
		"doorOpen",
		"charging",
		"atStopLine"
	};

	/**
	 * Position 3 here pairs with "doorOpen" at position 3 of identifiers, so edit both arrays in
	 * step.
	 */
	private static final int[] namedBits = {
		0,
		1,
		2,
		3,
		4,
		5
	};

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
		return "TransitVehicleStatus";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TransitVehicleStatus)) {
			return false;
		}
		return super.equals(obj);
	}
}
