package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * GenerationDeltaTime ::= INTEGER { oneMilliSec(1) } (0..65535)
 */
public class GenerationDeltaTime extends Asn1IntegerType {

	/**
	 * Parallel to identifiers: the name at the same position names the number.
	 */
	private static final long[] namedNumbers = {1L};
	private static final String[] identifiers = {"oneMilliSec"};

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
		return 0L <= value && value <= 65535L;
	}

	/**
	 * False: the range 0..65535 has no extension marker.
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
		return 65535L;
	}

	@Override
	public String getTypeName() {
		return "GenerationDeltaTime";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GenerationDeltaTime)) {
			return false;
		}
		return super.equals(obj);
	}
}
