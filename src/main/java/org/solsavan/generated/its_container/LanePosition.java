package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * LanePosition ::= INTEGER {offTheRoad(-1), hardShoulder(0), outermostDrivingLane(1),
 * secondLaneFromOutside(2)} (-1..14)
 */
public class LanePosition extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the name at the same position names the number.
	 */
	private static final long[] namedNumbers = {-1L, 0L, 1L, 2L};
	private static final String[] identifiers = {
		"offTheRoad", "hardShoulder", "outermostDrivingLane", "secondLaneFromOutside"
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
		return -1L <= value && value <= 14L;
	}

	/**
	 * False: the range -1..14 has no extension marker.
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
		return -1L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 14L;
	}

	@Override
	public String getTypeName() {
		return "LanePosition";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LanePosition)) {
			return false;
		}
		return super.equals(obj);
	}
}
