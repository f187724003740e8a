/*
 * Models a two-component sequence with both components mandatory: a special transport type at
 * index 0 and light bar and siren state at index 1. Neither has a public getter.
 * __instantiateTypeByIndex builds each nested subclass on first request and registers it.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.LightBarSirenInUse;
import org.solsavan.generated.its_container.SpecialTransportType;

public class SpecialTransportContainer extends Asn1SequenceType { 

	public static class _specialTransportType extends SpecialTransportType {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "specialTransportType";
		}
	
	}
	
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
		// Both components stay mandatory, so no optional flags are set and no descriptor BitString
		// is declared.
		__initializeComponents(2);
	}
	
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type result;
		switch(index) {
			case 0:
				result = getAsn1Type(0);
				if(result==null) {
					result = new _specialTransportType();
					__setComponentTypeInstance(0,result);					
				}
				break;
			
			case 1:
				result = getAsn1Type(1);
				if(result==null) {
					result = new _lightBarSirenInUse();
					__setComponentTypeInstance(1,result);					
				}
				break;
			
			default:
				result = null;
		}
		return result;
	}
	
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof SpecialTransportContainer))
			return(false);
		// will compare object content
		return(super.equals(other));
	}
	
	@Override
	public String getTypeName() {
		return "SpecialTransportContainer";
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
