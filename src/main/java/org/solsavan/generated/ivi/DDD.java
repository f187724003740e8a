/*
 * Models a sequence of three optional bounded integers, dcj, dcr and tpl, followed by a mandatory
 * ioList of DDD_IO entries. __initialize flags indexes 0 to 2 as optional, and rootOptDefBits
 * provides one bit for each of them. Components are built on demand by __instantiateTypeByIndex.
 * The list type takes its encoding hooks from ETSI_APIFactory and, unlike the integer members,
 * declares its size constraint extensible.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

public class DDD extends Asn1SequenceType
{
	/**
	 * Three bits for the three optional components at indexes 0, 1 and 2; ioList at index 3 is
	 * mandatory and has no bit.
	 */
	private BitString rootOptDefBits = new BitString(3);

	@Override
    protected BitString __getRootOptDefDescriptor()
	{
		return rootOptDefBits;
	}

	@Override
    protected void __initialize()
	{
		__initializeComponents(4);
		__setComponentIsOptional(0);
		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
	}

	@Override
    protected Asn1Type __instantiateTypeByIndex(int itemIndex)
	{
		Asn1Type typeInstance = null;

		// Each case returns the instance already registered at its index and creates the wrapper
		// only when none exists; index 3 yields the _ioList, and any index outside 0..3 yields
		// null.
		switch (itemIndex)
		{
		case 0:
			typeInstance = getAsn1Type(0);
			if (typeInstance == null)
			{
				typeInstance = new _dcj();
				__setComponentTypeInstance(0, typeInstance);
			}
			break;

		case 1:
			typeInstance = getAsn1Type(1);
			if (typeInstance == null)
			{
				typeInstance = new _dcr();
				__setComponentTypeInstance(1, typeInstance);
			}
			break;

		case 2:
			typeInstance = getAsn1Type(2);
			if (typeInstance == null)
			{
				typeInstance = new _tpl();
				__setComponentTypeInstance(2, typeInstance);
			}
			break;

		case 3:
			typeInstance = getAsn1Type(3);
			if (typeInstance == null)
			{
				typeInstance = new _ioList();
				__setComponentTypeInstance(3, typeInstance);
			}
			break;

		default:
			break;
		}

		return typeInstance;
	}

	@Override
    public boolean equals(Object other)
	{
		if ( !(other instanceof DDD) )
			return false;
		else
			return super.equals(other);
	}

	@Override
    public String getReferenceTypeName()
	{
		return super.getTypeName();
	}

	@Override
    protected int __getNbRootComponents()
	{
		return 4;
	}

	@Override
    public String getTypeName()
	{
		return "DDD";
	}

	/**
	 * An integer restricted to 1..128, so zero is out of range; the constraint is not extensible.
	 */
	public static class _dcj extends Asn1IntegerType
	{
	  @Override
    public long getLowerBound()
	  {
	    return 1;
	  }

	  @Override
    public boolean isLowerBoundDefined()
	  {
	    return true;
	  }

	  @Override
    public long getUpperBound()
	  {
	    return 128;
	  }

	  @Override
    public boolean isUpperBoundDefined()
	  {
	    return true;
	  }

	  @Override
    protected boolean __isPerConstraintExtensible()
	  {
	    return false;
	  }

		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "dcj";
		}

		/**
		 * Repeats the literal bounds: 1 and 128 pass, while 0 and 129 fail, so a range change has
		 * to be made both here and in the bound getters.
		 */
		@Override
     protected boolean __isInRootValueSet()
		{
			long value = this.longValue();
			return ( (value >= 1) && (value <= 128) );
		}
	}

	/**
	 * Uses the same non-extensible 1..128 range as _dcj, with the bounds copied into
	 * __isInRootValueSet in the same way.
	 */
	public static class _dcr extends Asn1IntegerType
	{
	  @Override
    public long getLowerBound()
	  {
	    return 1;
	  }

	  @Override
    public boolean isLowerBoundDefined()
	  {
	    return true;
	  }

	  @Override
    public long getUpperBound()
	  {
	    return 128;
	  }

	  @Override
    public boolean isUpperBoundDefined()
	  {
	    return true;
	  }

	  @Override
    protected boolean __isPerConstraintExtensible()
	  {
	    return false;
	  }

		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "dcr";
		}

		@Override
     protected boolean __isInRootValueSet()
		{
			long value = this.longValue();
			return ( (value >= 1) && (value <= 128) );
		}
	}

	/**
	 * Uses the same 1..128 range a third time, so all three optional integers share one
	 * constraint.
	 */
	public static class _tpl extends Asn1IntegerType
	{
	  @Override
    public long getLowerBound()
	  {
	    return 1;
	  }

	  @Override
    public boolean isLowerBoundDefined()
	  {
	    return true;
	  }

	  @Override
    public long getUpperBound()
	  {
	    return 128;
	  }

	  @Override
    public boolean isUpperBoundDefined()
	  {
	    return true;
	  }

	  @Override
    protected boolean __isPerConstraintExtensible()
	  {
	    return false;
	  }

		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "tpl";
		}

		@Override
     protected boolean __isInRootValueSet()
		{
			long value = this.longValue();
			return ( (value >= 1) && (value <= 128) );
		}
	}

	public static class _ioList extends Asn1SequenceOfType
	{
		public static class _element_ extends DDD_IO
		{
			@Override
       public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			@Override
       public String getTypeName()
			{
				return null;
			}
		}

		/**
		 * Returns the factory's post-decoder only while post-decoding is enabled, else null;
		 * __getPreEncoder applies the same rule using the pre-encoding flag.
		 */
		@Override
		protected IDecoder __getPostDecoder()
		{
			if (ETSI_APIFactory.isPostDecodingEnabled())
				return ETSI_APIFactory.getPostDecoder();
			return null;
		}

		@Override
		protected IEncoder __getPreEncoder()
		{
			if (ETSI_APIFactory.isPreEncodingEnabled())
				return ETSI_APIFactory.getPreEncoder();
			return null;
		}

		@Override
		protected boolean __isPostDecoding()
		{
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		/**
		 * Builds a new _element_ and appends it to this list before returning it, whereas
		 * createElement only constructs one without adding it.
		 */
		@Override
		protected Asn1Type __instantiateType()
		{
			Asn1Type instance = new _element_();
			__addNewElementInstance(instance);
			return instance;
		}

		public _element_ createElement()
		{
			return new _element_();
		}

		/**
		 * Clears the list first, so null input leaves it empty. Items that are already _element_
		 * are added as they are, and because _element_ extends DDD_IO, that check has to come
		 * first. A plain DDD_IO is added alongside a new _element_ from createElement, and
		 * anything else is silently skipped.
		 */
		@Override
		public void setAsn1TypeList(List items)
		{
			clear();
			if (items != null)
			{
				for (int item=0; item < items.size(); item++)
				{
					Object currentItem = items.get(item);
					if ( currentItem instanceof _element_ )
					{
						_element_ objElement = (_element_) currentItem;
						__addNewElementInstance(objElement);
					}
					else if ( currentItem instanceof DDD_IO )
					{
						__addNewElementInstance((Asn1Type) currentItem, createElement());
					}
				}
			}
		}

		@Override
    public Asn1Type newAsn1Type()
		{
			return createElement();
		}

	  /**
	   * Allows one to eight entries; __isPerConstraintExtensible returns true here, unlike every
	   * integer component in this file.
	   */
	  @Override
    public long getLowerSize()
	  {
	    return 1;
	  }

	  @Override
    public long getUpperSize()
	  {
	    return 8;
	  }

	  @Override
    protected boolean __isPerConstraintExtensible()
	  {
	    return true;
	  }

		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "ioList";
		}
	}
}
