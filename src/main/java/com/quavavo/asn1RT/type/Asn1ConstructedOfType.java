package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.util.ByteArray;

import java.util.ArrayList;
import java.util.List;

/**
 * SEQUENCE OF / SET OF value. Each entry of __typeInstances is either an Asn1Type or a byte array
 * produced by a pre-encoder. Byte arrays are decoded back on access in __getElementAt.
 */
public abstract class Asn1ConstructedOfType extends Asn1Type
{

	/**
	 * Fetched from __getPreEncoder on first need. One set through __setTypePreEncoder takes
	 * precedence.
	 */
	private IEncoder preEncoder = null;
	private IDecoder postDecoder = null;
	protected List<Object> __typeInstances = new ArrayList<Object>();
	// At the beginning, the ASN.1 types instances list holds its initial value;
	// this flag signals that elements have been added since, so that the first
	// addition clears the initial content
	private boolean instancesSet = false;

	public Asn1ConstructedOfType()
	{
		super();
		__initialize();
	}

	protected void __addAsn1TypeEncode(Asn1Type value, Asn1Type content)
	{
		content.__setTypeValue(value);
		addAsn1TypeEncode(content);
	}

	/**
	 * The first addition discards the initial content, such as a default value. Later additions
	 * append.
	 */
	protected void __addNewElementInstance(Asn1Type content)
	{
		if (instancesSet == false)
		{
			if (__typeInstances.size() != 0) __typeInstances.clear();
			instancesSet = true;
		}
		__typeInstances.add(content);
		// A null content is still stored as an element, but it has no enclosing type to link.
		if (content != null)
		{
			content.__setEnclosingType(this);
		}
	}

	protected void __addNewElementInstance(Asn1Type value, Asn1Type content)
	{
		content.__setTypeValue(value);
		__addNewElementInstance(content);
	}

	protected boolean __containsXerAnyElementComponent()
	{
		return false;
	}

	/**
	 * Byte-array entries are decoded into a new instance on every call and never written back.
	 * Changes made to a returned element are therefore not kept in the list.
	 */
	protected Asn1Type __getElementAt(int index) throws Asn1Exception
	{
		if (index >= __typeInstances.size())
		{
			throw new IndexOutOfBoundsException(index + " is greater than " + (__typeInstances.size() - 1) + " for SEQUENCE OF / SET OF type <" + this.getClass().getName() + ">");
		}
		Object object = __typeInstances.get(index);
		Asn1Type theValue = null;

		if (object instanceof Asn1Type)
		{
			theValue = (Asn1Type) object;
		}
		else
		{
			try
			{
				theValue = newAsn1Type();

				// A decoder set through __setTypePostDecoder wins over __getPostDecoder.
				if (postDecoder == null)
					__getPostDecoder().decode((byte[]) object, theValue);
				else
				{
					postDecoder.decode((byte[]) object, theValue);
				}

				theValue.__setEnclosingType(this);
			}
			catch (Asn1ValidationException asn1v)
			{
				throw asn1v;
			}
			catch (Exception e)
			{
				String detail;
				int offset;

				if (postDecoder != null)
				{
					offset = postDecoder.usedBytes();

				}
				else
				{
					offset = __getPostDecoder().usedBytes();
				}

				detail = "internal exception " + "at index '" + offset + "' in (" + ByteArray.byteArrayToHexString((byte[]) object, ".", -1) + ") : " + e.toString();

				throw new Asn1Exception(16, "given element type <" + theValue.getClass().getName() + "> for SEQUENCE OF / SET OF type <" + this.getClass().getName() + "> with decoder " + postDecoder + " [" + detail + "]");
			}
		}
		return theValue;
	}

	protected Asn1Type __getMatchingElement()
	{
		return __instantiateType();
	}

	/**
	 * A tagged element type must match both tag number and tag class. An untagged one (tag number
	 * -1) delegates, so that for example a CHOICE can look for a matching alternative.
	 */
	protected Asn1Type __getMatchingElement(int tagNumber, int tagClass)
	{
		Asn1Type element = __instantiateType();
		int elementTagNumber = element.__getTagNumber();

		if (elementTagNumber != -1)
		{
			if (elementTagNumber == tagNumber && element.__getTagClass() == tagClass)
			{
				return element;
			}
			else
			{
				return null;
			}
		}
		else
		{
			return element.__getMatchingInstance(tagNumber, tagClass);
		}
	}

