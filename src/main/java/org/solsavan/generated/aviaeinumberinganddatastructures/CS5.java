/*
 * Describes a two-component ASN.1 sequence for the runtime library: index 0 is a visible string
 * reported as "vin", and index 1 is a bit string reported as "fill" whose size is fixed. The base
 * class asks __instantiateTypeByIndex for each component, which creates it on first use and
 * registers it at its index. __getNbRootComponents and __initialize both use the same count of 2.
 */
package org.solsavan.generated.aviaeinumberinganddatastructures;

import com.quavavo.asn1RT.type.Asn1BitStringType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.type.Asn1VisibleStringType;

/**
* ASN.1 sequence type CS5.
*/
public class CS5 extends Asn1SequenceType
	{
	public static class _vin extends Asn1VisibleStringType
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "vin";
			}
		}

	public static class _fill extends Asn1BitStringType
		{
		public String getReferenceTypeName()
			{
			return super.getTypeName();
			}

		public String getTypeName()
			{
			return "fill";
			}

		/**
		 * The lower and upper size are both 9, so the size range admits a single length, and a
		 * 9-bit string is the only size in range.
		 */
		public long getLowerSize()
			{
			return 9;
			}

		public long getUpperSize()
			{
			return 9;
			}

		protected boolean __isPerConstraintExtensible()
			{
			return false;
			}
		}

	protected Asn1Type __instantiateTypeByIndex(final int idx)
		{
		switch(idx)
			{
			case 0:
				Asn1Type vin = getAsn1Type(0);
				if(vin == null)
					{
					vin = new _vin();
					__setComponentTypeInstance(0, vin);
					}
				return vin;
			case 1:
				Asn1Type fill = getAsn1Type(1);
				if(fill == null)
					{
					fill = new _fill();
					__setComponentTypeInstance(1, fill);
					}
				return fill;
			}
		return null;
		}

	protected int __getNbRootComponents()
		{
		return 2;
		}

	protected void __initialize()
		{
		__initializeComponents(2);
		}

	public boolean equals(final Object obj)
		{
		if(!(obj instanceof CS5))
			{
			return false;
			}
		return super.equals(obj);
		}

	public String getReferenceTypeName()
		{
		return super.getTypeName();
		}

	public String getTypeName()
		{
		return "CS5";
		}
	}
