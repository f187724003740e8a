/*
 * Describes diesel emission values as a two-component sequence: a nested particulate sequence at
 * index 0 and an Int2 absorption coefficient at index 1. The particulate component is itself a
 * sequence of a unit type and a bounded integer value, so lookups nest. The outer
 * __instantiateTypeByIndex creates _particulate, and its own __instantiateTypeByIndex creates
 * _unitType and _value. Each level caches what it creates, so repeated index lookups return the
 * same objects.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

@SuppressWarnings("unused")
public class DieselEmissionValues extends Asn1SequenceType 
{


	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}

	/**
	 * Index 0 gives the nested particulate sequence and index 1 the absorption coefficient; any
	 * other index returns null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type instance = null;
		switch (index)
		{
			case 0 : instance = getAsn1Type(0);
						if(instance == null) {
							instance = new _particulate();
							__setComponentTypeInstance(0, instance);
						}
						break;
			case 1 : instance = getAsn1Type(1);
						if(instance == null) {
							instance = new _absorptionCoeff();
							__setComponentTypeInstance(1, instance);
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
		if (!(obj instanceof DieselEmissionValues)) {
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
		return "DieselEmissionValues";
	}



	public static class _absorptionCoeff extends Int2 {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "absorptionCoeff";
		}
	}
	/**
	 * Unlike the other wrappers, _particulate defines its own components instead of extending a
	 * named type. Its __initialize, its __getNbRootComponents value of 2 and its switch must stay
	 * in step with each other.
	 */
	public static class _particulate extends Asn1SequenceType {

		@Override
		protected void __initialize() {
			__initializeComponents(2);
		}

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
								instance = new _value();
								__setComponentTypeInstance(1, instance);
							}
							break;
				default:
					instance = null;
					break;
			}
			return instance;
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
			return "particulate";
		}



		public static class _value extends Asn1IntegerType 
		{

			/**
			 * Accepts only 0 to 32767 inclusive: 32767 passes, while 32768 or -1 fails. The bound
			 * getters below report the same limits.
			 */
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
			 * Returning false marks the 0..32767 constraint as non-extensible, so PER treats it as
			 * a fixed range of 32767 - 0 + 1 = 32768 values with no extension bit.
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
				return "value";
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
}
