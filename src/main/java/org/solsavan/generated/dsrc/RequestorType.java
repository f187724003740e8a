/*
 * Models an extensible ASN.1 SEQUENCE of six components, each held as a lazily created nested
 * subclass of the type it refers to. The runtime calls __initialize to size the component slots
 * and flag the optional ones. __instantiateTypeByIndex then supplies each component, creating it
 * on first use and reusing it afterwards, and the public getters and setters go through it after
 * marking the component defined. The optional regional component is a two-field sequence whose
 * extension value looks up its concrete type in Reg_RequestorType_objectSet by the sibling region
 * id. The COMPONENT_ constants fix each component's index, and __initialize and the switch both
 * rely on that numbering.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.region.Reg_RequestorType_objectSet;

public class RequestorType extends Asn1SequenceType 
{
	/**
	 * Holds one bit per optional root component, five in all, matching the five
	 * __setComponentIsOptional calls in __initialize. Changing which components are optional means
	 * changing this size too.
	 */
	private BitString rootOptDefBits = new BitString(5);

	public RequestorType() 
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
		// Six slots, indexed 0 to 5 by the COMPONENT_ constants; role at index 0 is the only one
		// left mandatory.
		__initializeComponents(6);
		__setComponentIsOptional(COMPONENT_subrole);

		__setComponentIsOptional(COMPONENT_request);

		__setComponentIsOptional(COMPONENT_iso3883);

		__setComponentIsOptional(COMPONENT_hpmsType);

		__setComponentIsOptional(COMPONENT_regional);

	}

	static public final int COMPONENT_role = 0;

	static public final int COMPONENT_subrole = 1;

	static public final int COMPONENT_request = 2;

	static public final int COMPONENT_iso3883 = 3;

	static public final int COMPONENT_hpmsType = 4;

	static public final int COMPONENT_regional = 5;

	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) 
	{
		// Each case returns the instance already stored for that index, or creates, stores and
		// returns a new one, so repeated calls give the same object. An index outside 0 to 5
		// matches no case and returns null.
		Asn1Type componentType = null;
		switch ( index ) 
		{
		case COMPONENT_role:
			componentType = getAsn1Type(COMPONENT_role);
			if ( componentType == null ) 
			{
				_role component = new _role ();
				__setComponentTypeInstance(COMPONENT_role, component);
				componentType = component;
			}
			break;
		case COMPONENT_subrole:
			componentType = getAsn1Type(COMPONENT_subrole);
			if ( componentType == null ) 
			{
				_subrole component = new _subrole ();
				__setComponentTypeInstance(COMPONENT_subrole, component);
				componentType = component;
			}
			break;
		case COMPONENT_request:
			componentType = getAsn1Type(COMPONENT_request);
			if ( componentType == null ) 
			{
				_request component = new _request ();
				__setComponentTypeInstance(COMPONENT_request, component);
				componentType = component;
			}
			break;
		case COMPONENT_iso3883:
			componentType = getAsn1Type(COMPONENT_iso3883);
			if ( componentType == null ) 
			{
				_iso3883 component = new _iso3883 ();
				__setComponentTypeInstance(COMPONENT_iso3883, component);
				componentType = component;
			}
			break;
		case COMPONENT_hpmsType:
			componentType = getAsn1Type(COMPONENT_hpmsType);
			if ( componentType == null ) 
			{
				_hpmsType component = new _hpmsType ();
				__setComponentTypeInstance(COMPONENT_hpmsType, component);
				componentType = component;
			}
			break;
		case COMPONENT_regional:
			componentType = getAsn1Type(COMPONENT_regional);
			if ( componentType == null ) 
			{
				// The assignment inside the call both stores the new _regional and sets the value
				// returned below.
				__setComponentTypeInstance(COMPONENT_regional, componentType = new  _regional  ());
			}
			break;
		}

		return componentType;
	}

	/**
	 * Goes through getRequest, so setting a value also marks the optional request component
	 * defined and creates it on first use; setRole and setSubrole work the same way.
	 */
	public void setRequest(int value) 
	{
		getRequest().setValue(value);
	}

	public void setRole(int value) 
	{
		getRole().setValue(value);
	}

	/**
	 * Reading through getRole marks role defined and creates it if absent, so even a read leaves
	 * the component instantiated.
	 */
	public int getRoleValue() 
	{
		return getRole().intValue();
	}

	@Override
	public boolean equals(Object object) 
	{
		// The instanceof check rejects null and any other class before super.equals compares
		// components.
		if ( !( object instanceof RequestorType )  ) 
			return false;

		return super.equals(object);
	}

	public _request   getRequest() 
	{
		// The component is marked defined before it is fetched, so calling this getter on the
		// optional request makes it part of the value even when it is only read.
		__setComponentIsDefined(COMPONENT_request);
		return ( (_request)   __instantiateTypeByIndex(COMPONENT_request) );
	}

	public _role   getRole() 
	{
		__setComponentIsDefined(COMPONENT_role);
		return ( (_role)   __instantiateTypeByIndex(COMPONENT_role) );
	}

	@Override
	public String getReferenceTypeName() 
	{
		// Returns the name from the parent class's getTypeName, while getTypeName below is
		// overridden to give the literal type name.
		return super.getTypeName();
	}

	public _subrole   getSubrole() 
	{
		__setComponentIsDefined(COMPONENT_subrole);
		return ( (_subrole)   __instantiateTypeByIndex(COMPONENT_subrole) );
	}

	public void setSubrole(int value) 
	{
		getSubrole().setValue(value);
	}

	@Override
	public boolean isExtensible() 
	{
		// Declared extensible, while __getNbRootComponents counts all six components as root
		// components.
		return true;
	}

	@Override
	protected int __getNbRootComponents() 
	{
		return 6;
	}

	@Override
	public String getTypeName() 
	{
		return "RequestorType";
	}

	/**
	 * Each nested component class is a non-static inner class that only renames its referenced
	 * type. getTypeName gives the component's field name, such as "request", and
	 * getReferenceTypeName gives the parent type's own name.
	 */
	public class _request   extends RequestImportanceLevel  
	{
		public _request  ()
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
			return "request";
		}

	}

	public class _role   extends BasicVehicleRole  
	{
		public _role  ()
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
			return "role";
		}

	}

	public class _iso3883   extends Iso3833VehicleType  
	{
		public _iso3883  ()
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
			return "iso3883";
		}

	}

	public class _subrole   extends RequestSubRole  
	{
		public _subrole  ()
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
			return "subrole";
		}

	}

	public class _hpmsType   extends VehicleType  
	{
		public _hpmsType  ()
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
			return "hpmsType";
		}

	}

	/**
	 * Unlike the other components, regional here is a single sequence of a region id and an
	 * extension value, not a list. Its inner classes are non-static so the value can reach its
	 * sibling region id through _regional.this.
	 */
	public class  _regional   extends Asn1SequenceType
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
		public String getTypeName() 
		{
			return "regional";
		}

		@Override
		protected void __initialize() 
		{
			// Two slots, regionId at 0 and regExtValue at 1, with neither flagged optional.
			__initializeComponents(2);
		}

		@Override
		protected Asn1Type __instantiateTypeByIndex(int index) 
		{
			Asn1Type componentType = null;
			switch (index) 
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

		static public final int COMPONENT_regionId = 0;

		public _regionId   getRegionId() 
		{
			__setComponentIsDefined(COMPONENT_regionId);
			return ( (_regionId)   __instantiateTypeByIndex(COMPONENT_regionId) );
		}

		static public final int COMPONENT_regExtValue = 1;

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
				// The lookup only runs while no type has been set, so a value that is already
				// resolved is left untouched.
				if ( this.typeValue() == null ) 
				{
					// Walks regionIds and typeNames as parallel arrays in index order. It stops at
					// the first entry whose region id equals this sequence's regionId and whose
					// type name is non-null. For example, if entry 0 differs and entry 1 matches
					// with a name, resolveContent is called with typeNames[1]. If nothing matches,
					// the value stays unresolved.
					for ( int i=0 ; i<(Reg_RequestorType_objectSet.typeNames.length) -1 ;i++ ) 
					{
						// getRegionId marks regionId defined and creates it if absent, so the
						// comparison runs against a newly created id when none was set.
						if (_regional.this.getRegionId().hasEqualValue(Reg_RequestorType_objectSet.regionIds[i])) 
						{
							if ((Reg_RequestorType_objectSet.typeNames[i]) != null) 
							{
								resolveContent(Reg_RequestorType_objectSet.typeNames[i]);
								return;
							}
						}
					}
				}
			}

		}

	}


}
