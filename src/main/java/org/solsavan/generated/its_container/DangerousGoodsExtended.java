/*
 * Describes an eight-component ASN.1 sequence for extended dangerous-goods data, with one nested
 * subclass per component that fixes its type name and, for the integer and string fields, its
 * bounds. The runtime base class drives the lifecycle: __initialize declares the component count
 * and which indices are optional, and __instantiateTypeByIndex builds a component object the first
 * time its index is requested. Components 0 to 4 are mandatory and 5 to 7 are optional. No public
 * getters or setters are declared here.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1BooleanType;
import com.quavavo.asn1RT.type.Asn1IA5StringType;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.type.Asn1UTF8StringType;
import com.quavavo.asn1RT.util.BitString;

/** DangerousGoodsExtended **/
public class DangerousGoodsExtended extends Asn1SequenceType {
	//Element DangerousGoodsExtended.dangerousGoodsType---type "dangerousGoodsType"
	public static class _dangerousGoodsType extends DangerousGoodsBasic {

		public String getTypeName() {
			return "dangerousGoodsType";
		}
		/**
		 * Returns the parent DangerousGoodsBasic's type name, whereas getTypeName returns the
		 * field name used inside this sequence.
		 */
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element DangerousGoodsExtended.unNumber---type "unNumber"
	public static class _unNumber extends Asn1IntegerType {
		//protected methods
		protected boolean __isInRootValueSet() {
			// Accepts the inclusive range 0 to 9999, the same limits that getLowerBound and
			// getUpperBound report: 9999 passes, while 10000 and -1 fail. Changing one place
			// without the other makes the range check and the bound getters disagree.
			long longValue = longValue();
			if((0 <= longValue) && (longValue <= 9999)) {
				return true;
			}
			return false;
		}

		//public methods
		public boolean isLowerBoundDefined() {
			return true;
		}
		public long getLowerBound() {
			return 0;
		}
		public boolean isUpperBoundDefined() {
			return true;
		}
		public long getUpperBound() {
			return 9999;
		}
		public String getTypeName() {
			return "unNumber";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
		protected boolean __isPerConstraintExtensible() {
			return false;
		}
	}
	//Element DangerousGoodsExtended.elevatedTemperature---type "elevatedTemperature"
	public static class _elevatedTemperature extends Asn1BooleanType {

		public String getTypeName() {
			return "elevatedTemperature";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element DangerousGoodsExtended.tunnelsRestricted---type "tunnelsRestricted"
	public static class _tunnelsRestricted extends Asn1BooleanType {

		public String getTypeName() {
			return "tunnelsRestricted";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element DangerousGoodsExtended.limitedQuantity---type "limitedQuantity"
	public static class _limitedQuantity extends Asn1BooleanType {

		public String getTypeName() {
			return "limitedQuantity";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
	}
	//Element DangerousGoodsExtended.emergencyActionCode---type "emergencyActionCode"
	public static class _emergencyActionCode extends Asn1IA5StringType {
		//public methods
		public long getLowerSize() {
			return 1;
		}
		public long getUpperSize() {
			return 24;
		}
		public String getTypeName() {
			return "emergencyActionCode";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
		protected boolean __isPerConstraintExtensible() {
			return false;
		}
	}
	//Element DangerousGoodsExtended.phoneNumber---type "phoneNumber"
	public static class _phoneNumber extends Asn1IA5StringType {
		//public methods
		public long getLowerSize() {
			return 1;
		}
		public long getUpperSize() {
			return 24;
		}
		public String getTypeName() {
			return "phoneNumber";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
		protected boolean __isPerConstraintExtensible() {
			return false;
		}
	}
	//Element DangerousGoodsExtended.companyName---type "companyName"
	public static class _companyName extends Asn1UTF8StringType {
		//public methods
		public long getLowerSize() {
			return 1;
		}
		public long getUpperSize() {
			return 24;
		}
		public String getTypeName() {
			return "companyName";
		}
		public String getReferenceTypeName() {return super.getTypeName();}
		protected boolean __isPerConstraintExtensible() {
			return false;
		}
	}

	/**
	 * Holds one bit per optional root component; the width 3 matches the three indices marked
	 * optional in __initialize and must change with them.
	 */
	private BitString rootOptDefBits = new BitString(3);

	//protected methods
	protected int __getNbRootComponents() {
		return 8;
	}
	protected BitString __getRootOptDefDescriptor() {
		return rootOptDefBits;
	}
	protected void __initialize() {
		// The count 8 must match __getNbRootComponents and the cases in __instantiateTypeByIndex;
		// the optional indices 5, 6 and 7 are emergencyActionCode, phoneNumber and companyName.
		__initializeComponents(8);
		__setComponentIsOptional(5);
		__setComponentIsOptional(6);
		__setComponentIsOptional(7);
	}
	/**
	 * Each case first asks getAsn1Type for an existing instance and builds and stores a new one
	 * only when that returns null, so a second request for the same index gets the stored object.
	 * An index outside 0 to 7 matches no case and returns null.
	 */
	protected Asn1Type __instantiateTypeByIndex(int anIndex) {
		Asn1Type type= null;
		switch (anIndex) {
		case 0:
			type = getAsn1Type(0);
			if (type == null) {
				type = new _dangerousGoodsType();
				__setComponentTypeInstance(0,type);
			}
			break;
		case 1:
			type = getAsn1Type(1);
			if (type == null) {
				type = new _unNumber();
				__setComponentTypeInstance(1,type);
			}
			break;
		case 2:
			type = getAsn1Type(2);
			if (type == null) {
				type = new _elevatedTemperature();
				__setComponentTypeInstance(2,type);
			}
			break;
		case 3:
			type = getAsn1Type(3);
			if (type == null) {
				type = new _tunnelsRestricted();
				__setComponentTypeInstance(3,type);
			}
			break;
		case 4:
			type = getAsn1Type(4);
			if (type == null) {
				type = new _limitedQuantity();
				__setComponentTypeInstance(4,type);
			}
			break;
		case 5:
			type = getAsn1Type(5);
			if (type == null) {
				type = new _emergencyActionCode();
				__setComponentTypeInstance(5,type);
			}
			break;
		case 6:
			type = getAsn1Type(6);
			if (type == null) {
				type = new _phoneNumber();
				__setComponentTypeInstance(6,type);
			}
			break;
		case 7:
			type = getAsn1Type(7);
			if (type == null) {
				type = new _companyName();
				__setComponentTypeInstance(7,type);
			}
			break;
		}
		return type;
	}

	//public methods
	public String getTypeName() {
		return "DangerousGoodsExtended";
	}

	public String getReferenceTypeName() {return super.getTypeName();}
	/**
	 * The instanceof check returns false for null or for any object that is not a
	 * DangerousGoodsExtended, before the inherited comparison runs.
	 */
	public boolean equals(Object obj) {
		if (!(obj instanceof DangerousGoodsExtended)) return false;
		return super.equals(obj);
	}
}
