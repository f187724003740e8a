/*
 * Models a lane type as an integer held to 0..31, of which 0 to 19 carry names such as bus at 8 or
 * verge at 19; the integer runtime takes the bounds, the root check and the two parallel tables
 * from these overrides.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * LaneType ::= INTEGER with 20 named numbers (0..31). Type of a lane.
 */
public class LaneType extends Asn1IntegerType {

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
		15,
		16,
		17,
		18,
		19
	};

	/**
	 * Twenty entries, one per named number; index 12 pairs 12 with pedestrian.
	 */
	private static final String[] identifiers = {
		"traffic",
		"through",
		"reversible",
		"acceleration",
		"deceleration",
		"leftHandTurning",
		"rightHandTurning",
		"dedicatedVehicle",
		"bus",
		"taxi",
		"hov",
		"hot",
		"pedestrian",
		"bikeLane",
		"median",
		"striping",
		"trackedVehicle",
		"parking",
		"emergency",
		"verge"
	};

	@Override
	protected boolean __isInRootValueSet() {
		// Values 20 to 31 pass this check though no identifier names them.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 31L;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		// No extension marker, so 0..31 is the whole range.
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
		// 31 is the top of the range, not the highest named value, which is 19.
		return 31L;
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
		return "LaneType";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LaneType)) {
			return false;
		}
		return super.equals(obj);
	}
}
