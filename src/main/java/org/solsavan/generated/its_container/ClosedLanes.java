/*
 * Models lane closures as an extensible ASN.1 sequence of an optional hard shoulder status and a
 * driving lane status. __initialize marks index 0 optional, and the descriptor created with size 1
 * matches that one optional component; components are instantiated lazily and cached by
 * __instantiateTypeByIndex. The single typed getter, for the driving lane status, marks index 1
 * defined before returning it.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

public class ClosedLanes extends Asn1SequenceType {
	// class definition 'ClosedLanes'

	protected int __getNbRootComponents() {
		return 2;
	}

	private BitString rootOptDefDescriptor = new BitString(1);

	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefDescriptor;
	}

	protected void __initialize() {
		__initializeComponents(2);
		// Only the hard shoulder status at index 0 is flagged optional; the driving lane status at
		// index 1 is not.
		__setComponentIsOptional(0);
	}
	
	protected Asn1Type __instantiateTypeByIndex(int componentIdentification) { 
		switch(componentIdentification) {
		case 0:
			Asn1Type __tmp = getAsn1Type(0);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _hardShoulderStatus();
				__setComponentTypeInstance(0, __tmp);
			}
			return __tmp;
		case 1:
			__tmp = getAsn1Type(1);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _drivingLaneStatus();
				__setComponentTypeInstance(1, __tmp);
			}
			return __tmp;
		default: return null;
		}
	}
	
	public static class _hardShoulderStatus extends HardShoulderStatus {
		public String getTypeName() {
			return "hardShoulderStatus";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _drivingLaneStatus extends DrivingLaneStatus {
		public String getTypeName() {
			return "drivingLaneStatus";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	
	@Override
	public String getTypeName() {
		return "ClosedLanes";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	@Override
	public boolean isExtensible() {
		// Unlike the other sequences in this package, this one overrides isExtensible to return
		// true.
		return true;
	}

	public boolean equals(Object obj) {
		if((obj instanceof ClosedLanes)==false) {
			return false;
		}
		return super.equals(obj);			
	}
	
	public _drivingLaneStatus getDrivingLaneStatus() {
		__setComponentIsDefined(1);
		return (_drivingLaneStatus) __instantiateTypeByIndex(1);
	}
}
