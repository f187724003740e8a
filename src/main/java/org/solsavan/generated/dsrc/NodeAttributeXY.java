package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * NodeAttributeXY ::= ENUMERATED, 12 root items numbered 0..11 in order, followed by an extension marker.
 */
public class NodeAttributeXY extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"reserved",
		"stopLine",
		"roundedCapStyleA",
		"roundedCapStyleB",
		"mergePoint",
		"divergePoint",
		"downstreamStopLine",
		"downstreamStartNode",
		"closedToTraffic",
		"safeIsland",
		"curbPresentAtStepOff",
		"hydrantPresent"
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
		11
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
		return "NodeAttributeXY";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NodeAttributeXY)) {
			return false;
		}
		return super.equals(obj);
	}
}
