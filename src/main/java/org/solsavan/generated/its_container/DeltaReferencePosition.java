/*
 * Models a three-component ASN.1 sequence of latitude, longitude and altitude offsets, each a
 * subclass of its named delta type that only renames it. All three components are mandatory, so no
 * optional-bits descriptor is kept. Public getters return the latitude and longitude components,
 * creating them on first use through __instantiateTypeByIndex, and the Value getters read their
 * numbers as long.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

/** DeltaReferencePosition **/
public class DeltaReferencePosition extends Asn1SequenceType {
	//Element DeltaReferencePosition.deltaLatitude---type "deltaLatitude"
	public static class _deltaLatitude extends DeltaLatitude {

		public String getTypeName() {
			return "deltaLatitude";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element DeltaReferencePosition.deltaLongitude---type "deltaLongitude"
	public static class _deltaLongitude extends DeltaLongitude {

		public String getTypeName() {
			return "deltaLongitude";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element DeltaReferencePosition.deltaAltitude---type "deltaAltitude"
	public static class _deltaAltitude extends DeltaAltitude {

		public String getTypeName() {
			return "deltaAltitude";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}

	//protected methods
	protected int __getNbRootComponents() {
		return 3;
	}
	protected void __initialize() {
		__initializeComponents(3);
	}
	protected Asn1Type __instantiateTypeByIndex(int anIndex) {
		Asn1Type type= null;
		switch (anIndex) {
		case 0:
			type = getAsn1Type(0);
			if (type == null) {
				type = new _deltaLatitude();
				__setComponentTypeInstance(0,type);
			}
			break;
		case 1:
			type = getAsn1Type(1);
			if (type == null) {
				type = new _deltaLongitude();
				__setComponentTypeInstance(1,type);
			}
			break;
		case 2:
			type = getAsn1Type(2);
			if (type == null) {
				type = new _deltaAltitude();
				__setComponentTypeInstance(2,type);
			}
			break;
		}
		return type;
	}

	//public methods
	public String getTypeName() {
		return "DeltaReferencePosition";
	}

	public String getReferenceTypeName() {return super.getTypeName();}
	public boolean equals(Object obj) {
		if (!(obj instanceof DeltaReferencePosition)) return false;
		return super.equals(obj);
	}
	/**
	 * Marks component 0 as defined before returning it, so even a read-only call counts the
	 * latitude as present.
	 */
	public _deltaLatitude getDeltaLatitude() {
		__setComponentIsDefined(0); 
		return (_deltaLatitude) __instantiateTypeByIndex(0);
	}
	public _deltaLongitude getDeltaLongitude() {
		__setComponentIsDefined(1); 
		return (_deltaLongitude) __instantiateTypeByIndex(1);
	}

	/**
	 * Goes through getDeltaLatitude, which creates the component if needed and marks it defined,
	 * then returns its value as a long.
	 */
	public long getDeltaLatitudeValue() {
		return getDeltaLatitude().longValue();
	}
	public long getDeltaLongitudeValue() {
		return getDeltaLongitude().longValue();
	}
}
