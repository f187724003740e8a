/*
 * Represents an ASN.1 BMPString on top of the known-multiplier string base. It supplies that
 * base's alphabet parameters: 16 bits per character in both aligned and unaligned form, and code
 * points from 0 to 0xFFFF. It also gives universal tag 30 and converts between strings and bytes
 * with UTF-16BE, two bytes per character.
 */
package com.quavavo.asn1RT.type;

import java.io.UnsupportedEncodingException;

public class Asn1BMPStringType extends Asn1KnownMultiplierStringType {

// =============================================================================
//	Constructors
// =============================================================================

	public Asn1BMPStringType() {
		super();
	}

	public Asn1BMPStringType(final String aString) {
		super(aString);
	}

// =============================================================================
//	Methods
// =============================================================================
	@Override
	protected int __getBaseAlphabetAlignedNbBitPerChar() {
		return 16;
	}

	@Override
	protected long __getBaseAlphabetLowerBound() {
		return 0;
	}

	@Override
	protected int __getBaseAlphabetUnalignedNbBitPerChar() {
		return 16;
	}

	@Override
	protected long __getBaseAlphabetUpperBound() {
		return 0xffff;
	}

	@Override
	protected int __getUniversalTagNumber() {
		return 30;
	}

	@Override
	protected void __setTypeValue(final Asn1Type aValueRef) {
		// A null reference resets this value, while a reference of any other class is ignored and
		// leaves the current string unchanged.
		if (aValueRef == null) {
			resetType();
		} else if ((aValueRef instanceof Asn1BMPStringType)) {
			setValue(((Asn1BMPStringType) aValueRef).stringValue());
		}
	}

	@Override
	public byte[] byteArrayValue() throws UnsupportedEncodingException {
		// UTF-16BE writes the high byte first, so "A" (U+0041) becomes the two bytes 0x00 0x41.
		return super.byteArrayValue("UTF-16BE");
	}

	@Override
	public boolean equals(final Object anObject) {
		if (this == anObject) {
			return true;
		}
		if (!(anObject instanceof Asn1BMPStringType)) {
			return false;
		}
		return hasEqualValue((Asn1BMPStringType) anObject);
	}

	@Override
	public String getPrintableValue() {
		return __getCharsDefnPrintableValue(true);
	}

	@Override
	public String getTypeName() {
		return "BMPString";
	}

	@Override
	public void setValue(final byte[] bytes) throws UnsupportedEncodingException {
		// Bytes are decoded as UTF-16BE, so an input of 4 bytes yields 2 characters in the BMP
		// range.
		super.setValue(bytes, "UTF-16BE");
	}

}
