/*
 * Wraps the runtime's boolean type so that it reports its own type name. Equality with any object
 * that is not an EmbarkationStatus is false before the base comparison runs.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1BooleanType;

/**
 * EmbarkationStatus ::= BOOLEAN
 */
public class EmbarkationStatus extends Asn1BooleanType {

	@Override
	public String getTypeName() {
		return "EmbarkationStatus";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof EmbarkationStatus)) {
			return false;
		}
		return super.equals(obj);
	}
}
