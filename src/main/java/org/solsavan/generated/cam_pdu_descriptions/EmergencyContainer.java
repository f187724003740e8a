/*
 * Models a three-component sequence for emergency data: light bar and siren state at index 0, an
 * incident cause code at index 1 and an emergency priority at index 2. Indexes 1 and 2 are flagged
 * optional in __initialize. Only index 0 has a public getter and a bit setter; the others are
 * reached through __instantiateTypeByIndex, which creates each nested subclass on first use and
 * registers it.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.CauseCode;
import org.solsavan.generated.its_container.EmergencyPriority;
import org.solsavan.generated.its_container.LightBarSirenInUse;

public class EmergencyContainer extends Asn1SequenceType { 

	/**
	 * Its length, 2, equals the number of components __initialize flags optional (indexes 1 and
	 * 2). It is handed to the runtime through __getRootOptDefDescriptor.
	 */
	private BitString optDefDescriptor = new BitString(2);
	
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
	
	public static class _incidentIndication extends CauseCode {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "incidentIndication";
		}
	
	}
	
	public static class _emergencyPriority extends EmergencyPriority {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "emergencyPriority";
		}
	
	}
	
	@Override
	protected BitString __getRootOptDefDescriptor() {
		return optDefDescriptor;
	}
	
	@Override
	protected void __initialize() {
		__initializeComponents(3);
		// Index 0 is not flagged, so it is the only mandatory component of the three.
		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
	}
	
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
			
			case 1:
				result = getAsn1Type(1);
				if(result==null) {
					result = new _incidentIndication();
					__setComponentTypeInstance(1,result);					
				}
				break;
			
			case 2:
				result = getAsn1Type(2);
				if(result==null) {
					result = new _emergencyPriority();
					__setComponentTypeInstance(2,result);					
				}
				break;
			
			default:
				result = null;
		}
		return result;
	}
	
	public _lightBarSirenInUse getLightBarSirenInUse() {
		__setComponentIsDefined(0);
		return((_lightBarSirenInUse)__instantiateTypeByIndex(0));
	}
	
	/**
	 * Fetches the component through the getter, so it is created and flagged if needed, then sets
	 * bit bitNumber to value on it.
	 */
	public void setLightBarSirenInUseBit(int bitNumber, boolean value) {
		getLightBarSirenInUse().set(bitNumber, value);
	}
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof EmergencyContainer))
			return(false);
		// will compare object content
		return(super.equals(other));
	}
	
	@Override
	public String getTypeName() {
		return "EmergencyContainer";
	}
	
	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}
	
	@Override
	protected int __getNbRootComponents() {
		return(3);
	}
}//end
