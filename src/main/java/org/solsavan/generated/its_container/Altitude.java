/*
 * Holds an altitude as a two-component ASN.1 sequence of an AltitudeValue and an
 * AltitudeConfidence. Getters mark their component defined and return the lazily created, cached
 * instance from __instantiateTypeByIndex; the setters build on the getters, so setting either
 * field both creates the component when needed and flags it as defined.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class Altitude extends Asn1SequenceType {
	// class definition 'Altitude'

	protected int __getNbRootComponents() {
		return 2;
	}

	protected void __initialize() {
		__initializeComponents(2);
	}
	
	protected Asn1Type __instantiateTypeByIndex(int componentIdentification) { 
		switch(componentIdentification) {
		case 0:
			Asn1Type __tmp = getAsn1Type(0);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _altitudeValue();
				__setComponentTypeInstance(0, __tmp);
			}
			return __tmp;
		case 1:
			__tmp = getAsn1Type(1);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _altitudeConfidence();
				__setComponentTypeInstance(1, __tmp);
			}
			return __tmp;
		// Only 0 and 1 resolve to components; 2 returns null, which the getters never meet because
		// they pass fixed indexes.
		default: return null;
		}
	}
	
	public static class _altitudeValue extends AltitudeValue {
		public String getTypeName() {
			return "altitudeValue";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _altitudeConfidence extends AltitudeConfidence {
		public String getTypeName() {
			return "altitudeConfidence";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	
	@Override
	public String getTypeName() {
		return "Altitude";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public boolean equals(Object obj) {
		if((obj instanceof Altitude)==false) {
			return false;
		}
		return super.equals(obj);			
	}
	
	public _altitudeValue getAltitudeValue() {
		__setComponentIsDefined(0);
		return (_altitudeValue) __instantiateTypeByIndex(0);
	}
	
	public _altitudeConfidence getAltitudeConfidence() {
		__setComponentIsDefined(1);
		return (_altitudeConfidence) __instantiateTypeByIndex(1);
	}
	
	/**
	 * The value travels as a long to the component's setValue; which values it accepts is decided
	 * by AltitudeValue.
	 */
	public void setAltitudeValue(long value) {
		(getAltitudeValue()).setValue(value);
	}
	
	/**
	 * Confidence takes an int, unlike the long value above, and is forwarded unchanged to the
	 * component's setValue.
	 */
	public void setAltitudeConfidence(int confidence) {
		(getAltitudeConfidence()).setValue(confidence);
	}
}
