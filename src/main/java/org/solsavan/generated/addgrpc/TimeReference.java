/*
 * TimeReference holds an INTEGER restricted to 0..60000. The range methods give the bounds, and
 * __isInRootValueSet checks the current value against them. The two parallel arrays give the value
 * 1 its name oneMilliSec. equals adds a type check in front of the base comparison.
 */
package org.solsavan.generated.addgrpc;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * TimeReference ::= INTEGER {oneMilliSec (1)} (0..60000)
 */
public class TimeReference extends Asn1IntegerType {

  /**
   * Parallel to identifiers: the entry at the same position names the value.
   */
  private static final long[] namedNumbers = {
    1
  };

  /**
   * This array has the same length and order as namedNumbers, so "oneMilliSec" lines up with 1;
   * adding a name means adding its number at the same index.
   */
  private static final String[] identifiers = {
    "oneMilliSec"
  };

  @Override
  protected boolean __isInRootValueSet() {
    // Must agree with getLowerBound and getUpperBound.
    long value = longValue();
    // Both ends are inclusive, so 0 and 60000 pass and 60001 fails.
    return 0L <= value && value <= 60000L;
  }

  @Override
  protected boolean __isPerConstraintExtensible() {
    // There is no extension marker, so under unaligned PER the value is sent as its offset from 0
    // in 16 bits. The 60001 possible values are more than 2^15 but no more than 2^16.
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
    return 60000L;
  }

  @Override
  protected long[] __getNamedNumberSet() {
    return namedNumbers;
  }

  @Override
  protected String[] __getIdentifierSet() {
    return identifiers;
  }

  @Override
  public String getTypeName() {
    return "TimeReference";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TimeReference)) {
      return false;
    }
    // Because of the instanceof check, an integer of another generated type is never equal to this
    // one, even when it holds the same value.
    return super.equals(obj);
  }
}
