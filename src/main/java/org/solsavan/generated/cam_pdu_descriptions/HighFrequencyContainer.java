/*
 * Models a choice between two alternatives: a basic vehicle high-frequency container at index 0
 * and a roadside-unit high-frequency container at index 1. It extends Asn1ChoiceType and reports
 * itself as extensible. getBasicVehicleContainerHighFrequency runs __setComponentIsDefined(0)
 * before __instantiateTypeByIndex(0). The second alternative has no public getter here; it is
 * created only through __instantiateTypeByIndex(1).
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class HighFrequencyContainer extends Asn1ChoiceType { 

	public static class _basicVehicleContainerHighFrequency extends BasicVehicleContainerHighFrequency {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "basicVehicleContainerHighFrequency";
		}
	
	}
	
	public static class _rsuContainerHighFrequency extends RSUContainerHighFrequency {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "rsuContainerHighFrequency";
		}
	
	}
	
	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}
	
	/**
	 * Each alternative is created on first request and registered with __setComponentTypeInstance,
	 * so later calls for the same index get the stored instance back.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type result;
		switch(index) {
			case 0:
				result = getAsn1Type(0);
				if(result==null) {
					result = new _basicVehicleContainerHighFrequency();
					__setComponentTypeInstance(0,result);					
				}
				break;
			
			case 1:
				result = getAsn1Type(1);
				if(result==null) {
					result = new _rsuContainerHighFrequency();
					__setComponentTypeInstance(1,result);					
				}
				break;
			
			default:
				result = null;
		}
		return result;
	}
	
	public _basicVehicleContainerHighFrequency getBasicVehicleContainerHighFrequency() {
		__setComponentIsDefined(0);
		return((_basicVehicleContainerHighFrequency)__instantiateTypeByIndex(0));
	}
	
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof HighFrequencyContainer))
			return(false);
		// will compare object content
		return(super.equals(other));
	}
	
	@Override
	public boolean isExtensible() {
		return true;
	}
	
	@Override
	public String getTypeName() {
		return "HighFrequencyContainer";
	}
	
	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}
	
	@Override
	protected int __getNbRootComponents() {
		return(2);
	}
}//end
