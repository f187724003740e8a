/*
 * Enumerated EuVehicleCategoryM whose three identifiers m1 to m3 map by position to the values 0
 * through 2, handed to the enumerated base through the root getters; equals requires the same
 * class.
 */
package org.solsavan.generated.electronicregistrationidentificationvehicledatamodule;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * EuVehicleCategoryM ::= ENUMERATED {m1, m2, m3}
 */
public class EuVehicleCategoryM extends Asn1EnumeratedType {

  /**
   * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
   */
  private static final String[] rootIdentifierSet = {
    "m1",
    "m2",
    "m3"
  };

  /**
   * Values start at 0, so "m1" is 0 and "m3" is 2; both arrays must stay three entries long and in
   * step.
   */
  private static final long[] rootValueSet = {
    0,
    1,
    2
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
    return "EuVehicleCategoryM";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof EuVehicleCategoryM)) {
      return false;
    }
    return super.equals(obj);
  }
}
