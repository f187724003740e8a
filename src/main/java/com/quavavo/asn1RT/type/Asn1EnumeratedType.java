package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.util.Tools;

/**
 * This class defines properties and methods of ENUMERATED type.
 *
 */
public class Asn1EnumeratedType extends Asn1Type {
	private long value;
	/**
	 * Cached combined position: -1 means not yet looked up; 0 to rootSize-1 is a root entry;
	 * rootSize plus n is extension entry n. An unknown identifier gets rootSize plus the extension
	 * count.
	 */
	private int index;
	
	/**
	 * Set only when an extensible type accepts an unlisted identifier in __setValue;
	 * setValue(long) clears it.
	 */
	private String unknownIdentifier;
	
	/**
	 * Default constructor.
	 */
	public Asn1EnumeratedType() {
		resetType();
	}
	
	/**
	 * Constructor with initial value.
	 * 
	 * @param value is the value to assign to the new instance.
	 */
	public Asn1EnumeratedType(long value) {
		// Unlike the default constructor, this skips resetType, so no default instance is applied.
		setValue(value);
	}
	
	/**
	 * If it exists index of root enumeration corresponding to the selected root value, it is returned,
	 * otherwise the method returns -1.
	 * 
	 * @return used to determine if a value exists for the associated identifier value addressed
	 * in the enumeration of the root.
	 */
	private int findRootIndex() {
		// Linear search; with duplicate values the first position wins.
		long[] rootValueSet = __getRootValueSet();
		if (rootValueSet != null) {
			for (int i = 0; i < rootValueSet.length; i++) {
				if (value == rootValueSet[i])
					return i;
			}
		}
		return -1;
	}
	
	/**
	 * Set root identifier in object.
	 * 
	 * @param index is the index to set root enumeration.
	 * @throws Asn1Exception if an error occurred.
	 */
	private void setRootIndex(int index) throws Asn1Exception {
		long[] rootValueSet = __getRootValueSet();
		if (rootValueSet == null || index < 0 || index > rootValueSet.length - 1)
			throw new Asn1Exception(30, "invalid root index in type <" + getClass().getName() + "> : " + index);
		value = rootValueSet[index];
	}
	
	/**
	 * If it exists index of extension enumeration corresponding to the selected extension value, it is returned,
	 * otherwise the method returns -1.
	 * 
	 * @return used to determine if a value exists for the associated identifier value addressed
	 * in the enumeration of the extension.
	 */
	private int findExtensionIndex() {
		long[] extensionValueSet = __getExtensionValueSet();
		if (extensionValueSet != null) {
			for (int i = 0; i < extensionValueSet.length; i++) {
				if (value == extensionValueSet[i])
					return i;
			}
		}
		return -1;
	}
	
	/**
	 * Set extension identifier in object.
	 * 
	 * @param index is the index to set extension enumeration.
	 * @throws Asn1Exception if an error occurred.
	 */
	private void setExtensionIndex(int index) throws Asn1Exception {
		long[] extensionValueSet = __getExtensionValueSet();
		if (index < 0 || extensionValueSet == null)
			throw new Asn1Exception(30, "invalid extension index in type <" + getClass().getName() + "> : " + index);

		// check to prevent exception :
		if (index <= extensionValueSet.length - 1)
			value = extensionValueSet[index];
	}
	
	/**
	 * Hook returning null here; generated subclasses supply the real sets.
	 */
	protected String[] __getExtensionIdentifierSet() {
		return null;
	}
	
	protected long[] __getExtensionValueSet() {
		return null;
	}
	
	protected String __getIdentifier(String[] rootIdentifierSet, String[] extensionIdentifierSet) {
		String identifier = null;
		
		// Fills the this.index cache. The returned index is relative to its own set, root or
		// extension.
		int index = __getIndex();
		if (this.index != -1) {
			if (this.index < rootIdentifierSet.length) {
				identifier = rootIdentifierSet[index];
			} else {
				if (extensionIdentifierSet != null && index < extensionIdentifierSet.length) {
					identifier = extensionIdentifierSet[index];
				} else
					identifier = unknownIdentifier;
			}
		} else
			identifier = unknownIdentifier;
		return identifier;
	}
	
