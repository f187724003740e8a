package org.solsavan.generated.region;

import com.quavavo.asn1RT.type.Asn1IntegerType;

/**
 * Reg-RestrictionUserType REG-EXT-ID-AND-TYPE ::= { {RestrictionUserType-addGrpC IDENTIFIED BY addGrpC}, ... }
 * <p>
 * addGrpC is RegionId 3.
 */
public class Reg_RestrictionUserType_objectSet {

  /**
   * Parallel to typeNames. The last entry of both arrays is a sentinel that is never matched.
   */
  public static final Asn1IntegerType[] regionIds = {
    new Asn1IntegerType(3),
    null
  };

  public static final String[] typeNames = {
    "org.solsavan.generated.addgrpc.RestrictionUserType_addGrpC",
    null
  };
}
