/*
 * Defines an ASN.1 integer type reported as "LayerID", limited to 0..100 with no extension. The
 * range appears both in the membership check and as the declared bounds.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * LayerID ::= INTEGER (0..100). Layer number of a multi-part map.
 */
public class LayerID extends Asn1IntegerType {

	@Override
	protected boolean __isInRootValueSet() {
		// The range holds 101 values, which need 7 bits since 2^7 = 128. For example, 100 passes
		// and 101 fails.
		long value = longValue();
		// Must agree with getLowerBound and getUpperBound.
		return 0L <= value && value <= 100L;
	}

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
		return 100L;
	}

	@Override
	public String getTypeName() {
		return "LayerID";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof LayerID)) {
			return false;
		}
		return super.equals(obj);
	}
}
