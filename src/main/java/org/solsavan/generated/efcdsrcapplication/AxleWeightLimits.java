/*
 * Holds five integer components, one per axle from 1 to 5, as an ASN.1 sequence. __initialize
 * flags none of them as optional. Each component is an Int2 subclass that changes only the names
 * it reports. __instantiateTypeByIndex maps each index to its axle wrapper, creating the wrapper
 * on first request and caching it for later lookups.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

@SuppressWarnings("unused")
public class AxleWeightLimits extends Asn1SequenceType 
{


	@Override
	protected void __initialize() {
		__initializeComponents(5);
	}

	/**
	 * Index n maps to axle n+1: index 0 gives _maxLadenweightOnAxle1 and index 4 gives
	 * _maxLadenweightOnAxle5. The getAsn1Type lookup comes first so an existing instance is
	 * returned rather than replaced. Indices outside 0..4 give null.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type instance = null;
		switch (index)
		{
			case 0 : instance = getAsn1Type(0);
						if(instance == null) {
							instance = new _maxLadenweightOnAxle1();
							__setComponentTypeInstance(0, instance);
						}
						break;
			case 1 : instance = getAsn1Type(1);
						if(instance == null) {
							instance = new _maxLadenweightOnAxle2();
							__setComponentTypeInstance(1, instance);
						}
						break;
			case 2 : instance = getAsn1Type(2);
						if(instance == null) {
							instance = new _maxLadenweightOnAxle3();
							__setComponentTypeInstance(2, instance);
						}
						break;
			case 3 : instance = getAsn1Type(3);
						if(instance == null) {
							instance = new _maxLadenweightOnAxle4();
							__setComponentTypeInstance(3, instance);
						}
						break;
			case 4 : instance = getAsn1Type(4);
						if(instance == null) {
							instance = new _maxLadenweightOnAxle5();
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
		// A null argument or any non-AxleWeightLimits object returns false before the base
		// comparison runs.
		if (!(obj instanceof AxleWeightLimits)) {
			return false;
		}
		return super.equals(obj);
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Must stay equal to the 5 passed to __initializeComponents and to the number of switch cases;
	 * adding an axle means changing all three.
	 */
	@Override
	protected int __getNbRootComponents() {
		return 5;
	}

	@Override
	public String getTypeName() {
		return "AxleWeightLimits";
	}



	/**
	 * The axle wrappers are declared here in reverse order. That has no effect, because only
	 * __instantiateTypeByIndex fixes each wrapper's index.
	 */
	public static class _maxLadenweightOnAxle5 extends Int2 {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "maxLadenweightOnAxle5";
		}
	}
	public static class _maxLadenweightOnAxle4 extends Int2 {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "maxLadenweightOnAxle4";
		}
	}
	public static class _maxLadenweightOnAxle3 extends Int2 {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "maxLadenweightOnAxle3";
		}
	}
	public static class _maxLadenweightOnAxle2 extends Int2 {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "maxLadenweightOnAxle2";
		}
	}
	public static class _maxLadenweightOnAxle1 extends Int2 {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "maxLadenweightOnAxle1";
		}
	}
}
