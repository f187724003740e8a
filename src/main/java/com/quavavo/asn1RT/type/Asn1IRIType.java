/*
 * An OID-IRI value kept as UTF-8 text under universal tag 35, with copying, cloning and the type
 * name specific to this type.
 */
package com.quavavo.asn1RT.type;

public class Asn1IRIType extends Asn1UTF8StringType {
  @Override
  protected int __getUniversalTagNumber() {
    // Universal tag 35 is OID-IRI. The XER element name is the type name, as Asn1StringType gives it.
    return 35;
  }

  @Override
  protected String __getXerTag() {
    return super.__getXerTag();
  }

  @Override
  protected void __setTypeValue(Asn1Type source) {
    // A null source resets the value, and a source of any other type is ignored.
    if (source == null)
      resetType();
    else if ((source instanceof Asn1IRIType))
      setValue(((Asn1IRIType)source).stringValue());
  }

  public Asn1IRIType()
  {
  }

  public Asn1IRIType(String value) {
    super(value);
  }

  @Override
  public String getTypeName() {
    return "OID-IRI";
  }

  @Override
  public Object clone() throws CloneNotSupportedException {
    // The clone's value is set again through setValue from this object's string, so the clone
    // holds it through its own setter.
    Asn1IRIType clonedObject = (Asn1IRIType)super.clone();
    clonedObject.setValue(stringValue());
    return clonedObject;
  }
}
