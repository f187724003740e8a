/*
 * Defines the ASN.1 UniversalString type, universal tag 28, with 32 bits per character in both
 * aligned and unaligned form over the full unsigned 32-bit range. The value is held as a Java
 * string. byteArrayValue turns it into 4-byte big-endian units, and setValue turns such units back
 * into UTF-16BE text. The two conversions mirror each other for code points up to U+10FFFF.
 */
package com.quavavo.asn1RT.type;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class Asn1UniversalStringType extends Asn1KnownMultiplierStringType {
	
	public Asn1UniversalStringType() {
		super();
	}
	
	public Asn1UniversalStringType(String value) {
		super(value);
	}
	
	@Override
	protected int __getBaseAlphabetAlignedNbBitPerChar(){
		return 32;
	}
	
	@Override
	protected long __getBaseAlphabetLowerBound(){
		return 0x0L;
	}
	
	@Override
	protected int __getBaseAlphabetUnalignedNbBitPerChar(){
		return 32;
	}
	
	@Override
	protected long __getBaseAlphabetUpperBound(){
		return 0xFFFFFFFFL;
	}

	@Override
	protected int __getUniversalTagNumber() {
		return 28;
	}
	
	@Override
	protected void __setTypeValue(Asn1Type value) {
		if(value == null) resetType();
		else if(value instanceof Asn1UniversalStringType){
			Asn1UniversalStringType converted = (Asn1UniversalStringType)value;
			setValue(converted.stringValue());
		}
	}
	
	@Override
	public byte[] byteArrayValue() throws UnsupportedEncodingException {
		//widens each UTF-16BE code unit to four bytes
		byte[] value = super.byteArrayValue("UTF-16BE");
		if(value == null) return null;
		// Each 2-byte UTF-16BE unit becomes 4 bytes with two leading zero bytes. For example, "A"
		// (00 41) becomes 00 00 00 41. A surrogate pair becomes one 4-byte code point.
		byte[] uValue = new byte[value.length*2];
		int n = 0;
        for (int z=0; z < value.length; z+=2) {
            char c = (char)(((value[z] & 0xFF) << 8) | (value[z+1] & 0xFF));
            // A high surrogate with no following low surrogate, or at the very end, is widened as
            // it stands like any other unit.
            if (Character.isHighSurrogate(c) && z+3 < value.length) {
                char d = (char)(((value[z+2] & 0xFF) << 8) | (value[z+3] & 0xFF));
                if (Character.isLowSurrogate(d)) {
                    // For example, D8 3D DE 00 joins into U+1F600 and is written as 00 01 F6 00.
                    int cp = Character.toCodePoint(c, d);
                    uValue[n++] = 0;
                    uValue[n++] = (byte)(cp >> 16);
                    uValue[n++] = (byte)(cp >> 8);
                    uValue[n++] = (byte)cp;
                    z+=2;
                    continue;
                }
            }
            uValue[n++] = 0;
            uValue[n++] = 0;
            uValue[n++] = value[z];
            uValue[n++] = value[z+1];
        }
		// The trim leaves exactly 4 bytes per code point.
		return Arrays.copyOf(uValue, n);
	}
	
	@Override
	public boolean equals(final Object obj){
		if (this == obj) {
            return true;
        }
        if (!(obj instanceof Asn1UniversalStringType)) {
            return false;
        }
        Asn1UniversalStringType value = (Asn1UniversalStringType)obj;
		return hasEqualValue(value);
	}
	
	@Override
	public String getPrintableValue(){
		return __getCharsDefnPrintableValue(true);
	}
	
	@Override
	public String getTypeName(){
		return "UniversalString";
	}
	
	@Override
	public void setValue(byte[] value) throws UnsupportedEncodingException {
		if(value == null){
			super.setValue((byte[])null);
		}
		else{
			// Keeps the low two bytes of each 4-byte unit and drops the high two, except that a
			// supplementary code point becomes a surrogate pair. For example, 00 00 00 41 becomes
			// 00 41, which is "A". Only complete 4-byte units are read.
			byte[] uValue = new byte[(value.length / 4) * 4];
			int n = 0;
	        for (int z=0; z+3 < value.length; z+=4) {
	            int cp = ((value[z] & 0xFF) << 24) | ((value[z+1] & 0xFF) << 16)
	                    | ((value[z+2] & 0xFF) << 8) | (value[z+3] & 0xFF);
	            // 00 01 F6 00 is code point 0x1F600 and is written as the pair D8 3D DE 00.
	            if (Character.isSupplementaryCodePoint(cp)) {
	                char[] pair = Character.toChars(cp);
	                uValue[n++] = (byte)(pair[0] >> 8);
	                uValue[n++] = (byte)pair[0];
	                uValue[n++] = (byte)(pair[1] >> 8);
	                uValue[n++] = (byte)pair[1];
	            } else {
	                uValue[n++] = value[z+2];
	                uValue[n++] = value[z+3];
	            }
	        }
			super.setValue(Arrays.copyOf(uValue, n), "UTF-16BE");
		}
	}
	
}
