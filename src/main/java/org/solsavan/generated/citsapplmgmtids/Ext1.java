/*
 * Describes one step of a chained number choice. Slot 0, _content, holds an integer in 128 to
 * 16511; slot 1, _extension, holds an Ext2. Both are created lazily by __instantiateTypeByIndex.
 */
package org.solsavan.generated.citsapplmgmtids;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1Type;

public class Ext1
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
		if (!(asn1Obj instanceof Ext1)) {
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
		return "Ext1";
	}
	
	public static class _content
		extends Asn1IntegerType
	{
		@Override
		protected boolean __isInRootValueSet()
		{
			// Both ends are inclusive, so 128 and 16511 pass while 127 and 16512 fail, giving
			// 16384 values. getLowerBound and getUpperBound must return these same literals.
			long value=this.longValue();
			return 128L<=value && value<=16511L;
		}
		
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		
		@Override
		protected boolean __isPerConstraintExtensible()
		{
			// Returns false, so this range constraint is reported as not extensible.
			return false;
		}
		
		@Override
		public long getLowerBound()
		{
			return 128L;
		}
		@Override
		public String getTypeName() {
			return "content";
		}
		
		@Override
		public long getUpperBound()
		{
			return 16511L;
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
	 * Chains to Ext2, whose content starts at 16512, directly after this range's upper end of
	 * 16511.
	 */
	public static class _extension
		extends Ext2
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
