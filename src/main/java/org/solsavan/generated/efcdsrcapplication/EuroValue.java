/*
 * Enumerated EuroValue type with sixteen root entries, values 0 through 15, passed to the
 * enumerated base through the root getters. equals rejects anything that is not a EuroValue, null
 * included, before the base comparison.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * EuroValue ::= ENUMERATED {noEntry (0), euro-1 (1), euro-2 (2), euro-3 (3), euro-4 (4), euro-5 (5),
 * euro-6 (6), reservedForUse1 (7) ... reservedForUse8 (14), eev (15)}
 */
public class EuroValue extends Asn1EnumeratedType {

  /**
   * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
   */
  private static final String[] rootIdentifierSet = {
    "noEntry",
    "euro-1",
    "euro-2",
    "euro-3",
    "euro-4",
    "euro-5",
    "euro-6",
    "reservedForUse1",
    "reservedForUse2",
    "reservedForUse3",
    "reservedForUse4",
    "reservedForUse5",
    "reservedForUse6",
    "reservedForUse7",
    "reservedForUse8",
    "eev"
  };

  /**
   * Position i pairs with rootIdentifierSet[i]: "euro-6" is 6, the eight reserved names cover 7
   * through 14, and "eev" at the last index is 15.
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
    8,
    9,
    10,
    11,
    12,
    13,
    14,
    15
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
    return "EuroValue";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof EuroValue)) {
      return false;
    }
    return super.equals(obj);
  }
}
