/*
 * Enumerated CopValue type whose nine identifiers map by position to the values 0 through 8. The
 * two arrays reach the enumerated base through the root getters, and equals rejects anything that
 * is not a CopValue before the base comparison.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * CopValue ::= ENUMERATED {noEntry (0), co2class1 (1), co2class2 (2), co2class3 (3), co2class4 (4),
 * co2class5 (5), co2class6 (6), co2class7 (7), reservedforUse (8)}
 */
public class CopValue extends Asn1EnumeratedType {

  /**
   * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
   */
  private static final String[] rootIdentifierSet = {
    "noEntry",
    "co2class1",
    "co2class2",
    "co2class3",
    "co2class4",
    "co2class5",
    "co2class6",
    "co2class7",
    "reservedforUse"
  };

  /**
   * Entry i pairs with rootIdentifierSet[i], so "co2class3" is 3 and "reservedforUse" is 8; both
   * arrays need the same length and order.
   */
  private static final long[] rootValueSet = {
    0,
    1,
    2,
    3,
    4,
    5,
    6,
    7,
    8
  };

  @Override
  protected String[] __getRootIdentifierSet() {
    return rootIdentifierSet;
  }

  @Override
  protected long[] __getRootValueSet() {
    return rootValueSet;
  }

  @Override
  public String getTypeName() {
    return "CopValue";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof CopValue)) {
      return false;
    }
    return super.equals(obj);
  }
}
