package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1OctetStringType;

/**
 * TemporaryID ::= OCTET STRING (SIZE(4)). Lower and upper size are both 4, so the value is always
 * exactly 4 octets long.
 */
public class TemporaryID extends Asn1OctetStringType {

	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public long getLowerSize() {
		return 4;
	}

	@Override
	public long getUpperSize() {
		return 4;
	}

	@Override
	public String getTypeName() {
		return "TemporaryID";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TemporaryID)) {
			return false;
		}
		return super.equals(obj);
	}
}
