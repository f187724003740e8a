package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * AltitudeConfidence ::= ENUMERATED {alt-000-01 (0), alt-000-02 (1), alt-000-05 (2), alt-000-10 (3),
 * alt-000-20 (4), alt-000-50 (5), alt-001-00 (6), alt-002-00 (7), alt-005-00 (8), alt-010-00 (9),
 * alt-020-00 (10), alt-050-00 (11), alt-100-00 (12), alt-200-00 (13), outOfRange (14), unavailable
 * (15)}
 */
public class AltitudeConfidence extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"alt-000-01",
		"alt-000-02",
		"alt-000-05",
		"alt-000-10",
		"alt-000-20",
		"alt-000-50",
		"alt-001-00",
		"alt-002-00",
		"alt-005-00",
		"alt-010-00",
		"alt-020-00",
		"alt-050-00",
		"alt-100-00",
		"alt-200-00",
		"outOfRange",
		"unavailable"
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

	@Override
	public String getTypeName() {
		return "AltitudeConfidence";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AltitudeConfidence)) {
			return false;
		}
		return super.equals(obj);
	}
}
