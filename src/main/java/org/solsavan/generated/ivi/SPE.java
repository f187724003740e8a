/*
 * Models a three-component sequence whose first two components are optional integers limited to
 * 0..250 and whose third is a unit value limited to 0..1. __instantiateTypeByIndex creates
 * components lazily. It reuses a stored instance or builds and stores a new one, so repeated calls
 * return the same object. getSpm and getUnit mark a component defined before fetching it, while
 * getSpmValue and isSpmDefined leave that flag untouched.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class SPE extends Asn1SequenceType
{
	/**
	 * One bit per optional root component; the size 2 matches the two __setComponentIsOptional
	 * calls in __initialize.
	 */
	private BitString rootOptionalBits = new BitString( 2 );

	@Override
	protected BitString __getRootOptDefDescriptor()
	{
		return rootOptionalBits;
	}

	@Override
	protected void __initialize()
	{
		// Three slots, matching __getNbRootComponents; only slots 0 and 1 are flagged optional, so
		// unit at index 2 is mandatory.
		__initializeComponents( 3 );
		__setComponentIsOptional( 0 );
		__setComponentIsOptional( 1 );
	}

	protected Asn1Type __instantiateTypeByIndex( int index )
	{
		Asn1Type elem = null;

		// Any index other than 0, 1 or 2 matches no case, and the method returns null.
		switch( index )
		{
		case 0:
			elem = getAsn1Type( 0 /* spm */ );
			if( elem == null )
			{
				elem = new _spm();
				__setComponentTypeInstance( 0, elem );
			}
			break;

		case 1:
			elem = getAsn1Type( 1 /* mns */ );
			if( elem == null )
			{
				elem = new _mns();
				__setComponentTypeInstance( 1, elem );
			}
			break;

		case 2:
			elem = getAsn1Type( 2 /* unit */ );
			if( elem == null )
			{
				elem = new _unit();
				__setComponentTypeInstance( 2, elem );
			}
			break;
		}

		return elem;
	}

	/**
	 * Reads the value without marking the optional spm as defined.
	 */
	public int getSpmValue() {
    	// When no spm is stored yet, this still creates and stores a _spm instance, because
    	// __instantiateTypeByIndex builds it on demand.
    	return ((_spm)__instantiateTypeByIndex( 0 )).intValue();
    }

	@Override
	public boolean equals( Object obj )
	{
		if( !(obj instanceof SPE ) )
		{
			return false;
		}
		return super.equals( obj );
	}

	public static class _spm extends Asn1IntegerType
	{

		@Override
		protected boolean __isInRootValueSet()
		{
			// Both ends are inclusive: 250 passes, while 251 fails the second test and -1 fails
			// the first.
			return (0 <= this.longValue()) &&
					(this.longValue() <= 250);
		}

		@Override
		public String getReferenceTypeName()
		{
			return super.getTypeName();
		}

		@Override
		protected boolean __isPerConstraintExtensible()
		{
			// Returning false reports the 0..250 range below as a closed constraint.
			return false;
		}

		public long getLowerBound()
		{
			return 0;
		}

		public String getTypeName()
		{
			return "spm";
		}

		public long getUpperBound()
		{
			return 250;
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

	public boolean isSpmDefined()
	{
		// Reads the defined flag only; it does not instantiate the component.
		return __isComponentDefined( 0 /* spm */ );
	}

	public _spm getSpm()
	{
		// Because the flag is set first, merely fetching the optional spm makes it count as
		// present.
		__setComponentIsDefined( 0 /* spm */ );
		return (_spm)__instantiateTypeByIndex( 0 );
	}

	@Override
	public String getReferenceTypeName()
	{
		return super.getTypeName();
	}

	public static class _mns extends Asn1IntegerType
	{

		@Override
		protected boolean __isInRootValueSet()
		{
			return (0 <= this.longValue()) &&
					(this.longValue() <= 250);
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
			return "mns";
		}

		public long getUpperBound()
		{
			return 250;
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
	 * Narrows the inherited RSCUnit type to the two values 0 and 1.
	 */
	public static class _unit extends org.solsavan.generated.ivi.RSCUnit
	{

		@Override
		protected boolean __isInRootValueSet()
		{
			return (0 <= this.longValue()) &&
					(this.longValue() <= 1);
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

		@Override
		public long getLowerBound()
		{
			return 0;
		}

		@Override
		public String getTypeName()
		{
			return "unit";
		}

		@Override
		public long getUpperBound()
		{
			return 1;
		}

		@Override
		public boolean isLowerBoundDefined()
		{
			return true;
		}

		@Override
		public boolean isUpperBoundDefined()
		{
			return true;
		}

	}

	public _unit getUnit()
	{
		// Same order as getSpm: set the flag, then build or reuse the component.
		__setComponentIsDefined( 2 /* unit */ );
		return (_unit)__instantiateTypeByIndex( 2 );
	}

	@Override
	protected int __getNbRootComponents()
	{
		return 3;
	}

	public String getTypeName()
	{
		return "SPE";
	}

}
