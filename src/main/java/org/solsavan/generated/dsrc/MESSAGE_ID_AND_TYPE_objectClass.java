package org.solsavan.generated.dsrc;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1OpenType;

/**
 * MESSAGE-ID-AND-TYPE ::= CLASS {&id DSRCmsgID UNIQUE, &Type} WITH SYNTAX {&Type IDENTIFIED BY &id}
 * <p>
 * _id and _Type are the types of the two fields. MessageFrame resolves its open type through
 * MessageTypes_objectSet.
 */
public class MESSAGE_ID_AND_TYPE_objectClass {

  /**
   * DSRCmsgID ::= INTEGER (0..32767)
   */
  public static class _id extends Asn1IntegerType {

    @Override
    protected boolean __isInRootValueSet() {
      // Must agree with getLowerBound and getUpperBound.
      long value = longValue();
      return 0L <= value && value <= 32767L;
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
      return 32767L;
    }

    @Override
    public String getTypeName() {
      return "DSRCmsgID";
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
