/*
 * Describes a bounded integer from -160 to 161 with three named numbers, -1, 1 and 161, for the
 * runtime's integer base type. The range check and the bound getters hold the same limits, and the
 * constraint is reported as not extensible.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * LateralAccelerationValue ::= INTEGER {pointOneMeterPerSecSquaredToRight(-1),
 * pointOneMeterPerSecSquaredToLeft(1), unavailable(161)} (-160 .. 161)
 */
public class LateralAccelerationValue extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the name at the same position names the number.
	 */
	private static final long[] namedNumbers = {-1L, 1L, 161L};
	/**
	 * Follows the order of namedNumbers, so index 0 pairs -1 with the right-hand name.
	 */
	private static final String[] identifiers = {
		"pointOneMeterPerSecSquaredToRight", "pointOneMeterPerSecSquaredToLeft", "unavailable"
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
		// Both ends are inclusive: -160 and 161 pass, while -161 and 162 fail. The named
		// unavailable value, 161, lies inside the range.
		return -160L <= value && value <= 161L;
	}

	/**
	 * False: the range -160..161 has no extension marker.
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
		return -160L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 161L;
	}

	@Override
	public String getTypeName() {
		return "LateralAccelerationValue";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LateralAccelerationValue)) {
			return false;
		}
		return super.equals(obj);
	}
}
