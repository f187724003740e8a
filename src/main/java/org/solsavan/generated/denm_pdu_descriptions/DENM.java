/*
 * Models a two-part sequence: a header of ItsPduHeader type followed by a body of
 * DecentralizedEnvironmentalNotificationMessage type. Neither part is marked optional in
 * __initialize, so no optional-bit descriptor is kept. __instantiateTypeByIndex builds either part
 * on first request.
 */
package org.solsavan.generated.denm_pdu_descriptions;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.ItsPduHeader;

public class DENM
	extends Asn1SequenceType
{
	@Override
	protected void __initialize()
	{
		__initializeComponents(2);
	}

	/**
	 * Slot 0 is the header and slot 1 is the body. Any other index returns null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type componentType;
		switch(index) {
			case 0: 
				componentType=getAsn1Type(0);
				if(componentType==null) {
					componentType=new _header();
					__setComponentTypeInstance(0,componentType);
				}
				break;
			case 1: 
				componentType=getAsn1Type(1);
				if(componentType==null) {
					componentType=new _denm();
					__setComponentTypeInstance(1,componentType);
				}
				break;
			default :
				componentType=null;
		}
		return componentType;
	}
	
	/**
	 * Flags slot 1 as defined and then returns the body built by case 1, so the body counts as
	 * defined even before any of its own fields are set.
	 */
	public _denm getDenm(){
		__setComponentIsDefined(1);
		return (_denm)__instantiateTypeByIndex(1);
	}
	
	@Override
	public boolean equals(Object asn1Obj)
	{
		// Rejects null and non-DENM objects before the superclass compares contents.
		if (!(asn1Obj instanceof DENM)) {
			return (false);
		}
		return (super.equals(asn1Obj));
	}
	
	@Override
	public String getReferenceTypeName()
	{
		return (super.getTypeName());
	}
	
	@Override
	protected int __getNbRootComponents()
	{
		return 2;
	}
	@Override
	public String getTypeName() {
		return "DENM";
	}
	
	public static class _header
		extends ItsPduHeader
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "header";
		}
	}

	/**
	 * Renames the body type as "denm", while getReferenceTypeName returns the body type's own
	 * name.
	 */
	public static class _denm
		extends DecentralizedEnvironmentalNotificationMessage
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "denm";
		}
	}

}
