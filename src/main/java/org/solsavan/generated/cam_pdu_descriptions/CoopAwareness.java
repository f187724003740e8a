/*
 * Describes a two-component sequence on top of the Asn1SequenceType runtime: component 0 is a
 * generation delta time and component 1 is a set of CAM parameters. Each component is built
 * lazily. A public getter first calls __setComponentIsDefined for its index and then
 * __instantiateTypeByIndex. That method reuses the instance getAsn1Type returns, or creates a
 * nested subclass and registers it with __setComponentTypeInstance. The nested subclasses only
 * rename the inherited type, so getTypeName reports the field name and getReferenceTypeName
 * reports the parent type's name.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class CoopAwareness extends Asn1SequenceType { 

	public static class _generationDeltaTime extends GenerationDeltaTime {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "generationDeltaTime";
		}
	
	}
	
	public static class _camParameters extends CamParameters {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}
		
		@Override
		public String getTypeName() {
			return "camParameters";
		}
	
	}
	
	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}
	
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		// Indexes outside 0..1 fall to the default branch and yield null, so the getters' casts
		// only ever see the two known indexes.
		Asn1Type result;
		switch(index) {
			case 0:
				result = getAsn1Type(0);
				if(result==null) {
					result = new _generationDeltaTime();
					__setComponentTypeInstance(0,result);					
				}
				break;
			
			case 1:
				result = getAsn1Type(1);
				if(result==null) {
					result = new _camParameters();
					__setComponentTypeInstance(1,result);					
				}
				break;
			
			default:
				result = null;
		}
		return result;
	}
	
	public _generationDeltaTime getGenerationDeltaTime() {
		__setComponentIsDefined(0);
		return((_generationDeltaTime)__instantiateTypeByIndex(0));
	}
	
	/**
	 * Goes through getGenerationDeltaTime, so assigning a value also runs
	 * __setComponentIsDefined(0) before setValue.
	 */
	public void setGenerationDeltaTime(long components) {
		getGenerationDeltaTime().setValue(components);
	}
	
	public _camParameters getCamParameters() {
		__setComponentIsDefined(1);
		return((_camParameters)__instantiateTypeByIndex(1));
	}
	
	@Override
	public boolean equals(Object other) {
		if(!(other instanceof CoopAwareness))
			return(false);
		// will compare object content
		return(super.equals(other));
	}
	
	@Override
	public String getTypeName() {
		return "CoopAwareness";
	}
	
	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}
	
	/**
	 * Returns 2, the same count passed to __initializeComponents; the two figures are kept equal.
	 */
	@Override
	protected int __getNbRootComponents() {
		return(2);
	}
}//end
