/*
 * Models a choice among seven vehicle-container alternatives. Each alternative is a nested
 * subclass of an existing container type that only renames it. __initialize sizes the runtime to
 * seven slots, and __instantiateTypeByIndex builds the object for a slot the first time it is
 * requested. Each public getter flags its slot as defined and then fetches the typed object
 * through __instantiateTypeByIndex. Slot numbers must agree across __initializeComponents,
 * __getNbRootComponents, the switch cases and the getters.
 */
package org.solsavan.generated.cam_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class SpecialVehicleContainer
	extends Asn1ChoiceType
{
	@Override
	protected void __initialize()
	{
		// The slots are indexed 0 to 6. This count must equal __getNbRootComponents and the number
		// of cases below.
		__initializeComponents(7);
	}

	/**
	 * A new nested instance is created only when getAsn1Type(index) gives null, and is then
	 * registered with __setComponentTypeInstance. The class built in each case therefore fixes the
	 * type of that slot.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type componentType;
		switch(index) {
			case 0: 
				componentType=getAsn1Type(0);
				if(componentType==null) {
					componentType=new _publicTransportContainer();
					__setComponentTypeInstance(0,componentType);
				}
				break;
			case 1: 
				componentType=getAsn1Type(1);
				if(componentType==null) {
					componentType=new _specialTransportContainer();
					__setComponentTypeInstance(1,componentType);
				}
				break;
			case 2: 
				componentType=getAsn1Type(2);
				if(componentType==null) {
					componentType=new _dangerousGoodsContainer();
					__setComponentTypeInstance(2,componentType);
				}
				break;
			case 3: 
				componentType=getAsn1Type(3);
				if(componentType==null) {
					componentType=new _roadWorksContainerBasic();
					__setComponentTypeInstance(3,componentType);
				}
				break;
			case 4: 
				componentType=getAsn1Type(4);
				if(componentType==null) {
					componentType=new _rescueContainer();
					__setComponentTypeInstance(4,componentType);
				}
				break;
			case 5: 
				componentType=getAsn1Type(5);
				if(componentType==null) {
					componentType=new _emergencyContainer();
					__setComponentTypeInstance(5,componentType);
				}
				break;
			case 6: 
				componentType=getAsn1Type(6);
				if(componentType==null) {
					componentType=new _safetyCarContainer();
					__setComponentTypeInstance(6,componentType);
				}
				break;
			// An index outside 0 to 6 yields null rather than an exception, so getters that cast
			// the result must pass a valid slot.
			default :
				componentType=null;
		}
		return componentType;
	}
	
	/**
	 * Flags slot 2 as defined before fetching it, so merely reading this alternative marks it as
	 * set. The cast holds because case 2 builds a _dangerousGoodsContainer.
	 */
	public _dangerousGoodsContainer getDangerousGoodsContainer(){
		__setComponentIsDefined(2);
		return (_dangerousGoodsContainer)__instantiateTypeByIndex(2);
	}
	
	@Override
	public boolean equals(Object asn1Obj)
	{
		// instanceof is false for null and for other classes, so only another
		// SpecialVehicleContainer reaches the superclass comparison.
		if (!(asn1Obj instanceof SpecialVehicleContainer)) {
			return (false);
		}
		return (super.equals(asn1Obj));
	}
	
	/**
	 * Slot 5, which case 5 builds as an _emergencyContainer. The slot is flagged defined first, as
	 * in the other getters.
	 */
	public _emergencyContainer getEmergencyContainer(){
		__setComponentIsDefined(5);
		return (_emergencyContainer)__instantiateTypeByIndex(5);
	}
	
	public _publicTransportContainer getPublicTransportContainer(){
		__setComponentIsDefined(0);
		return (_publicTransportContainer)__instantiateTypeByIndex(0);
	}
	
	/**
	 * Returns the superclass's getTypeName result, not the "SpecialVehicleContainer" string from
	 * the override below.
	 */
	@Override
	public String getReferenceTypeName()
	{
		return (super.getTypeName());
	}
	
	@Override
	protected int __getNbRootComponents()
	{
		return 7;
	}
	@Override
	public String getTypeName() {
		return "SpecialVehicleContainer";
	}
	
	@Override
	public boolean isExtensible()
	{
		return true;
	}
	/**
	 * Each nested class adds only naming. getTypeName gives the alternative's field name, such as
	 * "safetyCarContainer", while getReferenceTypeName gives the name its base container type
	 * reports.
	 */
	public static class _safetyCarContainer
		extends SafetyCarContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "safetyCarContainer";
		}
	}

	public static class _emergencyContainer
		extends EmergencyContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "emergencyContainer";
		}
	}

	public static class _rescueContainer
		extends RescueContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "rescueContainer";
		}
	}

	public static class _roadWorksContainerBasic
		extends RoadWorksContainerBasic
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "roadWorksContainerBasic";
		}
	}

	public static class _dangerousGoodsContainer
		extends DangerousGoodsContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "dangerousGoodsContainer";
		}
	}

	public static class _specialTransportContainer
		extends SpecialTransportContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "specialTransportContainer";
		}
	}

	public static class _publicTransportContainer
		extends PublicTransportContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "publicTransportContainer";
		}
	}

}
