/*
 * Wraps a single basic dangerous-goods value as a one-component sequence. getDangerousGoodsBasic
 * runs __setComponentIsDefined(0) and then __instantiateTypeByIndex(0). That method returns the
 * stored instance or creates a _dangerousGoodsBasic and registers it, whose getTypeName reports
 * "dangerousGoodsBasic".
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.DangerousGoodsBasic;

public class DangerousGoodsContainer extends Asn1SequenceType { 

	public static class _dangerousGoodsBasic extends DangerousGoodsBasic {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "dangerousGoodsBasic";
		}
	
	}
	
	@Override
	protected void __initialize() {
		__initializeComponents(1);
	}
	
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type result;
		switch(index) {
			case 0:
				result = getAsn1Type(0);
				if(result==null) {
					result = new _dangerousGoodsBasic();
					__setComponentTypeInstance(0,result);					
				}
				break;
			
			default:
				result = null;
		}
		return result;
	}
	
	public _dangerousGoodsBasic getDangerousGoodsBasic() {
		__setComponentIsDefined(0);
		return((_dangerousGoodsBasic)__instantiateTypeByIndex(0));
	}
	
	/**
	 * The int is handed to setValue on the instance the getter returns, so the component is
	 * created and flagged before the value lands.
	 */
	public void setDangerousGoodsBasic(int components) {
		getDangerousGoodsBasic().setValue(components);
	}
	
	@Override
	public boolean equals(Object other) {
		// The instanceof test rejects null and other classes before super.equals compares the
		// component content.
		if(!(other instanceof DangerousGoodsContainer))
			return(false);
		// will compare object content
		return(super.equals(other));
	}
	
	@Override
	public String getTypeName() {
		return "DangerousGoodsContainer";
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