	protected int __getIndex() {
		int rootValueSetSize = __getRootValueSetSize();
		// Lazy lookup. Root is searched first, so a value present in both sets counts as root.
		if (this.index == -1) {
			this.index = findRootIndex();
			if (this.index == -1) {
				int indexExtension = findExtensionIndex();
				if (indexExtension == -1)
					return -1;
				else
					this.index = rootValueSetSize + indexExtension;
			}
		}
		// Example: root size 3 and cached 4 gives 1, the second extension entry.
		return (this.index >= rootValueSetSize) ? this.index - rootValueSetSize : this.index;
	}
	
	protected String[] __getRootIdentifierSet() {
		return null;
	}
	
	protected long[] __getRootValueSet() {
		return null;
	}
	
	/**
	 * Returns -1 rather than 0 when there is no root set.
	 */
	protected int __getRootValueSetSize() {
		long[] rootValueSet = __getRootValueSet();
		if (rootValueSet != null)
			return rootValueSet.length;
		else
			return -1;
	}
	
	@Override
	protected int __getUniversalTagNumber() {
		// Universal tag 10 is ENUMERATED in ASN.1.
		return 10;
	}
	
	protected String[] __getXerAdditionalIdentifierSet() {
		return null;
	}
	
	protected String[] __getXerIdentifierSet() {
		return null;
	}
	
	@Override
	protected String __getXerTag() {
		return super.__getXerTag();
	}
	
	/**
	 * Boolean method to know if the current value is out of the root list.
	 * 
	 * @return if the current value belongs to extensions.
	 */
	protected boolean __isValueOutOfRoot() {
		// Fills the index cache; a value found in neither set counts as out of the root.
		return (__getIndex() == -1 || index >= __getRootValueSetSize()) ? true : false;
	}
	
	protected boolean __isXerText() {
		return false;
	}
	
	protected boolean __isXerUseNumber() {
		return false;
	}
	
	protected boolean __isXerWhiteSpaceCollapse() {
		return false;
	}
	
	protected boolean __isXerWhiteSpaceReplace() {
		return false;
	}
	
	@Override
	protected void __read(Asn1TypeBerReader input, boolean inField, boolean isAutomaticTagging, long length) throws Asn1Exception {
		input.__decodeEnumeratedType(this, inField, isAutomaticTagging, length);
	}
	
	@Override
	protected void __read(Asn1TypeJSONerReader input) throws Asn1Exception {
		input.__decodeEnumeratedType(this);
	}

	@Override
	protected void __read(Asn1TypePerReader input) throws Asn1Exception {
		input.__decodeEnumeratedType(this);
	}

	@Override
	protected void __read(Asn1TypeXerReader input) throws Asn1Exception {
		input.__decodeEnumeratedType(this);
	}
	
	@Override
	protected void __readValue(Asn1TypeXerReader input, String rootNodeName) throws Asn1Exception {
		input.__decodeEnumeratedValue(this, rootNodeName);
	}
	
	/**
	 * Set enumerated index in object.
	 * 
	 * @param index is the index to set enumerated value.
	 * @throws Asn1Exception if an error occurred.
	 */
	protected void __setIndex(int index, boolean inRoot) throws Asn1Exception {
		if (inRoot) {
			setRootIndex(index);
			this.index = index;
		} else {
			setExtensionIndex(index);
			// Stores the combined index so later lookups skip the search.
			this.index = __getRootValueSetSize() + index;
		}
	}
	
	@Override
	protected void __setTypeValue(Asn1Type instance) {
		if (instance == null)
			resetType();
		else if (instance instanceof Asn1EnumeratedType)
			setValue(((Asn1EnumeratedType)instance).longValue());
	}
	
