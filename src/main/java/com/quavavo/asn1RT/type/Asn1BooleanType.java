/*
 * Holds an ASN.1 BOOLEAN (universal tag 1) as one Java boolean. The BER, JSON, PER and XER readers
 * and writers do the actual coding and call back through booleanValue and setValue. resetType
 * clears the common state, sets false, then copies a default instance when one exists. Equality
 * and hashing depend only on the stored boolean.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;

public class Asn1BooleanType extends Asn1Type {

// =============================================================================
//	Datas
// =============================================================================
	private boolean				value;


// =============================================================================
//	Constructors
// =============================================================================
	public Asn1BooleanType() {
		super();
		// Starts from resetType so that a subclass default instance, if any, is applied.
		this.resetType();
	}

	public Asn1BooleanType(final boolean value) {
		super();
		// This constructor skips resetType, so a default instance does not override the given
		// value.
		this.setValue(value);
	}


// =============================================================================
//	Methods
// =============================================================================
	@Override
	protected int __getUniversalTagNumber() {
		return 1;
	}

	protected String[] __getXerIdentifierSet() {
		return null;
	}

	@Override
	protected String __getXerTag() {
		return super.__getXerTag();
	}

	protected boolean __isXerText() {
		return false;
	}

	protected boolean __isXerWhiteSpaceCollapse() {
		return false;
	}

	protected boolean __isXerWhiteSpaceReplace() {
		return false;
	}

	@Override
	protected void __read(Asn1TypeBerReader reader, boolean safeConstruction, boolean tagged, long unknownLength) throws Asn1Exception {
		reader.__decodeBooleanType(this, safeConstruction, tagged, unknownLength);
	}

	@Override
	protected void __read(Asn1TypeJSONerReader reader) throws Asn1Exception {
		reader.__decodeBooleanType(this);
	}

	@Override
	protected void __read(Asn1TypePerReader reader) throws Asn1Exception {
		reader.__decodeBooleanType(this);
	}

	@Override
	protected void __read(Asn1TypeXerReader reader) throws Asn1Exception {
		reader.__decodeBooleanType(this);
	}

	@Override
	protected void __readValue(Asn1TypeXerReader reader, String xerValue) throws Asn1Exception {
		reader.__decodeBooleanValue(this, xerValue);
	}

	@Override
	protected void __setTypeValue(Asn1Type value) {
		// A null reference resets the value, while a reference of another class is ignored.
		if (value == null) {
			this.resetType();
		} else if (value instanceof Asn1BooleanType) {
			this.setValue(((Asn1BooleanType) value).booleanValue());
		}
	}

	@Override
	protected void __write(Asn1TypeBerWriter aWriter) throws Asn1Exception {
		aWriter.__encodeBooleanType(this, __getUniversalTagNumber(), 1);
	}

	@Override
	protected void __write(Asn1TypeBerWriter aWriter, int tagNumber, int tagClass) throws Asn1Exception {
		aWriter.__encodeBooleanType(this, tagNumber, tagClass);
	}

	@Override
	protected void __write(Asn1TypeJSONerWriter writer) throws Asn1Exception {
		writer.__encodeBooleanType(this);
	}

	@Override
	protected void __write(Asn1TypePerWriter writer) {
		writer.__encodeBooleanType(this);
	}

	@Override
	protected void __write(Asn1TypeXerWriter writer) throws Asn1Exception {
		writer.__encodeBooleanType(this);
	}

	@Override
	protected String __writeValue(Asn1TypeXerWriter writer) {
		return writer.__encodeBooleanValue(this);
	}

	public boolean booleanValue() {
		return this.value;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Asn1BooleanType)) {
			return false;
		}
		return hasEqualValue((Asn1BooleanType) obj);
	}

	@Override
	public String getPrintableValue() {
		// Prints ASN.1 value notation in upper case, so true gives "TRUE".
		return this.value ? "TRUE" : "FALSE";
	}

	@Override
	public String getTypeName() {
		return "BOOLEAN";
	}

	public boolean hasEqualValue(Asn1BooleanType value) {
		if (value == null) {
			return false;
		}
		// Only the stored boolean is compared.
		return (this.value == value.booleanValue()) ? (true) : (false);
	}

	@Override
	public int hashCode() {
		// 1231 and 1237 are the constants java.lang.Boolean.hashCode uses, and equal values get
		// equal hashes.
		return this.value ? 1231 : 1237;
	}

	/**
	 * The value is set to false before the default is considered, so without a default instance a
	 * reset value reads false.
	 */
	@Override
	public void resetType() {
		// common
		this.__resetCommons();
		// data
		this.setValue(false);
		// default value
		if (this.__getDefaultInstance() != null) {
			this.__setTypeValue(this.__getDefaultInstance());
		}
	}

	public void setValue(boolean aBoolean) {
		this.value = aBoolean;
	}

}
