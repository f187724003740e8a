/*
 * Models an extensible ASN.1 SEQUENCE with five indexed components: id at 0, request at 1,
 * sequenceNumber at 2, role at 3 and typeData at 4, of which role and typeData are optional. Each
 * component is a static nested wrapper that reports its field name; it is built lazily by
 * __instantiateTypeByIndex and reused afterwards. Getters flag their index defined before the
 * fetch. The two ...Value helpers read a number through those getters, so they share that side
 * effect.
 */
package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class SignalRequesterInfo extends Asn1SequenceType {
	/**
	 * Sized 2, the count of components __initialize flags optional (3 and 4).
	 */
	private BitString optDefBits = new BitString(2);

	protected BitString __getRootOptDefDescriptor() {
		return optDefBits;
	}

	public static class _typeData extends RequestorType {
		//************ METHODS *****************
		public String getTypeName() {
			return "typeData";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	public _typeData getTypeData() {
		__setComponentIsDefined(4);
		return (_typeData)__instantiateTypeByIndex(4);
	}

	public static class _role extends BasicVehicleRole {
		//************ METHODS *****************
		public String getTypeName() {
			return "role";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	public static class _sequenceNumber extends MsgCount {
		//************ METHODS *****************
		public String getTypeName() {
			return "sequenceNumber";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	/**
	 * Reads through getSequenceNumber, so even this read flags slot 2 defined and creates the
	 * MsgCount wrapper, if none exists yet, before longValue is taken.
	 */
	public long getSequenceNumberValue() {
		return getSequenceNumber().longValue();
	}

	public _sequenceNumber getSequenceNumber() {
		__setComponentIsDefined(2);
		return (_sequenceNumber)__instantiateTypeByIndex(2);
	}

	public static class _request extends RequestID {
		//************ METHODS *****************
		public String getTypeName() {
			return "request";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	/**
	 * Same pattern for request in slot 1: the slot is flagged defined and the RequestID wrapper is
	 * created if needed before longValue is read.
	 */
	public long getRequestValue() {
		return getRequest().longValue();
	}

	public _request getRequest() {
		__setComponentIsDefined(1);
		return (_request)__instantiateTypeByIndex(1);
	}

	public static class _id extends VehicleID {
		//************ METHODS *****************
		public String getTypeName() {
			return "id";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}
	}

	public _id getId() {
		__setComponentIsDefined(0);
		return (_id)__instantiateTypeByIndex(0);
	}

	public String getTypeName() {
		return "SignalRequesterInfo";
	}

	public boolean isExtensible() {
		return true;
	}

	/**
	 * Returns false for null or any object that is not a SignalRequesterInfo; otherwise it defers
	 * to the base sequence comparison.
	 */
	public boolean equals(Object value) {
		if (value instanceof SignalRequesterInfo) {
			return super.equals(value);
		}
		else {
			return false;
		}
	}

	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	protected void __initialize() {
		__initializeComponents(5);
		__setComponentIsOptional(3);
		__setComponentIsOptional(4);
	}

	/**
	 * Returns the component stored at the index, or creates, stores and returns that slot's
	 * wrapper. An index outside 0 to 4 returns null.
	 */
	protected Asn1Type __instantiateTypeByIndex(int index) {
		Asn1Type componentType = null;
		switch (index) {
			case 4:
				componentType =getAsn1Type(4);
				if (componentType == null) {
					componentType = new _typeData();
					__setComponentTypeInstance(4, componentType);
				}
				break;
			case 3:
				componentType =getAsn1Type(3);
				if (componentType == null) {
					componentType = new _role();
					__setComponentTypeInstance(3, componentType);
				}
				break;
			case 2:
				componentType =getAsn1Type(2);
				if (componentType == null) {
					componentType = new _sequenceNumber();
					__setComponentTypeInstance(2, componentType);
				}
				break;
			case 1:
				componentType =getAsn1Type(1);
				if (componentType == null) {
					componentType = new _request();
					__setComponentTypeInstance(1, componentType);
				}
				break;
			case 0:
				componentType =getAsn1Type(0);
				if (componentType == null) {
					componentType = new _id();
					__setComponentTypeInstance(0, componentType);
				}
				break;
			default:
				break;
		}
		return componentType;
	}

	protected int __getNbRootComponents() {
		return 5;
	}
}
