/*
 * Describes one lane as a sequence of seven components, each wrapped in a nested class that
 * reports its field name. The index order is 0 laneNumber, 1 direction, 2 validity, 3 laneType, 4
 * laneTypeQualifier, 5 laneStatus, 6 laneWidth, which differs from the order in which the nested
 * classes are declared. This class has no typed getters or presence checks, so components are
 * reached through __instantiateTypeByIndex. That method creates each component on first request
 * and keeps it for later calls.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import org.solsavan.generated.its_container.LanePosition;

public class LaneInformation extends Asn1SequenceType {

	/**
	 * Three bits, one for each optional component: indices 2, 4 and 6 as marked in __initialize.
	 */
	private BitString optDefBits = new BitString(3);

	public static class _laneStatus extends LaneStatus {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "laneStatus";
		}
	}

	public static class _laneTypeQualifier extends CompleteVehicleCharacteristics {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "laneTypeQualifier";
		}
	}

	public static class _laneWidth extends IVILaneWidth {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "laneWidth";
		}
	}

	public static class _laneNumber extends LanePosition {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "laneNumber";
		}
	}

	public static class _direction extends Direction {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "direction";
		}
	}

	public static class _laneType extends LaneType {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "laneType";
		}
	}

	public static class _validity extends DTM {
		public String getReferenceTypeName() {
			return super.getTypeName();
		}

		public String getTypeName() {
			return "validity";
		}
	}

	protected BitString __getRootOptDefDescriptor() {
		return optDefBits;
	}

	/**
	 * validity (2), laneTypeQualifier (4) and laneWidth (6) are optional, and the other four
	 * components are required. Keep __getNbRootComponents and the optDefBits size in step with
	 * these calls.
	 */
	protected void __initialize() {
		__initializeComponents(7);
		__setComponentIsOptional(2);
		__setComponentIsOptional(4);
		__setComponentIsOptional(6);
	}

	/**
	 * The index decides the wrapper, not the declaration order. For example, index 2 builds
	 * _validity even though _validity is declared last, and index 6 builds _laneWidth. An index
	 * outside 0 to 6 returns null.
	 */
	protected Asn1Type __instantiateTypeByIndex(int componentIndex) {
		Asn1Type __typeInstance = null;
		switch (componentIndex) {
		case 0:
			 __typeInstance = getAsn1Type(0);
			if (__typeInstance == null) {
				 __typeInstance = new _laneNumber();
				 __setComponentTypeInstance(0, __typeInstance);
			}
			break;
		case 1:
			 __typeInstance = getAsn1Type(1);
			if (__typeInstance == null) {
				 __typeInstance = new _direction();
				 __setComponentTypeInstance(1, __typeInstance);
			}
			break;
		case 2:
			 __typeInstance = getAsn1Type(2);
			if (__typeInstance == null) {
				 __typeInstance = new _validity();
				 __setComponentTypeInstance(2, __typeInstance);
			}
			break;
		case 3:
			 __typeInstance = getAsn1Type(3);
			if (__typeInstance == null) {
				 __typeInstance = new _laneType();
				 __setComponentTypeInstance(3, __typeInstance);
			}
			break;
		case 4:
			 __typeInstance = getAsn1Type(4);
			if (__typeInstance == null) {
				 __typeInstance = new _laneTypeQualifier();
				 __setComponentTypeInstance(4, __typeInstance);
			}
			break;
		case 5:
			 __typeInstance = getAsn1Type(5);
			if (__typeInstance == null) {
				 __typeInstance = new _laneStatus();
				 __setComponentTypeInstance(5, __typeInstance);
			}
			break;
		case 6:
			 __typeInstance = getAsn1Type(6);
			if (__typeInstance == null) {
				 __typeInstance = new _laneWidth();
				 __setComponentTypeInstance(6, __typeInstance);
			}
			break;
}
		return  __typeInstance;
	}

	/**
	 * Rejects null and other types through instanceof before deferring to the base comparison.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof LaneInformation))
			return false;
		return super.equals(obj);
	}

	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	/**
	 * Must equal the seven components set up by __initializeComponents in __initialize.
	 */
	protected int __getNbRootComponents() {
		return 7;
	}

	public String getTypeName() {
		return "LaneInformation";
	}

	public boolean isExtensible() {
		return true;
	}
}
