/*
 * Models an ASN.1 SEQUENCE that identifies a road segment by an optional region and a mandatory
 * id. __instantiateTypeByIndex creates components on first request as static nested subclasses
 * that only rename RoadRegulatorID and RoadSegmentID, and it reuses them once they are stored.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class RoadSegmentReferenceID extends Asn1SequenceType 
{

	/**
	 * One bit for the single optional component, region.
	 */
	private BitString rootOptDefBits = new BitString(1);

	public RoadSegmentReferenceID() 
	{

		super();
	}

	@Override
	protected BitString __getRootOptDefDescriptor() 
	{
		return rootOptDefBits;
	}

	@Override
	protected void __initialize() 
	{
		__initializeComponents(2);
		// Index 0 is COMPONENT_region, so region is optional while id at index 1 stays mandatory.
		__setComponentIsOptional(0);
	}

	static public final int COMPONENT_region = 0;

	static public final int COMPONENT_id = 1;

	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) 
	{
		// Returns the stored component or creates and stores one; any index other than 0 or 1
		// gives null.
		Asn1Type componentType = null;
		switch ( index ) 
		{
		case COMPONENT_region:
			componentType = (Asn1Type) getAsn1Type(COMPONENT_region);
			if ( componentType == null ) 
			{
				RoadSegmentReferenceID._region component = new RoadSegmentReferenceID._region ();
				__setComponentTypeInstance(COMPONENT_region, component);
				componentType = component;
			}
			break;
		case COMPONENT_id:
			componentType = (Asn1Type) getAsn1Type(COMPONENT_id);
			if ( componentType == null ) 
			{
				RoadSegmentReferenceID._id component = new RoadSegmentReferenceID._id ();
				__setComponentTypeInstance(COMPONENT_id, component);
				componentType = component;
			}
			break;
		}

		return componentType;
	}

	@Override
	public boolean equals(Object object) 
	{
		// The instanceof check rejects null and other classes before super.equals compares the
		// components.
		if ( !( object instanceof RoadSegmentReferenceID )  ) 
			return false;

		return super.equals(object);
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

	@Override
	public String getTypeName() 
	{
		return "RoadSegmentReferenceID";
	}

	/**
	 * Static nested class with getTypeName fixed to "region"; getReferenceTypeName gives
	 * RoadRegulatorID's own name.
	 */
	static public class _region   extends RoadRegulatorID  
	{
		public _region  ()
		{
			super();
		}

		@Override
		public String getReferenceTypeName() 
		{
			return super.getTypeName();
		}

		@Override
		public String getTypeName() 
		{
			return "region";
		}

	}

	static public class _id   extends RoadSegmentID  
	{
		public _id  ()
		{
			super();
		}

		@Override
		public String getReferenceTypeName() 
		{
			return super.getTypeName();
		}

		@Override
		public String getTypeName() 
		{
			return "id";
		}

	}

}
