package com.quavavo.asn1RT.type;

/**
 * This class defines properties and methods of GeneralString primitive type.
 */
public class Asn1GeneralStringType extends Asn1UnknownMultiplierStringType {

	/**
	 * Default constructor.
	 */
	public Asn1GeneralStringType() {
		super();
	}
	
	/**
	 * Constructor with initial value.
	 * 
	 * @param value is the value to assign to the new instance.
	 */
	public Asn1GeneralStringType(String value) {
		super(value);
	}
	
	@Override
	protected int __getUniversalTagNumber() {
		// Universal tag 27 is GeneralString in ASN.1.
		return 27;
	}
	
	@Override
	protected void __setTypeValue(Asn1Type instance) {
		if (instance == null)
			resetType();
		else if (instance instanceof Asn1GeneralStringType)
			setValue(((Asn1GeneralStringType)instance).stringValue());
	}

	/**
	 * Compare the given parameter with the current value of object.
	 * 
	 * @param obj is the instance of Asn1GeneralStringType used to be compared with.
	 * @return true if the values are the same, false otherwise.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Subclass instances also pass this check and compare on value alone.
		if (!(obj instanceof Asn1GeneralStringType))
			return false;
		return hasEqualValue((Asn1GeneralStringType)obj);
	}
	
	@Override
	public String getTypeName() {
		return "GeneralString";
	}
}
