package org.solsavan.generated.region;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Reg-MovementState REG-EXT-ID-AND-TYPE ::= { ... }
 */
public class Reg_MovementState_objectSet {

  /**
   * Parallel to typeNames. The last entry of both arrays is a sentinel that is never matched.
   */
  public static final Asn1IntegerType[] regionIds = {
    null
  };

  public static final String[] typeNames = {
    null
  };
}
