/*
 * Describes a two-component sequence pairing a value of 1 through 16384 with a unit drawn from
 * RSCUnit but restricted to a subset. Neither component is optional, so there is no optional-bit
 * descriptor, and components are created lazily on first request by index.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class Distance extends Asn1SequenceType {


	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}


	/**
	 * Reuses the stored component if one exists, otherwise builds and registers it; any index
	 * other than 0 or 1 yields null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type component = null;
		switch (index) {
		case 0: {
			component = getAsn1Type(0);
			if (null == component) {
				component = new _value();
				__setComponentTypeInstance(0,component);
			}
			break;
		}
		case 1: {
			component = getAsn1Type(1);
			if (null == component) {
				component = new _unit();
				__setComponentTypeInstance(1,component);
			}
			break;
		}
		default:
			component = null;
		}
		return component;
	}




	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Distance)) {
			return false;
		}
		return super.equals(obj);
	}





	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}



	@Override
	protected int __getNbRootComponents() {
		return 2;
	}

	@Override
	public String getTypeName() {
		return "Distance";	}


	public static class _unit extends RSCUnit {

		@Override
		protected boolean __isInRootValueSet() {
			// The allowed units form two ranges, 2 to 4 and 6 to 8, so 5 fails this test even
			// though it sits between the lower bound 2 and upper bound 8 returned below.
			long value = longValue();
			return 	((2 <= value) && (value <= 4)) ||
					((6 <= value) && (value <= 8));		}

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}


		@Override
		protected boolean __isPerConstraintExtensible() {
			return false;
		}




		/**
		 * The bounds span the whole gapped set, so they must be kept consistent with
		 * __isInRootValueSet whenever either is changed.
		 */
		@Override
		public long getLowerBound() {
			return 2;
		}



		@Override
		public String getTypeName() {
			return "unit";		}

		@Override
		public long getUpperBound() {
			return 8;
		}

		@Override
		public boolean isLowerBoundDefined() {
			return true;
		}



		@Override
		public boolean isUpperBoundDefined() {
			return true;
		}
	}

	public static class _value extends Asn1IntegerType {

		@Override
		protected boolean __isInRootValueSet() {
			// A zero or negative value, or 16385, is outside the root set, and the constraint is
			// not extensible.
			long value = longValue();
			return 	((1 <= value) && (value <= 16384));
		}

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}


		@Override
		protected boolean __isPerConstraintExtensible() {
			return false;
		}




		@Override
		public long getLowerBound() {
			return 1;
		}



		@Override
		public String getTypeName() {
			return "value";		}

		@Override
		public long getUpperBound() {
			return 16384;
		}

		@Override
		public boolean isLowerBoundDefined() {
			return true;
		}



		@Override
		public boolean isUpperBoundDefined() {
			return true;
		}
	}

}
