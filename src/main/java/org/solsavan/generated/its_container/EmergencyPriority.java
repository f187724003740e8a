package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * EmergencyPriority ::= BIT STRING {requestForRightOfWay(0), requestForFreeCrossingAtATrafficLight(1)}
 * (SIZE(2))
 */
public class EmergencyPriority extends Asn1BitStringType {

	/**
	 * Parallel to identifiers: the name at the same position names the bit number.
	 */
	private static final int[] namedBits = {0, 1};
	private static final String[] identifiers = {
		"requestForRightOfWay", "requestForFreeCrossingAtATrafficLight"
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
	 * Lower and upper size are both 2, so the bit string is always 2 bits long.
	 */
	@Override
	public long getLowerSize() {
		return 2L;
	}

	@Override
	public long getUpperSize() {
		return 2L;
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
		return "EmergencyPriority";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof EmergencyPriority)) {
			return false;
		}
		return super.equals(obj);
	}
}
