/*
 * Models a number as a choice: either _content, a direct integer from 0 to 127, or _extension,
 * which continues into Ext1. Ext1 covers the next range and itself chains to Ext2. Slot objects
 * are built lazily by __instantiateTypeByIndex.
 */
package org.solsavan.generated.citsapplmgmtids;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1Type;

public class VarLengthNumber
	extends Asn1ChoiceType
{
	@Override
	protected void __initialize()
	{
		__initializeComponents(2);
	}

	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type componentType;
		switch(index) {
			case 0: 
				componentType=getAsn1Type(0);
				if(componentType==null) {
					componentType=new _content();
					__setComponentTypeInstance(0,componentType);
				}
				break;
			case 1: 
				componentType=getAsn1Type(1);
				if(componentType==null) {
					componentType=new _extension();
					__setComponentTypeInstance(1,componentType);
				}
				break;
			default :
				componentType=null;
		}
		return componentType;
	}
	
	@Override
	public boolean equals(Object asn1Obj)
	{
		if (!(asn1Obj instanceof VarLengthNumber)) {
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
		return "VarLengthNumber";
	}
	
	public static class _content
		extends Asn1IntegerType
	{
		@Override
		protected boolean __isInRootValueSet()
		{
			// Both ends are inclusive, giving 128 values: 0 and 127 pass, while −1 and 128 fail. A
			// value of 128 or more must go through the extension slot instead.
			long value=this.longValue();
			return 0L<=value && value<=127L;
		}
		
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		
		@Override
		protected boolean __isPerConstraintExtensible()
		{
			// Returns false, so this range is reported as not extensible.
			return false;
		}
		
		@Override
		public long getLowerBound()
		{
			return 0L;
		}
		@Override
		public String getTypeName() {
			return "content";
		}
		
		@Override
		public long getUpperBound()
		{
			return 127L;
		}
		
		@Override
		public boolean isLowerBoundDefined()
		{
			return true;
		}
		@Override
		public boolean isUpperBoundDefined()
		{
			return true;
		}
	}

	/**
	 * Ext1's content starts at 128, so the two slots cover adjacent, non-overlapping ranges.
	 */
	public static class _extension
		extends Ext1
	{
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		@Override
		public String getTypeName() {
			return "extension";
		}
	}

}
