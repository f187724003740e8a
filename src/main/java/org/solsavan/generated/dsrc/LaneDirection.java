/*
 * Defines a two-bit ASN.1 bit string type reported as "LaneDirection", in which both positions are
 * named. The size is fixed at 2 and is not extensible.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * LaneDirection ::= BIT STRING with 2 named bits (0..1), SIZE (2).
 */
public class LaneDirection extends Asn1BitStringType {

	/**
	 * Parallel to namedBits: the entry at the same position names that bit.
	 */
	private static final String[] identifiers = {
		"ingressPath",
		"egressPath"
	};

	/**
	 * Entries are paired with identifiers by position, so this array must stay as long as
	 * identifiers. A third name added without a third position here would be left unpaired.
	 */
	private static final int[] namedBits = {
		0,
		1
	};

	@Override
	protected boolean __isWithNamedBitList() {
		return true;
	}

	@Override
	protected String[] __getIdentifierSet() {
		return identifiers;
	}

	@Override
	protected int[] __getNamedBitSet() {
		return namedBits;
	}

	@Override
	public long getLowerSize() {
		return 2;
	}

	@Override
	public long getUpperSize() {
		return 2;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "LaneDirection";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LaneDirection)) {
			return false;
		}
		return super.equals(obj);
	}
}
