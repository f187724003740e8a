/*
 * Defines the ASN.1 VisibleString type, universal tag 26, whose alphabet runs from 0x20 (space) to
 * 0x7E (tilde). A character takes 7 bits in unaligned form and 8 bits in aligned form. Assignment
 * copies only from another VisibleString. UTCTime builds on this class but replaces the tag, the
 * assignment rules and equality with its own.
 */
package com.quavavo.asn1RT.type;

public class Asn1VisibleStringType extends Asn1KnownMultiplierStringType {
	
	public Asn1VisibleStringType() {
		super();
	}
	
	public Asn1VisibleStringType(String value) {
		super(value);
	}
	
	@Override
	protected int __getBaseAlphabetAlignedNbBitPerChar(){
		return 8;
	}
	
	@Override
	protected long __getBaseAlphabetLowerBound(){
		return 0x20L;
	}
	
	@Override
	protected int __getBaseAlphabetUnalignedNbBitPerChar(){
		return 7;
	}
	
	@Override
	protected long __getBaseAlphabetUpperBound(){
		return 0x7EL;
	}

	@Override
	protected int __getUniversalTagNumber() {
		return 26;
	}
	
	@Override
	protected void __setTypeValue(Asn1Type value) {
		if(value == null) resetType();
		else if(value instanceof Asn1VisibleStringType){
			Asn1VisibleStringType converted = (Asn1VisibleStringType)value;
			setValue(converted.stringValue());
		}
	}
	
	@Override
	public boolean equals(final Object obj){
		if (this == obj) {
            return true;
        }
        // An ISO646String instance also counts as comparable, so equality can hold across the two
        // string types. Any other type is never equal.
        if (!(obj instanceof Asn1VisibleStringType) && !(obj instanceof Asn1ISO646StringType)) {
            return false;
        }
        Asn1StringType value = (Asn1StringType)obj;
		return hasEqualValue(value);
	}
	
	@Override
	public String getTypeName(){
		return "VisibleString";
	}
	
}
