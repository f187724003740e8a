package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * EnergyStorageType ::= BIT STRING {hydrogenStorage(0), electricEnergyStorage(1), liquidPropaneGas(2),
 * compressedNaturalGas(3), diesel(4), gasoline(5), ammonia(6)} (SIZE(7))
 */
public class EnergyStorageType extends Asn1BitStringType {

	/**
	 * Parallel to identifiers: the name at the same position names the bit number.
	 */
	private static final int[] namedBits = {0, 1, 2, 3, 4, 5, 6};
	private static final String[] identifiers = {
		"hydrogenStorage", "electricEnergyStorage", "liquidPropaneGas", "compressedNaturalGas",
		"diesel", "gasoline", "ammonia"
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

	/**
	 * Lower and upper size are both 7, so the bit string is always 7 bits long.
	 */
	@Override
	public long getLowerSize() {
		return 7L;
	}

	@Override
	public long getUpperSize() {
		return 7L;
	}

	/**
	 * False: the size constraint has no extension marker.
	 */
	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "EnergyStorageType";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof EnergyStorageType)) {
			return false;
		}
		return super.equals(obj);
	}
}