	protected void __setValue(String identifier, String[] rootIdentifierSet, String[] extensionIdentifierSet) throws Asn1Exception {
		boolean found = false;
		
		// The !found condition stops at the first matching identifier.
		for (int i = 0; i < rootIdentifierSet.length && !found; i++) {
			if (identifier.equals(rootIdentifierSet[i])) {
				value = __getRootValueSet()[i];
				index = i;
				found = true;
			}
		}
		if (!found) {
			if (extensionIdentifierSet != null) {
				for (int i = 0; i < extensionIdentifierSet.length && !found; i++) {
					if (identifier.equals(extensionIdentifierSet[i])) {
						value = __getExtensionValueSet()[i];
						index = i + __getRootValueSetSize();
						found = true;
					}
				}
			}
			if (!found) {
				if (isExtensible()) {
					{
						// Unknown identifier: take a value above every known root and extension value.
						long maxRootValue = Tools.maxLong(__getRootValueSet());
						// With no extension values only the root maximum counts. If the maximum is
						// Long.MAX_VALUE, the +1 wraps to Long.MIN_VALUE.
						long maxExtensionValue = ((__getExtensionValueSet() == null) || (__getExtensionValueSet().length == 0)) ? maxRootValue : Tools.maxLong(__getExtensionValueSet());
						long maxValue = maxExtensionValue > maxRootValue ? maxExtensionValue : maxRootValue;
						long newValue = maxValue + 1;
						index = (__getExtensionValueSet() != null) ? __getExtensionValueSet().length + __getRootValueSetSize() : __getRootValueSetSize();
						value = newValue;
						unknownIdentifier = identifier;
					}
				} else
					throw new Asn1Exception(25, "invalid identifier (" + identifier + ") in type <" + getClass().getName() + ">");
			}
		}
	}
	
	@Override
	protected void __write(Asn1TypeBerWriter output) throws Asn1Exception {
		output.__encodeEnumeratedType(this, __getUniversalTagNumber(), 1);
	}

	@Override
	protected void __write(Asn1TypeBerWriter output, int derReferenceFieldTagNumber, int derReferenceFieldTagClass) throws Asn1Exception {
		output.__encodeEnumeratedType(this, derReferenceFieldTagNumber, derReferenceFieldTagClass);
	}

	@Override
	protected void __write(Asn1TypeJSONerWriter output) throws Asn1Exception {
		output.__encodeEnumeratedType(this);
	}

	@Override
	protected void __write(Asn1TypePerWriter output) throws Asn1Exception {
		output.__encodeEnumeratedType(this);
	}

	@Override
	protected void __write(Asn1TypeXerWriter output) throws Asn1Exception {
		output.__encodeEnumeratedType(this);
	}
	
	@Override
	protected String __writeValue(Asn1TypeXerWriter output) throws Asn1Exception {
		return output.__encodeEnumeratedValue(this);
	}
	
	/**
	 * Compare the given parameter with the current value of object.
	 * 
	 * @param obj is the instance of Asn1EnumeratedType used to be compared with.
	 * @return true if the values are the same, false otherwise.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Asn1EnumeratedType))
			return false;
		// Equality and hashCode use only the numeric value, not the index or unknown identifier.
		return hasEqualValue((Asn1EnumeratedType)obj);
	}
	
	public String getIdentifier() {
		return __getIdentifier(__getRootIdentifierSet(), __getExtensionIdentifierSet());
	}
	
	/**
	 * Return the printable value of the instance.
	 * 
	 * @see com.quavavo.asn1RT.type.Asn1Type#getPrintableValue()
	 */
	@Override
	public String getPrintableValue() {
		String result = null;
		
		// Both checks are needed: isUnknownExtension looks only at indexes, not at extensibility.
		if (isUnknownExtension() && isExtensible()) {
			result = "unknownExtension -- value:" + (unknownIdentifier == null ? String.valueOf(value) : unknownIdentifier) + " / index:" + getUnknownExtensionIndex() + " --";
		} else {
			result = getIdentifier();
			if (result == null) {
				result = "<<invalid identifier>> (" + value + ")";
			}
		}
		return result;
	}

