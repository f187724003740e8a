/*
 * Models a one-component sequence holding the light bar and siren state at index 0, which is
 * mandatory. There is no public getter, so the component comes only from __instantiateTypeByIndex.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.LightBarSirenInUse;

public class RescueContainer extends Asn1SequenceType { 

	public static class _lightBarSirenInUse extends LightBarSirenInUse {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "lightBarSirenInUse";
		}
	
	}
	
	@Override
	protected void __initialize() {
		__initializeComponents(1);
	}
	
	/**
	 * Returns the stored component or creates a _lightBarSirenInUse and registers it; any other
	 * index yields null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type result;
		switch(index) {
			case 0:
				result = getAsn1Type(0);
				if(result==null) {
					result = new _lightBarSirenInUse();
					__setComponentTypeInstance(0,result);					
				}
				break;
			
			default:
				result = null;
		}
		return result;
	}
	
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof RescueContainer))
			return(false);
		// will compare object content
		return(super.equals(other));
	}
	
	@Override
	public String getTypeName() {
		return "RescueContainer";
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
