package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * SteeringWheelAngleValue ::= INTEGER {straight(0), onePointFiveDegreesToRight(-1),
 * onePointFiveDegreesToLeft(1), unavailable(512)} (-511..512)
 */
public class SteeringWheelAngleValue extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the name at the same position names the number.
	 */
	private static final long[] namedNumbers = {0L, -1L, 1L, 512L};
	private static final String[] identifiers = {
		"straight", "onePointFiveDegreesToRight", "onePointFiveDegreesToLeft", "unavailable"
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
		return -511L <= value && value <= 512L;
	}

	/**
	 * False: the range -511..512 has no extension marker.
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
		return -511L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 512L;
	}

	@Override
	public String getTypeName() {
		return "SteeringWheelAngleValue";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SteeringWheelAngleValue)) {
			return false;
		}
		return super.equals(obj);
	}
}
