/*
 * Models a four-part sequence in which the first part, management, is mandatory and the other
 * three are optional. __initialize marks the optional slots and optionalBits provides one bit for
 * each of them. The has methods read a slot's defined flag without side effects, while each getter
 * sets that flag before returning the lazily built object.
 */
package org.solsavan.generated.denm_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class DecentralizedEnvironmentalNotificationMessage
	extends Asn1SequenceType
{
	/**
	 * Three bits cover only slots 1 to 3, the optional ones; mandatory slot 0 takes no bit.
	 */
	private BitString optionalBits=new BitString(3);
	
	@Override
	protected BitString __getRootOptDefDescriptor()
	{
		return (optionalBits);
	}
	
	@Override
	protected void __initialize()
	{
		// Slot 0 is management, and slots 1 to 3 are situation, location and alacarte.
		__initializeComponents(4);
		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
	}

	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type componentType;
		switch(index) {
			case 0: 
				componentType=getAsn1Type(0);
				if(componentType==null) {
					componentType=new _management();
					__setComponentTypeInstance(0,componentType);
				}
				break;
			case 1: 
				componentType=getAsn1Type(1);
				if(componentType==null) {
					componentType=new _situation();
					__setComponentTypeInstance(1,componentType);
				}
				break;
			case 2: 
				componentType=getAsn1Type(2);
				if(componentType==null) {
					componentType=new _location();
					__setComponentTypeInstance(2,componentType);
				}
				break;
			case 3: 
				componentType=getAsn1Type(3);
				if(componentType==null) {
					componentType=new _alacarte();
					__setComponentTypeInstance(3,componentType);
				}
				break;
			default :
				componentType=null;
		}
		return componentType;
	}
	
	/**
	 * Sets slot 3 defined, so call hasAlacarte first when presence has to be tested without
	 * creating it.
	 */
	public _alacarte getAlacarte(){
		__setComponentIsDefined(3);
		return (_alacarte)__instantiateTypeByIndex(3);
	}
	
	@Override
	public boolean equals(Object asn1Obj)
	{
		if (!(asn1Obj instanceof DecentralizedEnvironmentalNotificationMessage)) {
			return (false);
		}
		return (super.equals(asn1Obj));
	}
	
	/**
	 * Reads the flag only, so it reports false until a getter or the runtime sets slot 3.
	 */
	public boolean hasAlacarte(){
		return __isComponentDefined(3);
	}
	
	public boolean hasLocation(){
		return __isComponentDefined(2);
	}
	
	@Override
	public String getReferenceTypeName()
	{
		return (super.getTypeName());
	}
	
	public _location getLocation(){
		__setComponentIsDefined(2);
		return (_location)__instantiateTypeByIndex(2);
	}
	
	/**
	 * Management is mandatory, so flagging it here matches its required status.
	 */
	public _management getManagement(){
		__setComponentIsDefined(0);
		return (_management)__instantiateTypeByIndex(0);
	}
	
	public _situation getSituation(){
		__setComponentIsDefined(1);
		return (_situation)__instantiateTypeByIndex(1);
	}
	
	@Override
	protected int __getNbRootComponents()
	{
		return 4;
	}
	@Override
	public String getTypeName() {
		return "DecentralizedEnvironmentalNotificationMessage";
	}
	
	public static class _situation
		extends SituationContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "situation";
		}
	}

	public static class _management
		extends ManagementContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "management";
		}
	}

	public static class _location
		extends LocationContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "location";
		}
	}

	/**
	 * Wraps AlacarteContainer, so an optional roadWorks container is reached from here through
	 * getAlacarte and then getRoadWorks.
	 */
	public static class _alacarte
		extends AlacarteContainer
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "alacarte";
		}
	}

}
