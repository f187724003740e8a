package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * DrivingLaneStatus ::= BIT STRING {outermostLaneClosed(1), secondLaneFromOutsideClosed(2)} (SIZE
 * (1..14))
 */
public class DrivingLaneStatus extends Asn1BitStringType {

	/**
	 * Parallel to identifiers: the name at the same position names the bit number.
	 */
	private static final int[] namedBits = {1, 2};
	private static final String[] identifiers = {
		"outermostLaneClosed", "secondLaneFromOutsideClosed"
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
		return 1L;
	}

	@Override
	public long getUpperSize() {
		return 14L;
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
		return "DrivingLaneStatus";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DrivingLaneStatus)) {
			return false;
		}
		return super.equals(obj);
	}
}
