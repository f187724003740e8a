/*
 * Models a four-component sequence: light bar and siren state at index 0, an incident cause code
 * at index 1, a traffic rule at index 2 and a speed limit at index 3. Only index 0 is mandatory.
 * Each component is created lazily by __instantiateTypeByIndex and registered with
 * __setComponentTypeInstance. There are no public getters, and each nested subclass only renames
 * the inherited type.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.CauseCode;
import org.solsavan.generated.its_container.LightBarSirenInUse;
import org.solsavan.generated.its_container.SpeedLimit;
import org.solsavan.generated.its_container.TrafficRule;

public class SafetyCarContainer extends Asn1SequenceType { 

	/**
	 * Length 3 equals the number of components __initialize flags optional, indexes 1 through 3.
	 */
	private BitString optDefDescriptor = new BitString(3);
	
	public static class _speedLimit extends SpeedLimit {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "speedLimit";
		}
	
	}
	
	public static class _trafficRule extends TrafficRule {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "trafficRule";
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
	protected BitString __getRootOptDefDescriptor() {
		return optDefDescriptor;
	}
	
	@Override
	protected void __initialize() {
		// Optional flags go on indexes 1, 2 and 3; index 0 is left mandatory.
		__initializeComponents(4);
		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
	}
	
	/**
	 * The case order is the reverse of the nested class declarations: index 0 is
	 * _lightBarSirenInUse, 1 is _incidentIndication, 2 is _trafficRule and 3 is _speedLimit. The
	 * index decides the position, not the order of the classes above.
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
					result = new _trafficRule();
					__setComponentTypeInstance(2,result);					
				}
				break;
			
			case 3:
				result = getAsn1Type(3);
				if(result==null) {
					result = new _speedLimit();
					__setComponentTypeInstance(3,result);					
				}
				break;
			
			default:
				result = null;
		}
		return result;
	}
	
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof SafetyCarContainer))
			return(false);
		// will compare object content
		return(super.equals(other));
	}
	
	@Override
	public String getTypeName() {
		return "SafetyCarContainer";
	}
	
	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}
	
	@Override
	protected int __getNbRootComponents() {
		return(4);
	}
}//end
