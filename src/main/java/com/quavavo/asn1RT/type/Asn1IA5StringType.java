/*
 * An IA5String: universal tag 22 over the character codes 0 to 127, coded on 7 bits unaligned and
 * 8 bits aligned. Values are copied only from another IA5String, and equality holds only between
 * IA5Strings with equal values.
 */
package com.quavavo.asn1RT.type;

public class Asn1IA5StringType extends Asn1KnownMultiplierStringType
{
  @Override
  protected int __getBaseAlphabetAlignedNbBitPerChar()
  {
    return 8;
  }

  @Override
  protected long __getBaseAlphabetLowerBound() {
    return 0L;
  }

  @Override
  protected int __getBaseAlphabetUnalignedNbBitPerChar() {
    return 7;
  }

  @Override
  protected long __getBaseAlphabetUpperBound() {
    return 127L;
  }

  @Override
  protected int __getUniversalTagNumber() {
    return 22;
  }

  @Override
  protected void __setTypeValue(Asn1Type source) {
    // A null source resets the value, and a source of any other string type is ignored.
    if (source == null)
      resetType();
    else if ((source instanceof Asn1IA5StringType))
      setValue(((Asn1IA5StringType)source).stringValue());
  }

  public Asn1IA5StringType()
  {
  }

  public Asn1IA5StringType(String value)
  {
    super(value);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof Asn1IA5StringType)) {
      return false;
    }
    return hasEqualValue((Asn1IA5StringType)other);
  }

  @Override
  public String getPrintableValue() {
    // The printable form is built by the shared character-string helper, called with false.
    return __getCharsDefnPrintableValue(false);
  }

  @Override
  public String getTypeName() {
    return "IA5String";
  }
}
