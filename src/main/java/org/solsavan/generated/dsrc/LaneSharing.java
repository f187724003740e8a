/*
 * Defines a 10-bit ASN.1 bit string type reported as "LaneSharing", in which each of the ten
 * positions has a name. The names and positions come from two parallel arrays that the __get
 * overrides return. The size is fixed at 10 with no extension.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * LaneSharing ::= BIT STRING with 10 named bits (0..9), SIZE (10).
 */
public class LaneSharing extends Asn1BitStringType {

	/**
	 * Parallel to namedBits: the entry at the same position names that bit.
	 */
	private static final String[] identifiers = {
		"overlappingLaneDescriptionProvided",
		"multipleLanesTreatedAsOneLane",
		"otherNonMotorizedTrafficTypes",
		"individualMotorizedVehicleTraffic",
		"busVehicleTraffic",
		"taxiVehicleTraffic",
		"pedestriansTraffic",
		"cyclistVehicleTraffic",
		"trackedVehicleTraffic",
		"pedestrianTraffic"
	};

	/**
	 * Each entry equals its own index, so position 8 pairs with "trackedVehicleTraffic", the ninth
	 * name.
	 */
	private static final int[] namedBits = {
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8,
		9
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
		return 10;
	}

	@Override
	public long getUpperSize() {
		return 10;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "LaneSharing";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LaneSharing)) {
			return false;
		}
		return super.equals(obj);
	}
}
