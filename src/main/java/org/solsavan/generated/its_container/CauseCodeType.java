/*
 * Integer type with root range 0..255 and twenty-five sparse named numbers between 0 and 99, held
 * in parallel arrays. Gaps such as 4, 5, 100 and 255 are inside the range but carry no name. The
 * identifier and named-number getters give the base both arrays. The root check and the bound
 * getters state the same range, and equals requires a CauseCodeType instance.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * CauseCodeType ::= INTEGER {reserved (0), trafficCondition (1), accident (2), roadworks (3),
 * adverseWeatherCondition-Adhesion (6), hazardousLocation-SurfaceCondition (9),
 * hazardousLocation-ObstacleOnTheRoad (10), hazardousLocation-AnimalOnTheRoad (11),
 * humanPresenceOnTheRoad (12), wrongWayDriving (14), rescueAndRecoveryWorkInProgress (15),
 * adverseWeatherCondition-ExtremeWeatherCondition (17), adverseWeatherCondition-Visibility (18),
 * adverseWeatherCondition-Precipitation (19), slowVehicle (26), dangerousEndOfQueue (27),
 * vehicleBreakdown (91), postCrash (92), humanProblem (93), stationaryVehicle (94),
 * emergencyVehicleApproaching (95), hazardousLocation-DangerousCurve (96), collisionRisk (97),
 * signalViolation (98), dangerousSituation (99)} (0..255)
 */
public class CauseCodeType extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the name at the same position names the number.
	 */
	private static final long[] namedNumbers = {
		0L, 1L, 2L, 3L, 6L, 9L, 10L, 11L, 12L, 14L, 15L, 17L, 18L, 19L, 26L, 27L, 91L, 92L, 93L,
		94L, 95L, 96L, 97L, 98L, 99L
	};
	/**
	 * Position, not number, links a name to its value: index 4 holds
	 * "adverseWeatherCondition-Adhesion" paired with 6, and index 16 holds "vehicleBreakdown"
	 * paired with 91. A new name must go at the same index as its number in namedNumbers, or every
	 * later name shifts onto the wrong value.
	 */
	private static final String[] identifiers = {
		"reserved", "trafficCondition", "accident", "roadworks", "adverseWeatherCondition-Adhesion",
		"hazardousLocation-SurfaceCondition", "hazardousLocation-ObstacleOnTheRoad",
		"hazardousLocation-AnimalOnTheRoad", "humanPresenceOnTheRoad", "wrongWayDriving",
		"rescueAndRecoveryWorkInProgress", "adverseWeatherCondition-ExtremeWeatherCondition",
		"adverseWeatherCondition-Visibility", "adverseWeatherCondition-Precipitation",
		"slowVehicle", "dangerousEndOfQueue", "vehicleBreakdown", "postCrash", "humanProblem",
		"stationaryVehicle", "emergencyVehicleApproaching", "hazardousLocation-DangerousCurve",
		"collisionRisk", "signalViolation", "dangerousSituation"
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
		// The range check ignores the names: 4 and 150 pass though no identifier names them, while
		// 256 and -1 fail.
		return 0L <= value && value <= 255L;
	}

	/**
	 * False: the range 0..255 has no extension marker.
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
		return 0L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 255L;
	}

	@Override
	public String getTypeName() {
		return "CauseCodeType";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null and for unrelated classes, so those return false before the
		// base comparison runs.
		if (!(obj instanceof CauseCodeType)) {
			return false;
		}
		return super.equals(obj);
	}
}