	/**
	 * if the ASN.1 type without tag (untagged type), it is considered as a CHOICE
	 */
	protected Asn1Type __getMatchingElement(String xerTag, String xerAttributes)
	{
		// A fresh element is appended to the list only when it matches. An untagged element needs
		// a matching component, and an empty XER tag accepts any tag. Otherwise the tag must
		// match, or the element must contain an any-element component.
		Asn1Type element = newAsn1Type();

		if (element.__isXerUntagged() == true)
		{
			if (element.__hasMatchingComponent(xerTag, xerAttributes) == true)
			{
				__addNewElementInstance(element);
				return element;
			}
			return null;
		}

		if (element.__getXerTag().length() == 0)
		{
			__addNewElementInstance(element);
			return element;
		}

		if (element.__getMatchingInstance(xerTag, xerAttributes) != null || __containsXerAnyElementComponent())
		{
			__addNewElementInstance(element);
			return element;
		}

		return null;
	}

	protected IDecoder __getPostDecoder()
	{
		return null;
	}

	protected IEncoder __getPreEncoder()
	{
		return null;
	}

	protected IDecoder __getTypePostDecoder()
	{
		return postDecoder;
	}

	protected abstract int __getUniversalTagNumber();

	protected String[] __getXerAnyAttributesNamespaceRestrictionExcept()
	{
		return null;
	}

	protected String[] __getXerAnyAttributesNamespaceRestrictionFrom()
	{
		return null;
	}

	protected Asn1Type __getXerAnyElementComponent()
	{
		// Appended only when the element type is an XML any-element.
		Asn1Type element = newAsn1Type();

		if (element.__isXerAnyElement() == true)
		{
			__addNewElementInstance(element);
			return element;
		}

		return null;
	}

	protected boolean __hasMatchingComponent(String xerTag, String xerAttributes)
	{
		Asn1Type element = newAsn1Type();

		if (element.__isXerUntagged() == true)
		{
			return element.__hasMatchingComponent(xerTag, xerAttributes);
		}
		else
		{
			return (element.__getMatchingInstance(xerTag, xerAttributes) != null);
		}
	}

	protected void __initialize()
	{
	}

	protected Asn1Type __instantiateType()
	{
		return null;
	}

	protected boolean __isPostDecoding()
	{
		return false;
	}

	protected boolean __isValueOutOfRoot()
	{
		// A lower bound of 0 and an upper bound of -1 mean no limit. With SIZE(2..5), 1 or 6
		// elements fall outside the root.
		if (getLowerSize() != 0 && nbElements() < getLowerSize()) return true;

		if (getUpperSize() != -1 && getUpperSize() < nbElements()) return true;

		return false;
	}

	protected boolean __isXerAnyAttributesNamespaceRestrictionExceptAbsent()
	{
		return false;
	}

	protected boolean __isXerAnyAttributesNamespaceRestrictionFromAbsent()
	{
		return false;
	}

	protected void __read(Asn1TypeBerReader codec, boolean isTagDefault,
			boolean isConstructed, long valueLength) throws Asn1Exception
	{
		codec.__decodeConstructedOfType(this, isTagDefault, isConstructed, valueLength);
	}

	protected void __read(Asn1TypeJSONerReader codec) throws Asn1Exception
	{
		codec.__decodeConstructedOfType(this);
	}

	protected void __read(Asn1TypePerReader codec) throws Asn1Exception
	{
		codec.__decodeConstructedOfType(this);
	}

	protected void __read(Asn1TypeXerReader codec) throws Asn1Exception
	{
		codec.__decodeConstructedOfType(this);
	}

	protected void __readValue(Asn1TypeXerReader codec, String buffer) throws Asn1Exception
	{
		codec.__decodeConstructedOfValue(this, buffer);
	}

