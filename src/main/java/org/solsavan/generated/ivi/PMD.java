package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * PMD ::= BIT STRING {national-holiday(0), even-days(1), odd-days(2), market-day(3)} (SIZE (4)).
 * Periods of the month on which the road sign applies.
 */
public class PMD extends Asn1BitStringType {

	/**
	 * Parallel to namedBits: the entry at the same position names that bit.
	 */
	private static final String[] identifiers = {
		"national-holiday",
		"even-days",
		"odd-days",
		"market-day"
	};

	private static final int[] namedBits = {
		0,
		1,
		2,
		3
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
		return 4;
	}

	@Override
	public long getUpperSize() {
		return 4;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "PMD";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PMD)) {
			return false;
		}
		return super.equals(obj);
	}
}
