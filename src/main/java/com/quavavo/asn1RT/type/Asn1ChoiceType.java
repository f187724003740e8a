package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.util.ByteArray;

import java.util.List;

/**
 * A CHOICE value holds at most one chosen alternative. chosenIndex is a flat index into
 * __components, with root alternatives first and extension alternatives after them; -1 means
 * nothing is chosen.
 */
public class Asn1ChoiceType extends Asn1ConstructedType
{

	/**
	 * variable used internally to stock the index of chosen alternative
	 */
	private int chosenIndex = -1;

	// Constructs an Asn1ChoiceType instance.
	public Asn1ChoiceType()
	{
		super();
		chosenIndex = -1;
		__initialize();
	}

	/**
	 * Acts only when every alternative is XER-untagged and none is defined or optional. In that
	 * case the alternative at the first XER index is created, so the value has content. A single
	 * tagged, defined or optional alternative cancels this.
	 */
	protected void __ensureUntaggedComponentsDefined()
	{
		if (__components == null) return;

		boolean applyDefaultType = true;

		for (int i = 0; i < __components.length; i++)
		{
			if (__components[i].isXerUntagged() == false
				|| (__components[i].isDefined() || __components[i].isOptional()))
			{
				applyDefaultType = false;
			}
		}

		if (applyDefaultType)
		{
			newAsn1Type(__getXerFirstComponentIndex());
		}
	}

	/**
	 * Returns the index (relative to the ASN.1 type list) of the alternative chosen or not for the value of this type.
	 * 
	 * @return an <I>int</I> value - the index of the chosen alternative for the value of this ASN.1 CHOICE type;
	 * @throws Asn1Exception
	 */

	protected int __getListRelativeIndex() throws Asn1Exception
	{
		// Reading the index of an unchosen value throws error code 3, the same code validate uses
		// for a missing choice.
		if (chosenIndex < 0)
		{
			throw new Asn1Exception(3, "<" + this.getClass().getName() + ">");
		}

		// Root indices are returned as they are, and extension indices are rebased to the
		// extension list. With 3 root alternatives, flat index 4 gives 1, the second extension.
		if (chosenIndex >= __getNbRootComponents()) return chosenIndex - __getNbRootComponents();
		else
			return chosenIndex;
	}

	/**
	 * Only used with USE-TYPE. The matching flag is shared between direct tags and tags inside
	 * USE-UNION sub-choices. The alternative that is selected and returned is the one where the
	 * tag matches for the second time.
	 */
	protected Asn1Type __getMatchingAmbiguousComponent(String xerTag)
	{
		if (__isXerUseType() == false || xerTag == null) return null;

		Asn1Type component = null;
		boolean matching = false;

		// The walk follows XER order. A next index of -1 ends it before the array bound does.
		for (int i = __getXerFirstComponentIndex(); i < __components.length && i != -1; i = __getXerNextComponentIndex(i))
		{
			component = __instantiateTypeByIndex(i);

			// XER has an instance of a type matching the tag provided in the XML

			if (xerTag.equals(component.__getXerTag()) == true)
			{
				if (matching == false)
				{
					matching = true;
				}
				else
				{
					// set the chosen alternative with the component found
					__setComponentIsDefined(i);
					return component;
				}
			}

			// In the 2nd test we verify if the component is an ASN.1 CHOICE preceded by
			// the XML attribute USE-UNION.
			// In that case the UNION rule tells us to concatenate the chosen components
			// from all alternative.
			// If only one of the chosen components among those possible has this tag,
			// we consider that we have matched it and then, select the component.

			if (component instanceof Asn1ChoiceType)
			{
				Asn1ChoiceType subChoice = (Asn1ChoiceType) component;
				if (subChoice.__isXerUseUnion())
				{
					for (int j = subChoice.__getXerFirstComponentIndex(); j < subChoice.__components.length && j != -1; j = subChoice.__getXerNextComponentIndex(j))
					{
						String componentXmlTag = subChoice.__components[j].getXerTag();
						if (xerTag.equals(componentXmlTag) == true)
						{
							if (matching == false)
							{
								matching = true;
							}
							else
							{
								// set the chosen alternative with the component found
								__setComponentIsDefined(i);
								return component;
							}
						}
					}
				}
			}
		}

		return null;
	}

