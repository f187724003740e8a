/*
 * Models a two-component sequence: an embarkation status at index 0 and an optional
 * public-transport activation at index 1. Each getter runs __setComponentIsDefined for its index
 * and then __instantiateTypeByIndex, which creates and registers the nested subclass on first use.
 * The boolean setter reaches index 0 through its getter.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.EmbarkationStatus;
import org.solsavan.generated.its_container.PtActivation;

public class PublicTransportContainer extends Asn1SequenceType { 

	/**
	 * Length 1 matches the single optional component, index 1, flagged in __initialize.
	 */
	private BitString optDefDescriptor = new BitString(1);
	
	public static class _ptActivation extends PtActivation {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "ptActivation";
		}
	
	}
	
	public static class _embarkationStatus extends EmbarkationStatus {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "embarkationStatus";
		}
	
	}
	
	@Override
	protected BitString __getRootOptDefDescriptor() {
		return optDefDescriptor;
	}
	
	@Override
	protected void __initialize() {
		__initializeComponents(2);
		__setComponentIsOptional(1);
	}
	
	/**
	 * The indexes follow the component order rather than the order of the nested classes: index 0
	 * is _embarkationStatus and index 1 is _ptActivation, even though _ptActivation is declared
	 * first.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type result;
		switch(index) {
			case 0:
				result = getAsn1Type(0);
				if(result==null) {
					result = new _embarkationStatus();
					__setComponentTypeInstance(0,result);					
				}
				break;
			
			case 1:
				result = getAsn1Type(1);
				if(result==null) {
					result = new _ptActivation();
					__setComponentTypeInstance(1,result);					
				}
				break;
			
			default:
				result = null;
		}
		return result;
	}
	
	public _embarkationStatus getEmbarkationStatus() {
		__setComponentIsDefined(0);
		return((_embarkationStatus)__instantiateTypeByIndex(0));
	}
	
	/**
	 * Through getEmbarkationStatus, so index 0 is created and flagged before setValue stores the
	 * boolean.
	 */
	public void setEmbarkationStatus(boolean components) {
		getEmbarkationStatus().setValue(components);
	}
	
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof PublicTransportContainer))
			return(false);
		// will compare object content
		return(super.equals(other));
	}
	
	public _ptActivation getPtActivation() {
		__setComponentIsDefined(1);
		return((_ptActivation)__instantiateTypeByIndex(1));
	}
	
	@Override
	public String getTypeName() {
		return "PublicTransportContainer";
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
