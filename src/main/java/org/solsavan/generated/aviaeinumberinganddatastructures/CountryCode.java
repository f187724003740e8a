package org.solsavan.generated.aviaeinumberinganddatastructures;

import com.quavavo.asn1RT.type.Asn1BitStringType;

/**
 * CountryCode ::= BIT STRING (SIZE(10))
 */
public class CountryCode extends Asn1BitStringType {

  /**
   * Lower and upper size are both 10, so the bit string is always exactly 10 bits long.
   */
  @Override
  public long getLowerSize() {
    return 10;
  }

  @Override
  public long getUpperSize() {
    return 10;
  }

  @Override
  protected boolean __isPerConstraintExtensible() {
    return false;
  }

  @Override
  public String getTypeName() {
    return "CountryCode";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof CountryCode)) {
      return false;
    }
    return super.equals(obj);
  }
}
