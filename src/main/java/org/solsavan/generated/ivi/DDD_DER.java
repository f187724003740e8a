package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * DDD-DER ::= INTEGER with 16 named numbers (0..15, ...). Destination road type.
 * The range is extensible, so values outside 0..15 are encoded as extensions.
 */
public class DDD_DER extends Asn1IntegerType {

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
		13,
		14,
		15
	};

	private static final String[] identifiers = {
		"none",
		"nationalHighway",
		"localHighway",
		"tollExpresswayMotorway",
		"internationalHighway",
		"highway",
		"expressway",
		"nationalRoad",
		"regionalProvincialRoad",
		"localRoad",
		"motorwayJunction",
		"diversion",
		"rfu1",
		"rfu2",
		"rfu3",
		"rfu4"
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
		return "DDD-DER";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DDD_DER)) {
			return false;
		}
		return super.equals(obj);
	}
}
