package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Direction ::= INTEGER with 4 named numbers (0..3). Traffic direction the information applies to.
 */
public class Direction extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the entry at the same position names the value.
	 */
	private static final long[] namedNumbers = {
		0,
		1,
		2,
		3
	};

	private static final String[] identifiers = {
		"sameDirection",
		"oppositeDirection",
		"bothDirections",
		"valueNotUsed"
	};

	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 3L;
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
		return 0L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 3L;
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
		return "Direction";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Direction)) {
			return false;
		}
		return super.equals(obj);
	}
}