	/**
	 * Copies value position by position. Existing elements past value's count are kept. Raw byte
	 * arrays are stored as the same array reference.
	 */
	protected void __setConstructedOfTypeValue(Asn1ConstructedOfType value)
	{
		Object object = null;

		if (value == null)
		{
			resetType();
			return;
		}

		for (int i = 0; i < value.nbElements(); i++)
		{
			object = ((List) value.getAsn1TypeElements()).get(i);
			if (object instanceof Asn1Type)
			{
				try
				{
					// __instantiateType is expected to supply the element when the index lies past
					// the current end. If the copy then throws Asn1Exception, that position is
					// skipped.
					if (i >= nbElements()) __instantiateType();
					__getElementAt(i).__setTypeValue((Asn1Type) object);
				}
				catch (Asn1Exception ignore)
				{
				}
			}
			else
			{
				if (i >= nbElements())
				{
					__typeInstances.add(object);
				}
				else
				{
					__typeInstances.set(i, object);
				}
			}
		}

		// After a default value is loaded, the flag is cleared again, so the first real addition
		// replaces the default instead of appending to it.
		if (__getDefaultInstance() != null && value == __getDefaultInstance())
		{
			instancesSet = false;
		}
	}

	protected void __setElementAt(Asn1Type value, int index)
	{
		if (index < 0 || index >= size())
		{
			throw new IndexOutOfBoundsException(index + " is greater than " + (__typeInstances.size() - 1) + " for SEQUENCE OF / SET OF type <" + this.getClass().getName() + ">");
		}
		// A null value leaves the slot unchanged. A non-null value is stored in encoded form
		// whenever a pre-encoder exists.
		if (value != null)
		{
			if (preEncoder == null)
			{
				preEncoder = __getPreEncoder();
			}
			if (preEncoder != null)
			{
				preEncoder.encode(value);
				__typeInstances.set(index, preEncoder.getData());
			}
			else
			{
				__typeInstances.set(index, value);
			}
		}
	}

	protected void __setTypePostDecoder(IDecoder decoder)
	{
		postDecoder = decoder;
	}

	protected void __setTypePreEncoder(IEncoder encoder)
	{
		preEncoder = encoder;
	}

	protected void __write(Asn1TypeJSONerWriter codec) throws Asn1Exception
	{
		codec.__encodeConstructedOfType(this);
	}

	protected void __write(Asn1TypePerWriter codec) throws Asn1Exception
	{
		codec.__encodeConstructedOfType(this);
	}

	/**
	 * Adds the given ASN.1 type content as a component of this ASN.1 SEQUENCE OF / SET OF type.
	 * 
	 * @param content an ASN.1 type value to add to this SEQUENCE OF / SET OF type.
	 */
	public void addAsn1Type(Asn1Type content)
	{
		addAsn1TypeEncode(content);
	}

	public void addAsn1TypeEncode(Asn1Type content)
	{
		if (preEncoder == null)
		{
			preEncoder = __getPreEncoder();
		}
		if (preEncoder != null)
		{
			preEncoder.encode(content);
			// Same first-addition clearing as __addNewElementInstance, needed here because the
			// encoded path stores bytes directly. Encoded entries get no enclosing type.
			if (instancesSet == false)
			{
				if (__typeInstances.size() != 0) __typeInstances.clear();
				instancesSet = true;
			}
			__typeInstances.add(preEncoder.getData());
		}
		else
		{
			__addNewElementInstance(content);
		}
	}

	/**
	 * Empties this SEQUENCE OF / SET OF type. That is, removes all of its components.
	 */
	public void clear()
	{
		// The list is emptied, but instancesSet keeps its state.
		if (__typeInstances != null)
			__typeInstances.clear();
	}

	/**
	 * Returns a clone of this Asn1ConstructedOfType instance. The components of this ASN.1 SEQUENCE OF / SET OF type are cloned too.
	 * 
	 * @return an object - clone of this SEQUENCE OF / SET OF type.
	 * @throws CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// Deep copy: Asn1Type entries are cloned and byte arrays are copied, so the clone shares
		// no element storage with this value.
		Asn1ConstructedOfType value = (Asn1ConstructedOfType) super.clone();
		Object object = null;
		byte[] copy = null;

		if (__typeInstances != null)
		{
			value.__typeInstances = new ArrayList<Object>();
			for (int i = 0; i < nbElements(); i++)
			{
				object = __typeInstances.get(i);
				if (object instanceof Asn1Type)
				{
					value.__typeInstances.add(((Asn1Type) object).clone());
				}
				else
				{
					copy = new byte[((byte[]) object).length];
					System.arraycopy((byte[]) object, 0, copy, 0, copy.length);
					value.__typeInstances.add(copy);
				}
			}
		}

		return value;
	}

	/**
	 * Returns the list of components of this ASN.1 SEQUENCE OF / SET OF type.
	 * 
	 * @return a list of objects which may be an ASN.1 type or a byte array.
	 */
	public List<Object> getAsn1TypeElements()
	{
		// Returns the live list, not a copy. resetType replaces the list, so a list obtained
		// earlier keeps its old content.
		return __typeInstances;
	}

