package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * CurvatureCalculationMode ::= ENUMERATED {yawRateUsed(0), yawRateNotUsed(1), unavailable(2), ...}
 */
public class CurvatureCalculationMode extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"yawRateUsed",
		"yawRateNotUsed",
		"unavailable"
	};

	private static final long[] rootValueSet = {
		0,
		1,
		2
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
		return "CurvatureCalculationMode";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CurvatureCalculationMode)) {
			return false;
		}
		return super.equals(obj);
	}
}
