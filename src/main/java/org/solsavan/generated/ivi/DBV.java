package org.solsavan.generated.ivi;

/**
 * DBV ::= Distance. Distance between the road sign and the start of its validity.
 */
public class DBV extends Distance {

	@Override
	public String getTypeName() {
		return "DBV";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DBV)) {
			return false;
		}
		return super.equals(obj);
	}
}