	/**
	 * Returns the list of components of this ASN.1 SEQUENCE OF / SET OF type.
	 * 
	 * @return a list of objects which may be an ASN.1 type or a byte array.
	 */
	public List<Object> getAsn1TypeList()
	{
		return __typeInstances;
	}

	/**
	 * Gets the SIZE lower limit of this ASN.1 SEQUENCE OF / SET OF type.
	 * 
	 * @return a long value - the low limit of SIZE constraint if any otherwise <B>0</B>.
	 */
	public long getLowerSize()
	{
		return 0;
	}

	/**
	 * Returns the string representation of this ASN.1 SEQUENCE OF / SET OF type.
	 * 
	 * @param indent
	 *            a <I>String</I> value - the tab occurrences behind the lines;
	 * @param padding
	 *            a <I>String</I> value - the padding characters after a new line;
	 * @return a <I>String</I> value - the string representation of an ASN.1 SEQUENCE OF / SET OF type.
	 */
	public String getPrintableValue(String indent, String padding)
	{
		if (__typeInstances == null) return "{}";

		StringBuilder b = new StringBuilder();

		b.append('{');

		for (int i = 0; i < __typeInstances.size(); i++)
		{
			if (i > 0)
			{
				b.append(',');
			}
			b.append(padding).append(indent).append("  ");

			try
			{
				// Entries that fail to decode are printed as their error message in place of a
				// value.
				Asn1Type value = __getElementAt(i);
				if (value.getTypeName() != null)
				{
					b.append(value.getTypeName()).append(' ');
				}
				b.append(value.getPrintableValue(indent + "  ", padding));
			}
			catch (Asn1Exception missingAttribute)
			{
				b.append(missingAttribute.getMessage());
			}
		}

		return b.append(padding).append(indent).append('}').toString();
	}

	/**
	 * Gets the SIZE upper limit of this ASN.1 SEQUENCE OF / SET OF type.
	 * 
	 * @return a long value - the upper limit of SIZE constraint if any otherwise <B>-1</B>.
	 */
	public long getUpperSize()
	{
		return -1;
	}

	/**
	 * Assesses the equality between the value of an Asn1ConstructedOfType instance and the value of this one.
	 * 
	 * <P>
	 * The method returns <I>true</I> if :
	 * <UL>
	 * <LI><I>other</I> is not <B>null</B></LI>
	 * <LI>and both instances have the same number of components</LI>
	 * <LI>and all components of these two instances are equal, i.e. have equal values.</LI>
	 * </UL>
	 * 
	 * @param other
	 *            Asn1ConstructedOfType value proposed for comparison
	 * @return <B>true</B> if the comparison between all components of the two instances is successful, <B>false</B> otherwise
	 */
	public boolean hasEqualValue(Asn1ConstructedOfType other)
	{
		if (other == null) return false;

		// Comparison is positional, including for SET OF. Byte-array entries are decoded for each
		// comparison, and any decoding failure makes the result false.
		if (other.nbElements() == nbElements())
		{
			Asn1Type thisSetOf = null;
			Asn1Type otherSetOf = null;

			for (int i = 0; i < nbElements(); i++)
			{
				try
				{
					thisSetOf = __getElementAt(i);
					otherSetOf = other.__getElementAt(i);

					if (!otherSetOf.equals(thisSetOf)) return false;
				}
				catch (Asn1Exception missingAttribute)
				{
					return false;
				}
			}

			return true;
		}

		return false;
	}

