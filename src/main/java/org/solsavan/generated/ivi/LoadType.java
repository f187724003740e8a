/*
 * Describes a three-field ASN.1 sequence that pairs a goods type with dangerous-goods and
 * special-transport types from the its_container package. __instantiateTypeByIndex builds each
 * field on its first request and caches it in its slot. None of the fields is marked optional.
 * Each nested class only renames its parent type to the field name and reports the parent's name
 * as its reference name.
 */
package org.solsavan.generated.ivi;

import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;

import org.solsavan.generated.its_container.DangerousGoodsBasic;
import org.solsavan.generated.its_container.SpecialTransportType;

public class LoadType extends Asn1SequenceType {

   @Override
   protected void __initialize() {
      // Three slots with no optional marks, so all three fields are required; keep this count in
      // step with __getNbRootComponents.
      __initializeComponents(3);
   }

   @Override
   protected Asn1Type __instantiateTypeByIndex(int i) {
      Asn1Type _asnType;
      switch(i) {
         case 0:
            // goodsType
            _asnType = getAsn1Type(0);
            if (_asnType == null) {
               _asnType = new _goodsType();
               __setComponentTypeInstance(0, _asnType);
            }
            break;
         case 1:
            // dangerousGoodsType
            _asnType = getAsn1Type(1);
            if (_asnType == null) {
               _asnType = new _dangerousGoodsType();
               __setComponentTypeInstance(1, _asnType);
            }
            break;
         case 2:
            // specialTransportType
            _asnType = getAsn1Type(2);
            if (_asnType == null) {
               _asnType = new _specialTransportType();
               __setComponentTypeInstance(2, _asnType);
            }
            break;
         // Indexes other than 0 to 2 return null.
         default:
            _asnType = null;
            break;
      }
      return _asnType;
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof LoadType)) {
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
      return 3;
   }

   @Override
   public String getTypeName() {
      return "LoadType";
   }

   /**
    * Adds no constraints of its own; only the names differ from GoodsType.
    */
   public static class _goodsType extends GoodsType {

      @Override
      public String getTypeName() {
         return "goodsType";
      }

      @Override
      public String getReferenceTypeName() {
         // super.getTypeName here is whatever name GoodsType reports, not goodsType.
         return super.getTypeName();
      }

   }

   public static class _dangerousGoodsType extends DangerousGoodsBasic {

      @Override
      public String getTypeName() {
         return "dangerousGoodsType";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

   }

   public static class _specialTransportType extends SpecialTransportType {

      @Override
      public String getTypeName() {
         return "specialTransportType";
      }

      @Override
      public String getReferenceTypeName() {
         return super.getTypeName();
      }

   }

}
