/*
 * Limits an IA5 text value to 1 to 63 characters for its base string type.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IA5StringType;

/**
 * DescriptiveName ::= IA5String (SIZE(1..63)). Human readable name, for debugging use.
 */
public class DescriptiveName extends Asn1IA5StringType {

	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public long getLowerSize() {
		return 1;
	}

	@Override
	public long getUpperSize() {
		// With getLowerSize this forms an inclusive range, so both an empty string and a
		// 64-character one lie outside it.
		return 63;
	}

	@Override
	public String getTypeName() {
		return "DescriptiveName";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DescriptiveName)) {
			return false;
		}
		return super.equals(obj);
	}
}
