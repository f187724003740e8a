package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * GoodsType ::= INTEGER with 14 named numbers (0..15, ...). Kind of goods carried.
 * The range is extensible, so values outside 0..15 are encoded as extensions.
 */
public class GoodsType extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the entry at the same position names the value.
	 */
	private static final long[] namedNumbers = {
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8,
		9,
		10,
		11,
		12,
		13
	};

	private static final String[] identifiers = {
		"ammunition",
		"chemicals",
		"empty",
		"fuel",
		"glass",
		"dangerous",
		"liquid",
		"liveStock",
		"dangerousForPeople",
		"dangerousForTheEnvironment",
		"dangerousForWater",
		"perishableProducts",
		"pharmaceutical",
		"vehicles"
	};

	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Values outside the root range are encoded as extensions.
		return 0L <= value && value <= 15L;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		return true;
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
		return 15L;
	}

	@Override
	protected long[] __getNamedNumberSet() {
		return namedNumbers;
	}

	@Override
	protected String[] __getIdentifierSet() {
		return identifiers;
	}

	@Override
	public String getTypeName() {
		return "GoodsType";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GoodsType)) {
			return false;
		}
		return super.equals(obj);
	}
}
