/*
 * Holds a two-component ASN.1 sequence of a heading value and its confidence, both mandatory. The
 * component getters create each part on first use and mark it defined. The set and get methods
 * below work through those getters, so setting or reading a value also marks its component
 * defined.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

/** Heading **/
public class Heading extends Asn1SequenceType {
	//Element Heading.headingValue---type "headingValue"
	public static class _headingValue extends HeadingValue {

		public String getTypeName() {
			return "headingValue";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element Heading.headingConfidence---type "headingConfidence"
	public static class _headingConfidence extends HeadingConfidence {

		public String getTypeName() {
			return "headingConfidence";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}

	//protected methods
	protected int __getNbRootComponents() {
		return 2;
	}
	protected void __initialize() {
		__initializeComponents(2);
	}
	protected Asn1Type __instantiateTypeByIndex(int anIndex) {
		Asn1Type type= null;
		switch (anIndex) {
		case 0:
			type = getAsn1Type(0);
			if (type == null) {
				type = new _headingValue();
				__setComponentTypeInstance(0,type);
			}
			break;
		case 1:
			type = getAsn1Type(1);
			if (type == null) {
				type = new _headingConfidence();
				__setComponentTypeInstance(1,type);
			}
			break;
		}
		return type;
	}

	//public methods
	public String getTypeName() {
		return "Heading";
	}

	public String getReferenceTypeName() {return super.getTypeName();}
	public boolean equals(Object obj) {
		if (!(obj instanceof Heading)) return false;
		return super.equals(obj);
	}
	/**
	 * Marks index 0 as defined before returning it, so calling this only to read still flags the
	 * heading value as present.
	 */
	public _headingValue getHeadingValueComponent() {
		__setComponentIsDefined(0); 
		return (_headingValue) __instantiateTypeByIndex(0);
	}
	public _headingConfidence getConfidenceComponent() {
		__setComponentIsDefined(1); 
		return (_headingConfidence) __instantiateTypeByIndex(1);
	}

	/** Initializer for headingValue 
	 */
	public void setHeadingValue(long headingValue) {
		// The component getter creates the headingValue object if it is absent, and then the
		// number is stored; this method does no range check.
		getHeadingValueComponent().setValue(headingValue);
	}
	/** Initializer for confidence 
	 */
	public void setConfidence(long confidence) {
		getConfidenceComponent().setValue(confidence);
	}

	/** Accessor for headingValue 
	 */
	public long getHeadingValue() {
		return getHeadingValueComponent().longValue();
	}
}
