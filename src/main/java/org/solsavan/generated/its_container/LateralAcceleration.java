/*
 * Defines a two-component ASN.1 sequence of a lateral acceleration value and its confidence; the
 * confidence reuses AccelerationConfidence under the name lateralAccelerationConfidence. Both
 * components are mandatory, and __instantiateTypeByIndex creates them lazily. No public getters or
 * setters are declared, so the class exposes only its type names and equality.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

/** LateralAcceleration **/
public class LateralAcceleration extends Asn1SequenceType {
	//Element LateralAcceleration.lateralAccelerationValue---type "lateralAccelerationValue"
	public static class _lateralAccelerationValue extends LateralAccelerationValue {

		public String getTypeName() {
			return "lateralAccelerationValue";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element LateralAcceleration.lateralAccelerationConfidence---type "lateralAccelerationConfidence"
	public static class _lateralAccelerationConfidence extends AccelerationConfidence {

		public String getTypeName() {
			return "lateralAccelerationConfidence";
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
	/**
	 * Index 0 yields the value and index 1 the confidence; any other index matches no case and
	 * returns null.
	 */
	protected Asn1Type __instantiateTypeByIndex(int anIndex) {
		Asn1Type type= null;
		switch (anIndex) {
		case 0:
			type = getAsn1Type(0);
			if (type == null) {
				type = new _lateralAccelerationValue();
				__setComponentTypeInstance(0,type);
			}
			break;
		case 1:
			type = getAsn1Type(1);
			if (type == null) {
				type = new _lateralAccelerationConfidence();
				__setComponentTypeInstance(1,type);
			}
			break;
		}
		return type;
	}

	//public methods
	public String getTypeName() {
		return "LateralAcceleration";
	}

	public String getReferenceTypeName() {return super.getTypeName();}
	public boolean equals(Object obj) {
		if (!(obj instanceof LateralAcceleration)) return false;
		return super.equals(obj);
	}

}
