/*
 * Models a polygonal line as an extensible four-way choice whose alternatives are lists of
 * positions: delta positions (index 0), delta positions with altitude (1), absolute positions (2)
 * and absolute positions with altitude (3). Each alternative is a nested sequence-of class with
 * fixed size bounds and an _element_ subclass of its position type. The choice builds an
 * alternative's list on first request in __instantiateTypeByIndex and keeps it in that component
 * slot. The typed getters mark an index as defined and then fetch that list, and the has-methods
 * read the same index back. Every list asks ETSI_APIFactory for its optional pre-encoding and
 * post-decoding hooks.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1Type;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

/**
 * ASN.1 CHOICE PolygonalLine: a list of delta or absolute positions,
 * each with or without altitude.
 */
public class PolygonalLine extends Asn1ChoiceType
{

	protected void __initialize()
	{
		// Four slots, matching __getNbRootComponents; the indexes used in the switch below must
		// stay within 0 to 3.
		__initializeComponents(4);
	}

	protected Asn1Type __instantiateTypeByIndex(int componentIdx)
	{
		// Returns the instance already in the slot if there is one, otherwise builds the list
		// class for that index and stores it, so repeated calls hand back the same object; an
		// index outside 0 to 3 falls to default and yields null.
		Asn1Type instance = null;
		switch (componentIdx)
		{
		case 2:
			instance = getAsn1Type(2);
			if (instance == null)
			{
				instance = new _absolutePositions();
				__setComponentTypeInstance(2, instance);
			}
			break;
		case 0:
			instance = getAsn1Type(0);
			if (instance == null)
			{
				instance = new _deltaPositions();
				__setComponentTypeInstance(0, instance);
			}
			break;
		case 1:
			instance = getAsn1Type(1);
			if (instance == null)
			{
				instance = new _deltaPositionsWithAltitude();
				__setComponentTypeInstance(1, instance);
			}
			break;
		case 3:
			instance = getAsn1Type(3);
			if (instance == null)
			{
				instance = new _absolutePositionsWithAltitude();
				__setComponentTypeInstance(3, instance);
			}
			break;
		default:
			break;
		}
		return instance;
	}

	public _absolutePositions getAbsolutePositions()
	{
		// Marks index 2 before fetching, so hasAbsolutePositions returns true after this call even
		// if the returned list is never filled.
		__setComponentIsDefined(2);
		return (_absolutePositions) __instantiateTypeByIndex(2);
	}

	public boolean hasAbsolutePositions()
	{
		return __isComponentDefined(2);
	}

	public _deltaPositions getDeltaPositions()
	{
		// Same pattern for index 0: mark it as defined, then return the stored or newly built
		// _deltaPositions.
		__setComponentIsDefined(0);
		return (_deltaPositions) __instantiateTypeByIndex(0);
	}

	public boolean hasDeltaPositions()
	{
		return __isComponentDefined(0);
	}

	public boolean equals(Object obj)
	{
		// Rejects null and any object that is not a PolygonalLine before the superclass compares
		// contents.
		if (!(obj instanceof PolygonalLine))
			return false;
		else
			return super.equals(obj);
	}

	public String getReferenceTypeName()
	{
		// Reports the superclass type name rather than the literal returned by getTypeName below.
		return super.getTypeName();
	}

	protected int __getNbRootComponents()
	{
		return 4;
	}

	public String getTypeName()
	{
		return "PolygonalLine";
	}

	public boolean isExtensible()
	{
		return true;
	}

	/**
	 * Up to eight absolute positions with altitude; same shape as the other three list classes,
	 * differing only in element type and size bounds.
	 */
	public static class _absolutePositionsWithAltitude extends Asn1SequenceOfType
	{

		protected IDecoder __getPostDecoder()
		{
			// Reads the factory flag on each call, so changing the post-decoding setting takes
			// effect without rebuilding this object; null means no hook.
			return ETSI_APIFactory.isPostDecodingEnabled() ? ETSI_APIFactory.getPostDecoder() : null;
		}

