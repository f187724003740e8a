/*
 * Defines an extensible ASN.1 enumeration by handing the runtime two static arrays, identifier
 * names and their numeric values, matched by position. The base class reads them through the two
 * accessor hooks. isExtensible marks values beyond the root set as allowed, which under PER adds
 * an extension bit ahead of the root index.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * SegmentAttributeXY ::= ENUMERATED, 38 root items numbered 0..37 in order, followed by an extension marker.
 */
public class SegmentAttributeXY extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"reserved",
		"doNotBlock",
		"whiteLine",
		"mergingLaneLeft",
		"mergingLaneRight",
		"curbOnLeft",
		"curbOnRight",
		"loadingzoneOnLeft",
		"loadingzoneOnRight",
		"turnOutPointOnLeft",
		"turnOutPointOnRight",
		"adjacentParkingOnLeft",
		"adjacentParkingOnRight",
		"adjacentBikeLaneOnLeft",
		"adjacentBikeLaneOnRight",
		"sharedBikeLane",
		"bikeBoxInFront",
		"transitStopOnLeft",
		"transitStopOnRight",
		"transitStopInLane",
		"sharedWithTrackedVehicle",
		"safeIsland",
		"lowCurbsPresent",
		"rumbleStripPresent",
		"audibleSignalingPresent",
		"adaptiveTimingPresent",
		"rfSignalRequestPresent",
		"partialCurbIntrusion",
		"taperToLeft",
		"taperToRight",
		"taperToCenterLine",
		"parallelParking",
		"headInParking",
		"freeParking",
		"timeRestrictionsOnParking",
		"costToPark",
		"midBlockCurbPresent",
		"unEvenPavementPresent"
	};

	/**
	 * Each value equals its array index, so position 0 pairs "reserved" with 0 and position 37
	 * pairs "unEvenPavementPresent" with 37. Adding a root item means appending to both arrays in
	 * step.
	 */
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
		22,
		23,
		24,
		25,
		26,
		27,
		28,
		29,
		30,
		31,
		32,
		33,
		34,
		35,
		36,
		37
	};

	@Override
	protected String[] __getRootIdentifierSet() {
		// Returns the shared static array itself, so a caller that writes into it changes it for
		// every instance.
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
		return "SegmentAttributeXY";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof SegmentAttributeXY)) {
			return false;
		}
		return super.equals(obj);
	}
}
