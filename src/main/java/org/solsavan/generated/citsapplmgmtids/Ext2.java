/*
 * Describes the next step of the chained number choice after Ext1. Slot 0, _content, holds an
 * integer in 16512 to 2113663; slot 1, _extension, holds an Ext3. Slot objects are created on
 * first request in __instantiateTypeByIndex.
 */
package org.solsavan.generated.citsapplmgmtids;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1Type;

public class Ext2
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
				// An index other than 0 or 1 returns null.
				componentType=null;
		}
		return componentType;
	}
	
	@Override
	public boolean equals(Object asn1Obj)
	{
		if (!(asn1Obj instanceof Ext2)) {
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
		return "Ext2";
	}
	
	public static class _content
		extends Asn1IntegerType
	{
		@Override
		protected boolean __isInRootValueSet()
		{
			// Both ends are inclusive: 16512 and 2113663 pass, 16511 and 2113664 fail. That gives
			// 2113663 − 16512 + 1 = 2097152 values, and the bounds below must match these
			// literals.
			long value=this.longValue();
			return 16512L<=value && value<=2113663L;
		}
		
		@Override
		public String getReferenceTypeName()
		{
			return (super.getTypeName());
		}
		
		@Override
		protected boolean __isPerConstraintExtensible()
		{
			// Returns false, so the range is reported as not extensible.
			return false;
		}
		
		@Override
		public long getLowerBound()
		{
			return 16512L;
		}
		@Override
		public String getTypeName() {
			return "content";
		}
		
		@Override
		public long getUpperBound()
		{
			return 2113663L;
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
	 * Chains onward to Ext3. The ranges then run without gaps: 0 to 127, 128 to 16511, and 16512
	 * to 2113663.
	 */
	public static class _extension
		extends Ext3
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
