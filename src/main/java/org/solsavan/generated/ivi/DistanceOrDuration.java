/*
 * Describes a two-component sequence of a value from 1 through 16384 and a unit from RSCUnit
 * restricted to 2 through 9. The layout matches Distance, except that the unit range here is
 * contiguous, so it also admits 5 and 9. Components are created lazily by index and neither is
 * optional.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class DistanceOrDuration extends Asn1SequenceType {


	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}


	/**
	 * Returns the component cached at index or creates and registers it on first request; indexes
	 * beyond 1 return null.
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




	/**
	 * Rejects null and objects that are not DistanceOrDuration before deferring to the inherited
	 * comparison.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof DistanceOrDuration)) {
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
		return "DistanceOrDuration";	}


	public static class _unit extends RSCUnit {

		@Override
		protected boolean __isInRootValueSet() {
			// A single inclusive range matching the bounds 2 and 9 below, so every value between
			// the bounds is accepted.
			long value = longValue();
			return 	((2 <= value) && (value <= 9));		}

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
			return 2;
		}



		@Override
		public String getTypeName() {
			return "unit";		}

		@Override
		public long getUpperBound() {
			return 9;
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
			// Inclusive 1 to 16384 with no extension, so 0 and 16385 both fall outside the root
			// set.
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
