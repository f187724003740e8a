package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * AltitudeValue ::= INTEGER {referenceEllipsoidSurface(0), oneCentimeter(1), unavailable(800001)}
 * (-100000..800001)
 */
public class AltitudeValue extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the name at the same position names the number.
	 */
	private static final long[] namedNumbers = {0L, 1L, 800001L};
	private static final String[] identifiers = {
		"referenceEllipsoidSurface", "oneCentimeter", "unavailable"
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
		return -100000L <= value && value <= 800001L;
	}

	/**
	 * False: the range -100000..800001 has no extension marker.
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
		return -100000L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 800001L;
	}

	@Override
	public String getTypeName() {
		return "AltitudeValue";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof AltitudeValue)) {
			return false;
		}
		return super.equals(obj);
	}
}
