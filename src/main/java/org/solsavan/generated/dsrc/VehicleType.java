package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * VehicleType ::= ENUMERATED, 16 root items numbered 0..15 in order, followed by an extension marker.
 */
public class VehicleType extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"none",
		"unknown",
		"special",
		"moto",
		"car",
		"carOther",
		"bus",
		"axleCnt2",
		"axleCnt3",
		"axleCnt4",
		"axleCnt4Trailer",
		"axleCnt5Trailer",
		"axleCnt6Trailer",
		"axleCnt5MultiTrailer",
		"axleCnt6MultiTrailer",
		"axleCnt7MultiTrailer"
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
		15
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
		return "VehicleType";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VehicleType)) {
			return false;
		}
		return super.equals(obj);
	}
}
