/*
 * Represents NULL, whose only content is its presence. Each codec entry point hands the instance
 * to the matching NULL method of the BER, JSON, PER or XER reader or writer, and no value is
 * stored. Equality, hashing and printing follow from this: any two instances are equal, hash to 0
 * and print as NULL.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;

/**
 * NULL, universal tag 5. It has a single value, so an instance carries no data: its presence is
 * the whole information.
 */
public class Asn1NullType extends Asn1Type {

// =============================================================================
//	Constructors
// =============================================================================
	public Asn1NullType() {
		super();
		// Running the reset at construction leaves a new instance with no recorded processing
		// instructions or comments and with the definite length form.
		this.resetType();
	}


// =============================================================================
//	Methods
// =============================================================================
	@Override
	protected int __getUniversalTagNumber() {
		return 5;
	}

	@Override
	protected void __read(Asn1TypeBerReader reader, boolean safeConstruction, boolean tagged, long unknownLength) throws Asn1Exception {
		reader.__decodeNullType(this, safeConstruction, tagged, unknownLength);
	}

	@Override
	protected void __read(Asn1TypeJSONerReader reader) throws Asn1Exception {
		reader.__decodeNullType(this);
	}

	@Override
	protected void __read(Asn1TypePerReader reader) throws Asn1Exception {
		reader.__decodeNullType(this);
	}

	@Override
	protected void __read(Asn1TypeXerReader reader) throws Asn1Exception {
		reader.__decodeNullType(this);
	}

	@Override
	protected void __readValue(Asn1TypeXerReader reader, String xerValue) throws Asn1Exception {
		reader.__decodeNullValue(this, xerValue);
	}

	/**
	 * There is no value to copy.
	 */
	@Override
	protected void __setTypeValue(Asn1Type value) {
	}

	@Override
	protected void __write(Asn1TypeBerWriter aWriter) throws Asn1Exception {
		// Universal tag 5 with tag class 1 is the pair that the default __getMatchingInstance in
		// Asn1Type accepts when decoding.
		aWriter.__encodeNullType(this, __getUniversalTagNumber(), 1);
	}

	@Override
	protected void __write(Asn1TypeBerWriter aWriter, int tagNumber, int tagClass) throws Asn1Exception {
		aWriter.__encodeNullType(this, tagNumber, tagClass);
	}

	@Override
	protected void __write(Asn1TypeJSONerWriter writer) throws Asn1Exception {
		writer.__encodeNullType(this);
	}

	@Override
	protected void __write(Asn1TypePerWriter writer) {
		writer.__encodeNullType(this);
	}

	@Override
	protected void __write(Asn1TypeXerWriter writer) throws Asn1Exception {
		writer.__encodeNullType(this);
	}

	@Override
	protected String __writeValue(Asn1TypeXerWriter writer) {
		return writer.__encodeNullValue(this);
	}

	@Override
	public boolean equals(Object obj) {
		// Every NULL value is the same value.
		return obj instanceof Asn1NullType;
	}

	@Override
	public String getPrintableValue() {
		// Overriding the no-argument form also fixes the inherited getPrintableValue(indent,
		// moreIndent), which calls back into this one.
		return "NULL";
	}

	@Override
	public String getTypeName() {
		return "NULL";
	}

	@Override
	public int hashCode() {
		// The value is constant because equals treats every instance as equal, and equal objects
		// must share one hash code.
		return 0;
	}

	@Override
	public void resetType() {
		this.__resetCommons();
		setIndefiniteLengthForm(false);
	}

	/**
	 * Sets the (only) value; a decoded NULL calls it.
	 */
	public void setValue() {
	}

}
