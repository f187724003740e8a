package com.quavavo.asn1RT.type;

/**
 * The RELATIVE-OID-IRI type.
 *
 *   <p>   The following example shows how to use the type:
 *
 *   <pre>
 *       Asn1RelativeIRIType relativeIRI = new Asn1RelativeIRIType();
 *       relativeIRI.setValue("from/here/to/there");
 *       
 *       System.out.println(relativeIRI.getPrintableValue());
 *       System.out.println(relativeIRI.getTypeName());
 *   </pre>
 *  
 */
public class Asn1RelativeIRIType extends Asn1UTF8StringType {

   /** Creates RELATIVE-OID-IRI object. */
   public Asn1RelativeIRIType () {
      super();
   }

   /**
    * Creates RELATIVE-OID-IRI object.
    *
    * <p>  The RELATIVE-OID-IRI object is initialized with the specified
    * value.
    *
    * @param value A relative-OID-IRI value as a String object.
    * @see #setValue(String)
    */
   public Asn1RelativeIRIType (String value) {
      super(value);
   }
   
   /**
    * 36 is the ASN.1 universal tag number for RELATIVE-OID-IRI.
    */
   protected int __getUniversalTagNumber() {
      return 36;
   }

   protected String __getXerTag () {
      return super.__getXerTag();
   }

   /**
    * null resets the object. A source of any other class is ignored and leaves the current value
    * unchanged. The copy goes through the string value.
    */
   protected void __setTypeValue (Asn1Type sourceObject) {
      if (sourceObject == null)
         this.resetType();
      else if (sourceObject instanceof Asn1RelativeIRIType) {
         Asn1RelativeIRIType srcString = (Asn1RelativeIRIType) sourceObject;
         this.setValue(srcString.stringValue());
      }
   }

   /**
    * After super.clone(), the copy's value is assigned again from this object's string.
    */
   public Object clone() throws CloneNotSupportedException {
      Asn1RelativeIRIType copy = (Asn1RelativeIRIType) super.clone();
      copy.setValue(this.stringValue());
      return copy;
   }
   
   public String getTypeName () {
      return "RELATIVE-OID-IRI";
   }
}
