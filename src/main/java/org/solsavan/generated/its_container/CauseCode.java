/*
 * Pairs a cause code with a sub-cause code, the components being CauseCodeType and
 * SubCauseCodeType subclasses at indexes 0 and 1 of an ASN.1 sequence. The two getters mark their
 * component defined before obtaining the cached or newly made instance from
 * __instantiateTypeByIndex, and the class has no setters, so values are changed on the returned
 * component objects.
 */
package org.solsavan.generated.its_container;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class CauseCode extends Asn1SequenceType {
	// class definition 'CauseCode'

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
				__tmp = new _causeCode();
				__setComponentTypeInstance(0, __tmp);
			}
			return __tmp;
		case 1:
			__tmp = getAsn1Type(1);
			if(__tmp != null)
				return __tmp;
			else {
				__tmp = new _subCauseCode();
				__setComponentTypeInstance(1, __tmp);
			}
			return __tmp;
		default: return null;
		}
	}
	
	/**
	 * The nested _causeCode shares its name with the getter getCauseCode and its own getTypeName
	 * string, but it is a CauseCodeType, not the enclosing CauseCode sequence.
	 */
	public static class _causeCode extends CauseCodeType {
		public String getTypeName() {
			return "causeCode";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	public static class _subCauseCode extends SubCauseCodeType {
		public String getTypeName() {
			return "subCauseCode";
		}

		public String getReferenceTypeName() {
			return super.getTypeName();
		}			
	}
	
	@Override
	public String getTypeName() {
		return "CauseCode";
	}

	@Override
	public String getReferenceTypeName() {
		return super.getTypeName();
	}

	public boolean equals(Object obj) {
		if((obj instanceof CauseCode)==false) {
			return false;
		}
		return super.equals(obj);			
	}
	
	public _causeCode getCauseCode() {
		__setComponentIsDefined(0);
		return (_causeCode) __instantiateTypeByIndex(0);
	}
	
	public _subCauseCode getSubCauseCode() {
		__setComponentIsDefined(1);
		return (_subCauseCode) __instantiateTypeByIndex(1);
	}
}
