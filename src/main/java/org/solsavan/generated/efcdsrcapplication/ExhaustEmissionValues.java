/*
 * Groups a unit type and four emission figures (CO, HC, NOX and HCNOX) into a five-component ASN.1
 * sequence, with nothing flagged optional. __instantiateTypeByIndex creates each component on
 * first use and caches it; the order is unitType, CO, HC, NOX, HCNOX at indices 0 to 4. CO is a
 * bounded integer declared here, while the other three figures reuse Int2, so the CO range rules
 * are kept in this class.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

@SuppressWarnings("unused")
public class ExhaustEmissionValues extends Asn1SequenceType 
{


	@Override
	protected void __initialize() {
		__initializeComponents(5);
	}

	/**
	 * Index 0 returns the unit type, not an emission value, so emission indices start at 1. An
	 * index of 5 or more gives null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type instance = null;
		switch (index)
		{
			case 0 : instance = getAsn1Type(0);
						if(instance == null) {
							instance = new _unitType();
							__setComponentTypeInstance(0, instance);
						}
						break;
			case 1 : instance = getAsn1Type(1);
						if(instance == null) {
							instance = new _emissionCO();
							__setComponentTypeInstance(1, instance);
						}
						break;
			case 2 : instance = getAsn1Type(2);
						if(instance == null) {
							instance = new _emissionHC();
							__setComponentTypeInstance(2, instance);
						}
						break;
			case 3 : instance = getAsn1Type(3);
						if(instance == null) {
							instance = new _emissionNOX();
							__setComponentTypeInstance(3, instance);
						}
						break;
			case 4 : instance = getAsn1Type(4);
						if(instance == null) {
							instance = new _emissionHCNOX();
							__setComponentTypeInstance(4, instance);
						}
						break;
			default:
				instance = null;
				break;
		}
		return instance;
	}

	/**
	 * @see Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ExhaustEmissionValues)) {
			return false;
		}
		return super.equals(obj);
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Must match the 5 passed to __initializeComponents and the five switch cases.
	 */
	@Override
	protected int __getNbRootComponents() {
		return 5;
	}

	@Override
	public String getTypeName() {
		return "ExhaustEmissionValues";
	}



	public static class _emissionHCNOX extends Int2 {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "emissionHCNOX";
		}
	}
	public static class _emissionNOX extends Int2 {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "emissionNOX";
		}
	}
	public static class _emissionHC extends Int2 {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "emissionHC";
		}
	}
	/**
	 * _emissionCO declares its own bounds instead of extending Int2. The range 0..32767 is checked
	 * in __isInRootValueSet and also reported by getLowerBound and getUpperBound, so 500 is
	 * accepted and 40000 is rejected.
	 */
	public static class _emissionCO extends Asn1IntegerType 
	{

		@Override
		protected boolean __isInRootValueSet() {
			long value = longValue();
			return 0L <= value && value <= 32767L;
		}


		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		/**
		 * A non-extensible constraint fixes the range for PER encoding; the span is 32767 - 0 + 1
		 * = 32768 values.
		 */
		@Override
		protected boolean __isPerConstraintExtensible() {
			return false;
		}

		@Override
		public long getLowerBound() {
			return 0L;
		}


		@Override
		public String getTypeName() {
			return "emissionCO";
		}

		@Override
		public long getUpperBound() {
			return 32767L;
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
	/**
	 * Uses the same unitType field name as the nested _unitType in DieselEmissionValues but is a
	 * separate class.
	 */
	public static class _unitType extends UnitType {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "unitType";
		}
	}
}