	@Override
	public String getTypeName() {
		return "ENUMERATED";
	}
	
	public String getUnknownExtensionIdentifier() {
		if (isUnknownExtension()) {
			if (unknownIdentifier != null)
				return unknownIdentifier;
			else
				return "unknownExtension";
		} else
			return null;
	}
	
	/**
	 * Return index value of unknown extension.
	 * 
	 * @return index value of unknown extension otherwise -1.
	 */
	public int getUnknownExtensionIndex() {
		int rootValueSetSize = __getRootValueSetSize();
		
		// Index not cached: search directly. A value in neither set reports the first position
		// past the extensions; with 2 extensions that is 2.
		if (this.index == -1) {
			if (findRootIndex() != -1 || findExtensionIndex() != -1) {
				return -1;
			} else {
				return __getExtensionValueSet() != null ? __getExtensionValueSet().length : 0;
			}
		} else {
			// Any index at or past the end of both sets is unknown; the result is the index minus
			// the root size.
			int extensionValueSetSize = __getExtensionValueSet() != null ? __getExtensionValueSet().length + rootValueSetSize : rootValueSetSize;
			return (index >= extensionValueSetSize) ? this.index - rootValueSetSize : -1;
		}
	}
	
	public long getUnknownExtensionValue() {
		if (!isUnknownExtension())
			return 0;
		// Index -1 here means the value was set by number and never resolved, so the raw value is
		// reported.
		if (index == -1)
			return value;
		else {
			long[] values = __getExtensionValueSet();
			if (values != null && values.length > 0)
				return values[values.length - 1] + 1;
			else
				return value;
		}
	}

	/**
	 * Compare the given parameter with the current value of object.
	 * 
	 * @param param is the instance of Asn1EnumeratedType used to be compared with.
	 * @return true if the values are the same, false otherwise.
	 */
	public boolean hasEqualValue(Asn1EnumeratedType param) {
		if (param == null)
			return false;
		else
			return (value == param.longValue()) ? true : false;
	}
	
	@Override
	public int hashCode() {
		// Same fold of the two 32-bit halves as Long.hashCode, consistent with equals.
		return (int)(value ^ (value >>> 32));
	}
	
	public int intValue() {
		// The narrowing cast keeps only the low 32 bits.
		return (int)value;
	}
	
	/**
	 * Return if the instances of current class is extensible.
	 * 
	 * @return if the instances of current class is extensible.
	 */
	public boolean isExtensible() {
		// Subclasses override this. When it is false, an unknown identifier throws and validate
		// rejects non-root values.
		return false;
	}
	
	public boolean isUnknownExtension() {
		return (getUnknownExtensionIndex() != -1) ? true : false;
	}
	
	public long longValue() {
		return value;
	}
	
	@Override
	public void resetType() {
		__resetCommons();
		// Clears the index cache and unknown identifier before any default instance is copied in.
		setValue(0L);
		if (__getDefaultInstance() != null)
			__setTypeValue(__getDefaultInstance());
	}
	
	public void setValue(long value) {
		this.value = value;
		// A new value invalidates the cached index.
		this.index = -1;
		unknownIdentifier = null;
	}
	
	public void setValue(String identifier) throws Asn1Exception {
		if (identifier == null)
			throw new IllegalArgumentException("identifier should not be null.");
		__setValue(identifier, __getRootIdentifierSet(), __getExtensionIdentifierSet());
	}
	
	/**
	 * Verify whether the current object contains a compatible value with the given
	 * constraints.
	 * 
	 * @throws Asn1ValidationException if the type of current object isn't extensible and the current value is out of root list.
	 */
	@Override
	public void validate() throws Asn1ValidationException {
		if (!isExtensible()) {
			// Extension values fail here too, since only the root set is searched.
			if (findRootIndex() == -1)
				throw new Asn1ValidationException(25, value + " is not authorized in type <" + getClass().getName() + ">");
		}
	}
}
