/*
 * Stores road curvature as a two-component ASN.1 sequence of a CurvatureValue and a
 * CurvatureConfidence at indexes 0 and 1. Getters mark their component defined and return the
 * instance that __instantiateTypeByIndex creates on first request and caches; the two setters go
 * through those getters, so a set both creates the component if needed and flags it defined.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class Curvature extends Asn1SequenceType {
	// class definition 'Curvature'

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
				__tmp = new _curvatureValue();
				__setComponentTypeInstance(0, __tmp);
			}
			return __tmp;
		case 1:
			__tmp = getAsn1Type(1);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _curvatureConfidence();
				__setComponentTypeInstance(1, __tmp);
			}
			return __tmp;
		default: return null;
		}
	}
	
	public static class _curvatureValue extends CurvatureValue {
		public String getTypeName() {
			return "curvatureValue";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _curvatureConfidence extends CurvatureConfidence {
		public String getTypeName() {
			return "curvatureConfidence";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	
	@Override
	public String getTypeName() {
		return "Curvature";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public boolean equals(Object obj) {
		if((obj instanceof Curvature)==false) {
			return false;
		}
		return super.equals(obj);			
	}
	
	public _curvatureValue getCurvatureValue() {
		__setComponentIsDefined(0);
		return (_curvatureValue) __instantiateTypeByIndex(0);
	}
	
	public _curvatureConfidence getCurvatureConfidence() {
		__setComponentIsDefined(1);
		return (_curvatureConfidence) __instantiateTypeByIndex(1);
	}
	
	/**
	 * Takes a long; calling it on a fresh Curvature creates a _curvatureValue, marks index 0
	 * defined, then stores the value in it.
	 */
	public void setCurvatureValue(long value) {
		(getCurvatureValue()).setValue(value);
	}
	
	/**
	 * The int confidence is passed straight to the component's setValue with no range check in
	 * this class.
	 */
	public void setCurvatureConfidence(int confidence) {
		(getCurvatureConfidence()).setValue(confidence);
	}
	
}
