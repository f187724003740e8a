package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1BooleanType;

/**
 * WaitOnStopline ::= BOOLEAN. True when vehicles must wait at the stop line.
 */
public class WaitOnStopline extends Asn1BooleanType {

	@Override
	public String getTypeName() {
		return "WaitOnStopline";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof WaitOnStopline)) {
			return false;
		}
		return super.equals(obj);
	}
}
