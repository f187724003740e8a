/*
 * Holds three optional parts: a tractor, a list of one to three trailers, and a train.
 * rootOptDefBits provides one bit for each optional component. The trailer list is a nested
 * sequence-of type whose entries are _element_ wrappers around TrailerCharacteristics. Its
 * encoding and decoding hooks come from ETSI_APIFactory only while the factory's flags enable
 * them. Only the train has typed accessors, and getTrainValue marks it defined as a side effect.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

public class CompleteVehicleCharacteristics extends Asn1SequenceType
{
	private BitString rootOptDefBits = new BitString(3);

	@Override
    protected BitString __getRootOptDefDescriptor()
	{
		return rootOptDefBits;
	}

	@Override
    protected void __initialize()
	{
		__initializeComponents(3);
		__setComponentIsOptional(0);
		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
	}

	@Override
    protected Asn1Type __instantiateTypeByIndex(int itemIndex)
	{
		Asn1Type typeInstance = null;

		switch (itemIndex)
		{
		case 0:
			typeInstance = getAsn1Type(0);
			if (typeInstance == null)
			{
				typeInstance = new _tractor();
				__setComponentTypeInstance(0, typeInstance);
			}
			break;

		case 1:
			typeInstance = getAsn1Type(1);
			if (typeInstance == null)
			{
				typeInstance = new _trailer();
				__setComponentTypeInstance(1, typeInstance);
			}
			break;

		case 2:
			typeInstance = getAsn1Type(2);
			if (typeInstance == null)
			{
				typeInstance = new _train();
				__setComponentTypeInstance(2, typeInstance);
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
		if ( !(other instanceof CompleteVehicleCharacteristics) )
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
		return 3;
	}

	@Override
    public String getTypeName()
	{
		return "CompleteVehicleCharacteristics";
	}

	public static class _tractor extends TractorCharacteristics
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "tractor";
		}
	}

	public static class _trailer extends Asn1SequenceOfType
	{
		public static class _element_ extends TrailerCharacteristics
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
		 * Returns the factory's post-decoder only while post-decoding is enabled, otherwise null;
		 * __isPostDecoding reports the same flag, and __getPreEncoder follows the same rule with
		 * the pre-encoding flag.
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
		 * Creates a new element and adds it to this list before returning it, whereas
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
		 * Replaces the contents, clearing the list first, so a null argument leaves it empty. The
		 * _element_ test must come before the TrailerCharacteristics test because _element_ is
		 * itself a TrailerCharacteristics. A plain TrailerCharacteristics is added together with a
		 * fresh _element_ from createElement, and any other object is skipped. For example, a list
		 * holding an _element_, a TrailerCharacteristics and a String yields two entries.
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
					else if ( currentItem instanceof TrailerCharacteristics )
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
	   * Allows one to three trailers, and the bound is not extensible because
	   * __isPerConstraintExtensible returns false.
	   */
	  @Override
    public long getLowerSize()
	  {
	    return 1;
	  }

	  @Override
    public long getUpperSize()
	  {
	    return 3;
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
			return "trailer";
		}
	}

	public static class _train extends TrainCharacteristics
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "train";
		}
	}

	/**
	 * Component 2 is flagged as defined before it is fetched, so even a read makes the train
	 * present; use isTrainSpecified to test for it without that side effect.
	 */
	public _train getTrainValue()
	{
		__setComponentIsDefined(2);
		return (_train) __instantiateTypeByIndex(2);
	}

	public boolean isTrainSpecified()
	{
		return __isComponentDefined(2);
	}
}
