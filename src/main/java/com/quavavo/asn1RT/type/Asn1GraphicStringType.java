/*
 * A GraphicString: tag 25, a string type with no fixed bits per character, which copies values
 * only from another GraphicString and compares equal only to GraphicStrings with an equal value.
 */
package com.quavavo.asn1RT.type;

public class Asn1GraphicStringType extends Asn1UnknownMultiplierStringType
{
  @Override
  protected int __getUniversalTagNumber()
  {
    return 25;
  }

  @Override
  protected void __setTypeValue(Asn1Type source)
  {
    // A null source resets the value, and a source of another type leaves it unchanged.
    if (source == null)
      resetType();
    else if ((source instanceof Asn1GraphicStringType))
      setValue(((Asn1GraphicStringType)source).stringValue());
  }

  public Asn1GraphicStringType()
  {
  }

  public Asn1GraphicStringType(String value)
  {
    super(value);
  }

  @Override
  public boolean equals(Object other)
  {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Asn1GraphicStringType)) {
      return false;
    }
    return hasEqualValue((Asn1GraphicStringType)other);
  }

  @Override
  public String getTypeName() {
    return "GraphicString";
  }
}
