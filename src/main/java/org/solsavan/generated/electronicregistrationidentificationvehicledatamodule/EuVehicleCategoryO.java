/*
 * Enumerated EuVehicleCategoryO whose four identifiers o1 to o4 map by position to the values 0
 * through 3, handed to the enumerated base through the root getters; equals requires the same
 * class.
 */
package org.solsavan.generated.electronicregistrationidentificationvehicledatamodule;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * EuVehicleCategoryO ::= ENUMERATED {o1, o2, o3, o4}
 */
public class EuVehicleCategoryO extends Asn1EnumeratedType {

  /**
   * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
   */
  private static final String[] rootIdentifierSet = {
    "o1",
    "o2",
    "o3",
    "o4"
  };

  /**
   * Values start at 0, so "o1" is 0 and "o4" is 3; both arrays must stay four entries long and in
   * step.
   */
  private static final long[] rootValueSet = {
    0,
    1,
    2,
    3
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
    return "EuVehicleCategoryO";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof EuVehicleCategoryO)) {
      return false;
    }
    return super.equals(obj);
  }
}
