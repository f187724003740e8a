/*
 * Groups three vehicle weight values as an ASN.1 sequence, each component an Int2 subclass rather
 * than the Int1 used by the dimension and sound sequences. Components at indexes 0 to 2 are
 * created lazily by __instantiateTypeByIndex, stored with __setComponentTypeInstance and reused on
 * later calls; the class declares no typed getters.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class VehicleWeightLimits extends Asn1SequenceType {
	// class definition 'VehicleWeightLimits'

	protected int __getNbRootComponents() {
		return 3;
	}

	protected void __initialize() {
		__initializeComponents(3);
	}
	
	protected Asn1Type __instantiateTypeByIndex(int componentIdentification) { 
		switch(componentIdentification) {
		case 0:
			// On the first request for index 0 getAsn1Type returns null, so a new
			// _vehicleMaxLadenWeight is made and registered; a second request finds and returns
			// that same object.
			Asn1Type __tmp = getAsn1Type(0);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _vehicleMaxLadenWeight();
				__setComponentTypeInstance(0, __tmp);
			}
			return __tmp;
		case 1:
			__tmp = getAsn1Type(1);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _vehicleTrainMaximumWeight();
				__setComponentTypeInstance(1, __tmp);
			}
			return __tmp;
		case 2:
			__tmp = getAsn1Type(2);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _vehicleWeightUnladen();
				__setComponentTypeInstance(2, __tmp);
			}
			return __tmp;
		default: return null;
		}
	}
	
	/**
	 * Each nested weight class keeps Int2's behaviour and only replaces getTypeName with the
	 * component name; getReferenceTypeName still reports what Int2's getTypeName returns via
	 * super.
	 */
	public static class _vehicleMaxLadenWeight extends Int2 {
		public String getTypeName() {
			return "vehicleMaxLadenWeight";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _vehicleTrainMaximumWeight extends Int2 {
		public String getTypeName() {
			return "vehicleTrainMaximumWeight";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _vehicleWeightUnladen extends Int2 {
		public String getTypeName() {
			return "vehicleWeightUnladen";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	
	@Override
	public String getTypeName() {
		return "VehicleWeightLimits";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public boolean equals(Object obj) {
		if((obj instanceof VehicleWeightLimits)==false) {
			return false;
		}
		return super.equals(obj);			
	}
}
