/*
 * Models an extensible ten-component sequence in which only relevanceZoneIds (index 1) and data
 * (index 9) are mandatory; the other eight are optional. __instantiateTypeByIndex builds
 * components on demand. It reuses any stored instance and otherwise creates the matching nested
 * class and stores it. Five nested list types hold zone ids, lane positions or texts within size
 * limits. Each list routes post-decoding and pre-encoding through the shared switches in
 * ETSI_APIFactory. The nested integer types fix value ranges that __isInRootValueSet checks.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1OctetStringType;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.ETSI_APIFactory;

public class TcPart extends Asn1SequenceType
{
	/**
	 * Eight bits for the eight optional components flagged in __initialize: index 0 and indices 2
	 * through 8.
	 */
	private BitString rootOptionalBits = new BitString( 8 );

	@Override
	protected BitString __getRootOptDefDescriptor()
	{
		return rootOptionalBits;
	}

	@Override
	protected void __initialize()
	{
		// Indices 1 and 9 are never flagged optional, so relevanceZoneIds and data stay required.
		__initializeComponents( 10 );
		__setComponentIsOptional( 0 );
		__setComponentIsOptional( 2 );
		__setComponentIsOptional( 3 );
		__setComponentIsOptional( 4 );
		__setComponentIsOptional( 5 );
		__setComponentIsOptional( 6 );
		__setComponentIsOptional( 7 );
		__setComponentIsOptional( 8 );
	}

	@Override
	public boolean isExtensible()
	{
		// Returning true declares the sequence open to extension beyond the ten root components
		// counted by __getNbRootComponents.
		return true;
	}

	protected Asn1Type __instantiateTypeByIndex( int index )
	{
		Asn1Type elem = null;

		// Each case first asks getAsn1Type for a stored component and creates one only when that
		// returns null; an index outside 0..9 matches no case and yields null.
		switch( index )
		{
		case 0:
			elem = getAsn1Type( 0 /* detectionZoneIds */ );
			if( elem == null )
			{
				elem = new _detectionZoneIds();
				__setComponentTypeInstance( 0, elem );
			}
			break;

		case 1:
			elem = getAsn1Type( 1 /* relevanceZoneIds */ );
			if( elem == null )
			{
				elem = new _relevanceZoneIds();
				__setComponentTypeInstance( 1, elem );
			}
			break;

		case 2:
			elem = getAsn1Type( 2 /* direction */ );
			if( elem == null )
			{
				elem = new _direction();
				__setComponentTypeInstance( 2, elem );
			}
			break;

		case 3:
			elem = getAsn1Type( 3 /* driverAwarenessZoneIds */ );
			if( elem == null )
			{
				elem = new _driverAwarenessZoneIds();
				__setComponentTypeInstance( 3, elem );
			}
			break;

		case 4:
			elem = getAsn1Type( 4 /* minimumAwarenessTime */ );
			if( elem == null )
			{
				elem = new _minimumAwarenessTime();
				__setComponentTypeInstance( 4, elem );
			}
			break;

		case 5:
			elem = getAsn1Type( 5 /* applicableLanes */ );
			if( elem == null )
			{
				elem = new _applicableLanes();
				__setComponentTypeInstance( 5, elem );
			}
			break;

		case 6:
			elem = getAsn1Type( 6 /* layoutId */ );
			if( elem == null )
			{
				elem = new _layoutId();
				__setComponentTypeInstance( 6, elem );
			}
			break;

		case 7:
			elem = getAsn1Type( 7 /* preStoredlayoutId */ );
			if( elem == null )
			{
				elem = new _preStoredlayoutId();
				__setComponentTypeInstance( 7, elem );
			}
			break;

		case 8:
			elem = getAsn1Type( 8 /* text */ );
			if( elem == null )
			{
				elem = new _text();
				__setComponentTypeInstance( 8, elem );
			}
			break;

		case 9:
			elem = getAsn1Type( 9 /* data */ );
			if( elem == null )
			{
				elem = new _data();
				__setComponentTypeInstance( 9, elem );
			}
			break;
		}

		return elem;
	}

	@Override
	public boolean equals( Object obj )
	{
		// instanceof excludes null as well as other types, so super.equals only ever sees TcPart
		// instances.
		if( !(obj instanceof TcPart ) )
		{
			return false;
		}
		return super.equals( obj );
	}

	/**
	 * Holds Zid entries; getLowerSize and getUpperSize bound the list to between 1 and 8 entries.
	 */
	public static class _detectionZoneIds extends Asn1SequenceOfType
	{

		public static class _element_ extends org.solsavan.generated.ivi.Zid
		{

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public String getTypeName()
			{
				// Returns null where the component wrappers return a field name;
				// getReferenceTypeName still reports the Zid name.
				return null;
			}

		}

		@Override
		protected IDecoder __getPostDecoder()
		{
			// Returns the factory's post-decoder only while post-decoding is switched on in
			// ETSI_APIFactory, and null otherwise.
			return ETSI_APIFactory.isPostDecodingEnabled()? ETSI_APIFactory.getPostDecoder() : null;
		}

		@Override
		protected IEncoder __getPreEncoder()
		{
			// Same switch pattern for encoding: the factory's pre-encoder when enabled, null
			// otherwise.
			return ETSI_APIFactory.isPreEncodingEnabled()? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected Asn1Type __instantiateType()
		{
			// Passes the new element to __addNewElementInstance before returning it, unlike
			// createElement, which only constructs one.
			Asn1Type elem = new _element_();
			__addNewElementInstance( elem );
			return elem;
		}

		@Override
		protected boolean __isPostDecoding()
		{
			// Reads the same factory switch as __getPostDecoder, so the two always agree.
			return ETSI_APIFactory.isPostDecodingEnabled();
		}

		public _element_ createElement()
		{
			// Builds a detached element; this method adds nothing to the list.
			return new _element_();
		}

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
		public Asn1Type newAsn1Type()
		{
			return createElement();
		}

		@Override
		public void setAsn1TypeList( java.util.List list )
		{
			// The list is cleared first, so a null or empty argument leaves it with no entries
			// instead of keeping the old ones.
			clear();
			if( list == null )
			{
				return;
			}

			for( int index = 0; index < list.size(); ++index )
			{
				Object currentObject = list.get( index );

				// _element_ extends Zid, so this test must come first, otherwise every _element_
				// would take the Zid branch and be paired with a fresh element. With a list
				// holding a Zid, a String and an _element_, __addNewElementInstance runs twice and
				// the String is skipped.
				if( currentObject instanceof _element_ )
				{
					__addNewElementInstance( (Asn1Type)currentObject );
				}
				else if( currentObject instanceof org.solsavan.generated.ivi.Zid )
				{
					__addNewElementInstance( (Asn1Type)currentObject, createElement() );
				}
			}
		}

		@Override
		protected boolean __isPerConstraintExtensible()
		{
			// Returning true flags the 1..8 size range as extensible, unlike the closed range of
			// _minimumAwarenessTime.
			return true;
		}

		public long getLowerSize()
		{
			return 1;
		}

		public String getTypeName()
		{
			return "detectionZoneIds";
		}

		public long getUpperSize()
		{
			return 8;
		}

	}

	/**
	 * Same structure and 1..8 size limit as _detectionZoneIds, but used for the mandatory
	 * component at index 1.
	 */
	public static class _relevanceZoneIds extends Asn1SequenceOfType
	{

		public static class _element_ extends org.solsavan.generated.ivi.Zid
		{

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public String getTypeName()
			{
				return null;
			}

		}

		@Override
		protected IDecoder __getPostDecoder()
		{
			return ETSI_APIFactory.isPostDecodingEnabled()? ETSI_APIFactory.getPostDecoder() : null;
		}

		@Override
		protected IEncoder __getPreEncoder()
		{
			return ETSI_APIFactory.isPreEncodingEnabled()? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected Asn1Type __instantiateType()
		{
			Asn1Type elem = new _element_();
			__addNewElementInstance( elem );
			return elem;
		}

		@Override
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

		@Override
		public Asn1Type newAsn1Type()
		{
			return createElement();
		}

		@Override
		public void setAsn1TypeList( java.util.List list )
		{
			clear();
			if( list == null )
			{
				return;
			}

			for( int index = 0; index < list.size(); ++index )
			{
				Object currentObject = list.get( index );

				// Same filtering as the other lists: an _element_ is added directly, another Zid
				// is paired with a new element, and anything else is ignored.
				if( currentObject instanceof _element_ )
				{
					__addNewElementInstance( (Asn1Type)currentObject );
				}
				else if( currentObject instanceof org.solsavan.generated.ivi.Zid )
				{
					__addNewElementInstance( (Asn1Type)currentObject, createElement() );
				}
			}
		}

		@Override
		protected boolean __isPerConstraintExtensible()
		{
			return true;
		}

		public long getLowerSize()
		{
			return 1;
		}

		public String getTypeName()
		{
			return "relevanceZoneIds";
		}

		public long getUpperSize()
		{
			return 8;
		}

	}

	/**
	 * Subclasses Direction and overrides only the two name methods, so its values and constraints
	 * come from Direction.
	 */
	public static class _direction extends org.solsavan.generated.ivi.Direction
	{

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		public String getTypeName()
		{
			return "direction";
		}

	}

	/**
	 * A third Zid list, again holding 1 to 8 entries, for the optional driverAwarenessZoneIds
	 * component.
	 */
	public static class _driverAwarenessZoneIds extends Asn1SequenceOfType
	{

		public static class _element_ extends org.solsavan.generated.ivi.Zid
		{

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public String getTypeName()
			{
				return null;
			}

		}

		@Override
		protected IDecoder __getPostDecoder()
		{
			return ETSI_APIFactory.isPostDecodingEnabled()? ETSI_APIFactory.getPostDecoder() : null;
		}

		@Override
		protected IEncoder __getPreEncoder()
		{
			return ETSI_APIFactory.isPreEncodingEnabled()? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected Asn1Type __instantiateType()
		{
			Asn1Type elem = new _element_();
			__addNewElementInstance( elem );
			return elem;
		}

		@Override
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

		@Override
		public Asn1Type newAsn1Type()
		{
			return createElement();
		}

		@Override
		public void setAsn1TypeList( java.util.List list )
		{
			clear();
			// Once clear has run, a null list leaves the same result as an empty one.
			if( list == null )
			{
				return;
			}

			for( int index = 0; index < list.size(); ++index )
			{
				Object currentObject = list.get( index );

				if( currentObject instanceof _element_ )
				{
					__addNewElementInstance( (Asn1Type)currentObject );
				}
				else if( currentObject instanceof org.solsavan.generated.ivi.Zid )
				{
					__addNewElementInstance( (Asn1Type)currentObject, createElement() );
				}
			}
		}

		@Override
		protected boolean __isPerConstraintExtensible()
		{
			return true;
		}

		public long getLowerSize()
		{
			return 1;
		}

		public String getTypeName()
		{
			return "driverAwarenessZoneIds";
		}

		public long getUpperSize()
		{
			return 8;
		}

	}

	/**
	 * Closed range 0..255: 255 passes, 256 fails the upper test, and __isPerConstraintExtensible
	 * returns false.
	 */
	public static class _minimumAwarenessTime extends Asn1IntegerType
	{

		@Override
		protected boolean __isInRootValueSet()
		{
			return (0 <= this.longValue()) &&
					(this.longValue() <= 255);
		}

		@Override
		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
		protected boolean __isPerConstraintExtensible()
		{
			return false;
		}

		public long getLowerBound()
		{
			return 0;
		}

		public String getTypeName()
		{
			return "minimumAwarenessTime";
		}

		public long getUpperBound()
		{
			return 255;
		}

		public boolean isLowerBoundDefined()
		{
			return true;
		}

		public boolean isUpperBoundDefined()
		{
			return true;
		}

	}

	/**
	 * Holds LanePosition entries, 1 to 8 per list; setAsn1TypeList accepts plain LanePosition
	 * objects as well as _element_ instances.
	 */
	public static class _applicableLanes extends Asn1SequenceOfType
	{

		public static class _element_ extends org.solsavan.generated.its_container.LanePosition
		{

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public String getTypeName()
			{
				return null;
			}

		}

		@Override
		protected IDecoder __getPostDecoder()
		{
			return ETSI_APIFactory.isPostDecodingEnabled()? ETSI_APIFactory.getPostDecoder() : null;
		}

		@Override
		protected IEncoder __getPreEncoder()
		{
			return ETSI_APIFactory.isPreEncodingEnabled()? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected Asn1Type __instantiateType()
		{
			Asn1Type elem = new _element_();
			__addNewElementInstance( elem );
			return elem;
		}

		@Override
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

		@Override
		public Asn1Type newAsn1Type()
		{
			return createElement();
		}

		@Override
		public void setAsn1TypeList( java.util.List list )
		{
			clear();
			if( list == null )
			{
				return;
			}

			for( int index = 0; index < list.size(); ++index )
			{
				Object currentObject = list.get( index );

				// _element_ is itself a LanePosition, so if the checks were swapped, every
				// _element_ would take the second branch and be paired with a fresh element.
				if( currentObject instanceof _element_ )
				{
					__addNewElementInstance( (Asn1Type)currentObject );
				}
				else if( currentObject instanceof org.solsavan.generated.its_container.LanePosition )
				{
					__addNewElementInstance( (Asn1Type)currentObject, createElement() );
				}
			}
		}

		@Override
		protected boolean __isPerConstraintExtensible()
		{
			return true;
		}

		public long getLowerSize()
		{
			return 1;
		}

		public String getTypeName()
		{
			return "applicableLanes";
		}

		public long getUpperSize()
		{
			return 8;
		}

	}

	/**
	 * Integer 1..4 whose constraint is flagged extensible; 0 and 5 both fail __isInRootValueSet.
	 */
	public static class _layoutId extends Asn1IntegerType
	{

		@Override
		protected boolean __isInRootValueSet()
		{
			return (1 <= this.longValue()) &&
					(this.longValue() <= 4);
		}

		@Override
		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
		protected boolean __isPerConstraintExtensible()
		{
			// True, so this 1..4 range is flagged extensible, unlike the range of
			// _minimumAwarenessTime.
			return true;
		}

		public long getLowerBound()
		{
			return 1;
		}

		public String getTypeName()
		{
			return "layoutId";
		}

		public long getUpperBound()
		{
			return 4;
		}

		public boolean isLowerBoundDefined()
		{
			return true;
		}

		public boolean isUpperBoundDefined()
		{
			return true;
		}

	}

	/**
	 * Integer 1..64, also flagged extensible; for example, 64 is in the root set and 65 is not.
	 */
	public static class _preStoredlayoutId extends Asn1IntegerType
	{

		@Override
		protected boolean __isInRootValueSet()
		{
			return (1 <= this.longValue()) &&
					(this.longValue() <= 64);
		}

		@Override
		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
		protected boolean __isPerConstraintExtensible()
		{
			return true;
		}

		public long getLowerBound()
		{
			return 1;
		}

		public String getTypeName()
		{
			return "preStoredlayoutId";
		}

		public long getUpperBound()
		{
			return 64;
		}

		public boolean isLowerBoundDefined()
		{
			return true;
		}

		public boolean isUpperBoundDefined()
		{
			return true;
		}

	}

	/**
	 * Holds Text entries, with a tighter size limit of 1 to 4 than the 1 to 8 of the other lists.
	 */
	public static class _text extends Asn1SequenceOfType
	{

		public static class _element_ extends org.solsavan.generated.ivi.Text
		{

			public String getReferenceTypeName()
			{
				return super.getTypeName();
			}

			public String getTypeName()
			{
				return null;
			}

		}

		@Override
		protected IDecoder __getPostDecoder()
		{
			return ETSI_APIFactory.isPostDecodingEnabled()? ETSI_APIFactory.getPostDecoder() : null;
		}

		@Override
		protected IEncoder __getPreEncoder()
		{
			return ETSI_APIFactory.isPreEncodingEnabled()? ETSI_APIFactory.getPreEncoder() : null;
		}

		protected Asn1Type __instantiateType()
		{
			Asn1Type elem = new _element_();
			__addNewElementInstance( elem );
			return elem;
		}

		@Override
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

		@Override
		public Asn1Type newAsn1Type()
		{
			return createElement();
		}

		@Override
		public void setAsn1TypeList( java.util.List list )
		{
			clear();
			if( list == null )
			{
				return;
			}

			for( int index = 0; index < list.size(); ++index )
			{
				Object currentObject = list.get( index );

				// Same ordering rule: the _element_ check precedes the Text check because
				// _element_ is itself a Text.
				if( currentObject instanceof _element_ )
				{
					__addNewElementInstance( (Asn1Type)currentObject );
				}
				else if( currentObject instanceof org.solsavan.generated.ivi.Text )
				{
					__addNewElementInstance( (Asn1Type)currentObject, createElement() );
				}
			}
		}

		@Override
		protected boolean __isPerConstraintExtensible()
		{
			return true;
		}

		public long getLowerSize()
		{
			return 1;
		}

		public String getTypeName()
		{
			return "text";
		}

		public long getUpperSize()
		{
			// Upper size 4, half the limit of the zone-id and lane lists.
			return 4;
		}

	}

	/**
	 * The mandatory octet-string component at index 9; it declares no size bounds here and only
	 * renames itself data.
	 */
	public static class _data extends Asn1OctetStringType
	{

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		public String getTypeName()
		{
			return "data";
		}

	}

	@Override
	public String getReferenceTypeName()
	{
		// Returns the superclass's type name, while getTypeName gives TcPart.
		return super.getTypeName();
	}

	@Override
	protected int __getNbRootComponents()
	{
		// Must stay equal to the count passed to __initializeComponents; both are 10.
		return 10;
	}

	public String getTypeName()
	{
		return "TcPart";
	}

}
