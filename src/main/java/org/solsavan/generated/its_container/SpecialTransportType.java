package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * SpecialTransportType ::= BIT STRING {heavyLoad(0), excessWidth(1), excessLength(2), excessHeight(3)}
 * (SIZE(4))
 */
public class SpecialTransportType extends Asn1BitStringType {

	/**
	 * Parallel to identifiers: the name at the same position names the bit number.
	 */
	private static final int[] namedBits = {0, 1, 2, 3};
	private static final String[] identifiers = {
		"heavyLoad", "excessWidth", "excessLength", "excessHeight"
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
	 * Lower and upper size are both 4, so the bit string is always 4 bits long.
	 */
	@Override
	public long getLowerSize() {
		return 4L;
	}

	@Override
	public long getUpperSize() {
		return 4L;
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
		return "SpecialTransportType";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SpecialTransportType)) {
			return false;
		}
		return super.equals(obj);
	}
}
