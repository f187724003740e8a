package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * CurvatureValue ::= INTEGER {straight(0), reciprocalOf1MeterRadiusToRight(-30000),
 * reciprocalOf1MeterRadiusToLeft(30000), unavailable(30001)} (-30000..30001)
 */
public class CurvatureValue extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the name at the same position names the number.
	 */
	private static final long[] namedNumbers = {0L, -30000L, 30000L, 30001L};
	private static final String[] identifiers = {
		"straight", "reciprocalOf1MeterRadiusToRight", "reciprocalOf1MeterRadiusToLeft",
		"unavailable"
	};

	@Override
	protected String[] __getIdentifierSet() {
		return identifiers;
	}

	@Override
	protected long[] __getNamedNumberSet() {
		return namedNumbers;
	}

	/**
	 * Must agree with getLowerBound and getUpperBound.
	 */
	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		return -30000L <= value && value <= 30001L;
	}

	/**
	 * False: the range -30000..30001 has no extension marker.
	 */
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
		return -30000L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 30001L;
	}

	@Override
	public String getTypeName() {
		return "CurvatureValue";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CurvatureValue)) {
			return false;
		}
		return super.equals(obj);
	}
}
