/*
 * Describes a two-field ASN.1 sequence of a month from 1 to 12 and a day from 1 to 31. Both fields
 * are required. __instantiateTypeByIndex creates each one on its first request and then caches it
 * in its slot.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class MonthDay extends Asn1SequenceType {

   @Override
   protected void __initialize() {
      // Two slots, both required; the count must match __getNbRootComponents.
      __initializeComponents(2);
   }

   @Override
   protected Asn1Type __instantiateTypeByIndex(int i) {
      Asn1Type _asnType;
      switch(i) {
         case 0:
            // month
            _asnType = getAsn1Type(0);
            if (_asnType == null) {
               _asnType = new _month();
               __setComponentTypeInstance(0, _asnType);
            }
            break;
         case 1:
            // day
            _asnType = getAsn1Type(1);
            if (_asnType == null) {
               _asnType = new _day();
               __setComponentTypeInstance(1, _asnType);
            }
            break;
         // Indexes other than 0 and 1 return null.
         default:
            _asnType = null;
            break;
      }
      return _asnType;
   }

   @Override
   public boolean equals(Object other) {
      // Requires a MonthDay, or a subclass of it, before super.equals compares the fields.
      if (!(other instanceof MonthDay)) {
         return false;
      }
      return super.equals(other);
   }

   @Override
   public String getReferenceTypeName() {
      return super.getTypeName();
   }

   @Override
   protected int __getNbRootComponents() {
      return 2;
   }

   @Override
   public String getTypeName() {
      return "MonthDay";
   }

   /**
    * Day number limited to 1 through 31, not extensible.
    */
   public static class _day extends Asn1IntegerType {

      @Override
      public boolean isLowerBoundDefined() {
         return true;
      }

      @Override
      public long getLowerBound() {
         return 1;
      }

      @Override
      public boolean isUpperBoundDefined() {
         return true;
      }

      @Override
      public long getUpperBound() {
         return 31;
      }

      @Override
      protected boolean __isPerConstraintExtensible() {
         return false;
      }

      @Override
      protected boolean __isInRootValueSet() {
         // Checked on its own without looking at month, so month 2 with day 31 passes both range
         // checks.
         return 1 <= longValue() && longValue() <= 31;
      }

      @Override
      public String getTypeName() {
         return "day";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

   }

   /**
    * Month number limited to 1 through 12, not extensible.
    */
   public static class _month extends Asn1IntegerType {

      @Override
      public boolean isLowerBoundDefined() {
         return true;
      }

      @Override
      public long getLowerBound() {
         return 1;
      }

      @Override
      public boolean isUpperBoundDefined() {
         return true;
      }

      @Override
      public long getUpperBound() {
         return 12;
      }

      @Override
      protected boolean __isPerConstraintExtensible() {
         return false;
      }

      @Override
      protected boolean __isInRootValueSet() {
         // Inclusive on both ends: 1 and 12 pass, 0 and 13 fail.
         return 1 <= longValue() && longValue() <= 12;
      }

      @Override
      public String getTypeName() {
         return "month";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

   }

}
