/*
 * Defines a four-value enumeration of elapsed standing time on Asn1EnumeratedType. The parallel
 * identifier and value arrays reach the base class through the root-set hooks. No isExtensible
 * override is present, unlike an enumeration in this package that declares one returning true.
 * Equality requires this exact class before the base comparison.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * StationarySince ::= ENUMERATED {lessThan1Minute(0), lessThan2Minutes(1), lessThan15Minutes(2),
 * equalOrGreater15Minutes(3)}
 */
public class StationarySince extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"lessThan1Minute",
		"lessThan2Minutes",
		"lessThan15Minutes",
		"equalOrGreater15Minutes"
	};

	/**
	 * Pairs by index with the identifiers: index 2 gives lessThan15Minutes the value 2.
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
		return "StationarySince";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// An equal number held in another enumeration class still compares unequal.
		if (!(obj instanceof StationarySince)) {
			return false;
		}
		return super.equals(obj);
	}
}
