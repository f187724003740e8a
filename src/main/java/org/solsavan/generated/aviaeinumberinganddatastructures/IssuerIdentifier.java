/*
 * IssuerIdentifier holds an INTEGER limited to 0..16383. __isInRootValueSet tests the value
 * against the same bounds that the bound getters report, and the range has no extension marker.
 */
package org.solsavan.generated.aviaeinumberinganddatastructures;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * IssuerIdentifier ::= INTEGER (0..16383)
 */
public class IssuerIdentifier extends Asn1IntegerType {

  @Override
  protected boolean __isInRootValueSet() {
    // Must agree with getLowerBound and getUpperBound.
    long value = longValue();
    // 16383 is 2^14 - 1, so the range holds exactly 16384 values. An example: 16384 fails the
    // check.
    return 0L <= value && value <= 16383L;
  }

  @Override
  protected boolean __isPerConstraintExtensible() {
    // There is no extension marker and no extension bit, so unaligned PER writes the value in 14
    // bits.
    return false;
  }

  @Override
  public boolean isLowerBoundDefined() {
    return true;
  }

  @Override
  public long getLowerBound() {
    return 0L;
  }

  @Override
  public boolean isUpperBoundDefined() {
    return true;
  }

  @Override
  public long getUpperBound() {
    return 16383L;
  }

  @Override
  public String getTypeName() {
    return "IssuerIdentifier";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof IssuerIdentifier)) {
      return false;
    }
    return super.equals(obj);
  }
}
