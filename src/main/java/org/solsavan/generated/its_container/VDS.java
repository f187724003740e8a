/*
 * Text value held to exactly six characters: the lower and upper size both return 6, and the size
 * constraint is not extensible.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IA5StringType;

/**
 * VDS ::= IA5String (SIZE(6))
 */
public class VDS extends Asn1IA5StringType {

	@Override
	public long getLowerSize() {
		return 6L;
	}

	@Override
	public long getUpperSize() {
		return 6L;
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
		return "VDS";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Only another VDS can compare equal; the same text held in a different type returns false.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VDS)) {
			return false;
		}
		return super.equals(obj);
	}
}
