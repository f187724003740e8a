package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;

import java.math.BigInteger;
import java.util.StringTokenizer;

/**
 * The RELATIVE-OID type.
 *
 *   <p>   The following example shows how to use the type:
 *
 *   <pre>
 *       Asn1RelativeOIDType relativeOID = new Asn1RelativeOIDType();
 *       long[] arcs = {777, 666, 555, 4, 3, 2, 1};
 *       relativeOID.setValue(arcs);
 *       
 *       System.out.println(relativeOID.stringValue());
 *       System.out.println(relativeOID.getPrintableValue());
 *       System.out.println(relativeOID.getTypeName ());
 *       
 *       int count = 1;
 *       int[] intValues = relativeOID.intArrayValue();
 *       for (int value : intValues) {
 *          System.out.println("Arc " + count + " = " + value);
 *          count++;
 *       }
 *   </pre>
 *
 *   <p>   The following output is produced by the example:
 *
 *   <pre>
 *       777.666.555.4.3.2.1
 *       {777 666 555 4 3 2 1}
 *       RELATIVE-OID
 *       Arc 1 = 777
 *       Arc 2 = 666
 *       Arc 3 = 555
 *       Arc 4 = 4
 *       Arc 5 = 3
 *       Arc 6 = 2
 *       Arc 7 = 1       
 *   </pre>
 *  
 */
public class Asn1RelativeOIDType extends Asn1Type {

   /**
    * The value is held only in encoded form: null means no value, and an empty array means zero
    * arcs. Every arc view decodes it again on each call.
    */
   private byte[] encodedArcs;

   /** Creates RELATIVE-OID object. */
   public Asn1RelativeOIDType () {
      // Only this constructor runs resetType(); the array constructors set the value directly.
      this.resetType();
   }

   /**
    * Creates RELATIVE-OID object.
    *
    * <p>  The RELATIVE-OID object is initialized with the specified
    * value.
    *
    * @param values A relative-OID value as the array of <code>int</code> values.
    * @see #setValue(int[])
    */
   public Asn1RelativeOIDType (int[] values) {
      this.setValue(values);
   }

   /**
    * Creates RELATIVE-OID object.
    *
    * <p>  The RELATIVE-OID object is initialized with the specified
    * value.
    *
    * @param values A relative-OID value as the array of <code>long</code> values.
    * @see #setValue(long[])
    */
   public Asn1RelativeOIDType (long[] values) {
      this.setValue(values);
   }

   /**
    * 13 is the ASN.1 universal tag number for RELATIVE-OID.
    */
   protected int __getUniversalTagNumber() {
      return 13;
   }

   protected String __getXerTag () {
      return super.__getXerTag();
   }

   protected void __read (Asn1TypeBerReader r, boolean intoConstructedType, boolean expectingIndefiniteLength, long tlIdentifierLength)
   throws Asn1Exception {
      r.__decodeRelativeOIDType (this, intoConstructedType, expectingIndefiniteLength, tlIdentifierLength);
   }

   protected void __read (Asn1TypeJSONerReader r) throws Asn1Exception {
      r.__decodeRelativeOIDType (this);
   }

   protected void __read (Asn1TypePerReader r) throws Asn1Exception {
      r.__decodeRelativeOIDType (this);
   }

   protected void __read (Asn1TypeXerReader r) throws Asn1Exception {
      r.__decodeRelativeOIDType (this);
   }

   protected void __readValue (Asn1TypeXerReader r, String stringValue) {
      r.__decodeRelativeOIDValue (this, stringValue);
   }

   protected void __setTypeValue (Asn1Type sourceObject) {
      if (sourceObject == null)
         this.resetType();
      else if (sourceObject instanceof Asn1RelativeOIDType) {
         Asn1RelativeOIDType srcRelativeOID = (Asn1RelativeOIDType) sourceObject;
         // The source's array is taken by reference, so both objects share the same encoded bytes.
         byte[] intArray = srcRelativeOID.byteArrayValue();
         this.setValue(intArray);
      }
   }

   protected void __write (Asn1TypeBerWriter w) throws Asn1Exception {
      w.__encodeRelativeOIDType (this, this.__getUniversalTagNumber(), 1);
   }

   protected void __write (Asn1TypeBerWriter w, int tagNumber, int tagClass) throws Asn1Exception {
      w.__encodeRelativeOIDType (this, tagNumber, tagClass);
   }

   protected void __write (Asn1TypeJSONerWriter w) throws Asn1Exception {
      w.__encodeRelativeOIDType (this);
   }

   protected void __write (Asn1TypePerWriter w) {
      w.__encodeRelativeOIDType (this);
   }

   protected void __write (Asn1TypeXerWriter w) throws Asn1Exception {
      w.__encodeRelativeOIDType (this);
   }

   protected String __writeValue (Asn1TypeXerWriter w) {
      return w.__encodeRelativeOIDValue (this);
   }

