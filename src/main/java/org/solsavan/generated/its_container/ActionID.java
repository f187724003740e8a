/*
 * Identifies an action by pairing an originating StationID with a SequenceNumber in a
 * two-component ASN.1 sequence. The typed getters first mark their component defined with
 * __setComponentIsDefined and then fetch it through __instantiateTypeByIndex, which creates and
 * caches the instance on first use, so merely reading a component through a getter makes it count
 * as defined.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class ActionID extends Asn1SequenceType {
	// class definition 'ActionID'

	protected int __getNbRootComponents() {
		return 2;
	}

	protected void __initialize() {
		__initializeComponents(2);
	}
	
	protected Asn1Type __instantiateTypeByIndex(int componentIdentification) { 
		switch(componentIdentification) {
		case 0:
			Asn1Type __tmp = getAsn1Type(0);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _originatingStationID();
				__setComponentTypeInstance(0, __tmp);
			}
			return __tmp;
		case 1:
			__tmp = getAsn1Type(1);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _sequenceNumber();
				__setComponentTypeInstance(1, __tmp);
			}
			return __tmp;
		default: return null;
		}
	}
	
	public static class _originatingStationID extends StationID {
		public String getTypeName() {
			return "originatingStationID";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _sequenceNumber extends SequenceNumber {
		public String getTypeName() {
			return "sequenceNumber";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	
	@Override
	public String getTypeName() {
		return "ActionID";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public boolean equals(Object obj) {
		if((obj instanceof ActionID)==false) {
			return false;
		}
		return super.equals(obj);			
	}
	
	public _originatingStationID getOriginatingStationID() {
		__setComponentIsDefined(0);
		// The cast holds because index 0 only ever yields a _originatingStationID in the switch
		// above.
		return (_originatingStationID) __instantiateTypeByIndex(0);
	}
	
	public _sequenceNumber getSequenceNumber() {
		__setComponentIsDefined(1);
		return (_sequenceNumber) __instantiateTypeByIndex(1);
	}
	
	/**
	 * Because this goes through getSequenceNumber, even a read marks component 1 defined and
	 * creates a _sequenceNumber if none existed yet.
	 */
	public long getSequenceNumberValue() {
		return (getSequenceNumber()).longValue();
	}
	
}
