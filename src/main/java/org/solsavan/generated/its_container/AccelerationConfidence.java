package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * AccelerationConfidence ::= INTEGER {pointOneMeterPerSecSquared(1), outOfRange(101),
 * unavailable(102)} (0 .. 102)
 */
public class AccelerationConfidence extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the name at the same position names the number.
	 */
	private static final long[] namedNumbers = {1L, 101L, 102L};
	private static final String[] identifiers = {
		"pointOneMeterPerSecSquared", "outOfRange", "unavailable"
	};

	@Override
	protected String[] __getIdentifierSet() {
		return identifiers;
	}

	@Override
	protected long[] __getNamedNumberSet() {
		return namedNumbers;
	}

	/**
	 * Must agree with getLowerBound and getUpperBound.
	 */
	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		return 0L <= value && value <= 102L;
	}

	/**
	 * False: the range 0..102 has no extension marker.
	 */
	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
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
		return 102L;
	}

	@Override
	public String getTypeName() {
		return "AccelerationConfidence";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AccelerationConfidence)) {
			return false;
		}
		return super.equals(obj);
	}
}
