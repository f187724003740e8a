/*
 * Defines a two-value enumeration, request as 0 and response as 1, on Asn1EnumeratedType. Its
 * parallel root arrays are exposed through the two root-set hooks, and equals demands this exact
 * class before deferring to the base comparison.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * RequestResponseIndication ::= ENUMERATED {request(0), response(1)}
 */
public class RequestResponseIndication extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"request",
		"response"
	};

	/**
	 * Positions must match rootIdentifierSet: index 1 pairs response with 1.
	 */
	private static final long[] rootValueSet = {
		0,
		1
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
		return "RequestResponseIndication";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// A different enumeration holding 0 is unequal, even though its number matches request.
		if (!(obj instanceof RequestResponseIndication)) {
			return false;
		}
		return super.equals(obj);
	}
}
