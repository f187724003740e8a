package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * PositioningSolutionType ::= ENUMERATED {noPositioningSolution(0), sGNSS(1), dGNSS(2),
 * sGNSSplusDR(3), dGNSSplusDR(4), dR(5), ...}
 */
public class PositioningSolutionType extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"noPositioningSolution",
		"sGNSS",
		"dGNSS",
		"sGNSSplusDR",
		"dGNSSplusDR",
		"dR"
	};

	private static final long[] rootValueSet = {
		0,
		1,
		2,
		3,
		4,
		5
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
	 * The enumeration has an extension marker.
	 */
	@Override
	public boolean isExtensible() {
		return true;
	}

	@Override
	public String getTypeName() {
		return "PositioningSolutionType";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PositioningSolutionType)) {
			return false;
		}
		return super.equals(obj);
	}
}
