package org.solsavan.generated.its_container;

/**
 * CenDsrcTollingZoneID ::= ProtectedZoneID
 *
 * Same values and constraints as ProtectedZoneID; only the type name differs.
 */
public class CenDsrcTollingZoneID extends ProtectedZoneID {

	@Override
	public String getTypeName() {
		return "CenDsrcTollingZoneID";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof CenDsrcTollingZoneID)) {
			return false;
		}
		return super.equals(obj);
	}
}
