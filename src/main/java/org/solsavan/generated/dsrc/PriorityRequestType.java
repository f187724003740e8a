package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * PriorityRequestType ::= ENUMERATED, 4 root items numbered 0..3 in order, followed by an extension marker.
 */
public class PriorityRequestType extends Asn1EnumeratedType {

	/**
	 * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
	 */
	private static final String[] rootIdentifierSet = {
		"priorityRequestTypeReserved",
		"priorityRequest",
		"priorityRequestUpdate",
		"priorityCancellation"
	};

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

	/**
	 * The type has an extension marker, so values outside the root set are accepted.
	 */
	@Override
	public boolean isExtensible() {
		return true;
	}

	@Override
	public String getTypeName() {
		return "PriorityRequestType";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PriorityRequestType)) {
			return false;
		}
		return super.equals(obj);
	}
}
