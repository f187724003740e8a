/*
 * Subtype of DTM that reports its own type name and compares equal only with EDT instances.
 */
package org.solsavan.generated.ivi;

/**
 * EDT ::= DTM. Exemption date and time.
 */
public class EDT extends DTM {

	@Override
	public String getTypeName() {
		return "EDT";
	}

	/**
	 * Returns the parent DTM's type name, not EDT.
	 */
	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof EDT)) {
			return false;
		}
		return super.equals(obj);
	}
}
