/*
 * Holds a two-component ASN.1 sequence of a longitudinal acceleration value and its confidence,
 * both mandatory. The component getters mark their index defined and create the object on first
 * use via __instantiateTypeByIndex, and the two setters write through them.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

/** LongitudinalAcceleration **/
public class LongitudinalAcceleration extends Asn1SequenceType {
	//Element LongitudinalAcceleration.longitudinalAccelerationValue---type "longitudinalAccelerationValue"
	public static class _longitudinalAccelerationValue extends LongitudinalAccelerationValue {

		public String getTypeName() {
			return "longitudinalAccelerationValue";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element LongitudinalAcceleration.longitudinalAccelerationConfidence---type "longitudinalAccelerationConfidence"
	public static class _longitudinalAccelerationConfidence extends AccelerationConfidence {

		public String getTypeName() {
			return "longitudinalAccelerationConfidence";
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
				type = new _longitudinalAccelerationValue();
				__setComponentTypeInstance(0,type);
			}
			break;
		case 1:
			type = getAsn1Type(1);
			if (type == null) {
				type = new _longitudinalAccelerationConfidence();
				__setComponentTypeInstance(1,type);
			}
			break;
		}
		return type;
	}

	//public methods
	public String getTypeName() {
		return "LongitudinalAcceleration";
	}

	public String getReferenceTypeName() {return super.getTypeName();}
	public boolean equals(Object obj) {
		if (!(obj instanceof LongitudinalAcceleration)) return false;
		return super.equals(obj);
	}
	/**
	 * Marks index 0 as defined before returning it, so a read through this getter also flags the
	 * value as present.
	 */
	public _longitudinalAccelerationValue getLongitudinalAccelerationValue() {
		__setComponentIsDefined(0); 
		return (_longitudinalAccelerationValue) __instantiateTypeByIndex(0);
	}
	public _longitudinalAccelerationConfidence getLongitudinalAccelerationConfidence() {
		__setComponentIsDefined(1); 
		return (_longitudinalAccelerationConfidence) __instantiateTypeByIndex(1);
	}

	/** Initializer for longitudinalAccelerationValue 
	 */
	public void setLongitudinalAccelerationValue(long longitudinalAccelerationValue) {
		// Creation and assignment happen in one call: the getter builds the component if it is
		// absent, then setValue stores the argument, with no range check in this method.
		getLongitudinalAccelerationValue().setValue(longitudinalAccelerationValue);
	}
	/** Initializer for longitudinalAccelerationConfidence 
	 */
	public void setLongitudinalAccelerationConfidence(long longitudinalAccelerationConfidence) {
		// Follows the same path as the value setter, for index 1; the confidence reuses
		// AccelerationConfidence, which the lateral sequence also uses.
		getLongitudinalAccelerationConfidence().setValue(longitudinalAccelerationConfidence);
	}
}