   /**
    * Returns the RELATIVE-OID value as the array of <code>BigInteger</code> values.
    *
    * @return array of BigInteger values
    */
   public BigInteger[] bigIntegerValue() {
      if (encodedArcs == null)
         return null;
      // Decoded from the stored bytes on every call.
      return Asn1ObjectIdentifierType.getOIDBigIntegerArcsFromEncoding(this.encodedArcs, true);
   }

   /**
    * Returns RELATIVE-OID value as the array of <code>byte</code> values.
    *
    * @return array of byte values
    */
   public byte[] byteArrayValue () {
      // Returns the internal array itself; changes to it alter this value, its hash code and its
      // equality.
      return this.encodedArcs;
   }

   /**
    * Indicates whether some other object is "equal to" this one.
    *
    * @param object The object with which to compare.
    *
    * @return <code>true</code> if this object is the same as the obj
    * 	argument, <code>false</code> otherwise.
    *
    * @see #hashCode()
    * @see java.util.Hashtable
    **/
   public boolean equals (Object object) {
      if (this == object) return true;
      if (!(object instanceof Asn1RelativeOIDType))
         return false;
      else {
         Asn1RelativeOIDType objectAsn1RelativeOID = (Asn1RelativeOIDType)object;
         return hasEqualValue (objectAsn1RelativeOID);
      }
   }

   /**
    * Returns the RELATIVE-OID value as the string in form &quot;{777 666 555 4 3 2 1}&quot;.
    *
    * @return the RELATIVE-OID value
    */
   public String getPrintableValue () {
      StringBuilder s = new StringBuilder(32);
      s.append('{');
      // No value and zero arcs both print as "{}".
      if ((this.encodedArcs != null ) && (encodedArcs.length > 0)) {
         BigInteger[] values = Asn1ObjectIdentifierType.getOIDBigIntegerArcsFromEncoding(this.encodedArcs, true);
         for (int i = 0; i < values.length; i++) {
            if (i > 0)
               s.append(' ');
            s.append(values[i].toString());
         }
      }
      s.append('}');
      return s.toString();
   }

   /**
    * Returns RELATIVE-OID as a string.
    *
    * @return &quot;RELATIVE-OID&quot;
    */
   public String getTypeName () {
      return "RELATIVE-OID";
   }

   /**
    * Indicates whether the specified RELATIVE-OID object is "equal to" this one.
    *
    * @param value The RELATIVE-OID object to be compared with this object for equality.
    *
    * @return <code>true</code> if this RELATIVE-OID object is the same as
    *    the value argument, <code>false</code> otherwise.
    *
    * @see #hashCode()
    * @see java.util.Hashtable
    */
   public boolean hasEqualValue (Asn1RelativeOIDType value) {
      // Values are equal exactly when their encoded bytes match. A null encoding equals only
      // another null encoding.
      if (value == null)
         return false;
      if (this.encodedArcs == null) {
         return value.byteArrayValue() == null;
      }
      else if ((value.byteArrayValue() == null) || (value.byteArrayValue().length != encodedArcs.length)) {
         return false;
      }
      else {
         // the contents are compared instead of references
         for (int i = 0; i < encodedArcs.length; i++)
            if (value.byteArrayValue()[i] != encodedArcs[i])
               return false;
         return true;
      }
   }

   /**
    * Returns a hash code value for this object.
    *
    * @return A hash code value for this object.
    *
    * @see #equals(Object)
    * @see java.util.Hashtable
    **/
   public int hashCode() {
      if (this.encodedArcs == null)
         return 0;
      else {
         // Same formula as Arrays.hashCode(byte[]), consistent with the byte-wise equality: {1, 2}
         // hashes to 31 * (31 * 1 + 1) + 2 = 994.
         int hashcode = 1;
         for (int i = 0; i < this.encodedArcs.length; i++)
            hashcode = (31 * hashcode) + encodedArcs[i];
         return hashcode;
      }
   }

   /**
    * Returns the RELATIVE-OID value as the array of <code>int</code> values.
    *
    * @return array of <code>int</code> values
    */
   public int[] intArrayValue() {
      // Arcs wider than int are cut to their low 32 bits by the cast, e.g. 4294967297 becomes 1. A
      // null from decoding is passed through.
      long[] longValue = Asn1ObjectIdentifierType.getOIDLongArcsFromEncoding(encodedArcs, true);
      if (longValue == null)
         return null;
      int length = longValue.length;
      int[] arc = new int[length];
      for (int i = 0; i < length; i++)
         arc[i] = (int) longValue[i];
      return arc;
   }

   /**
    * Returns the RELATIVE-OID value as the array of <code>long</code> values.
    *
    * @return array of <code>long</code> values
    */
   public long[] longArrayValue() {
      return Asn1ObjectIdentifierType.getOIDLongArcsFromEncoding(encodedArcs, true);
   }

