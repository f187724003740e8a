/*
 * Models an ASN.1 SEQUENCE of two mandatory components, an id and a list of user types; it neither
 * flags optional components nor overrides isExtensible. __instantiateTypeByIndex creates each
 * component on first request as a static nested subclass that only renames its referenced type,
 * and returns the stored instance on later calls.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class RestrictionClassAssignment extends Asn1SequenceType 
{

	public RestrictionClassAssignment() 
	{

		super();
	}

	@Override
	protected void __initialize() 
	{
		__initializeComponents(2);
	}

	static public final int COMPONENT_id = 0;

	static public final int COMPONENT_users = 1;

	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) 
	{
		// Index 0 yields the id and index 1 the users list; any other index returns null.
		Asn1Type componentType = null;
		switch ( index ) 
		{
		case COMPONENT_id:
			componentType = (Asn1Type) getAsn1Type(COMPONENT_id);
			if ( componentType == null ) 
			{
				RestrictionClassAssignment._id component = new RestrictionClassAssignment._id ();
				__setComponentTypeInstance(COMPONENT_id, component);
				componentType = component;
			}
			break;
		case COMPONENT_users:
			componentType = (Asn1Type) getAsn1Type(COMPONENT_users);
			if ( componentType == null ) 
			{
				RestrictionClassAssignment._users component = new RestrictionClassAssignment._users ();
				__setComponentTypeInstance(COMPONENT_users, component);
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
		if ( !( object instanceof RestrictionClassAssignment )  ) 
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
		return "RestrictionClassAssignment";
	}

	/**
	 * Being a static nested class, it can be created without an enclosing instance; getTypeName
	 * reports the field name "users".
	 */
	static public class _users   extends RestrictionUserTypeList  
	{
		public _users  ()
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
			return "users";
		}

	}

	static public class _id   extends RestrictionClassID  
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
