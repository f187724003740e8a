package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * LaneStatus ::= INTEGER with 7 named numbers (0..7, ...). Status of a lane.
 * The range is extensible, so values outside 0..7 are encoded as extensions.
 */
public class LaneStatus extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the entry at the same position names the value.
	 */
	private static final long[] namedNumbers = {
		0,
		1,
		2,
		3,
		4,
		5,
		6
	};

	private static final String[] identifiers = {
		"open",
		"closed",
		"mergeR",
		"mergeL",
		"mergeLR",
		"provisionallyOpen",
		"diverging"
	};

	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Values outside the root range are encoded as extensions.
		return 0L <= value && value <= 7L;
	}

	@Override
	protected boolean __isPerConstraintExtensible() {
		return true;
	}

	@Override
	public boolean isLowerBoundDefined() {
		return true;
	}

	@Override
	public long getLowerBound() {
		return 0L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 7L;
	}

	@Override
	protected long[] __getNamedNumberSet() {
		return namedNumbers;
	}

	@Override
	protected String[] __getIdentifierSet() {
		return identifiers;
	}

	@Override
	public String getTypeName() {
		return "LaneStatus";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LaneStatus)) {
			return false;
		}
		return super.equals(obj);
	}
}
