/*
 * Represents the EU vehicle category as an ASN.1 CHOICE with six alternatives: four carry the
 * EuVehicleCategoryL, M, N and O types, and the last two are NULL types that convey only which
 * alternative was picked. As in the sequence types, alternatives are instantiated on demand by
 * __instantiateTypeByIndex and cached, and each nested class only renames what getTypeName reports
 * while getReferenceTypeName returns its parent type's name.
 */
package org.solsavan.generated.electronicregistrationidentificationvehicledatamodule;

import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1NullType;
import com.quavavo.asn1RT.type.Asn1Type;

public class EuVehicleCategoryCode extends Asn1ChoiceType {
	// class definition 'EuVehicleCategoryCode'

	protected int __getNbRootComponents() {
		// Six root alternatives, indexes 0 to 5; this count, the argument to
		// __initializeComponents and the switch cases must change together when an alternative is
		// added.
		return 6;
	}

	protected void __initialize() {
		__initializeComponents(6);
	}
	
	protected Asn1Type __instantiateTypeByIndex(int componentIdentification) { 
		switch(componentIdentification) {
		case 0:
			Asn1Type __tmp = getAsn1Type(0);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _euVehicleCategoryL();
				__setComponentTypeInstance(0, __tmp);
			}
			return __tmp;
		case 1:
			__tmp = getAsn1Type(1);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _euVehicleCategoryM();
				__setComponentTypeInstance(1, __tmp);
			}
			return __tmp;
		case 2:
			__tmp = getAsn1Type(2);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _euVehicleCategoryN();
				__setComponentTypeInstance(2, __tmp);
			}
			return __tmp;
		case 3:
			__tmp = getAsn1Type(3);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _euVehicleCategoryO();
				__setComponentTypeInstance(3, __tmp);
			}
			return __tmp;
		// Indexes 4 and 5 map to the alternatives spelled euVehilcleCategoryT and
		// euVehilcleCategoryG; the strings returned by getTypeName use the same spelling, so code
		// matching on those names must use it too.
		case 4:
			__tmp = getAsn1Type(4);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _euVehilcleCategoryT();
				__setComponentTypeInstance(4, __tmp);
			}
			return __tmp;
		case 5:
			__tmp = getAsn1Type(5);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _euVehilcleCategoryG();
				__setComponentTypeInstance(5, __tmp);
			}
			return __tmp;
		// An index of 6 or above, or a negative one, returns null.
		default: return null;
		}
	}
	
	public static class _euVehicleCategoryL extends EuVehicleCategoryL {
		public String getTypeName() {
			return "euVehicleCategoryL";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _euVehicleCategoryM extends EuVehicleCategoryM {
		public String getTypeName() {
			return "euVehicleCategoryM";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _euVehicleCategoryN extends EuVehicleCategoryN {
		public String getTypeName() {
			return "euVehicleCategoryN";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _euVehicleCategoryO extends EuVehicleCategoryO {
		public String getTypeName() {
			return "euVehicleCategoryO";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	/**
	 * Extends Asn1NullType, so this alternative holds no value of its own; selecting it is the
	 * whole content.
	 */
	public static class _euVehilcleCategoryT extends Asn1NullType {
		public String getTypeName() {
			return "euVehilcleCategoryT";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _euVehilcleCategoryG extends Asn1NullType {
		public String getTypeName() {
			return "euVehilcleCategoryG";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	
	@Override
	public String getTypeName() {
		return "EuVehicleCategoryCode";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public boolean equals(Object obj) {
		if((obj instanceof EuVehicleCategoryCode)==false) {
			return false;
		}
		return super.equals(obj);			
	}
}
