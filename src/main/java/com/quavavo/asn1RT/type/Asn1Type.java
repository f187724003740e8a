package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.interfaces.IAsn1Type;
import com.quavavo.asn1RT.util.PiOrComment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The base class of every ASN.1 type.
 * <p>
 * The codec entry points (__read, __write) are abstract: each concrete type dispatches to the
 * reader or writer method of its kind. The other hooks have defaults meaning "untagged, not
 * extended, not XER-special": a generated class overrides only what its ASN.1 definition sets.
 */
public abstract class Asn1Type implements IAsn1Type, Cloneable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The type this value is a component or an element of, or null for a root value.
	 */
	protected Asn1Type __enclosingType = null;

	/**
	 * The XML processing instructions and comments met around this value (extended XER).
	 */
	private List<PiOrComment> piOrCommentList = null;

	/**
	 * Whether BER writes this value with the indefinite length form.
	 */
	private boolean indefiniteLengthForm = false;

	/* --- codec entry points --- */
	protected abstract void __read(Asn1TypeBerReader reader, boolean isTagDefault, boolean isConstructed, long valueLength) throws Asn1Exception;

	protected abstract void __read(Asn1TypeJSONerReader reader) throws Asn1Exception;

	protected abstract void __read(Asn1TypePerReader reader) throws Asn1Exception;

	protected abstract void __read(Asn1TypeXerReader reader) throws Asn1Exception;

	protected abstract void __readValue(Asn1TypeXerReader reader, String xerValue) throws Asn1Exception;

	protected abstract void __write(Asn1TypeBerWriter writer) throws Asn1Exception;

	/**
	 * Writes this value with the given tag in place of its universal one.
	 */
	protected abstract void __write(Asn1TypeBerWriter writer, int tagNumber, int tagClass) throws Asn1Exception;

	protected abstract void __write(Asn1TypeJSONerWriter writer) throws Asn1Exception;

	protected abstract void __write(Asn1TypePerWriter writer) throws Asn1Exception;

	protected abstract void __write(Asn1TypeXerWriter writer) throws Asn1Exception;

	protected abstract String __writeValue(Asn1TypeXerWriter writer) throws Asn1Exception;

	/**
	 * Copies the value of another instance of the same kind into this one; null resets it.
	 */
	protected abstract void __setTypeValue(Asn1Type value);

	/* --- common state --- */
	/**
	 * Clears the state shared by every type. Each resetType() runs it first.
	 */
	protected void __resetCommons() {
		piOrCommentList = null;
	}

	protected void __setEnclosingType(Asn1Type enclosingType) {
		__enclosingType = enclosingType;
	}

	/**
	 * The value this type takes when it is reset, or null when it has no DEFAULT.
	 */
	protected Asn1Type __getDefaultInstance() {
		return null;
	}

	protected boolean __hasDefaultInstance() {
		return false;
	}

	/* --- tags and matching --- */
	/**
	 * The universal tag number, -1 when the type has none (CHOICE, open type).
	 */
	protected int __getUniversalTagNumber() {
		return -1;
	}

	/**
	 * The tag number of a tagged type; -1 means untagged.
	 */
	protected int __getTagNumber() {
		return -1;
	}

	/**
	 * The tag class of a tagged type; -1 means untagged.
	 */
	protected int __getTagClass() {
		return -1;
	}

	/**
	 * Returns this value when the BER tag read is its universal tag, null otherwise. CHOICE and
	 * open types override it to look into their alternatives.
	 */
	protected Asn1Type __getMatchingInstance(int tagNumber, int tagClass) {
		if (tagClass == 1 && tagNumber == __getUniversalTagNumber())
			return this;
		return null;
	}

	/**
	 * Returns this value when the XER tag read is its own tag, null otherwise.
	 */
	protected Asn1Type __getMatchingInstance(String xerTag, String xerAttributes) {
		if (xerTag != null && xerTag.equals(__getXerTag()))
			return this;
		return null;
	}

	/**
	 * Whether a component of this (untagged) type matches the XER tag read; a leaf has none.
	 */
	protected boolean __hasMatchingComponent(String xerTag, String uri) {
		return false;
	}

	protected boolean __containsXerAnyElementComponent() {
		return false;
	}

	/* --- PER --- */
	protected boolean __isPerConstraintExtensible() {
		return false;
	}

	/**
	 * @return true when the value lies outside the root of an extensible constraint
	 */
	protected boolean __isValueOutOfRoot() {
		return false;
	}

	/* --- extended PER (defaults: no length determinant, no termination) --- */
	protected int __getPerLengthSize() {
		return -1;
	}

	protected int __getPerLength() {
		return -1;
	}

	protected boolean __isPerLengthIn() {
		return false;
	}

	protected boolean __isPerCountOctets() {
		return false;
	}

	protected boolean __isPerAlignRightToOctet() {
		return false;
	}

	protected int __getPerCountDelta() {
		return 0;
	}

	protected boolean __isPerTerminatedByCarrier() {
		return false;
	}

	protected boolean __isPerTerminatedByEndOf() {
		return false;
	}

	protected int __getPerCountBeforeTerminated(int bitIndex) {
		return 0;
	}

	/* --- XER --- */
	/**
	 * The XER element name: the type name, which is the component identifier for a component
	 * and the type reference for a root value; a list element, which has no name, goes by its
	 * referenced type, and a built-in type by its XML name (OCTET_STRING).
	 */
	protected String __getXerTag() {
		String name = getTypeName() != null ? getTypeName() : getReferenceTypeName();
		return name.replace(' ', '_');
	}

	protected String __getXerNamespaceUri() {
		return null;
	}

	protected String __getXerNamespacePrefix() {
		return null;
	}

	protected String __getXerControlNamespaceUri() {
		return null;
	}

	protected String __getXerControlNamespacePrefix() {
		return null;
	}

	protected boolean __isXerAnyAttributes() {
		return false;
	}

	protected boolean __isXerAnyElement() {
		return false;
	}

	protected boolean __isXerAttribute() {
		return false;
	}

	protected boolean __isXerList() {
		return false;
	}

	protected boolean __isXerUntagged() {
		return false;
	}

	protected boolean __isXerUseQName() {
		return false;
	}

	protected boolean __isXerDefaultForEmpty() {
		return false;
	}

	protected boolean __isXerEmbedValues() {
		return false;
	}

	public void addPiOrComment(PiOrComment piOrComment) {
		if (piOrCommentList == null)
			piOrCommentList = new ArrayList<>();
		piOrCommentList.add(piOrComment);
	}

	/**
	 * @return the processing instructions and comments recorded for this value, or null
	 */
	public List<PiOrComment> getPiOrCommentList() {
		return piOrCommentList;
	}

	/* --- BER --- */
	public boolean isIndefiniteLengthForm() {
		return indefiniteLengthForm;
	}

	public void setIndefiniteLengthForm(boolean indefiniteLengthForm) {
		this.indefiniteLengthForm = indefiniteLengthForm;
	}

	/* --- public API --- */
	/**
	 * The copy is shallow, apart from the list of processing instructions and comments; each
	 * type copies its own value parts.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		Asn1Type copy = (Asn1Type) super.clone();
		if (piOrCommentList != null)
			copy.piOrCommentList = new ArrayList<>(piOrCommentList);
		return copy;
	}

	@Override
	public abstract boolean equals(Object object);

	/**
	 * @return the printable value, on several lines for a constructed value
	 */
	public String getPrintableValue() {
		return getPrintableValue("", "\n");
	}

	/**
	 * @param indent the indentation of the lines of this value
	 * @param moreIndent the text put before each line (a line separator)
	 * @return the printable value; a leaf ignores both arguments
	 */
	public String getPrintableValue(String indent, String moreIndent) {
		return getPrintableValue();
	}

	/**
	 * The name of the ASN.1 type this type refers to. A generated type returns the name of its
	 * parent type; a built-in type refers to itself.
	 */
	public String getReferenceTypeName() {
		return getTypeName();
	}

	/**
	 * @return the other readings of the value shown by the explorer, or null when there are none
	 */
	public String[] getSmartValue() {
		return null;
	}

	public abstract String getTypeName();

	public abstract void resetType();

	/**
	 * Decodes the contents left encoded by the decoder (open types, CONTAINING). Nothing to do
	 * for a simple type.
	 */
	public void resolveContent() {
	}

	/**
	 * Checks the constraints of the value. A type without constraints accepts every value.
	 */
	public void validate() throws Asn1ValidationException {
	}
}
