/*
 * Models an extensible one-component sequence whose only component, a
 * protected-communication-zones list at index 0, is optional. There is no public getter. The
 * component is created lazily by __instantiateTypeByIndex and registered with
 * __setComponentTypeInstance.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.ProtectedCommunicationZonesRSU;

public class RSUContainerHighFrequency extends Asn1SequenceType { 

	/**
	 * Length 1 matches the one component flagged optional in __initialize, index 0.
	 */
	private BitString optDefDescriptor = new BitString(1);
	
	public static class _protectedCommunicationZonesRSU extends ProtectedCommunicationZonesRSU {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "protectedCommunicationZonesRSU";
		}
	
	}
	
	@Override
	protected BitString __getRootOptDefDescriptor() {
		return optDefDescriptor;
	}
	
	@Override
	protected void __initialize() {
		__initializeComponents(1);
		// Flags the sole component optional, so the sequence has no mandatory component.
		__setComponentIsOptional(0);
	}
	
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type result;
		switch(index) {
			case 0:
				result = getAsn1Type(0);
				if(result==null) {
					result = new _protectedCommunicationZonesRSU();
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
		// The instanceof test rejects null and foreign classes before super.equals compares the
		// content.
		if(!(other instanceof RSUContainerHighFrequency))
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
		return "RSUContainerHighFrequency";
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
