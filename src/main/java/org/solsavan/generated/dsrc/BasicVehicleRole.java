package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * BasicVehicleRole ::= ENUMERATED, 23 root items numbered 0..22 in order, followed by an
 * extension marker.
 */
public class BasicVehicleRole extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"basicVehicle",
		"publicTransport",
		"specialTransport",
		"dangerousGoods",
		"roadWork",
		"roadRescue",
		"emergency",
		"safetyCar",
		"none-unknown",
		"truck",
		"motorcycle",
		"roadSideSource",
		"police",
		"fire",
		"ambulance",
		"dot",
		"transit",
		"slowMoving",
		"stopNgo",
		"cyclist",
		"pedestrian",
		"nonMotorized",
		"military"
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
		12,
		13,
		14,
		15,
		16,
		17,
		18,
		19,
		20,
		21,
		22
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

	/**
	 * The role as its enumeration value, the same as intValue().
	 */
	public int getValue() {
		return intValue();
	}

	@Override
	public String getTypeName() {
		return "BasicVehicleRole";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof BasicVehicleRole)) {
			return false;
		}
		return super.equals(obj);
	}
}
