/*
 * Enumerated EuVehicleCategoryL whose seven identifiers l1 to l7 map by position to the values 0
 * through 6. The arrays reach the enumerated base through the root getters, and equals requires
 * the same class.
 */
package org.solsavan.generated.electronicregistrationidentificationvehicledatamodule;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * EuVehicleCategoryL ::= ENUMERATED {l1, l2, l3, l4, l5, l6, l7}
 */
public class EuVehicleCategoryL extends Asn1EnumeratedType {

  /**
   * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
   */
  private static final String[] rootIdentifierSet = {
    "l1",
    "l2",
    "l3",
    "l4",
    "l5",
    "l6",
    "l7"
  };

  /**
   * Values start at 0, not 1, so "l1" is 0 and "l7" is 6; each value is one less than the digit in
   * its name.
   */
  private static final long[] rootValueSet = {
    0,
    1,
    2,
    3,
    4,
    5,
    6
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
    return "EuVehicleCategoryL";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof EuVehicleCategoryL)) {
      return false;
    }
    return super.equals(obj);
  }
}
