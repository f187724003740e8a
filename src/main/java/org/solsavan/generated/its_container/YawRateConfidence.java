package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * YawRateConfidence ::= ENUMERATED {degSec-000-01 (0), degSec-000-05 (1), degSec-000-10 (2),
 * degSec-001-00 (3), degSec-005-00 (4), degSec-010-00 (5), degSec-100-00 (6), outOfRange (7),
 * unavailable (8)}
 */
public class YawRateConfidence extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"degSec-000-01",
		"degSec-000-05",
		"degSec-000-10",
		"degSec-001-00",
		"degSec-005-00",
		"degSec-010-00",
		"degSec-100-00",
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
		8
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
		return "YawRateConfidence";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof YawRateConfidence)) {
			return false;
		}
		return super.equals(obj);
	}
}
