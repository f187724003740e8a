/*
 * Defines a four-value road classification enumeration on Asn1EnumeratedType. The identifier and
 * value arrays are parallel and reach the base class through the two root-set hooks. The
 * identifiers contain hyphens, so they are kept as plain strings rather than Java names. Equality
 * requires this class and then the base comparison.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * RoadType ::= ENUMERATED {urban-NoStructuralSeparationToOppositeLanes(0),
 * urban-WithStructuralSeparationToOppositeLanes(1), nonUrban-NoStructuralSeparationToOppositeLanes(2),
 * nonUrban-WithStructuralSeparationToOppositeLanes(3)}
 */
public class RoadType extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"urban-NoStructuralSeparationToOppositeLanes",
		"urban-WithStructuralSeparationToOppositeLanes",
		"nonUrban-NoStructuralSeparationToOppositeLanes",
		"nonUrban-WithStructuralSeparationToOppositeLanes"
	};

	/**
	 * Keeps the same order as the identifiers: index 3 pairs
	 * nonUrban-WithStructuralSeparationToOppositeLanes with 3.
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
		return "RoadType";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// An instance of another enumeration class compares unequal here even when it holds the
		// same number.
		if (!(obj instanceof RoadType)) {
			return false;
		}
		return super.equals(obj);
	}
}
