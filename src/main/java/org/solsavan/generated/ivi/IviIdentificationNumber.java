package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * IviIdentificationNumber ::= INTEGER (1..32767, ...). Identifier of an IVI, unique for its service provider.
 * The range is extensible, so values outside 1..32767 are encoded as extensions.
 */
public class IviIdentificationNumber extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		long value = longValue();
		// Values outside the root range are encoded as extensions.
		return 1L <= value && value <= 32767L;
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
		return 32767L;
	}

	@Override
	public String getTypeName() {
		return "IviIdentificationNumber";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof IviIdentificationNumber)) {
			return false;
		}
		return super.equals(obj);
	}
}