	/**
	 * inTagNumber is relative to the root list or to the extension list. An extension number is
	 * turned into a flat index by adding the root count: with 3 roots, extension 1 becomes flat
	 * index 4. An out-of-range number returns null and leaves the current choice untouched.
	 */
	protected Asn1Type __getMatchingComponent(int inTagNumber, boolean isRoot)
	{
		if (inTagNumber < 0) return null;

		if (isRoot)
		{
			if (inTagNumber >= __getNbRootComponents()) return null;
		}
		else
		{
			if (inTagNumber >= __getNbFlatExtensionComponents()) return null;

			inTagNumber = inTagNumber + __getNbRootComponents();
		}

		__instantiateTypeByIndex(inTagNumber);

		__setComponentIsDefined(inTagNumber);

		return typeValue();
	}

	protected Asn1Type __getMatchingInstance(int inTagNumber, int inTagClass)
	{
		return __getMatchingComponent(inTagNumber, inTagClass);
	}

	/**
	 * Only alternatives flagged USE-UNION are tried, and each is cast to a CHOICE. The first one
	 * whose own alternatives match becomes this value's choice. The inner matched component is
	 * returned, not the sub-choice.
	 */
	protected Asn1Type __getMatchingUseUnionComponent(String xerTag, String xerAttributes)
	{
		// this one is used for the UNION test

		if (__components == null) return null;
		Asn1Type component = null;

		for (int i = 0; i < __components.length; i++)
		{
			// In the test we verify if the component is an ASN.1 CHOICE preceded by
			// the XML attribute USE-UNION.
			// In that case the UNION rule tells us to concatenate the chosen components
			// from all alternative.
			// If only one of the chosen components  among those possible has this tag,
			// we consider that we have matched it and then, select the component.

			component = null;
			if (__components[i].isXerUseUnion())
			{
				component = ((Asn1ChoiceType) __instantiateTypeByIndex(i)).__getMatchingComponent(xerTag, xerAttributes);
			}

			// XER has an instance of a type matching the tag provided in the XML
			// sub parsing will confirm this

			if (component != null)
			{
				__setComponentIsDefined(i);
				return component;
			}
		}
		return null;
	}

	protected int[] __getPerEmbeddedTagTagNumbersSet()
	{
		return null;
	}

	protected int __getPerEmbeddedTagTagSize()
	{
		return -1;
	}

	protected int __getUniversalTagNumber()
	{
		return -1;
	}

	protected String __getXerTag()
	{
		return super.__getXerTag();
	}

	protected boolean __isChosenInstanceFirstComponent()
	{
		// When nothing is chosen, this is true only if the first XER index is also -1.
		if (chosenIndex == __getXerFirstComponentIndex()) return true;

		return false;
	}

	protected boolean __isChosenInstanceUseUnion()
	{
		// Guards the array access while no alternative is chosen.
		if (chosenIndex == -1) return false;

		return __components[chosenIndex].isXerUseUnion();
	}

	protected boolean __isPerUseTag()
	{
		return false;
	}

	protected boolean __isValueOutOfRoot()
	{
		// Choosing an extension alternative puts the value outside the root. With no choice (-1)
		// this is false.
		return chosenIndex >= __getNbRootComponents();
	}

	protected boolean __isXerUseType()
	{
		return false;
	}

	protected boolean __isXerUseUnion()
	{
		return false;
	}

	protected void __read(Asn1TypeBerReader codec, boolean isTagDefault,
			boolean isConstructed, long valueLength) throws Asn1Exception
	{
		codec.__decodeChoiceType(this);
	}

	protected void __read(Asn1TypeJSONerReader codec) throws Asn1Exception
	{
		codec.__decodeChoiceType(this);
	}

	protected void __read(Asn1TypePerReader codec) throws Asn1Exception
	{
		codec.__decodeChoiceType(this);
	}

	protected void __read(Asn1TypeXerReader codec) throws Asn1Exception
	{
		codec.__decodeChoiceType(this);
	}

	/**
	 * Each alternative is tried in XER order. The first one whose parse and validate both succeed
	 * is chosen. Every exception from a failed attempt is swallowed, and null means no alternative
	 * accepted the buffer.
	 */
	protected Asn1Type __readAmbiguousValue(Asn1TypeXerReader codec, String buffer)
	{

		for (int i = __getXerFirstComponentIndex(); i < __components.length && i != -1; i = __getXerNextComponentIndex(i))
		{
			Asn1Type theComponent = null;

			theComponent = __instantiateTypeByIndex(i);

			try
			{
				// attempt parsing the value with this component
				theComponent.__readValue(codec, buffer);
				theComponent.validate();

				// the choice alternative and its value are effective
				__setComponentIsDefined(i);
				return theComponent;
			}
			catch (Exception e)
			{
				// attempt another alternative
			}

		}

		return null;
	}

