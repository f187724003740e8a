/*
 * Models a road-sign code as a two-component sequence: an optional layout component id at index 0
 * and a required code choice at index 1. Components are created on first request and kept in their
 * slots. The optional flag set in __initialize and the one-bit rootOptDefDescriptor both describe
 * the single optional component. The code choice picks one of four catalogues, two of them bounded
 * integers checked by __isInRootValueSet.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

/**
 * ASN.1 SEQUENCE RSCode: an optional layout component id and a code
 * given by one of several catalogues.
 */
public class RSCode extends Asn1SequenceType
{

	protected void __initialize()
	{
		__initializeComponents(2);
		// Only index 0 may be absent; index 1 stays mandatory.
		__setComponentIsOptional(0);
	}

	protected Asn1Type __instantiateTypeByIndex(int componentIdx)
	{
		Asn1Type instance = null;
		switch (componentIdx)
		{
		case 0:
			instance = getAsn1Type(0);
			if (instance == null)
			{
				instance = new _layoutComponentId();
				__setComponentTypeInstance(0, instance);
			}
			break;
		case 1:
			instance = getAsn1Type(1);
			if (instance == null)
			{
				instance = new _code();
				__setComponentTypeInstance(1, instance);
			}
			break;
		default:
			break;
		}
		return instance;
	}

	public _code getCode()
	{
		// Marks the code as present before returning the stored or newly created _code instance.
		__setComponentIsDefined(1);
		return (_code) __instantiateTypeByIndex(1);
	}

	public boolean equals(Object obj)
	{
		// A null or non-RSCode argument is unequal without consulting the superclass.
		if (!(obj instanceof RSCode))
			return false;
		else
			return super.equals(obj);
	}

	public String getReferenceTypeName()
	{
		return super.getTypeName();
	}

	protected int __getNbRootComponents()
	{
		return 2;
	}

	public String getTypeName()
	{
		return "RSCode";
	}

	protected BitString __getRootOptDefDescriptor()
	{
		// Returns the same field each time; its single bit corresponds to the one optional
		// component.
		return rootOptDefDescriptor;
	}

	public static class _code extends Asn1ChoiceType
	{

		protected void __initialize()
		{
			// Slots: viennaConvention 0, iso14823 1, itisCodes 2, anyCatalogue 3, as mapped in the
			// switch below.
			__initializeComponents(4);
		}

		protected Asn1Type __instantiateTypeByIndex(int componentIdx)
		{
			Asn1Type instance = null;
			switch (componentIdx)
			{
			case 1:
				instance = getAsn1Type(1);
				if (instance == null)
				{
					instance = new _iso14823();
					__setComponentTypeInstance(1, instance);
				}
				break;
			case 0:
				instance = getAsn1Type(0);
				if (instance == null)
				{
					instance = new _viennaConvention();
					__setComponentTypeInstance(0, instance);
				}
				break;
			case 3:
				instance = getAsn1Type(3);
				if (instance == null)
				{
					instance = new _anyCatalogue();
					__setComponentTypeInstance(3, instance);
				}
				break;
			case 2:
				instance = getAsn1Type(2);
				if (instance == null)
				{
					instance = new _itisCodes();
					__setComponentTypeInstance(2, instance);
				}
				break;
			default:
				break;
			}
			return instance;
		}

		public boolean hasIso14823()
		{
			return __isComponentDefined(1);
		}

		public _iso14823 getIso14823()
		{
			// Selects the iso14823 alternative by marking index 1, so hasIso14823 reports true
			// afterwards.
			__setComponentIsDefined(1);
			return (_iso14823) __instantiateTypeByIndex(1);
		}

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		protected int __getNbRootComponents()
		{
			return 4;
		}

		public String getTypeName()
		{
			return "code";
		}

		public boolean isExtensible()
		{
			return true;
		}

		public static class _anyCatalogue extends org.solsavan.generated.ivi.AnyCatalogue
		{

			public String getTypeName()
			{
				return "anyCatalogue";
			}

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public _anyCatalogue()
			{
			}
		}

		public static class _itisCodes extends Asn1IntegerType
		{

			protected boolean __isInRootValueSet()
			{
				long value = longValue();
				// Inclusive range matching getLowerBound and getUpperBound: 0 and 65535 pass,
				// while -1 or 65536 fail.
				return 0L <= value && value <= 65535L;
			}

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			protected boolean __isPerConstraintExtensible()
			{
				// Unlike _layoutComponentId, this range is not marked extensible.
				return false;
			}

			public long getLowerBound()
			{
				return 0L;
			}

			public String getTypeName()
			{
				return "itisCodes";
			}

			public long getUpperBound()
			{
				return 65535L;
			}

			public boolean isLowerBoundDefined()
			{
				return true;
			}

			public boolean isUpperBoundDefined()
			{
				return true;
			}

			public _itisCodes()
			{
			}
		}

		public static class _iso14823 extends org.solsavan.generated.ivi.ISO14823Code
		{

			public String getTypeName()
			{
				return "iso14823";
			}

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public _iso14823()
			{
			}
		}

		public static class _viennaConvention extends org.solsavan.generated.ivi.VcCode
		{

			public String getTypeName()
			{
				return "viennaConvention";
			}

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public _viennaConvention()
			{
			}
		}

	}

	public static class _layoutComponentId extends Asn1IntegerType
	{

		protected boolean __isInRootValueSet()
		{
			long value = longValue();
			// Inclusive 1 to 4: a value of 4 passes, while 0 or 5 fail the root check.
			return 1L <= value && value <= 4L;
		}

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		protected boolean __isPerConstraintExtensible()
		{
			// The 1 to 4 range is marked extensible, unlike itisCodes.
			return true;
		}

		public long getLowerBound()
		{
			return 1L;
		}

		public String getTypeName()
		{
			return "layoutComponentId";
		}

		public long getUpperBound()
		{
			return 4L;
		}

		public boolean isLowerBoundDefined()
		{
			return true;
		}

		public boolean isUpperBoundDefined()
		{
			return true;
		}

		public _layoutComponentId()
		{
		}
	}

	/**
	 * One bit, sized to the one optional component declared in __initialize.
	 */
	private BitString rootOptDefDescriptor = new BitString(1);

}
