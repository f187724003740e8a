/*
 * Models vehicle size as a three-component ASN.1 sequence of Int1 values for overall length,
 * height and width, at indexes 0, 1 and 2. Each nested class only overrides the names reported for
 * its component, while __instantiateTypeByIndex creates a component on first request and returns
 * the cached instance afterwards.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class VehicleDimensions extends Asn1SequenceType {
	// class definition 'VehicleDimensions'

	protected int __getNbRootComponents() {
		// Matches the three switch cases below; an index beyond the cases resolves to null through
		// the default branch.
		return 3;
	}

	protected void __initialize() {
		__initializeComponents(3);
	}
	
	protected Asn1Type __instantiateTypeByIndex(int componentIdentification) { 
		switch(componentIdentification) {
		case 0:
			Asn1Type __tmp = getAsn1Type(0);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _vehicleLengthOverall();
				__setComponentTypeInstance(0, __tmp);
			}
			return __tmp;
		case 1:
			__tmp = getAsn1Type(1);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _vehicleHeigthOverall();
				__setComponentTypeInstance(1, __tmp);
			}
			return __tmp;
		case 2:
			__tmp = getAsn1Type(2);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _vehicleWidthOverall();
				__setComponentTypeInstance(2, __tmp);
			}
			return __tmp;
		// Any index outside 0 to 2, for example 3 or -1, returns null instead of throwing.
		default: return null;
		}
	}
	
	public static class _vehicleLengthOverall extends Int1 {
		public String getTypeName() {
			return "vehicleLengthOverall";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _vehicleHeigthOverall extends Int1 {
		public String getTypeName() {
			return "vehicleHeigthOverall";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _vehicleWidthOverall extends Int1 {
		public String getTypeName() {
			return "vehicleWidthOverall";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	
	@Override
	public String getTypeName() {
		return "VehicleDimensions";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Rejects anything that is not a VehicleDimensions, including null since instanceof is false
	 * for null, before deferring to the inherited comparison.
	 */
	public boolean equals(Object obj) {
		if((obj instanceof VehicleDimensions)==false) {
			return false;
		}
		return super.equals(obj);			
	}
}
