package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1OpenType;

/**
 * REG-EXT-ID-AND-TYPE ::= CLASS {&id RegionId UNIQUE, &Type} WITH SYNTAX {&Type IDENTIFIED BY &id}
 * <p>
 * _id and _Type are the types of the two fields. The regional extensions of the DSRC types resolve
 * their open type through the Reg_*_objectSet classes of the region package; the arrays here are
 * the empty set used by the unparameterized RegionalExtension.
 */
public class REG_EXT_ID_AND_TYPE_objectClass {

  /**
   * Parallel to typeNames. The last entry of both arrays is a sentinel that is never matched.
   */
  public static final Asn1IntegerType[] regionIds = {
    null
  };

  public static final String[] typeNames = {
    null
  };

  /**
   * RegionId ::= INTEGER {noRegion (0), addGrpA (1), addGrpB (2), addGrpC (3)} (0..255)
   */
  public static class _id extends Asn1IntegerType {

    private static final long[] namedNumbers = {
      0,
      1,
      2,
      3
    };

    private static final String[] identifiers = {
      "noRegion",
      "addGrpA",
      "addGrpB",
      "addGrpC"
    };

    @Override
    protected boolean __isInRootValueSet() {
      // Must agree with getLowerBound and getUpperBound.
      long value = longValue();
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
      return "RegionId";
    }

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }
  }

  /**
   * The &Type field: an open type whose content type is chosen by the id.
   */
  public static class _Type extends Asn1OpenType {

    @Override
    public String getTypeName() {
      return "Type";
    }

    @Override
    public String getReferenceTypeName() {
      return super.getTypeName();
    }
  }
}