	protected void __readValue(Asn1TypeXerReader codec, String buffer) throws Asn1Exception
	{
		codec.__decodeChoiceValue(this, buffer);
	}

	protected void __setComponentIsDefined(int flatListIndex)
	{
		// Keeps at most one component flagged as defined: the previous choice is cleared first.
		// The bound check skips a stale index. flatListIndex itself must lie within __components.
		if (chosenIndex != -1 && chosenIndex < __components.length)
		{
			__components[chosenIndex].setDefined(false);
		}

		chosenIndex = flatListIndex;
		__components[chosenIndex].setDefined(true);
	}

	protected void __setComponentIsDefined(int flatListIndex, boolean isDefined)
	{
		if (isDefined == true)
		{
			__setComponentIsDefined(flatListIndex);
		}
		else
		{
			// Clearing always drops the current choice, whichever alternative flatListIndex names.
			__components[flatListIndex].setDefined(false);
			chosenIndex = -1;
		}
	}

	/**
	 * A CHOICE argument is unwrapped to its chosen alternative, and a CHOICE with no choice
	 * changes nothing. The alternative is picked by runtime class: the first component that is an
	 * instance of the value's class wins. Components that don't match are created and then
	 * cancelled.
	 */
	protected void __setTypeValue(Asn1Type value)
	{
		Asn1Type realValue = null;
		Class type = null;

		if (value == null)
		{
			resetType();
			return;
		}

		if (value instanceof Asn1ChoiceType)
		{
			realValue = ((Asn1ChoiceType) value).typeValue();

			if (realValue != null)
				type = realValue.getClass();
		}
		else
		{
			realValue = value;
			type = value.getClass();
		}

		if (type == null || realValue == null) return;

		for (int i = 0; i < this.length(); i++)
		{
			__instantiateTypeByIndex(i);

			Asn1Type component = getAsn1Type(i);

			if (type.isInstance(component))
			{
				__setComponentIsDefined(i);
				component.__setTypeValue(realValue);
				return;
			}

			// the instantiated component is not the chosen one: forget its instance
			__cancelComponentTypeInstance(i);
		}
	}

	protected void __write(Asn1TypeBerWriter codec) throws Asn1Exception
	{
		codec.__encodeChoiceType(this);
	}

	protected void __write(Asn1TypeBerWriter codec, int partLength,
			int expandingSize) throws Asn1Exception
	{
		codec.__encodeChoiceType(this);
	}

	protected void __write(Asn1TypeJSONerWriter codec) throws Asn1Exception
	{
		codec.__encodeChoiceType(this);
	}

	protected void __write(Asn1TypePerWriter codec) throws Asn1Exception
	{
		codec.__encodeChoiceType(this);
	}

	protected void __write(Asn1TypeXerWriter codec) throws Asn1Exception
	{
		codec.__encodeChoiceType(this);
	}

	protected String __writeValue(Asn1TypeXerWriter codec) throws Asn1Exception
	{
		return codec.__encodeChoiceValue(this);
	}

	/**
	 * Assesses if an Asn1ChoiceType instance is equal to an object or not.
	 * 
	 * <P>
	 * The method returns <I>true</I> if it is :
	 * <UL>
	 * <LI>the same instance as <I>other</I></LI>
	 * <LI>or an Asn1ChoiceType whose chosen value is equal to the chosen value of this instance.</LI>
	 * </UL>
	 * 
	 * @param other
	 *            object to be tested for equality.
	 * @return <B>true</B> if both values are equal otherwise <B>false</B>
	 */
	public boolean equals(Object other)
	{
		// hashCode is also based only on typeValue, so equal values hash alike.
		if (this == other)
		{
			return true;
		}
		if (!(other instanceof Asn1ChoiceType))
		{
			return false;
		}

		return hasEqualValue((Asn1ChoiceType) other);
	}

	/**
	 * Returns the index (relative to the ASN.1 type list) of the alternative chosen or not for the value of this type.
	 * 
	 * @return an <I>int</I> value - the index of the chosen alternative for the value of this ASN.1 CHOICE type or -1 if not chosen;
	 */
	public int getAsn1TypeIndex()
	{
		return chosenIndex;
	}

