/*
 * Defines a fixed 16-bit flag set with names on bits 0 through 13, and gives its base bit-string
 * type the name table, the bit positions and the size limits. Bits 14 and 15 have no name.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * IntersectionStatusObject ::= BIT STRING with 14 named bits (0..13), SIZE (16).
 */
public class IntersectionStatusObject extends Asn1BitStringType {

	/**
	 * Parallel to namedBits: the entry at the same position names that bit.
	 */
	private static final String[] identifiers = {
		"manualControlIsEnabled",
		"stopTimeIsActivated",
		"failureFlash",
		"preemptIsActive",
		"signalPriorityIsActive",
		"fixedTimeOperation",
		"trafficDependentOperation",
		"standbyOperation",
		"failureMode",
		"off",
		"recentMAPmessageUpdate",
		"recentChangeInMAPassignedLanesIDsUsed",
		"noValidMAPisAvailableAtThisTime",
		"noValidSPATisAvailableAtThisTime"
	};

	/**
	 * Each entry is a bit position paired by index with identifiers; for example, index 8 pairs
	 * "failureMode" with bit 8. When editing, keep both arrays the same length and order.
	 */
	private static final int[] namedBits = {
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
		13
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
		// The lower and upper sizes are equal, so the size is fixed at 16 bits rather than a
		// range.
		return 16;
	}

	@Override
	public long getUpperSize() {
		return 16;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "IntersectionStatusObject";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof IntersectionStatusObject)) {
			return false;
		}
		return super.equals(obj);
	}
}
