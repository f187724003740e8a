/*
 * Enumerated UnitType with two root entries, "mg-km" at value 0 and "mg-kWh" at value 1, supplied
 * to the enumerated base through the root getters; equals rejects other classes before the base
 * comparison.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * UnitType ::= ENUMERATED {mg-km (0), mg-kWh (1)}
 */
public class UnitType extends Asn1EnumeratedType {

  /**
   * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
   */
  private static final String[] rootIdentifierSet = {
    "mg-km",
    "mg-kWh"
  };

  /**
   * Index i pairs with rootIdentifierSet[i], so both arrays must keep length two and the same
   * order.
   */
  private static final long[] rootValueSet = {
    0,
    1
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
    return "UnitType";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof UnitType)) {
      return false;
    }
    return super.equals(obj);
  }
}
