/*
 * Defines a six-component sequence: an owner, a version and a pictogram code, followed by the
 * optional value, unit and attributes. __initialize sizes the table and flags the last three
 * components as optional, and rootOptDefBits is the three-bit descriptor returned for them.
 * Components are created on demand by __instantiateTypeByIndex. Each of the three integer
 * components states its range twice, once in its bound getters and once in __isInRootValueSet.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.efcdsrcapplication.Provider;

public class AnyCatalogue extends Asn1SequenceType
{
	/**
	 * Three bits, one for each component marked optional in __initialize (indexes 3, 4 and 5);
	 * every call to __getRootOptDefDescriptor returns this same BitString object.
	 */
	private BitString rootOptDefBits = new BitString(3);

	@Override
    protected BitString __getRootOptDefDescriptor()
	{
		return rootOptDefBits;
	}

	@Override
    protected void __initialize()
	{
		__initializeComponents(6);
		// Only indexes 3 to 5 are optional, and 0 to 2 stay mandatory; marking another component
		// optional here would make the optional count differ from the BitString size above.
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
		__setComponentIsOptional(5);
	}

	@Override
    protected Asn1Type __instantiateTypeByIndex(int itemIndex)
	{
		Asn1Type typeInstance = null;

		// Each branch reuses the instance registered at its index and builds the nested wrapper
		// only when none exists; indexes outside 0..5 return null.
		switch (itemIndex)
		{
		case 0:
			typeInstance = getAsn1Type(0);
			if (typeInstance == null)
			{
				typeInstance = new _owner();
				__setComponentTypeInstance(0, typeInstance);
			}
			break;

		case 1:
			typeInstance = getAsn1Type(1);
			if (typeInstance == null)
			{
				typeInstance = new _version();
				__setComponentTypeInstance(1, typeInstance);
			}
			break;

		case 2:
			typeInstance = getAsn1Type(2);
			if (typeInstance == null)
			{
				typeInstance = new _pictogramCode();
				__setComponentTypeInstance(2, typeInstance);
			}
			break;

		case 3:
			typeInstance = getAsn1Type(3);
			if (typeInstance == null)
			{
				typeInstance = new _value();
				__setComponentTypeInstance(3, typeInstance);
			}
			break;

		case 4:
			typeInstance = getAsn1Type(4);
			if (typeInstance == null)
			{
				typeInstance = new _unit();
				__setComponentTypeInstance(4, typeInstance);
			}
			break;

		case 5:
			typeInstance = getAsn1Type(5);
			if (typeInstance == null)
			{
				typeInstance = new _attributes();
				__setComponentTypeInstance(5, typeInstance);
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
		// Null, or any object that is not an AnyCatalogue, returns false before the superclass
		// comparison runs; subclass instances pass the check.
		if ( !(other instanceof AnyCatalogue) )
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
		return 6;
	}

	@Override
    public String getTypeName()
	{
		return "AnyCatalogue";
	}

	public static class _owner extends Provider
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "owner";
		}
	}

	/**
	 * An unsigned value in 0..255 whose constraint is not extensible, because
	 * __isPerConstraintExtensible returns false.
	 */
	public static class _version extends Asn1IntegerType
	{
	  @Override
    public long getLowerBound()
	  {
	    return 0;
	  }

	  @Override
    public boolean isLowerBoundDefined()
	  {
	    return true;
	  }

	  @Override
    public long getUpperBound()
	  {
	    return 255;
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
			return "version";
		}

		/**
		 * Repeats the literal bounds from getLowerBound and getUpperBound, so both places must
		 * change together: 255 passes, while 256 or -1 fails.
		 */
		@Override
     protected boolean __isInRootValueSet()
		{
			long value = this.longValue();
			return ( (value >= 0) && (value <= 255) );
		}
	}

	/**
	 * Follows the same pattern as _version but with the wider range 0..65535, the full unsigned
	 * 16-bit span.
	 */
	public static class _pictogramCode extends Asn1IntegerType
	{
	  @Override
    public long getLowerBound()
	  {
	    return 0;
	  }

	  @Override
    public boolean isLowerBoundDefined()
	  {
	    return true;
	  }

	  @Override
    public long getUpperBound()
	  {
	    return 65535;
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
			return "pictogramCode";
		}

		@Override
     protected boolean __isInRootValueSet()
		{
			long value = this.longValue();
			return ( (value >= 0) && (value <= 65535) );
		}
	}

	/**
	 * An optional integer with the same 0..65535 range and the same duplicated bound check as
	 * _pictogramCode.
	 */
	public static class _value extends Asn1IntegerType
	{
	  @Override
    public long getLowerBound()
	  {
	    return 0;
	  }

	  @Override
    public boolean isLowerBoundDefined()
	  {
	    return true;
	  }

	  @Override
    public long getUpperBound()
	  {
	    return 65535;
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
			return "value";
		}

		@Override
     protected boolean __isInRootValueSet()
		{
			long value = this.longValue();
			return ( (value >= 0) && (value <= 65535) );
		}
	}

	/**
	 * The optional unit reuses RSCUnit under the field name unit.
	 */
	public static class _unit extends RSCUnit
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "unit";
		}
	}

	public static class _attributes extends ISO14823Attributes
	{
		@Override
     public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
     public String getTypeName()
		{
			return "attributes";
		}
	}
}