	/**
	 * Returns the string representation of this ASN.1 CHOICE type.
	 * 
	 * @param indent
	 *            a <I>String</I> value - the tab occurrences behind the lines;
	 * @param padding
	 *            a <I>String</I> value - the padding characters after a new line;
	 * @return a <I>String</I> value - the string representation of an ASN.1 CHOICE type.
	 */
	public String getPrintableValue(String indent, String padding)
	{

		StringBuilder b = new StringBuilder();
		Asn1Type value = typeValue();
		String printableValue;

		if (value != null)
		{
			b.append(value.getTypeName());
			b.append(" : ");

			printableValue = value.getPrintableValue(indent, padding);
			b.append(printableValue);
		}
		else if (__unknownExtensions != null && __unknownExtensions.size() == 1)
		{
			b.append("unknownExtension");
			b.append(" : ");
			// The single unknown extension is printed in ASN.1 hex-string notation, '...'H. With
			// no choice and no single unknown extension, the result is an empty string.
			printableValue = "'" + ByteArray.byteArrayToHexString(__unknownExtensions.get(0), "", -1, true) + "'H";
			b.append(printableValue);
		}

		return b.toString();
	}

	/**
	 * Returns the name of this ASN.1 CHOICE type.
	 * 
	 * @return a <I>String</I> value - the name of this ASN.1 CHOICE type: <I>CHOICE</I>.
	 */
	public String getTypeName()
	{
		return "CHOICE";
	}

	/**
	 * Assesses if the value of an Asn1ChoiceType instance is equal to the value of this one.
	 * 
	 * <P>
	 * The method returns <I>true</I> if :
	 * <UL>
	 * <LI>both instances have no chosen value</LI>
	 * <LI>or the chosen values of these two instances are equal.</LI>
	 * </UL>
	 * 
	 * @param other
	 *            CHOICE value to be tested for equality.
	 * @return <B>true</B> if both values are equal otherwise <B>false</B>
	 */
	public boolean hasEqualValue(Asn1ChoiceType other)
	{
		Asn1Type thisChoiceType;

		if (other == null) return false;

		// Only the chosen values are compared, not the alternative indices. Two unchosen choices
		// are equal.
		Asn1Type otherSeq = other.typeValue();
		thisChoiceType = typeValue();

		if (thisChoiceType == null)
		{
			if (otherSeq == null) return true;
			else
				return false;
		}

		return thisChoiceType.equals(otherSeq);
	}

	/**
	 * Gets a <I>hash code</I> value associated to this ASN.1 CHOICE type.
	 * 
	 * @return an <I>int</I> value - a hash code value.
	 */
	public int hashCode()
	{
		if (typeValue() != null)
		{
			return typeValue().hashCode();
		}
		else
		{
			// An unchosen CHOICE hashes to 0, matching hasEqualValue treating two unchosen values
			// as equal.
			return 0;
		}
	}

	/**
	 * Resets this ASN.1 CHOICE type:
	 * <OL>
	 * <LI>chooses no value at all for this CHOICE type;</LI>
	 * <LI>sets the default (if any) ASN.1 type chosen for the value of this CHOICE type.</LI>
	 * </OL>
	 */
	public void resetType()
	{
		// Order matters. The old choice is cleared and reset before the default is applied, and
		// the default then picks its alternative by class through __setTypeValue.
		__resetCommons();

		if (chosenIndex != -1)
		{
			__components[chosenIndex].setDefined(false);
			// Only an alternative that has been instantiated is reset.
			if (getAsn1Type(chosenIndex) != null)
			{
				__components[chosenIndex].resetType();
			}
			chosenIndex = -1;
		}

		if (__getDefaultInstance() != null)
		{
			__setTypeValue(__getDefaultInstance());
		}
	}

	public void resolveContent()
	{
		if (chosenIndex != -1)
		{
			__components[chosenIndex].resolveContent();
		}
	}

	/**
	 * Returns the alternative chosen for the value of this ASN.1 CHOICE type.
	 * 
	 * @return an <I>Asn1Type</I> value - the chosen alternative for the value of this ASN.1 CHOICE type or <B>null</B> if no alternative chosen.
	 */
	public Asn1Type typeValue()
	{
		if (chosenIndex != -1)
		{
			return getAsn1Type(chosenIndex);
		}

		return null;
	}

	public void validate() throws Asn1ValidationException
	{
		// An extensible CHOICE that carries unknown extensions passes without any chosen
		// alternative.
		if (isExtensible() && getUnknownExtensions() != null) return;

		if (chosenIndex < 0) throw new Asn1ValidationException(3, "<" + this.getClass().getName() + ">");

		Asn1Type value = getAsn1Type(chosenIndex);
		// A chosen index with no instantiated alternative passes validation.
		if (value != null)
		{
			value.validate();
		}
	}

}
