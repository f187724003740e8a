/*
 * An ISO646String: universal tag 26 over the codes 32 to 126, 7 bits unaligned and 8 aligned. It
 * can take its value from a VisibleString and can compare equal to one.
 */
package com.quavavo.asn1RT.type;

public class Asn1ISO646StringType extends Asn1KnownMultiplierStringType {
  @Override
  protected int __getBaseAlphabetAlignedNbBitPerChar() {
    return 8;
  }

  @Override
  protected long __getBaseAlphabetLowerBound() {
    return 32L;
  }

  @Override
  protected int __getBaseAlphabetUnalignedNbBitPerChar() {
    return 7;
  }

  @Override
  protected long __getBaseAlphabetUpperBound() {
    return 126L;
  }

  @Override
  protected int __getUniversalTagNumber() {
    return 26;
  }

  @Override
  protected void __setTypeValue(Asn1Type source) {
    if (source == null)
      resetType();
    else if ((source instanceof Asn1ISO646StringType))
      setValue(((Asn1ISO646StringType)source).stringValue());
    else {
      // Any VisibleString subclass is accepted too, Asn1GeneralizedTimeType included, since it
      // extends Asn1VisibleStringType.
      if ((source instanceof Asn1VisibleStringType)) {
        setValue(((Asn1VisibleStringType)source).stringValue());
      }
    }
  }

  public Asn1ISO646StringType()
  {
  }

  public Asn1ISO646StringType(String value) {
    super(value);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    // A VisibleString of equal value counts as equal here, so equality can hold in one direction
    // only if the VisibleString side does not accept ISO646String back.
    if (!(other instanceof Asn1ISO646StringType) && !(other instanceof Asn1VisibleStringType)) {
      return false;
    }
    return hasEqualValue((Asn1StringType)other);
  }

  @Override
  public String getTypeName()
  {
    return "ISO646String";
  }
}
