/*
 * Models an extensible ASN.1 SEQUENCE of eight root components: name, id, revision, reference
 * point, lane width, speed limits, lane set and regional extensions. Of these, name, laneWidth,
 * speedLimits and regional are optional. The runtime sizes and flags the components in
 * __initialize and gets each one through __instantiateTypeByIndex, which creates it on first
 * request and returns the stored instance afterwards. Regional data is a list of one to four
 * elements, each holding a region id and an extension value resolved against
 * Reg_RoadSegment_objectSet by that id. The class defines no component getters or setters of its
 * own.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.region.Reg_RoadSegment_objectSet;

public class RoadSegment extends Asn1SequenceType 
{

	/**
	 * Four bits, one for each optional component flagged in __initialize: name, laneWidth,
	 * speedLimits and regional.
	 */
	private BitString rootOptDefBits = new BitString(4);

	public RoadSegment() 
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
		// Eight slots indexed 0 to 7; id, revision, refPoint and roadLaneSet stay mandatory.
		__initializeComponents(8);
		__setComponentIsOptional(COMPONENT_name);

		__setComponentIsOptional(COMPONENT_laneWidth);

		__setComponentIsOptional(COMPONENT_speedLimits);

		__setComponentIsOptional(COMPONENT_regional);

	}

	static public final int COMPONENT_name = 0;

	static public final int COMPONENT_id = 1;

	static public final int COMPONENT_revision = 2;

	static public final int COMPONENT_refPoint = 3;

	static public final int COMPONENT_laneWidth = 4;

	static public final int COMPONENT_speedLimits = 5;

	static public final int COMPONENT_roadLaneSet = 6;

	static public final int COMPONENT_regional = 7;

	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) 
	{
		// Each case checks the stored instance first, so repeated lookups share one object;
		// indices outside 0 to 7 return null.
		Asn1Type componentType = null;
		switch ( index ) 
		{
		case COMPONENT_name:
			componentType = getAsn1Type(COMPONENT_name);
			if ( componentType == null ) 
			{
				_name component = new _name ();
				__setComponentTypeInstance(COMPONENT_name, component);
				componentType = component;
			}
			break;
		case COMPONENT_id:
			componentType = getAsn1Type(COMPONENT_id);
			if ( componentType == null ) 
			{
				_id component = new _id ();
				__setComponentTypeInstance(COMPONENT_id, component);
				componentType = component;
			}
			break;
		case COMPONENT_revision:
			componentType = getAsn1Type(COMPONENT_revision);
			if ( componentType == null ) 
			{
				_revision component = new _revision ();
				__setComponentTypeInstance(COMPONENT_revision, component);
				componentType = component;
			}
			break;
		case COMPONENT_refPoint:
			componentType = getAsn1Type(COMPONENT_refPoint);
			if ( componentType == null ) 
			{
				_refPoint component = new _refPoint ();
				__setComponentTypeInstance(COMPONENT_refPoint, component);
				componentType = component;
			}
			break;
		case COMPONENT_laneWidth:
			componentType = getAsn1Type(COMPONENT_laneWidth);
			if ( componentType == null ) 
			{
				_laneWidth component = new _laneWidth ();
				__setComponentTypeInstance(COMPONENT_laneWidth, component);
				componentType = component;
			}
			break;
		case COMPONENT_speedLimits:
			componentType = getAsn1Type(COMPONENT_speedLimits);
			if ( componentType == null ) 
			{
				_speedLimits component = new _speedLimits ();
				__setComponentTypeInstance(COMPONENT_speedLimits, component);
				componentType = component;
			}
			break;
		case COMPONENT_roadLaneSet:
			componentType = getAsn1Type(COMPONENT_roadLaneSet);
			if ( componentType == null ) 
			{
				_roadLaneSet component = new _roadLaneSet ();
				__setComponentTypeInstance(COMPONENT_roadLaneSet, component);
				componentType = component;
			}
			break;
		case COMPONENT_regional:
			componentType = getAsn1Type(COMPONENT_regional);
			if ( componentType == null ) 
			{
				// Creates, stores and returns the regional list in one statement through the
				// assignment inside the call.
				__setComponentTypeInstance(COMPONENT_regional, componentType = new  _regional  ());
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
		if ( !( object instanceof RoadSegment )  ) 
			return false;

		return super.equals(object);
	}

	@Override
	public String getReferenceTypeName() 
	{
		return super.getTypeName();
	}

	@Override
	public boolean isExtensible() 
	{
		// Declared extensible, while __getNbRootComponents counts all eight components as root
		// components.
		return true;
	}

	@Override
	protected int __getNbRootComponents() 
	{
		return 8;
	}

	@Override
	public String getTypeName() 
	{
		return "RoadSegment";
	}

	/**
	 * The nested classes are non-static, so each element's extension value can reach its own
	 * region id through _element_.this.
	 */
	public class  _regional   extends Asn1SequenceOfType
	{


		public  _regional  ()
		{
			super();
		}

		@Override
		public String getReferenceTypeName() 
		{
			return super.getTypeName();
		}

		@Override
		public void setAsn1TypeList(List list) 
		{
			// Clears first, so the call replaces the contents rather than appending. A null list
			// leaves the sequence empty, and entries that are not _element_ instances are dropped
			// silently: a list of three elements and one string yields three elements.
			clear();
			if(list != null) 
			{
				for(int i=0; i < list.size(); i++) 
				{
					Object o = list.get(i);
					if(o instanceof  _element_) 
					{
						this.__addNewElementInstance((Asn1Type) o);
					}
				}
			}
		}

		@Override
		public String getTypeName() 
		{
			return "regional";
		}

		@Override
		public long getUpperSize() 
		{
			// Together with getLowerSize the list holds 1 to 4 elements, and
			// __isPerConstraintExtensible returning false means the size constraint carries no
			// extension.
			return 4L;
		}

		@Override
		protected IDecoder __getPostDecoder() 
		{

			// Read on each call, so a change to the ETSI_APIFactory flag applies to the next
			// decode; when it is off, null is returned and no post-decoder is used.
			if(ETSI_APIFactory.isPostDecoding()) 
			{
				return ETSI_APIFactory.getPostDecoder();
			} 
			else 
			{
				return null;
			}
		}

		@Override
		protected IEncoder __getPreEncoder() 
		{

			// Likewise, when pre-encoding is off, null is returned and no pre-encoder runs.
			if(ETSI_APIFactory.isPreEncoding()) 
			{
				return ETSI_APIFactory.getPreEncoder();
			} 
			else 
			{
				return null;
			}
		}

		@Override
		protected Asn1Type __instantiateType() 
		{
			// Creates the element and appends it in one step, unlike newElement, which returns a
			// detached element that the caller must add.
			Asn1Type element =  new  _element_ ();
			this.__addNewElementInstance(element);
			return element;
		}

		@Override
		protected boolean __isPerConstraintExtensible() 
		{
			return false;
		}

		@Override
		protected boolean __isPostDecoding() 
		{
			return ETSI_APIFactory.isPostDecoding();
		}

		public  _element_ newElement() 
		{
			return new  _element_();
		}

		@Override
		public Asn1Type newAsn1Type() 
		{
			return newElement();
		}

		@Override
		public long getLowerSize() 
		{
			return 1L;
		}

		public class  _element_   extends Asn1SequenceType
		{
			public  _element_  ()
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
				return null;
			}

			@Override
			protected void __initialize() 
			{
				// Two slots, regionId at 0 and regExtValue at 1, with neither flagged optional.
				__initializeComponents(2);
			}

			static public final int COMPONENT_regionId = 0;

			static public final int COMPONENT_regExtValue = 1;

			@Override
			protected Asn1Type __instantiateTypeByIndex(int index) 
			{
				Asn1Type componentType = null;
				switch ( index )
				{
				case COMPONENT_regionId:
					componentType = getAsn1Type(COMPONENT_regionId);
					if ( componentType == null )
					{
						_regionId component = new _regionId ();
						__setComponentTypeInstance(COMPONENT_regionId, component);
						componentType = component;
					}
					break;
				case COMPONENT_regExtValue:
					componentType = getAsn1Type(COMPONENT_regExtValue);
					if ( componentType == null )
					{
						_regExtValue component = new _regExtValue ();
						__setComponentTypeInstance(COMPONENT_regExtValue, component);
						componentType = component;
					}
					break;
				}
				return componentType;
			}

			public _regionId   getRegionId()
		{
				__setComponentIsDefined(COMPONENT_regionId);
				return ( (_regionId)   __instantiateTypeByIndex(COMPONENT_regionId) );
			}

			public class _regionId   extends REG_EXT_ID_AND_TYPE_objectClass._id   
			{
				public _regionId  ()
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
					return "regionId";
				}

			}

			public class _regExtValue   extends REG_EXT_ID_AND_TYPE_objectClass._Type  
			{
				public _regExtValue  ()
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
					return "regExtValue";
				}

				// Picks the extension type registered in the object set for the current region id.
				@Override
				public void resolveContent() 
				{
					// The lookup runs only while no type has been set. It then walks regionIds and
					// typeNames in parallel and resolves with the first non-null name whose region
					// id equals this element's regionId; for example, a match at entry 2 with a
					// name calls resolveContent with typeNames[2] and returns. If nothing matches,
					// the value stays unresolved.
					if ( this.typeValue() == null ) 
					{
						for ( int i=0 ; i<(Reg_RoadSegment_objectSet.typeNames.length) -1 ;i++ ) 
						{
							// getRegionId marks the element's regionId defined and creates it if
							// absent before the comparison.
							if (_element_.this.getRegionId().hasEqualValue(Reg_RoadSegment_objectSet.regionIds[i])) 
							{
								if ((Reg_RoadSegment_objectSet.typeNames[i]) != null) 
								{
									resolveContent(Reg_RoadSegment_objectSet.typeNames[i]);
									return;
								}
							}
						}
					}
				}

			}

		}

	}

	/**
	 * Each remaining component class only renames its referenced type: getTypeName yields the
	 * field name, for example "roadLaneSet", and getReferenceTypeName yields the parent type's
	 * name.
	 */
	public class _roadLaneSet   extends RoadLaneSetList  
	{
		public _roadLaneSet  ()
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
			return "roadLaneSet";
		}

	}

	public class _speedLimits   extends SpeedLimitList  
	{
		public _speedLimits  ()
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
			return "speedLimits";
		}

	}

	public class _laneWidth   extends LaneWidth  
	{
		public _laneWidth  ()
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
			return "laneWidth";
		}

	}

	public class _refPoint   extends Position3D  
	{
		public _refPoint  ()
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
			return "refPoint";
		}

	}

	public class _revision   extends MsgCount  
	{
		public _revision  ()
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
			return "revision";
		}

	}

	public class _id   extends RoadSegmentReferenceID  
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

	public class _name   extends DescriptiveName  
	{
		public _name  ()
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
			return "name";
		}

	}

}
