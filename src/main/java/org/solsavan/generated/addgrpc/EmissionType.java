package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * EmissionType ::= ENUMERATED {euro1 (0), euro2 (1), euro3 (2), euro4 (3), euro5 (4), euro6 (5), ...}
 */
public class EmissionType extends Asn1EnumeratedType {

  /**
   * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
   */
  private static final String[] rootIdentifierSet = {
    "euro1",
    "euro2",
    "euro3",
    "euro4",
    "euro5",
    "euro6"
  };

  private static final long[] rootValueSet = {
    0,
    1,
    2,
    3,
    4,
    5
  };

  @Override
  protected String[] __getRootIdentifierSet() {
    return rootIdentifierSet;
  }

  @Override
  protected long[] __getRootValueSet() {
    return rootValueSet;
  }

  /**
   * The type has an extension marker, so values outside the root set can be received.
   */
  @Override
  public boolean isExtensible() {
    return true;
  }

  @Override
  public String getTypeName() {
    return "EmissionType";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof EmissionType)) {
      return false;
    }
    return super.equals(obj);
  }
}
