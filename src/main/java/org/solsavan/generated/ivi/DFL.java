package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * DFL ::= INTEGER with 8 named numbers (1..8). Direction of flow of the lane.
 */
public class DFL extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the entry at the same position names the value.
	 */
	private static final long[] namedNumbers = {
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8
	};

	private static final String[] identifiers = {
		"sDL",
		"sLT",
		"sRT",
		"lTO",
		"rTO",
		"cLL",
		"cRI",
		"oVL"
	};

	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 1L <= value && value <= 8L;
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
		return 1L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 8L;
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
		return "DFL";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DFL)) {
			return false;
		}
		return super.equals(obj);
	}
}
