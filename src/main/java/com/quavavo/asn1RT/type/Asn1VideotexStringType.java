/*
 * Defines the ASN.1 VideotexString type, universal tag 21, using the string handling of the
 * unknown-multiplier parent. Assignment copies only from another VideotexString. Equality compares
 * the held Java strings directly.
 */
package com.quavavo.asn1RT.type;

public class Asn1VideotexStringType extends Asn1UnknownMultiplierStringType {
	
	public Asn1VideotexStringType() {
		super();
	}
	
	public Asn1VideotexStringType(String value) {
		super(value);
	}
	
	@Override
	protected int __getUniversalTagNumber() {
		return 21;
	}
	
	@Override
	protected void __setTypeValue(Asn1Type value) {
		if(value == null) resetType();
		else if(value instanceof Asn1VideotexStringType){
			Asn1VideotexStringType converted = (Asn1VideotexStringType)value;
			setValue(converted.stringValue());
		}
	}
	
	@Override
	public boolean equals(final Object obj){
		if(obj ==null) return false;
		if (this == obj) {
            return true;
        }
        if (!(obj instanceof Asn1VideotexStringType)) {
            return false;
        }
		// Two instances with no value (null) are equal. Otherwise the strings are compared
		// exactly, character by character.
		String value = stringValue();
		Asn1StringType objValue = (Asn1VideotexStringType)obj;
		if(value == null){
			return (objValue.stringValue() == null ? true : false);
		}
		return stringValue().equals(objValue.stringValue());
	}
	
	@Override
	public String getTypeName(){
		return "VideotexString";
	}
	
}
