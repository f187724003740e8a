/*
 * Models a two-component sequence made of a mandatory polygonal line and an optional lane width.
 * Each component is created lazily and stored for reuse.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class Segment extends Asn1SequenceType
{
	/**
	 * A single bit for the one optional component, laneWidth at index 1.
	 */
	private BitString rootOptionalBits = new BitString( 1 );

	@Override
	protected BitString __getRootOptDefDescriptor()
	{
		return rootOptionalBits;
	}

	@Override
	protected void __initialize()
	{
		__initializeComponents( 2 );
		__setComponentIsOptional( 1 );
	}

	protected Asn1Type __instantiateTypeByIndex( int index )
	{
		Asn1Type elem = null;

		switch( index )
		{
		case 0:
			// Returns the stored instance when one exists, so getLine keeps returning the same
			// object across calls.
			elem = getAsn1Type( 0 /* line */ );
			if( elem == null )
			{
				elem = new _line();
				__setComponentTypeInstance( 0, elem );
			}
			break;

		case 1:
			elem = getAsn1Type( 1 /* laneWidth */ );
			if( elem == null )
			{
				elem = new _laneWidth();
				__setComponentTypeInstance( 1, elem );
			}
			break;
		}

		return elem;
	}

	public static class _line extends PolygonalLine
	{

		public String getReferenceTypeName()
		{
			// Reports the PolygonalLine type name, while getTypeName gives the component name
			// line.
			return super.getTypeName();
		}

		public String getTypeName()
		{
			return "line";
		}

	}

	public _line getLine()
	{
		// Marks line defined before returning it, even if nothing has been assigned yet.
		__setComponentIsDefined( 0 /* line */ );
		return (_line)__instantiateTypeByIndex( 0 );
	}

	@Override
	public boolean equals( Object obj )
	{
		// Rejects null and any non-Segment object before the superclass comparison.
		if( !(obj instanceof Segment ) )
		{
			return false;
		}
		return super.equals( obj );
	}

	public static class _laneWidth extends IVILaneWidth
	{

		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		public String getTypeName()
		{
			return "laneWidth";
		}

	}

	@Override
	public String getReferenceTypeName()
	{
		return super.getTypeName();
	}

	@Override
	protected int __getNbRootComponents()
	{
		return 2;
	}

	public String getTypeName()
	{
		return "Segment";
	}

}
