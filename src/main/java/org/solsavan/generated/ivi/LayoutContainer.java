/*
 * Describes an extensible ASN.1 sequence holding a layout identifier, optional height and width,
 * and a list of one to four LayoutComponent entries. As in the other sequence types,
 * __instantiateTypeByIndex creates each field's type on the first request and stores it in its
 * slot. The list type builds its entries as _element_, a LayoutComponent subclass. It adds them
 * one at a time through __instantiateType, or all at once from a caller's list in setAsn1TypeList.
 * Pre-encoding and post-decoding hooks on the list follow ETSI_APIFactory flags and return null
 * when those flags are off.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.IDecoder;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.util.BitString;

import java.util.List;

import org.solsavan.generated.ETSI_APIFactory;

public class LayoutContainer extends Asn1SequenceType {

   @Override
   protected void __initialize() {
      // Four slots; slots 1 and 2 (height and width) are marked optional, while layoutId and
      // layoutComponents stay required.
      __initializeComponents(4);
      __setComponentIsOptional(1);
      __setComponentIsOptional(2);
   }

   @Override
   protected Asn1Type __instantiateTypeByIndex(int i) {
      Asn1Type _asnType;
      switch(i) {
         case 0:
            // layoutId
            _asnType = getAsn1Type(0);
            if (_asnType == null) {
               _asnType = new _layoutId();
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
            // layoutComponents
            _asnType = getAsn1Type(3);
            if (_asnType == null) {
               _asnType = new _layoutComponents();
               __setComponentTypeInstance(3, _asnType);
            }
            break;
         // Indexes other than 0 to 3 return null.
         default:
            _asnType = null;
            break;
      }
      return _asnType;
   }

   @Override
   public boolean equals(Object other) {
      // Instances of LayoutContainer subclasses also pass this check before super.equals compares
      // fields.
      if (!(other instanceof LayoutContainer)) {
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
      return 4;
   }

   @Override
   public boolean isExtensible() {
      // Marks the sequence itself as extensible, while __getNbRootComponents still fixes its root
      // at four fields.
      return true;
   }

   @Override
   public String getTypeName() {
      return "LayoutContainer";
   }

   @Override
   protected BitString __getRootOptDefDescriptor() {
       return rootOptDefBits;
   }
   /**
    * Two bits, matching the two fields marked optional in __initialize; the size tracks those
    * __setComponentIsOptional calls.
    */
   private BitString rootOptDefBits = new BitString(2);

   /**
    * Same 10 to 265 range as LayoutComponent._width, declared again so this sequence has its own
    * field type and name.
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
    * Identifier from 1 to 4, marked extensible like the identifier in LayoutComponent.
    */
   public static class _layoutId extends Asn1IntegerType {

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
         return 4;
      }

      @Override
      protected boolean __isPerConstraintExtensible() {
         return true;
      }

      @Override
      protected boolean __isInRootValueSet() {
         // For example, 4 is inside the root set and 5 is outside it.
         return 1 <= longValue() && longValue() <= 4;
      }

      @Override
      public String getTypeName() {
         return "layoutId";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

   }

   /**
    * Same 10 to 73 range as LayoutComponent._height.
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
    * List of LayoutComponent entries holding one to four items, with the size constraint marked
    * extensible.
    */
   public static class _layoutComponents extends Asn1SequenceOfType {

      @Override
      protected boolean __isPostDecoding() {
         // Reads the global ETSI_APIFactory flag on every call, so the result follows the flag at
         // that moment rather than a per-instance setting.
         if (ETSI_APIFactory.isPostDecodingEnabled())
            return true;

         return false;
      }

      @Override
      public long getLowerSize() {
         return 1;
      }

      @Override
      public long getUpperSize() {
         return 4;
      }

      @Override
      protected boolean __isPerConstraintExtensible() {
         return true;
      }

      @Override
      public String getTypeName() {
         return "layoutComponents";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

      @Override
      protected Asn1Type __instantiateType() {
         // Creates an element and adds it to the list in one step, so each call grows the list by
         // one entry.
         _element_ _asnValue = new _element_();
         __addNewElementInstance(_asnValue);
         return _asnValue;
      }

      public _element_ newElement() {
         // Creates an element without adding it, leaving the caller to place it.
         return new _element_();
      }

      @Override
      public Asn1Type newAsn1Type() {
         return newElement();
      }

      @Override
      public void setAsn1TypeList(List listValue) {
         // Clears first, so the given list replaces the current entries rather than extending
         // them; a null list leaves the list empty.
         clear();
         if (listValue != null) {
            for (int i = 0; i < listValue.size(); i++) {
               Object val = listValue.get(i);
               // _element_ is tested first because it is also a LayoutComponent; otherwise it
               // would go through the wrapping branch. Entries of any other type are skipped
               // without error.
               if (val instanceof _element_)
                  __addNewElementInstance((Asn1Type) val);
               else if (val instanceof LayoutComponent)
                  __addNewElementInstance((Asn1Type) val, newElement());
            }
         }
      }

      public static class _element_ extends LayoutComponent {

         @Override
         public String getTypeName() {
            // Returns null as its own name, while getReferenceTypeName reports LayoutComponent
            // through the parent class.
            return null;
         }

         @Override
         public String getReferenceTypeName() {
            return super.getTypeName();
         }

      }

      @Override
      protected IEncoder __getPreEncoder() {
         IEncoder _encoder = null;
         // Stays null when pre-encoding is off; the encoder is fetched only when the flag is set.
         if (ETSI_APIFactory.isPreEncodingEnabled())
            _encoder = ETSI_APIFactory.getPreEncoder();
         return _encoder;
      }

      @Override
      protected IDecoder __getPostDecoder() {
         IDecoder _decoder = null;
         // Mirrors __getPreEncoder on the decoding side, using the post-decoding flag.
         if (ETSI_APIFactory.isPostDecodingEnabled())
            _decoder = ETSI_APIFactory.getPostDecoder();
         return _decoder;
      }
   }

}
