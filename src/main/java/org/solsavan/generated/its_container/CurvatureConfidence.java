/*
 * Enumerated CurvatureConfidence with eight root entries, values 0 through 7, supplied to the
 * enumerated base through the root getters; equals rejects anything that is not a
 * CurvatureConfidence before the base comparison.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * CurvatureConfidence ::= ENUMERATED {onePerMeter-0-00002 (0), onePerMeter-0-0001 (1),
 * onePerMeter-0-0005 (2), onePerMeter-0-002 (3), onePerMeter-0-01 (4), onePerMeter-0-1 (5), outOfRange
 * (6), unavailable (7)}
 */
public class CurvatureConfidence extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"onePerMeter-0-00002",
		"onePerMeter-0-0001",
		"onePerMeter-0-0005",
		"onePerMeter-0-002",
		"onePerMeter-0-01",
		"onePerMeter-0-1",
		"outOfRange",
		"unavailable"
	};

	/**
	 * Index i pairs with rootIdentifierSet[i]: "onePerMeter-0-00002" is 0, "onePerMeter-0-1" is 5,
	 * "outOfRange" is 6 and "unavailable" is 7.
	 */
	private static final long[] rootValueSet = {
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7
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
		return "CurvatureConfidence";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// Null and other classes fail instanceof and give false before the base equals runs.
		if (!(obj instanceof CurvatureConfidence)) {
			return false;
		}
		return super.equals(obj);
	}
}
