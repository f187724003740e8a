/*
 * Integer type whose range 0..255 is wider than its ten named numbers. Values 0..9 get names from
 * the parallel arrays through the named-number and identifier getters. Any other value up to 255
 * is still in the root set but has no name. The root check and the bound getters must describe the
 * same range.
 */
package org.solsavan.generated.efcdsrcapplication;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * EngineCharacteristics ::= INTEGER {noEntry (0), noEngine (1), petrolUnleaded (2), petrolLeaded (3),
 * diesel (4), lPG (5), battery (6), solar (7), hybrid (8), hydrogen (9)} (0..255)
 */
public class EngineCharacteristics extends Asn1IntegerType {

  /**
   * Parallel to identifiers: the entry at the same position names the value.
   */
  private static final long[] namedNumbers = {
    0,
    1,
    2,
    3,
    4,
    5,
    6,
    7,
    8,
    9
  };

  /**
   * identifiers[i] names namedNumbers[i], so "diesel" is at index 4 with number 4 and "hydrogen"
   * at index 9 with number 9; inserting a name means inserting its number at the same position.
   */
  private static final String[] identifiers = {
    "noEntry",
    "noEngine",
    "petrolUnleaded",
    "petrolLeaded",
    "diesel",
    "lPG",
    "battery",
    "solar",
    "hybrid",
    "hydrogen"
  };

  @Override
  protected boolean __isInRootValueSet() {
    // Must agree with getLowerBound and getUpperBound.
    long value = longValue();
    // Bounds are inclusive: 200 passes although no name covers it, while 256 fails.
    return 0L <= value && value <= 255L;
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
    return 255L;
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
    return "EngineCharacteristics";
  }

  @Override
  public String getReferenceTypeName() {
    return super.getTypeName();
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof EngineCharacteristics)) {
      return false;
    }
    return super.equals(obj);
  }
}
