/*
 * Describes a segment by a zone identifier, a lane number and a lane width, plus an optional
 * offset distance and an optional offset position. __initialize sizes the table at five and marks
 * indexes 3 and 4 optional, which matches the two-bit rootOptDefBits descriptor. Components are
 * created on demand by __instantiateTypeByIndex. Only offsetDistance is defined inline, as a
 * bounded integer; the others reuse types from this package and from its_container.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.DeltaReferencePosition;
import org.solsavan.generated.its_container.LanePosition;

public class ComputedSegment extends Asn1SequenceType
{
	/**
	 * Two bits, one for each optional component (indexes 3 and 4).
	 */
	private BitString rootOptDefBits = new BitString(2);

	@Override
    protected BitString __getRootOptDefDescriptor()
	{
		return rootOptDefBits;
	}

	@Override
    protected void __initialize()
	{
		__initializeComponents(5);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
	}

	@Override
    protected Asn1Type __instantiateTypeByIndex(int itemIndex)
	{
		Asn1Type typeInstance = null;

		// Each case reuses the instance already registered at its index and constructs the wrapper
		// only when getAsn1Type returns null; indexes outside 0..4 return null.
		switch (itemIndex)
		{
		case 0:
			typeInstance = getAsn1Type(0);
			if (typeInstance == null)
			{
				typeInstance = new _zoneId();
				__setComponentTypeInstance(0, typeInstance);
			}
			break;

		case 1:
			typeInstance = getAsn1Type(1);
			if (typeInstance == null)
			{
				typeInstance = new _laneNumber();
				__setComponentTypeInstance(1, typeInstance);
			}
			break;

		case 2:
			typeInstance = getAsn1Type(2);
			if (typeInstance == null)
			{
				typeInstance = new _laneWidth();
				__setComponentTypeInstance(2, typeInstance);
			}
			break;

		case 3:
			typeInstance = getAsn1Type(3);
			if (typeInstance == null)
			{
				typeInstance = new _offsetDistance();
				__setComponentTypeInstance(3, typeInstance);
			}
			break;

		case 4:
			typeInstance = getAsn1Type(4);
			if (typeInstance == null)
			{
				typeInstance = new _offsetPosition();
				__setComponentTypeInstance(4, typeInstance);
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
		// Any object that is not a ComputedSegment, null included, is rejected before the
		// superclass comparison.
		if ( !(other instanceof ComputedSegment) )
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
		return 5;
	}

	@Override
    public String getTypeName()
	{
		return "ComputedSegment";
	}

	public static class _zoneId extends Zid
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "zoneId";
		}
	}

	/**
	 * The lane number reuses LanePosition under the field name laneNumber.
	 */
	public static class _laneNumber extends LanePosition
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "laneNumber";
		}
	}

	public static class _laneWidth extends IVILaneWidth
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "laneWidth";
		}
	}

	/**
	 * A signed integer bounded to -32768..32767, the signed 16-bit range; its constraint is not
	 * extensible.
	 */
	public static class _offsetDistance extends Asn1IntegerType
	{
	  @Override
    public long getLowerBound()
	  {
	    return -32768;
	  }

	  @Override
    public boolean isLowerBoundDefined()
	  {
	    return true;
	  }

	  @Override
    public long getUpperBound()
	  {
	    return 32767;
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
			return "offsetDistance";
		}

		/**
		 * Mirrors getLowerBound and getUpperBound literally: -32768 and 32767 pass, while -32769
		 * and 32768 fail, so any change to the range must touch both places.
		 */
		@Override
     protected boolean __isInRootValueSet()
		{
			long value = this.longValue();
			return ( (value >= -32768) && (value <= 32767) );
		}
	}

	public static class _offsetPosition extends DeltaReferencePosition
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "offsetPosition";
		}
	}
}
