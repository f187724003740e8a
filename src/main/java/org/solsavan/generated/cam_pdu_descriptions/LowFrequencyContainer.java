/*
 * Models a choice with a single alternative at index 0: a basic vehicle low-frequency container.
 * It extends Asn1ChoiceType and reports itself as extensible. The getter runs
 * __setComponentIsDefined(0) and then fetches or lazily creates the nested
 * _basicVehicleContainerLowFrequency through __instantiateTypeByIndex.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class LowFrequencyContainer extends Asn1ChoiceType { 

	public static class _basicVehicleContainerLowFrequency extends BasicVehicleContainerLowFrequency {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "basicVehicleContainerLowFrequency";
		}
	
	}
	
	@Override
	protected void __initialize() {
		__initializeComponents(1);
	}
	
	/**
	 * Any index other than 0 returns null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type result;
		switch(index) {
			case 0:
				result = getAsn1Type(0);
				if(result==null) {
					result = new _basicVehicleContainerLowFrequency();
					__setComponentTypeInstance(0,result);					
				}
				break;
			
			default:
				result = null;
		}
		return result;
	}
	
	public _basicVehicleContainerLowFrequency getBasicVehicleContainerLowFrequency() {
		__setComponentIsDefined(0);
		return((_basicVehicleContainerLowFrequency)__instantiateTypeByIndex(0));
	}
	
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof LowFrequencyContainer))
			return(false);
		// will compare object content
		return(super.equals(other));
	}
	
	@Override
	public boolean isExtensible() {
		// Declared extensible like HighFrequencyContainer.
		return true;
	}
	
	@Override
	public String getTypeName() {
		return "LowFrequencyContainer";
	}
	
	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}
	
	@Override
	protected int __getNbRootComponents() {
		return(1);
	}
}//end
