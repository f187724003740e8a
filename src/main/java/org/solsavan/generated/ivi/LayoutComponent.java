/*
 * Describes a six-field ASN.1 sequence of bounded integers for one layout component: an
 * identifier, height, width, x and y, and a field with two named values. The runtime asks
 * __instantiateTypeByIndex for each field by position. Each case builds its nested integer type
 * only on the first request and stores it in the component slot, so later requests reuse that
 * object. Each nested class fixes its own bounds and checks the current value against them in
 * __isInRootValueSet. getTypeName gives the field name, while getReferenceTypeName gives the name
 * the parent type reports.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

public class LayoutComponent extends Asn1SequenceType {

   @Override
   protected void __initialize() {
      // Six slots, one per field; the count must match __getNbRootComponents and the switch cases
      // 0 to 5 below.
      __initializeComponents(6);
   }

   @Override
   protected Asn1Type __instantiateTypeByIndex(int i) {
      Asn1Type _asnType;
      switch(i) {
         case 0:
            // layoutComponentId
            _asnType = getAsn1Type(0);
            // Reuse any instance already stored for this slot; only a missing one is created and
            // stored, so repeated lookups of index 0 return the same object.
            if (_asnType == null) {
               _asnType = new _layoutComponentId();
               __setComponentTypeInstance(0, _asnType);
            }
            break;
         case 1:
            // height
            _asnType = getAsn1Type(1);
            if (_asnType == null) {
               _asnType = new _height();
               __setComponentTypeInstance(1, _asnType);
            }
            break;
         case 2:
            // width
            _asnType = getAsn1Type(2);
            if (_asnType == null) {
               _asnType = new _width();
               __setComponentTypeInstance(2, _asnType);
            }
            break;
         case 3:
            // x
            _asnType = getAsn1Type(3);
            if (_asnType == null) {
               _asnType = new _x();
               __setComponentTypeInstance(3, _asnType);
            }
            break;
         case 4:
            // y
            _asnType = getAsn1Type(4);
            if (_asnType == null) {
               _asnType = new _y();
               __setComponentTypeInstance(4, _asnType);
            }
            break;
         case 5:
            // textScripting
            _asnType = getAsn1Type(5);
            if (_asnType == null) {
               _asnType = new _textScripting();
               __setComponentTypeInstance(5, _asnType);
            }
            break;
         // Any index outside 0 to 5 yields null rather than an exception, so callers must check
         // the result.
         default:
            _asnType = null;
            break;
      }
      return _asnType;
   }

   @Override
   public boolean equals(Object other) {
      // Subclasses such as the list element type in LayoutContainer also pass this check and go on
      // to the field comparison in super.equals.
      if (!(other instanceof LayoutComponent)) {
         return false;
      }
      return super.equals(other);
   }

   @Override
   public String getReferenceTypeName() {
      // Returns the name the parent sequence type reports, while getTypeName below gives the fixed
      // name LayoutComponent.
      return super.getTypeName();
   }

   @Override
   protected int __getNbRootComponents() {
      // Must stay equal to the six slots set in __initialize and the six switch cases.
      return 6;
   }

   @Override
   public String getTypeName() {
      return "LayoutComponent";
   }

   /**
    * Integer limited to 0 or 1, whose two values also carry names.
    */
   public static class _textScripting extends Asn1IntegerType {

      /**
       * Parallel to identifiers: 0 sits beside horizontal and 1 beside vertical, so both arrays
       * must keep the same length and order.
       */
      private static final long[] namedNumbers = {
         0,
         1
      };

      private static final String[] identifiers = {
         "horizontal",
         "vertical"
      };

      @Override
      public boolean isLowerBoundDefined() {
         return true;
      }

      @Override
      public long getLowerBound() {
         return 0;
      }

      @Override
      public boolean isUpperBoundDefined() {
         return true;
      }

      @Override
      public long getUpperBound() {
         return 1;
      }

      @Override
      protected boolean __isPerConstraintExtensible() {
         // Not extensible, so 0 to 1 is reported as the whole permitted range.
         return false;
      }

      @Override
      protected boolean __isInRootValueSet() {
         // For example, 1 passes and 2 fails; these limits repeat getLowerBound and getUpperBound,
         // so change them together.
         return 0 <= longValue() && longValue() <= 1;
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
         return "textScripting";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

   }

   /**
    * Width integer limited to 10 through 265 inclusive, not extensible.
    */
   public static class _width extends Asn1IntegerType {

      @Override
      public boolean isLowerBoundDefined() {
         return true;
      }

      @Override
      public long getLowerBound() {
         return 10;
      }

      @Override
      public boolean isUpperBoundDefined() {
         return true;
      }

      @Override
      public long getUpperBound() {
         return 265;
      }

      @Override
      protected boolean __isPerConstraintExtensible() {
         return false;
      }

      @Override
      protected boolean __isInRootValueSet() {
         // Inclusive on both ends: 10 and 265 pass, 9 and 266 fail.
         return 10 <= longValue() && longValue() <= 265;
      }

      @Override
      public String getTypeName() {
         return "width";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

   }

   /**
    * Same 10 to 265 range as _width, kept as a separate class so its type name is x.
    */
   public static class _x extends Asn1IntegerType {

      @Override
      public boolean isLowerBoundDefined() {
         return true;
      }

      @Override
      public long getLowerBound() {
         return 10;
      }

      @Override
      public boolean isUpperBoundDefined() {
         return true;
      }

      @Override
      public long getUpperBound() {
         return 265;
      }

      @Override
      protected boolean __isPerConstraintExtensible() {
         return false;
      }

      @Override
      protected boolean __isInRootValueSet() {
         return 10 <= longValue() && longValue() <= 265;
      }

      @Override
      public String getTypeName() {
         return "x";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

   }

   /**
    * Height integer limited to 10 through 73 inclusive; _y uses the same range.
    */
   public static class _height extends Asn1IntegerType {

      @Override
      public boolean isLowerBoundDefined() {
         return true;
      }

      @Override
      public long getLowerBound() {
         return 10;
      }

      @Override
      public boolean isUpperBoundDefined() {
         return true;
      }

      @Override
      public long getUpperBound() {
         return 73;
      }

      @Override
      protected boolean __isPerConstraintExtensible() {
         return false;
      }

      @Override
      protected boolean __isInRootValueSet() {
         return 10 <= longValue() && longValue() <= 73;
      }

      @Override
      public String getTypeName() {
         return "height";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

   }

   /**
    * Identifier limited to 1 through 8.
    */
   public static class _layoutComponentId extends Asn1IntegerType {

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
         return 8;
      }

      @Override
      protected boolean __isPerConstraintExtensible() {
         // Unlike every other field in this class, this range is marked extensible;
         // __isInRootValueSet below reports whether a value such as 9 lies outside the 1 to 8
         // root.
         return true;
      }

      @Override
      protected boolean __isInRootValueSet() {
         return 1 <= longValue() && longValue() <= 8;
      }

      @Override
      public String getTypeName() {
         return "layoutComponentId";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

   }

   /**
    * Field y, with the same 10 to 73 range as _height.
    */
   public static class _y extends Asn1IntegerType {

      @Override
      public boolean isLowerBoundDefined() {
         return true;
      }

      @Override
      public long getLowerBound() {
         return 10;
      }

      @Override
      public boolean isUpperBoundDefined() {
         return true;
      }

      @Override
      public long getUpperBound() {
         return 73;
      }

      @Override
      protected boolean __isPerConstraintExtensible() {
         return false;
      }

      @Override
      protected boolean __isInRootValueSet() {
         return 10 <= longValue() && longValue() <= 73;
      }

      @Override
      public String getTypeName() {
         return "y";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

   }

}
