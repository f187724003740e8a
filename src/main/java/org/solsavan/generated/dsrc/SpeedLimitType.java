package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * SpeedLimitType ::= ENUMERATED, 13 root items numbered 0..12 in order, followed by an extension marker.
 */
public class SpeedLimitType extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"unknown",
		"maxSpeedInSchoolZone",
		"maxSpeedInSchoolZoneWhenChildrenArePresent",
		"maxSpeedInConstructionZone",
		"vehicleMinSpeed",
		"vehicleMaxSpeed",
		"vehicleNightMaxSpeed",
		"truckMinSpeed",
		"truckMaxSpeed",
		"truckNightMaxSpeed",
		"vehiclesWithTrailersMinSpeed",
		"vehiclesWithTrailersMaxSpeed",
		"vehiclesWithTrailersNightMaxSpeed"
	};

	private static final long[] rootValueSet = {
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
		12
	};

	@Override
	protected String[] __getRootIdentifierSet() {
		return rootIdentifierSet;
	}

	@Override
	protected long[] __getRootValueSet() {
		return rootValueSet;
	}

	/**
	 * The type has an extension marker, so values outside the root set are accepted.
	 */
	@Override
	public boolean isExtensible() {
		return true;
	}

	@Override
	public String getTypeName() {
		return "SpeedLimitType";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SpeedLimitType)) {
			return false;
		}
		return super.equals(obj);
	}
}
