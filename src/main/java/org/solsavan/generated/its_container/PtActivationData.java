/*
 * Describes PtActivationData as an octet string of 1 to 20 octets with no extension marker,
 * through size and name hooks its Asn1OctetStringType base reads.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1OctetStringType;

/**
 * PtActivationData ::= OCTET STRING (SIZE(1..20))
 */
public class PtActivationData extends Asn1OctetStringType {

	@Override
	public long getLowerSize() {
		return 1L;
	}

	@Override
	public long getUpperSize() {
		// Size counts octets, so 20 is the longest accepted value.
		return 20L;
	}

	/**
	 * False: the size constraint has no extension marker.
	 */
	@Override
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	@Override
	public String getTypeName() {
		return "PtActivationData";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof PtActivationData)) {
			return false;
		}
		return super.equals(obj);
	}
}
