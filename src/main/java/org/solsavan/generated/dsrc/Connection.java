/*
 * Models a lane connection as a five-component sequence in which only the connecting lane, index
 * 0, is mandatory. The remote intersection, signal group, user class and connection id are
 * optional. Components are created on demand and reused, and two shortcut readers return the
 * signal group and the connection id as long values.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

/**
 * ASN.1 ETSI class Connection
 */
public class Connection extends Asn1SequenceType {

	/**
	 * Four bits, one for each optional component at indices 1 to 4.
	 */
	private BitString rootOptDefBits = new BitString(4);

	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefBits;
	}

	protected void __initialize() {
		__initializeComponents(5);
		__setComponentIsOptional(1);
		__setComponentIsOptional(2);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
	}

	/**
	 * The case order matches __initialize: 0 connecting lane, 1 remote intersection, 2 signal
	 * group, 3 user class, 4 connection id. A reused instance comes from getAsn1Type, and any
	 * other index returns null.
	 */
	protected Asn1Type __instantiateTypeByIndex(int componentIndex__) {
		Asn1Type singleType = null;
		switch (componentIndex__) {
			case 0 :
				singleType = getAsn1Type(0);
				if (singleType == null) {
					singleType = new _connectingLane();
					__setComponentTypeInstance(0, singleType);
				}
				break;
			case 1 :
				singleType = getAsn1Type(1);
				if (singleType == null) {
					singleType = new _remoteIntersection();
					__setComponentTypeInstance(1, singleType);
				}
				break;
			case 2 :
				singleType = getAsn1Type(2);
				if (singleType == null) {
					singleType = new _signalGroup();
					__setComponentTypeInstance(2, singleType);
				}
				break;
			case 3 :
				singleType = getAsn1Type(3);
				if (singleType == null) {
					singleType = new _userClass();
					__setComponentTypeInstance(3, singleType);
				}
				break;
			case 4 :
				singleType = getAsn1Type(4);
				if (singleType == null) {
					singleType = new _connectionID();
					__setComponentTypeInstance(4, singleType);
				}
				break;
		}
		return(singleType);
	}

	protected int __getNbRootComponents() {
		return 5;
	}

	@Override
	public java.lang.String getReferenceTypeName() {
		return super.getTypeName();
	}

	public java.lang.String getTypeName() {
		return "Connection";
	}

	/**
	 * Reads through getSignalGroup, so asking for the value also marks the optional signal group
	 * at index 2 as defined.
	 */
	public long getSignalGroupValue() {
		return getSignalGroup().longValue();
	}

	/**
	 * Likewise marks the optional connection id at index 4 as defined as a side effect of reading
	 * it.
	 */
	public long getConnectionIdValue() {
		return getConnectionID().longValue();
	}

	/**
	 * Each getter flags its index as defined before handing back the cached or newly created
	 * instance.
	 */
	public _connectingLane getConnectingLane() {
		__setComponentIsDefined(0);
		return (_connectingLane) __instantiateTypeByIndex(0);
	}

	public _signalGroup getSignalGroup() {
		__setComponentIsDefined(2);
		return (_signalGroup) __instantiateTypeByIndex(2);
	}

	public _connectionID getConnectionID() {
		__setComponentIsDefined(4);
		return (_connectionID) __instantiateTypeByIndex(4);
	}

	/**
	 * Rejects null and non-Connection objects before the superclass compares contents.
	 */
	@Override
	public boolean equals(Object other__) {
		if (!(other__ instanceof Connection))
			return false;

		return super.equals(other__);
	}

	/**
	 * Reuses the whole ConnectingLane sequence and only reports the field name connectingLane
	 * instead.
	 */
	public static class _connectingLane extends org.solsavan.generated.dsrc.ConnectingLane {

		@Override
		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "connectingLane";
		}
	}

	public static class _connectionID extends org.solsavan.generated.dsrc.LaneConnectionID {

		@Override
		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "connectionID";
		}
	}

	public static class _remoteIntersection extends org.solsavan.generated.dsrc.IntersectionReferenceID {

		@Override
		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "remoteIntersection";
		}
	}

	public static class _signalGroup extends org.solsavan.generated.dsrc.SignalGroupID {

		@Override
		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "signalGroup";
		}
	}

	public static class _userClass extends org.solsavan.generated.dsrc.RestrictionClassID {

		@Override
		public java.lang.String getReferenceTypeName() {
			return super.getTypeName();
		}

		public java.lang.String getTypeName() {
			return "userClass";
		}
	}

}
