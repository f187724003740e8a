package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * PathDeltaTime ::= INTEGER {tenMilliSecondsInPast(1)} (1..65535, ...)
 */
public class PathDeltaTime extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the name at the same position names the number.
	 */
	private static final long[] namedNumbers = {1L};
	private static final String[] identifiers = {"tenMilliSecondsInPast"};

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
		return 1L <= value && value <= 65535L;
	}

	/**
	 * True: the range 1..65535 has an extension marker.
	 */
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
		return 1L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 65535L;
	}

	@Override
	public String getTypeName() {
		return "PathDeltaTime";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PathDeltaTime)) {
			return false;
		}
		return super.equals(obj);
	}
}
