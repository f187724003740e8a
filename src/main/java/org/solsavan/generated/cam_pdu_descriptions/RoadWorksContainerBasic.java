/*
 * Models a three-component sequence: a roadworks sub-cause code at index 0, light bar and siren
 * state at index 1 and closed lanes at index 2. Indexes 0 and 2 are optional. None of them has a
 * public getter, so all are reached through __instantiateTypeByIndex, which creates each nested
 * subclass on first use.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.ClosedLanes;
import org.solsavan.generated.its_container.LightBarSirenInUse;
import org.solsavan.generated.its_container.RoadworksSubCauseCode;

public class RoadWorksContainerBasic extends Asn1SequenceType { 

	/**
	 * Length 2 matches the count of optional components, indexes 0 and 2, flagged in __initialize.
	 */
	private BitString optDefDescriptor = new BitString(2);
	
	public static class _roadworksSubCauseCode extends RoadworksSubCauseCode {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "roadworksSubCauseCode";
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
	
	public static class _closedLanes extends ClosedLanes {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "closedLanes";
		}
	
	}
	
	@Override
	protected BitString __getRootOptDefDescriptor() {
		return optDefDescriptor;
	}
	
	@Override
	protected void __initialize() {
		__initializeComponents(3);
		// Index 1 stays unflagged, so the light bar and siren state is the only mandatory
		// component.
		__setComponentIsOptional(0);
		__setComponentIsOptional(2);
	}
	
	/**
	 * Each case first asks getAsn1Type for an existing instance and only constructs and registers
	 * a new one when that returns null, so one instance per index is kept.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type result;
		switch(index) {
			case 0:
				result = getAsn1Type(0);
				if(result==null) {
					result = new _roadworksSubCauseCode();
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
			
			case 2:
				result = getAsn1Type(2);
				if(result==null) {
					result = new _closedLanes();
					__setComponentTypeInstance(2,result);					
				}
				break;
			
			default:
				result = null;
		}
		return result;
	}
	
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof RoadWorksContainerBasic))
			return(false);
		// will compare object content
		return(super.equals(other));
	}
	
	@Override
	public String getTypeName() {
		return "RoadWorksContainerBasic";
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
