/*
 * Records seat and standing-place counts as a two-component ASN.1 sequence with neither flagged
 * optional. Each count is an Int1 subclass that overrides only the names it reports.
 * __instantiateTypeByIndex creates each count on first request and caches it.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

@SuppressWarnings("unused")
public class PassengerCapacity extends Asn1SequenceType 
{


	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}

	/**
	 * Index 0 is the seat count and index 1 the standing places; other indices return null. A
	 * cached instance is returned instead of a new one.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type instance = null;
		switch (index)
		{
			case 0 : instance = getAsn1Type(0);
						if(instance == null) {
							instance = new _numberOfSeats();
							__setComponentTypeInstance(0, instance);
						}
						break;
			case 1 : instance = getAsn1Type(1);
						if(instance == null) {
							instance = new _numberOfStandingPlaces();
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
		if (!(obj instanceof PassengerCapacity)) {
			return false;
		}
		return super.equals(obj);
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Kept equal to the 2 given to __initializeComponents and the two switch cases.
	 */
	@Override
	protected int __getNbRootComponents() {
		return 2;
	}

	@Override
	public String getTypeName() {
		return "PassengerCapacity";
	}



	public static class _numberOfStandingPlaces extends Int1 {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "numberOfStandingPlaces";
		}
	}
	public static class _numberOfSeats extends Int1 {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "numberOfSeats";
		}
	}
}
