/*
 * Models a connecting lane as a two-component sequence: a mandatory lane id and an optional
 * maneuver bit string. Each component is created on first access and reused afterwards, and
 * convenience readers return the lane number and the allowed-maneuver bits.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.BitSet;

/**
 * ASN.1 ETSI class ConnectingLane (org.solsavan.generated.dsrc)
 */
public class ConnectingLane extends Asn1SequenceType {

	/**
	 * A single bit for the one optional component, maneuver at index 1.
	 */
	private BitString rootOptDefBits = new BitString(1);

	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefBits;
	}

	protected void __initialize() {
		__initializeComponents(2);
		__setComponentIsOptional(1);
	}

	protected Asn1Type __instantiateTypeByIndex(int componentIndex__) {
		Asn1Type singleType = null;
		switch (componentIndex__) {
			case 0 :
				singleType = getAsn1Type(0);
				if (singleType == null) {
					singleType = new _lane();
					__setComponentTypeInstance(0, singleType);
				}
				break;
			case 1 :
				singleType = getAsn1Type(1);
				if (singleType == null) {
					singleType = new _maneuver();
					__setComponentTypeInstance(1, singleType);
				}
				break;
		}
		return(singleType);
	}

	protected int __getNbRootComponents() {
		return 2;
	}

	/**
	 * Goes through getManeuver, so checking any bit also marks the optional maneuver as defined,
	 * even on a lane that never had one.
	 */
	public boolean isManeuverAllowed(int index) {
		return this.getManeuver().get(index);
	}

	@Override
	public java.lang.String getReferenceTypeName() {
		return super.getTypeName();
	}

	public java.lang.String getTypeName() {
		return "ConnectingLane";
	}

	/**
	 * Reads through getLane, which also marks the lane component as defined.
	 */
	public long getLaneId() {
		return getLane().longValue();
	}

	public BitSet getManeuverBitSet() {
		return getManeuver().bitSetValue();
	}

	/**
	 * Both getters flag their index as defined before returning the cached or newly created
	 * instance.
	 */
	public _lane getLane() {
		__setComponentIsDefined(0);
		return (_lane) __instantiateTypeByIndex(0);
	}

	public _maneuver getManeuver() {
		__setComponentIsDefined(1);
		return (_maneuver) __instantiateTypeByIndex(1);
	}

	@Override
	public boolean equals(Object other__) {
		if (!(other__ instanceof ConnectingLane)) {
			return false;
		}

		return super.equals(other__);
	}

	/**
	 * These nested classes are static, so they can be created without an enclosing ConnectingLane.
	 */
	public static class _lane extends org.solsavan.generated.dsrc.LaneID {

		@Override
		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "lane";
		}
	}

	public static class _maneuver extends org.solsavan.generated.dsrc.AllowedManeuvers {

		@Override
		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "maneuver";
		}
	}

}
