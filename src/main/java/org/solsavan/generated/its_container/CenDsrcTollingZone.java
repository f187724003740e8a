/*
 * Describes a protected tolling zone as an ASN.1 sequence of a latitude, a longitude and an
 * optional zone identifier at indexes 0, 1 and 2. __initialize registers three components and
 * flags only the identifier as optional, and rootOptDefDescriptor, handed out by
 * __getRootOptDefDescriptor, is created with size 1, matching that single optional component.
 * Components are instantiated on demand and cached; the class declares no typed getters.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class CenDsrcTollingZone extends Asn1SequenceType {
	// class definition 'CenDsrcTollingZone'

	protected int __getNbRootComponents() {
		return 3;
	}

	/**
	 * Its size of 1 equals the number of components __initialize marks optional.
	 */
	private BitString rootOptDefDescriptor = new BitString(1);

	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefDescriptor;
	}

	protected void __initialize() {
		__initializeComponents(3);
		// Index 2 is the identifier; the latitude and longitude at 0 and 1 are not flagged
		// optional.
		__setComponentIsOptional(2);
	}
	
	protected Asn1Type __instantiateTypeByIndex(int componentIdentification) { 
		switch(componentIdentification) {
		case 0:
			Asn1Type __tmp = getAsn1Type(0);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _protectedZoneLatitude();
				__setComponentTypeInstance(0, __tmp);
			}
			return __tmp;
		case 1:
			__tmp = getAsn1Type(1);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _protectedZoneLongitude();
				__setComponentTypeInstance(1, __tmp);
			}
			return __tmp;
		case 2:
			__tmp = getAsn1Type(2);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _cenDsrcTollingZoneID();
				__setComponentTypeInstance(2, __tmp);
			}
			return __tmp;
		default: return null;
		}
	}
	
	/**
	 * Reuses Latitude but reports the component name protectedZoneLatitude, with
	 * getReferenceTypeName giving Latitude's own type name.
	 */
	public static class _protectedZoneLatitude extends Latitude {
		public String getTypeName() {
			return "protectedZoneLatitude";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _protectedZoneLongitude extends Longitude {
		public String getTypeName() {
			return "protectedZoneLongitude";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _cenDsrcTollingZoneID extends CenDsrcTollingZoneID {
		public String getTypeName() {
			return "cenDsrcTollingZoneID";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	
	@Override
	public String getTypeName() {
		return "CenDsrcTollingZone";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public boolean equals(Object obj) {
		if((obj instanceof CenDsrcTollingZone)==false) {
			return false;
		}
		return super.equals(obj);			
	}
}
