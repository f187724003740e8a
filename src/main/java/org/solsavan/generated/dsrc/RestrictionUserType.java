/*
 * Models an extensible ASN.1 CHOICE between a basic restriction type and a regional list. Each
 * alternative is created by __instantiateTypeByIndex the first time it is needed and reused
 * afterwards. The regional alternative is a SEQUENCE OF between one and four elements. Each
 * element pairs a region id with an extension value whose concrete type is picked from
 * Reg_RestrictionUserType_objectSet by that region id. The list's pre- and post-processing hooks
 * depend on ETSI_APIFactory flags, which are read on every call.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;
import org.solsavan.generated.region.Reg_RestrictionUserType_objectSet;

public class RestrictionUserType extends Asn1ChoiceType 
{

	public RestrictionUserType() 
	{

		super();
	}

	@Override
	protected void __initialize() 
	{
		// Two alternatives, basicType at index 0 and regional at index 1.
		__initializeComponents(2);
	}

	static public final int COMPONENT_basicType = 0;

	static public final int COMPONENT_regional = 1;

	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) 
	{
		// Returns the stored alternative for the index, or creates and stores one; any index other
		// than 0 or 1 gives null.
		Asn1Type componentType = null;
		switch ( index ) 
		{
		case COMPONENT_basicType:
			componentType = getAsn1Type(COMPONENT_basicType);
			if ( componentType == null ) 
			{
				_basicType component = new _basicType ();
				__setComponentTypeInstance(COMPONENT_basicType, component);
				componentType = component;
			}
			break;
		case COMPONENT_regional:
			componentType = getAsn1Type(COMPONENT_regional);
			if ( componentType == null ) 
			{
				__setComponentTypeInstance(COMPONENT_regional, componentType = new  _regional  ());
			}
			break;
		}

		return componentType;
	}

	@Override
	public boolean equals(Object object) 
	{
		if ( !( object instanceof RestrictionUserType )  ) 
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
		return true;
	}

	@Override
	protected int __getNbRootComponents() 
	{
		return 2;
	}

	@Override
	public String getTypeName() 
	{
		return "RestrictionUserType";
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
			// leaves the sequence empty, and entries that are not _element_ instances are skipped
			// without error: a list of two elements and one string yields two elements.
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
			// Size bounds run from 1 to 4, and since __isPerConstraintExtensible returns false,
			// the size constraint carries no extension.
			return 4L;
		}

		@Override
		protected IDecoder __getPostDecoder() 
		{

			// The flag is checked on each call, so a change in ETSI_APIFactory applies to the next
			// decode; when it is off, no post-decoder is returned.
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
			// Creates the element and appends it in one step. newElement, by contrast, returns a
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
					// Only unresolved values are looked up. The loop walks regionIds and typeNames
					// in parallel and resolves with the first non-null name whose region id equals
					// this element's regionId. If no entry matches, the value stays unresolved.
					if ( this.typeValue() == null ) 
					{
						for ( int i=0 ; i<(Reg_RestrictionUserType_objectSet.typeNames.length) -1 ;i++ ) 
						{
							// getRegionId marks the element's regionId defined and creates it if
							// absent before the comparison.
							if (_element_.this.getRegionId().hasEqualValue(Reg_RestrictionUserType_objectSet.regionIds[i])) 
							{
								if ((Reg_RestrictionUserType_objectSet.typeNames[i]) != null) 
								{
									resolveContent(Reg_RestrictionUserType_objectSet.typeNames[i]);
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
	 * Only renames RestrictionAppliesTo: getTypeName gives "basicType" and getReferenceTypeName
	 * gives the parent's name.
	 */
	public class _basicType   extends RestrictionAppliesTo  
	{
		public _basicType  ()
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
			return "basicType";
		}

	}


}
