/*
 * Represents a two-component ASN.1 sequence that pairs a transmission state with a speed;
 * __initialize flags neither as optional. __instantiateTypeByIndex creates the components on first
 * request and caches them per index. The nested classes give each component its field name while
 * inheriting TransmissionState and Velocity behaviour.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

@SuppressWarnings("unused")
public class TransmissionAndSpeed extends Asn1SequenceType 
{


	@Override
	protected void __initialize() {
		__initializeComponents(2);
	}

	/**
	 * Index 0 is the transmission and index 1 the speed; any other index returns null. A second
	 * call for the same index returns the cached instance.
	 */
	@Override
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type instance = null;
		switch (index)
		{
			case 0 : instance = getAsn1Type(0);
						if(instance == null) {
							instance = new _transmisson();
							__setComponentTypeInstance(0, instance);
						}
						break;
			case 1 : instance = getAsn1Type(1);
						if(instance == null) {
							instance = new _speed();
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
		if (!(obj instanceof TransmissionAndSpeed)) {
			return false;
		}
		return super.equals(obj);
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Kept equal to the count given to __initializeComponents.
	 */
	@Override
	protected int __getNbRootComponents() {
		return 2;
	}

	@Override
	public String getTypeName() {
		return "TransmissionAndSpeed";
	}



	public static class _speed extends Velocity {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "speed";
		}
	}
	public static class _transmisson extends TransmissionState {

		@Override
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		@Override
		public String getTypeName() {
			return "transmisson";
		}
	}
}
