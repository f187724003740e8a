/*
 * Describes a three-component ASN.1 sequence that pairs an event position, reused from
 * DeltaReferencePosition, with a time offset and an information quality. __initialize marks index
 * 1, eventDeltaTime, as optional, and the single bit in rootOptDefBits matches that one optional
 * field. __instantiateTypeByIndex creates components lazily. Only the position has a public
 * getter, and that getter marks it defined.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

/** EventPoint **/
public class EventPoint extends Asn1SequenceType {
	//Element EventPoint.eventPosition---type "eventPosition"
	public static class _eventPosition extends DeltaReferencePosition {

		public String getTypeName() {
			return "eventPosition";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element EventPoint.eventDeltaTime---type "eventDeltaTime"
	public static class _eventDeltaTime extends PathDeltaTime {

		public String getTypeName() {
			return "eventDeltaTime";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element EventPoint.informationQuality---type "informationQuality"
	public static class _informationQuality extends InformationQuality {

		public String getTypeName() {
			return "informationQuality";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}

	/**
	 * The width 1 matches the single optional component that __initialize declares.
	 */
	private BitString rootOptDefBits = new BitString(1);

	//protected methods
	protected int __getNbRootComponents() {
		return 3;
	}
	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefBits;
	}
	protected void __initialize() {
		__initializeComponents(3);
		__setComponentIsOptional(1);
	}
	protected Asn1Type __instantiateTypeByIndex(int anIndex) {
		Asn1Type type= null;
		switch (anIndex) {
		case 0:
			type = getAsn1Type(0);
			if (type == null) {
				type = new _eventPosition();
				__setComponentTypeInstance(0,type);
			}
			break;
		case 1:
			type = getAsn1Type(1);
			if (type == null) {
				type = new _eventDeltaTime();
				__setComponentTypeInstance(1,type);
			}
			break;
		case 2:
			type = getAsn1Type(2);
			if (type == null) {
				type = new _informationQuality();
				__setComponentTypeInstance(2,type);
			}
			break;
		}
		return type;
	}

	//public methods
	public String getTypeName() {
		return "EventPoint";
	}

	public String getReferenceTypeName() {return super.getTypeName();}
	public boolean equals(Object obj) {
		if (!(obj instanceof EventPoint)) return false;
		return super.equals(obj);
	}
	/**
	 * Marks index 0 as defined before the lazy lookup, so reading the position also flags it as
	 * present.
	 */
	public _eventPosition getEventPosition() {
		__setComponentIsDefined(0); 
		return (_eventPosition) __instantiateTypeByIndex(0);
	}

}
