/*
 * Defines a four-value enumeration on top of Asn1EnumeratedType by handing it two parallel root
 * arrays through the root-set hooks. The type name getters and an equals that first checks this
 * exact class complete the type. No isExtensible override is present, unlike an enumeration that
 * declares one returning true.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * RelevanceTrafficDirection ::= ENUMERATED {allTrafficDirections(0), upstreamTraffic(1),
 * downstreamTraffic(2), oppositeTraffic(3)}
 */
public class RelevanceTrafficDirection extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"allTrafficDirections",
		"upstreamTraffic",
		"downstreamTraffic",
		"oppositeTraffic"
	};

	/**
	 * Holds the values 0 to 3 in the order of the identifiers above. Reordering or resizing only
	 * one of the two arrays would pair names with the wrong numbers.
	 */
	private static final long[] rootValueSet = {
		0,
		1,
		2,
		3
	};

	@Override
	protected String[] __getRootIdentifierSet() {
		return rootIdentifierSet;
	}

	@Override
	protected long[] __getRootValueSet() {
		return rootValueSet;
	}

	@Override
	public String getTypeName() {
		return "RelevanceTrafficDirection";
	}

	@Override
	public String getReferenceTypeName() {
		// Calls the inherited getTypeName, so it skips the override above that returns the fixed
		// name.
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// Rejects other enumeration classes before the value comparison runs, so RoadType 1 never
		// equals upstreamTraffic 1.
		if (!(obj instanceof RelevanceTrafficDirection)) {
			return false;
		}
		return super.equals(obj);
	}
}
