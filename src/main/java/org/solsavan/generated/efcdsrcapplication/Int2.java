/*
 * Integer type Int2 constrained to 0..65535 with no extension marker; the root check and the lower
 * and upper bound getters state the same range, and equals requires an Int2 instance.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Int2 ::= INTEGER (0..65535)
 */
public class Int2 extends Asn1IntegerType {

  @Override
  protected boolean __isInRootValueSet() {
    // Must agree with getLowerBound and getUpperBound.
    long value = longValue();
    // Bounds are inclusive, so 0 and 65535 pass while -1 and 65536 fail.
    return 0L <= value && value <= 65535L;
  }

  @Override
  protected boolean __isPerConstraintExtensible() {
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
    return 65535L;
  }

  @Override
  public String getTypeName() {
    return "Int2";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof Int2)) {
      return false;
    }
    return super.equals(obj);
  }
}
