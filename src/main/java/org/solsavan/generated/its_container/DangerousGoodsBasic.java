/*
 * Enumerated DangerousGoodsBasic with twenty root entries mapped by position to the values 0
 * through 19. The root getters return them to the enumerated base. equals rejects objects that are
 * not DangerousGoodsBasic, null included, before the base comparison.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * DangerousGoodsBasic::= ENUMERATED {explosives1(0), explosives2(1), explosives3(2), explosives4(3),
 * explosives5(4), explosives6(5), flammableGases(6), nonFlammableGases(7), toxicGases(8),
 * flammableLiquids(9), flammableSolids(10), substancesLiableToSpontaneousCombustion(11),
 * substancesEmittingFlammableGasesUponContactWithWater(12), oxidizingSubstances(13),
 * organicPeroxides(14), toxicSubstances(15), infectiousSubstances(16), radioactiveMaterial(17),
 * corrosiveSubstances(18), miscellaneousDangerousSubstances(19)}
 */
public class DangerousGoodsBasic extends Asn1EnumeratedType {

	/**
	 * Parallel to rootValueSet: the identifier at the same position names the value.
	 */
	private static final String[] rootIdentifierSet = {
		"explosives1",
		"explosives2",
		"explosives3",
		"explosives4",
		"explosives5",
		"explosives6",
		"flammableGases",
		"nonFlammableGases",
		"toxicGases",
		"flammableLiquids",
		"flammableSolids",
		"substancesLiableToSpontaneousCombustion",
		"substancesEmittingFlammableGasesUponContactWithWater",
		"oxidizingSubstances",
		"organicPeroxides",
		"toxicSubstances",
		"infectiousSubstances",
		"radioactiveMaterial",
		"corrosiveSubstances",
		"miscellaneousDangerousSubstances"
	};

	/**
	 * Entry i pairs with rootIdentifierSet[i]: "explosives1" is 0 rather than 1, "flammableGases"
	 * is 6, "toxicSubstances" is 15 and "miscellaneousDangerousSubstances" is 19. A reorder or
	 * insertion in one array without the other shifts every later name onto a different value.
	 */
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
		15,
		16,
		17,
		18,
		19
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
		return "DangerousGoodsBasic";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		// Subclasses pass instanceof and reach the base comparison; null and unrelated classes
		// stop here.
		if (!(obj instanceof DangerousGoodsBasic)) {
			return false;
		}
		return super.equals(obj);
	}
}