	/**
	 * Returns a hash code value for this ASN.1 SEQUENCE OF / SET OF type.
	 * 
	 * @return an int value - the hash code value for this SEQUENCE OF / SET OF type.
	 */
	public int hashCode()
	{
		// Hashes the stored form. Asn1Type entries use their own hashCode, and byte arrays fold
		// each byte into the running result. An empty list hashes to 1.
		int result = 1;

		for (int i = 0; i < size(); i++)
		{
			Object object = __typeInstances.get(i);

			if (object instanceof Asn1Type)
			{
				result = 31 * result + ((Asn1Type) object).hashCode();
			}
			else
			{
				for (byte currentByte : (byte[]) object)
				{
					result = 31 * result + currentByte;
				}
			}
		}

		return result;
	}

	/**
	 * @return the number of components of this ASN.1 SEQUENCE OF / SET OF type.
	 */
	public int nbElements()
	{
		return __typeInstances.size();
	}

	/**
	 * to instantiate the Asn1ConstructedOfTypeSubClass's generated classes type
	 * such as it is reinitialized.
	 * 
	 * <P><B>Note</B>: overridden in sub-classes.
	 * 
	 * @return a new Asn1Type instance - the element type given for this SEQUENCE OF / SET OF type.
	 */
	public Asn1Type newAsn1Type()
	{
		return null;
	}

	/**
	 * Resets this ASN.1 SEQUENCE OF / SET OF type:
	 * <OL>
	 * <LI>removes all components;</LI>
	 * <LI>removes the custom ASN.1 pre-encoder and post-decoder;</LI>
	 * <LI>sets the default (if any) value of this SEQUENCE OF / SET OF type.</LI>
	 * </OL>
	 */
	public void resetType()
	{
		__resetCommons();
		// A new list replaces the old one. The encoder and decoder are dropped, so the next
		// addition fetches __getPreEncoder again.
		__typeInstances = new ArrayList<Object>();
		__setTypePreEncoder(null);
		__setTypePostDecoder(null);
		setIndefiniteLengthForm(false);

		if (__getDefaultInstance() != null)
		{
			__setTypeValue(__getDefaultInstance());
		}
	}

	public void resolveContent()
	{
		if (__typeInstances == null) return;
		for (int i = 0; i < __typeInstances.size(); i++)
		{
			if (__typeInstances.get(i) instanceof Asn1Type)
			{
				((Asn1Type) __typeInstances.get(i)).resolveContent();
			}
		}
	}

	/**
	 * Sets the specified ASN.1 types in place of a list of components.
	 * 
	 * <P>
	 * <B>Warning</B>: this list should only be given by an ASN.1 codec.
	 * 
	 * @param typeList
	 *            a new list of components of this ASN.1 SEQUENCE OF / SET OF type.
	 */
	public void setAsn1TypeList(List<Object> typeList)
	{
		// The given list is kept by reference. Later changes to it change this value, and a null
		// list makes nbElements and size throw.
		__typeInstances = typeList;
	}

	/**
	 * @return the number of components of this ASN.1 SEQUENCE OF / SET OF type.
	 */
	public int size()
	{
		return __typeInstances.size();
	}

	/**
	 * Validates this SEQUENCE OF / SET OF value: checks out if its SIZE constraint is respected.
	 * 
	 * @throws Asn1ValidationException
	 *             - if the size of this ASN.1 SEQUENCE OF / SET OF type is out of SIZE constraint range.
	 */
	public void validate() throws Asn1ValidationException
	{
		// SIZE bounds are only enforced when the PER constraint is not extensible. Elements are
		// validated in every case, but byte-array entries are not decoded for validation.
		if (__isPerConstraintExtensible() == false)
		{
			if (nbElements() < getLowerSize()) throw new Asn1ValidationException(19, nbElements() + " < " + getLowerSize() + " in type <" + this.getClass().getName() + ">");

			if (getUpperSize() != -1 && nbElements() > getUpperSize()) throw new Asn1ValidationException(20, nbElements() + " > " + getUpperSize() + " in type <" + this.getClass().getName() + ">");
		}

		Object object = null;
		for (int i = 0; i < nbElements(); i++)
		{
			object = __typeInstances.get(i);
			if (object instanceof Asn1Type)
			{
				((Asn1Type) object).validate();
			}
		}
	}
}
