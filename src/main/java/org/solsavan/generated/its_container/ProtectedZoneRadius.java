package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * ProtectedZoneRadius ::= INTEGER {oneMeter(1)} (1..255,...)
 */
public class ProtectedZoneRadius extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the name at the same position names the number.
	 */
	private static final long[] namedNumbers = {1L};
	private static final String[] identifiers = {"oneMeter"};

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
		return 1L <= value && value <= 255L;
	}

	/**
	 * True: the range 1..255 has an extension marker.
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
		return 255L;
	}

	@Override
	public String getTypeName() {
		return "ProtectedZoneRadius";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ProtectedZoneRadius)) {
			return false;
		}
		return super.equals(obj);
	}
}
