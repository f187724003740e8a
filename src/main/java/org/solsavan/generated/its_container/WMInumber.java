/*
 * Text value limited to one to three characters, under a size constraint that is not extensible.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1IA5StringType;

/**
 * WMInumber ::= IA5String (SIZE(1..3))
 */
public class WMInumber extends Asn1IA5StringType {

	@Override
	public long getLowerSize() {
		return 1L;
	}

	/**
	 * The upper size differs from the lower, so the length varies: "A", "AB" and "ABC" fit, but an
	 * empty or four-character string does not.
	 */
	@Override
	public long getUpperSize() {
		return 3L;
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
		return "WMInumber";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof WMInumber)) {
			return false;
		}
		return super.equals(obj);
	}
}
