/*
 * Describes a time of day as two mandatory integers, hours from 0 to 23 and minutes from 0 to 59,
 * created lazily by index and cached. The int-returning convenience methods read through the typed
 * getters, which mark each component defined as a side effect.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class HoursMinutes extends Asn1SequenceType {


	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}


	/**
	 * Returns the cached component or creates and registers it; indexes other than 0 and 1 give
	 * null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type component = null;
		switch (index) {
		case 0: {
			component = getAsn1Type(0);
			if (null == component) {
				component = new _hours();
				__setComponentTypeInstance(0,component);
			}
			break;
		}
		case 1: {
			component = getAsn1Type(1);
			if (null == component) {
				component = new _mins();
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
	 * Reads through getHours, so calling this marks component 0 defined and creates it if absent;
	 * the value is narrowed with intValue, which is enough for the 0 to 23 range.
	 */
	public int getHoursValue() {
		return getHours().intValue();
	}


	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof HoursMinutes)) {
			return false;
		}
		return super.equals(obj);
	}

	/**
	 * Same path as getHoursValue, via getMins for component 1.
	 */
	public int getMinutesValue() {
		return getMins().intValue();
	}


	public _hours getHours() {
		__setComponentIsDefined(0);
		return ((_hours) __instantiateTypeByIndex(0));
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public _mins getMins() {
		__setComponentIsDefined(1);
		return ((_mins) __instantiateTypeByIndex(1));
	}



	@Override
	protected int __getNbRootComponents() {
		return 2;
	}

	@Override
	public String getTypeName() {
		return "HoursMinutes";	}



	public static class _mins extends Asn1IntegerType {

		@Override
		protected boolean __isInRootValueSet() {
			long value = longValue();
			// A value of 60 fails this check; both ends are inclusive and no extension is allowed.
			return 	((0 <= value) && (value <= 59));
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
			return 0;
		}



		@Override
		public String getTypeName() {
			return "mins";		}

		@Override
		public long getUpperBound() {
			return 59;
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

	public static class _hours extends Asn1IntegerType {

		@Override
		protected boolean __isInRootValueSet() {
			long value = longValue();
			// Both ends are inclusive, so 23 passes and 24 fails; the constraint is not
			// extensible.
			return 	((0 <= value) && (value <= 23));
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
			return 0;
		}



		@Override
		public String getTypeName() {
			return "hours";		}

		@Override
		public long getUpperBound() {
			return 23;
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
