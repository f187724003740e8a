/*
 * Defines the ASN.1 UTF8String type, with universal tag 12 and UTF-8 as the character set used to
 * go between bytes and the held string. Byte access is routed through the parent's charset-taking
 * methods. Assigning from another type copies only another UTF8String. The XER any-element
 * namespace hooks report no restriction lists and mark neither list as absent.
 */
package com.quavavo.asn1RT.type;

import java.io.UnsupportedEncodingException;

public class Asn1UTF8StringType extends Asn1UnknownMultiplierStringType {
	
	public Asn1UTF8StringType() {
		super();
	}
	
	public Asn1UTF8StringType(String value) {
		super(value);
	}
	
	@Override
	protected int __getUniversalTagNumber() {
		return 12;
	}
	
	protected String[] __getXerAnyElementNamespaceRestrictionExcept(){
		return null;
	}
	
	protected String[] __getXerAnyElementNamespaceRestrictionFrom(){
		return null;
	}
	
	protected boolean __isXerAnyElementNamespaceRestrictionExceptAbsent(){
		return false;
	}
	
	protected boolean __isXerAnyElementNamespaceRestrictionFromAbsent(){
		return false;
	}
	
	@Override
	protected void __setTypeValue(Asn1Type value) {
		if(value == null) resetType();
		else if(value instanceof Asn1UTF8StringType){
			Asn1UTF8StringType converted = (Asn1UTF8StringType)value;
			setValue(converted.stringValue());
		}
	}
	
	@Override
	public byte[] byteArrayValue() throws UnsupportedEncodingException {
		return super.byteArrayValue("UTF-8");
	}
	
	@Override
	public boolean equals(final Object obj){
		if (this == obj) {
            return true;
        }
        if (!(obj instanceof Asn1UTF8StringType)) {
            return false;
        }
        Asn1UTF8StringType value = (Asn1UTF8StringType)obj;
		return hasEqualValue(value);
	}
	
	@Override
	public String getPrintableValue(){
		return __getCharsDefnPrintableValue(true);
	}
	
	@Override
	public String getTypeName(){
		return "UTF8String";
	}
	
	@Override
	public void setValue(byte[] value) throws UnsupportedEncodingException {
		super.setValue(value, "UTF-8");
	}
	
}
