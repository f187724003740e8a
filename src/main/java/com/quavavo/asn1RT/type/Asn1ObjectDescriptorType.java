package com.quavavo.asn1RT.type;

/**
 * </p>
 * <p>
 * This class represents the ASN.1 ObjectDescriptor type.
 * </p>
 * 
 */
public class Asn1ObjectDescriptorType extends Asn1GraphicStringType
{
	/**
	 * Associated object identifier.
	 */
	private Asn1ObjectIdentifierType objectIdentifier;

	/**
	 * Default creator.
	 */
	public Asn1ObjectDescriptorType()
	{
		super();
	}

	/**
	 * Creator
	 * 
	 * @param newValue
	 *            the new value.
	 */
	public Asn1ObjectDescriptorType(String newValue)
	{
		super(newValue);
	}

	/**
	 * Return the tag number associated to the ASN.1 type (universal class only).
	 * 
	 * @see Asn1Type#__getUniversalTagNumber()
	 */
	protected int __getUniversalTagNumber()
	{
		// In ASN.1, universal tag 7 is ObjectDescriptor.
		return 7;
	}

	/**
	 * Copies the value of the given type when it is an ObjectDescriptor.
	 */
	protected void __setTypeValue(Asn1Type srcType)
	{
		if (srcType == null) {
			resetType();
		}
		else if (srcType instanceof Asn1ObjectDescriptorType) {
			Asn1ObjectDescriptorType srcGraphicStringType = ((Asn1ObjectDescriptorType) srcType);
			// Only the string is copied. The associated object identifier of this instance is kept
			// as it is.
			setValue(srcGraphicStringType.stringValue());
		}
	}

	/**
	 * Checks if the current type has the same type and same value as the parameter.
	 * 
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		}
		else if (!(obj instanceof Asn1ObjectDescriptorType)) {
			return false;
		}

		return hasEqualValue((Asn1ObjectDescriptorType) obj);
	}

	/**
	 * Return the object identifier.
	 * 
	 * @return object identifier.
	 */
	public Asn1ObjectIdentifierType getObjectIdentifier()
	{
		return objectIdentifier;
	}

	/**
	 * Returns the type name.
	 * 
	 * @see Asn1Type#getTypeName()
	 */
	public String getTypeName()
	{
		return "ObjectDescriptor";
	}

	/** @see Asn1Type#resetType() */
	public void resetType()
	{
		super.resetType();
		// The object identifier is cleared after the inherited reset, so a reset type holds no
		// identifier.
		objectIdentifier = null;
	}

	/**
	 * Set the object identifier.
	 * 
	 * @param newObjectIdentifier
	 *            object identifier.
	 */
	public void setObjectIdentifier(Asn1ObjectIdentifierType newObjectIdentifier)
	{
		// The reference is kept as given, and null removes the association.
		objectIdentifier = newObjectIdentifier;
	}
}
