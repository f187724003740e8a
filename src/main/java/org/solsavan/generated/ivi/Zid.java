package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Zid ::= INTEGER (1..32, ...). Zone identifier, referring to a zone of the geographic location container.
 * The range is extensible, so values outside 1..32 are encoded as extensions.
 */
public class Zid extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Values outside the root range are encoded as extensions.
		return 1L <= value && value <= 32L;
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
		return 1L;
	}

	@Override
	public boolean isUpperBoundDefined() {
		return true;
	}

	@Override
	public long getUpperBound() {
		return 32L;
	}

	@Override
	public String getTypeName() {
		return "Zid";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Zid)) {
			return false;
		}
		return super.equals(obj);
	}
}