		protected IEncoder __getPreEncoder()
		{
			return ETSI_APIFactory.isPreEncodingEnabled() ? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected Asn1Type __instantiateType()
		{
			// Each call both creates and registers a new element, so the list grows by one every
			// time.
			Asn1Type elt = new _element_();
			__addNewElementInstance(elt);
			return elt;
		}

		protected boolean __isPostDecoding()
		{
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		public _element_ createElement()
		{
			return new _element_();
		}

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		public Asn1Type newAsn1Type()
		{
			return createElement();
		}

		public void setAsn1TypeList(List list)
		{
			// Replaces rather than appends: the list is emptied first, and a null argument leaves
			// it empty.
			clear();
			if (list != null)
				for (int i = 0; i < list.size(); i++)
				{
					Object obj = list.get(i);
					// The _element_ test must come first because _element_ is itself an
					// AbsolutePositionWAltitude and would otherwise take the second branch; a
					// plain AbsolutePositionWAltitude is passed along with a fresh _element_, and
					// any other object is skipped without error.
					if (obj instanceof _element_)
						__addNewElementInstance((Asn1Type) obj);
					else
					if (obj instanceof org.solsavan.generated.ivi.AbsolutePositionWAltitude)
						__addNewElementInstance((Asn1Type) obj, createElement());
				}

		}

		protected boolean __isPerConstraintExtensible()
		{
			return true;
		}

		public long getLowerSize()
		{
			// With getUpperSize this bounds the list to 1 to 8 entries, so an empty list falls
			// below the lower bound.
			return 1L;
		}

		public String getTypeName()
		{
			return "absolutePositionsWithAltitude";
		}

		public long getUpperSize()
		{
			return 8L;
		}

		public static class _element_ extends org.solsavan.generated.ivi.AbsolutePositionWAltitude
		{

			public String getTypeName()
			{
				// Element entries carry no name of their own; getReferenceTypeName supplies the
				// name of the underlying position type.
				return null;
			}

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public _element_()
			{
			}
		}

	}

	public static class _absolutePositions extends Asn1SequenceOfType
	{

		protected IDecoder __getPostDecoder()
		{
			return ETSI_APIFactory.isPostDecodingEnabled() ? ETSI_APIFactory.getPostDecoder() : null;
		}

		protected IEncoder __getPreEncoder()
		{
			return ETSI_APIFactory.isPreEncodingEnabled() ? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected Asn1Type __instantiateType()
		{
			Asn1Type elt = new _element_();
			__addNewElementInstance(elt);
			return elt;
		}

		protected boolean __isPostDecoding()
		{
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		/**
		 * Casts the element at eltIndex; a failure inside __getElementAt surfaces as
		 * Asn1Exception.
		 */
		public _element_ getElement(int eltIndex)
			throws Asn1Exception
		{
			return (_element_) __getElementAt(eltIndex);
		}

		public _element_ getElementOrNull(int eltIndex)
		{
			// Same result as getElementSafe: null means the index could not be read.
			return getElementSafe(eltIndex);
		}

		public _element_ createElement()
		{
			return new _element_();
		}

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		public Asn1Type newAsn1Type()
		{
			return createElement();
		}

		public void setAsn1TypeList(List list)
		{
			clear();
			if (list != null)
				for (int i = 0; i < list.size(); i++)
				{
					Object obj = list.get(i);
					// Already-wrapped elements are added as they are, an AbsolutePosition is added
					// with a new _element_, and other objects are ignored; the test order matters
					// because _element_ extends AbsolutePosition.
					if (obj instanceof _element_)
						__addNewElementInstance((Asn1Type) obj);
					else
					if (obj instanceof org.solsavan.generated.ivi.AbsolutePosition)
						__addNewElementInstance((Asn1Type) obj, createElement());
				}

		}

		protected boolean __isPerConstraintExtensible()
		{
			return true;
		}

		public _element_ getElementSafe(int eltIndex)
		{
			try
			{
				// Turns any Asn1Exception from getElement into a null result, so callers check for
				// null instead of catching.
				return getElement(eltIndex);
			}
			catch (Asn1Exception e)
			{
				return null;
			}
		}

		public long getLowerSize()
		{
			return 1L;
		}

		public String getTypeName()
		{
			return "absolutePositions";
		}

		public long getUpperSize()
		{
			return 8L;
		}

		public static class _element_ extends org.solsavan.generated.ivi.AbsolutePosition
		{

			public String getTypeName()
			{
				return null;
			}

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public _element_()
			{
			}
		}

	}

	/**
	 * Delta positions with altitude, held as DeltaReferencePosition elements, 1 to 32 of them.
	 */
	public static class _deltaPositionsWithAltitude extends Asn1SequenceOfType
	{

		protected IDecoder __getPostDecoder()
		{
			return ETSI_APIFactory.isPostDecodingEnabled() ? ETSI_APIFactory.getPostDecoder() : null;
		}

		protected IEncoder __getPreEncoder()
		{
			return ETSI_APIFactory.isPreEncodingEnabled() ? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected Asn1Type __instantiateType()
		{
			Asn1Type elt = new _element_();
			__addNewElementInstance(elt);
			return elt;
		}

		protected boolean __isPostDecoding()
		{
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		public _element_ createElement()
		{
			return new _element_();
		}

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		public Asn1Type newAsn1Type()
		{
			return createElement();
		}

		public void setAsn1TypeList(List list)
		{
			clear();
			if (list != null)
				for (int i = 0; i < list.size(); i++)
				{
					Object obj = list.get(i);
					// Test order matters because _element_ extends DeltaReferencePosition and must
					// not reach the wrapping branch.
					if (obj instanceof _element_)
						__addNewElementInstance((Asn1Type) obj);
					else
					if (obj instanceof org.solsavan.generated.its_container.DeltaReferencePosition)
						__addNewElementInstance((Asn1Type) obj, createElement());
				}

		}

		protected boolean __isPerConstraintExtensible()
		{
			return true;
		}

		public long getLowerSize()
		{
			return 1L;
		}

		public String getTypeName()
		{
			return "deltaPositionsWithAltitude";
		}

		public long getUpperSize()
		{
			// Four times the limit of the absolute lists: 32 entries against 8.
			return 32L;
		}

		public static class _element_ extends org.solsavan.generated.its_container.DeltaReferencePosition
		{

			public String getTypeName()
			{
				return null;
			}

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public _element_()
			{
			}
		}

	}

	/**
	 * Delta positions without altitude, 1 to 32 DeltaPosition elements, with the same indexed
	 * access and null-returning variant as _absolutePositions.
	 */
	public static class _deltaPositions extends Asn1SequenceOfType
	{

		protected IDecoder __getPostDecoder()
		{
			return ETSI_APIFactory.isPostDecodingEnabled() ? ETSI_APIFactory.getPostDecoder() : null;
		}

		protected IEncoder __getPreEncoder()
		{
			return ETSI_APIFactory.isPreEncodingEnabled() ? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected Asn1Type __instantiateType()
		{
			Asn1Type elt = new _element_();
			__addNewElementInstance(elt);
			return elt;
		}

		protected boolean __isPostDecoding()
		{
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		public _element_ getElement(int eltIndex)
			throws Asn1Exception
		{
			return (_element_) __getElementAt(eltIndex);
		}

		public _element_ getElementSafe(int eltIndex)
		{
			try
			{
				return getElement(eltIndex);
			}
			catch (Asn1Exception e)
			{
				return null;
			}
		}

		public _element_ createElement()
		{
			return new _element_();
		}

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		public Asn1Type newAsn1Type()
		{
			return createElement();
		}

		public void setAsn1TypeList(List list)
		{
			clear();
			if (list != null)
				for (int i = 0; i < list.size(); i++)
				{
					Object obj = list.get(i);
					// Order of tests matters here too, since every _element_ is also a
					// DeltaPosition.
					if (obj instanceof _element_)
						__addNewElementInstance((Asn1Type) obj);
					else
					if (obj instanceof org.solsavan.generated.ivi.DeltaPosition)
						__addNewElementInstance((Asn1Type) obj, createElement());
				}

		}

		/**
		 * The 1 to 32 size constraint is marked extensible.
		 */
		protected boolean __isPerConstraintExtensible()
		{
			return true;
		}

		public long getLowerSize()
		{
			return 1L;
		}

		public String getTypeName()
		{
			return "deltaPositions";
		}

		public long getUpperSize()
		{
			return 32L;
		}

		public static class _element_ extends org.solsavan.generated.ivi.DeltaPosition
		{

			public String getTypeName()
			{
				return null;
			}

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public _element_()
			{
			}
		}

	}

}
