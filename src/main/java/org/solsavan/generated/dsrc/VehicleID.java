/*
 * Models an ASN.1 choice between a TemporaryID alternative (index 0) and a StationID alternative
 * (index 1). __instantiateTypeByIndex creates the alternatives on first use and caches them. The
 * station-ID accessors reach index 1 through getStationID, which marks it defined first, so both
 * setting and reading the value go through that marking.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.StationID;

@SuppressWarnings("unused")
public class VehicleID extends Asn1ChoiceType 
{


	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}

	/**
	 * Returns null for indices other than 0 and 1. The cached instance is reused, so a value set
	 * once stays on the same object.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type instance = null;
		switch (index)
		{
			case 0 : instance = getAsn1Type(0);
						if(instance == null) {
							instance = new _entityID();
							__setComponentTypeInstance(0, instance);
						}
						break;
			case 1 : instance = getAsn1Type(1);
						if(instance == null) {
							instance = new _stationID();
							__setComponentTypeInstance(1, instance);
						}
						break;
			default:
				instance = null;
				break;
		}
		return instance;
	}

	public void setStationIdValue(long value) {
		getStationID().setValue(value);
	}

		
	public long getStationIdValue() {
		return getStationID().longValue();
	}

	/**
	 * @see Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof VehicleID)) {
			return false;
		}
		return super.equals(obj);
	}


	public _stationID getStationID() {
		__setComponentIsDefined(1);
		return (_stationID) __instantiateTypeByIndex(1);
	}
	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	protected int __getNbRootComponents() {
		return 2;
	}

	@Override
	public String getTypeName() {
		return "VehicleID";
	}



	/**
	 * _stationID reuses StationID from the ITS container package and _entityID reuses TemporaryID;
	 * each overrides only the names it reports.
	 */
	public static class _stationID extends StationID {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "stationID";
		}
	}
	public static class _entityID extends TemporaryID {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "entityID";
		}
	}
}
