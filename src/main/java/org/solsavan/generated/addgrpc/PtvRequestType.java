package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1EnumeratedType;

/**
 * PtvRequestType ::= ENUMERATED {preRequest (0), mainRequest (1), doorCloseRequest (2), cancelRequest (3),
 * emergencyRequest (4), ...}
 */
public class PtvRequestType extends Asn1EnumeratedType {

  /**
   * rootIdentifierSet and rootValueSet are parallel arrays in ascending value order.
   */
  private static final String[] rootIdentifierSet = {
    "preRequest",
    "mainRequest",
    "doorCloseRequest",
    "cancelRequest",
    "emergencyRequest"
  };

  private static final long[] rootValueSet = {
    0,
    1,
    2,
    3,
    4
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
    return "PtvRequestType";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof PtvRequestType)) {
      return false;
    }
    return super.equals(obj);
  }
}