   /**
    * Resets the object.
    *
    * @see Asn1Type#resetType()
    **/
   public void resetType() {
      this.__resetCommons();
      // Clears to no value (null) before any default instance is applied.
      this.setValue((byte[])null);

      // If the type has the default value,
      // all components are initialized as well ...
      if (this.__getDefaultInstance() != null)
         this.__setTypeValue(this.__getDefaultInstance());
   }

   /**
    * Sets the RELATIVE-OID value.
    *
    * @param value A RELATIVE-OID value as a string: &quot;a.b.c.d.e&quot;
    */
   public void setValue (String value) {
      // Dots separate arcs, and StringTokenizer drops empty tokens, so "1..2" gives two arcs and
      // "" or "..." give an empty encoding. An arc is either a number or name(number), e.g.
      // "a(1).2" -> {1 2}; any text after ')' is ignored.
      if (value == null)
         this.encodedArcs = null;
      else {
         // tokenize string
         StringTokenizer st = new StringTokenizer(value, ".");
         int count = st.countTokens();
         if (count == 0) {
            this.encodedArcs = new byte[0];
            return;
         }
         BigInteger[] arcs = new BigInteger[count];
         int arcNumber = 0;
         while (st.hasMoreTokens()) {
            String token = st.nextToken();
            int i0 = token.indexOf('(');
            int i1 = token.indexOf(')');
            String arcName = null;
            String arcValueAsString = null;
            if ((i0 != -1) || (i1 != -1)) {
               if ((i0 != -1) && (i1 > i0)) {
                  arcName = token.substring(0, i0);
                  arcValueAsString = token.substring(i0 + 1, i1);
               }
               else {
                  // invalid syntax
                  throw new IllegalArgumentException("invalid arc syntax: " + token);
               }
            } else
               arcName = token;
            // A name that is not an integer, such as "x" in "x.3", is rejected with an
            // IllegalArgumentException.
            try {
               if (arcValueAsString != null)
                  arcs[arcNumber] = new BigInteger(arcValueAsString);
               else { // try to parse name as an integer
                  arcs[arcNumber] = new BigInteger(arcName);
               }
            } catch (NumberFormatException e) {
               throw new IllegalArgumentException("invalid arc: " + token, e);
            }
            arcNumber++;
         }
         // Every position has been filled above before the arcs reach the BigInteger encoder.
         this.setValue(arcs);
      }
   }

   /**
    * Sets the RELATIVE-OID value.
    *
    * @param value A RELATIVE-OID value as the array of encoded <code>byte</code> values.
    */
   public void setValue (byte[] value) {
      // Stores the caller's array without copying, so the caller must not modify it afterwards.
      this.encodedArcs = value;
   }

   /**
    * Sets the RELATIVE-OID value.
    *
    * @param values A RELATIVE-OID value as the array of <code>int</code> values.
    */
   public void setValue (int[] values) {
      if (values == null)
         this.encodedArcs = null;
      else {
         int length = values.length;
         long[] longArray = new long[length];
         for (int i = 0; i < length; i++)
            longArray[i] = values[i];
         this.setValue(longArray);
      }
   }

   /**
    * Sets the RELATIVE-OID value.
    *
    * @param values A RELATIVE-OID value as the array of <code>long</code> values.
    */
   public void setValue (long[] values) {
      // Arcs are encoded right away; setValue(int[]) widens its values and calls this.
      if (values == null)
         this.encodedArcs = null;
      else
         this.encodedArcs = Asn1ObjectIdentifierType.getEncodingFromOIDLongArcs(values, true);
   }

   /**
    * Sets the RELATIVE-OID value.
    *
    * @param values A RELATIVE-OID value as the array of <code>BigInteger</code> values.
    */
   public void setValue (BigInteger[] values) {
      this.encodedArcs = Asn1ObjectIdentifierType.getEncodingFromOIDBigIntegerArcs(values, true);
   }

   /**
    * Returns RELATIVE-OID as string in form: &quot;777.666.555.4.3.2.1&quot;.
    *
    * @return The RELATIVE-OID value as string
    */
   public String stringValue () {
      // null when there is no value; zero arcs give "".
      BigInteger[] arcs = bigIntegerValue();
      if (arcs == null)
         return null;
      StringBuilder s = new StringBuilder();
      for (int i = 0; i < arcs.length; i++) {
         if (i > 0)
            s.append('.');
         s.append(arcs[i].toString());
      }
      return s.toString();
   }

   /**
    * Validates the object. Checks if the field is set to some value.
    *
    * @see Asn1Type#validate()
    **/
   public void validate() throws Asn1ValidationException {
      // Both no value and zero arcs are rejected.
      if ((this.encodedArcs == null) || (this.encodedArcs.length == 0)) {
         throw new Asn1ValidationException(28, "at least one arc should defined in type <" + Asn1RelativeOIDType.class.getName() + ">");
      }
   }
}
