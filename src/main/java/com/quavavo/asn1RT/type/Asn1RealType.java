package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;

/**
 * The REAL type.
 *
 * <p>  A REAL value can be defined by assigning mantissa, base, and exponent
 * components, or by setting a Java double value.
 *
 * @see Asn1IntegerType
 */
public class Asn1RealType extends Asn1SequenceType {

   /**
    * Cached double value. setValue(double) and the special-value strings set it, and doubleValue()
    * overwrites it whenever it computes from the components. hashCode reads it through
    * doubleValue().
    */
   private double decimalValue;
   /**
    * Text form of the value. It holds the canonical "mantissaEexponent" string for base 10, or the
    * literal spelling given to setValue(String) for zero and special values. resetType() sets it
    * to null, and so does setValue(double).
    */
   private String textValue;

   /**
    * Creates a REAL object.
    **/
   public Asn1RealType () {
      // Only this constructor runs __initialize; the value constructors go straight to setValue.
      this.__initialize();
   }

   /**
    * Creates a REAL object.
    *
    * <p>  The object is initialized using the specified
    * <code>double</code> value.
    * 
    * @param value A double value.
    **/
   public Asn1RealType(double value) {
      this.setValue(value);
   }

   /**
    * Creates a REAL object.
    *
    * <p>  The object is initialized using the specified
    * <code>String</code> value.
    * 
    * @param value A decimal string value.
    * @see #setValue (String)
    **/
   public Asn1RealType (String value) {
      this.setValue(value);
   }

   /**
    * Returns the mantissa component.
    *
    * <p>  Creates the mantissa component, if it is not created yet.
    *
    * @return The mantissa component.
    **/
   private Asn1Type mantissaType () {
      // Unlike mantissa(), this creates the component without calling __setComponentIsDefined.
      Asn1Type mantissa = this.getAsn1Type(0);
      if (mantissa == null) {
         mantissa = (Asn1Type) new _mantissa();
         this.__setComponentTypeInstance (0, mantissa);
      }
      return mantissa;
   }

   /**
    * Returns base component.
    *
    * <p>  Creates the base component, if it is not created yet.
    *
    * @return The base component.
    **/
   private Asn1Type baseType () {
      // Same as mantissaType(): creates the component without marking it defined.
      Asn1Type base = this.getAsn1Type(1);
      if (base == null) {
         base = (Asn1Type) new _base();
         this.__setComponentTypeInstance (1, base);
      }
      return base;
   }

   /**
    * Returns exponent component.
    *
    * <p>  Creates the exponent component, if it is not created yet.
    *
    * @return The exponent component.
    **/
   private Asn1Type exponentType () {
      // Same as mantissaType(): creates the component without marking it defined.
      Asn1Type exponent = this.getAsn1Type(2);
      if (exponent == null) {
         exponent = (Asn1Type) new _exponent();
         this.__setComponentTypeInstance (2, exponent);
      }
      return exponent;
   }

   /**
    * Returns the canonical realization of a REAL value.
    * @param value The initial value of the REAL.
    * @param canonicalizeAbstractValue true if canonicalize the abstract value.
    * @return The canonical realization.
    */
   protected String __canonicalizeRealValue(String value, boolean canonicalizeAbstractValue) {
      // Converts a decimal string into "mantissaEexponent" with an integer mantissa that has no
      // trailing zeros, e.g. "12.500" -> "125E-1", "1200" -> "12E2", "-0.05" -> "-5E-2". When
      // canonicalizeAbstractValue is true, it also stores base 10, the mantissa and the exponent
      // in the components.
      int i;
      // value must be non-null and must not be empty after stripping. A lone "0" also throws at
      // the "E0" check; setValue(String) handles the plain zero spellings before calling this.
      StringBuilder parsedValue = new StringBuilder(value.length ());
      // Lower-case 'e' becomes 'E', and '+' signs and space characters (Character.isSpaceChar, so
      // not tabs) are dropped, so " +1.5 e+2" is read as "1.5E2".
      for (i= 0; i < value.length (); i++) {
         if (value.charAt(i) == 'e')
            parsedValue.append('E');
         else if (!Character.isSpaceChar(value.charAt(i)) && (value.charAt(i) != '+'))
            parsedValue.append(value.charAt(i));
      }

      // trim possible trailing "E0"
      if (parsedValue.charAt (parsedValue.length() - 1) == '0' &&
      (parsedValue.charAt (parsedValue.length() - 2) == 'E')) {
         // Removes the "E0", e.g. "3.5E0" -> "3.5", and "3.E0" -> "3." -> "3".
         parsedValue.deleteCharAt (parsedValue.length() - 1);
         parsedValue.deleteCharAt (parsedValue.length() - 1);
         // remove a trailing '.' left before the exponent
         if (parsedValue.charAt(parsedValue.length() - 1) == '.') {
            parsedValue.deleteCharAt (parsedValue.length() - 1);
         }
      }

      // The digits before 'E' are reparsed as a double, so a mantissa beyond double precision is
      // rounded here. A non-numeric mantissa or exponent throws NumberFormatException out of this
      // method.
      int exponentIndex = parsedValue.indexOf("E");
      long exponentValue = 0;
      if (exponentIndex != -1) {
         double mantissa = Double.parseDouble(parsedValue.substring(0, exponentIndex));
         exponentValue = Long.parseLong(parsedValue.substring(exponentIndex+1));
         parsedValue = new StringBuilder(String.valueOf(mantissa));
         // String.valueOf uses scientific notation for small and large doubles, and its exponent
         // is added to the parsed one. Example: "0.00001E2" gives "1.0E-5", so the exponent is 2 +
         // (-5) = -3 and the digits are "1.0".
         int pos = parsedValue.indexOf("E");
         if (pos != -1) {
            exponentValue += Long.parseLong(parsedValue.substring(pos+1));
            parsedValue = new StringBuilder(parsedValue.substring(0, pos));
         }
      }

      // Moves the fraction digits into the mantissa; each digit after '.' lowers the exponent by
      // one, e.g. "12.5" -> "125" with exponent -1.
      int fractionDelimIndex = parsedValue.indexOf(".");
      if (fractionDelimIndex != -1) {
         // multiply parsedValue by power of 10, to get integer part, and decrease exponentValue accordingly
         // firstly, delete any trailing zeroes as unnecessary
         while (parsedValue.charAt(parsedValue.length() - 1) == '0') {
            parsedValue.deleteCharAt(parsedValue.length() - 1);
         }
         // Trailing zeros were removed first so they do not lower the exponent: "12.500" counts
         // one fraction digit and gives 125E-1, not 12500E-3.
         if (fractionDelimIndex != parsedValue.length() - 1) {
            exponentValue -= parsedValue.length() - 1 - fractionDelimIndex;
            parsedValue.deleteCharAt(fractionDelimIndex);
            // Leading zeros come from forms like "0.05" -> "005"; the result is "5" with exponent
            // -2.
            while (parsedValue.charAt(0) == '0') {
               parsedValue.deleteCharAt(0);
            }
            //sign is always in front
            while (parsedValue.charAt(0) == '-' && parsedValue.charAt(1) == '0') {
               // For negatives the zeros sit after the sign: "-005" -> "-5".
               parsedValue.deleteCharAt(1);
            }
         } else {
            // Nothing follows the '.', e.g. "3." or "1." after zero trimming, so the exponent is
            // unchanged.
            parsedValue.deleteCharAt(fractionDelimIndex);
         }
      }
      // divide parsedValue until trailing zero is non-zero and increase exponentValue accordingly
      if (parsedValue.length() > 1) {
         while (parsedValue.charAt(parsedValue.length() - 1) == '0') {
            parsedValue.deleteCharAt(parsedValue.length() - 1);
            exponentValue++;
         }
      }

      String mantissa = parsedValue.toString ();
      
      // If the mantissa does not fit a long, the value is stored instead as the nearest double of
      // the canonical text, with base 2. The returned text is still complete.
      if (canonicalizeAbstractValue) {
         base().setValue(10L);
         try {
            mantissa().setValue(Long.parseLong(mantissa));
            exponent().setValue(exponentValue);
         } catch (Exception ignore) {
            this.setValue(Double.parseDouble(mantissa + "E" + exponentValue));
         }
      }

      // Return decimal representation
      return mantissa + "E" + exponentValue;
   }

   /**
    * 9 is the ASN.1 universal tag number for REAL.
    */
   protected int __getUniversalTagNumber() {
      return 9;
   }

   protected String __getXerTag () {
      return super.__getXerTag();
   }

   protected void __initialize() {
      // Components:
      // SEQUENCE {
      //    mantissa INTEGER,
      //    base     INTEGER(2|10),
      //    exponent INTEGER
      // }
      this.__initializeComponents (3);
   }

   /**
    * Indices follow the component order mantissa (0), base (1), exponent (2) used by all
    * accessors.
    */
   protected Asn1Type __instantiateTypeByIndex (int index) {
      switch (index) {
         case 0:
            return this.mantissaType();
         case 1:
            return this.baseType();
         case 2:
            return this.exponentType();
         default:
            return null;
      }
   }

   protected boolean __isXerDecimal() {
      return false;
   }

   protected boolean __isXerPositiveWithPlusSignEnabled() {
      return false;
   }

   protected boolean __isXerSpecialAsText() {
      return false;
   }

   protected boolean __isXerZeroWithPlusSignEnabled() {
      return false;
   }

   protected void __read(Asn1TypeBerReader r, boolean intoConstructedType, boolean expectingIndefiniteLength, long tlILength)
   throws Asn1Exception {
      r.__decodeRealType (this, intoConstructedType, expectingIndefiniteLength, tlILength);
   }

   protected void __read (Asn1TypeJSONerReader r) throws Asn1Exception {
      r.__decodeRealType (this);
   }

   protected void __read (Asn1TypePerReader r) throws Asn1Exception {
      r.__decodeRealType (this);
   }

   protected void __read (Asn1TypeXerReader r) throws Asn1Exception {
      r.__decodeRealType (this);
   }

   protected void __readValue (Asn1TypeXerReader r, String stringValue) {
      r.__decodeRealValue (this, stringValue);
   }

   /**
    * Copies each defined component, then sets the value again so the cached fields follow the
    * source. Base 2 goes through the double value; anything else goes through the string, which is
    * canonicalized again.
    */
   protected void __setConstructedTypeValue (Asn1ConstructedType sourceObject) {
      if (sourceObject == null)
         this.resetType();
      else {
         Asn1RealType srcReal = (Asn1RealType) sourceObject;
         for (int i = 0; i < srcReal.length(); i++) {
            if (srcReal.__isComponentDefined(i)) {
               // Creates the destination slot if needed; it is marked defined only after the copy.
               this.__instantiateTypeByIndex(i);
               Asn1Type srcMantissa = srcReal.__getDefinedComponentTypeInstance(i);
               Asn1Type destMantissa = this.getAsn1Type(i);
               destMantissa.__setTypeValue(srcMantissa);
               this.__setComponentIsDefined(i);
            }
         }
         // Calling base() on the source creates and marks its base component if it was missing.
         if (srcReal.base().intValue() == 2)
            this.setValue(srcReal.doubleValue());
         else
            this.setValue(srcReal.stringValue());
      }
   }

   protected void __write (Asn1TypeBerWriter w) throws Asn1Exception {
      w.__encodeRealType (this, this.__getUniversalTagNumber(), 1);
   }

   protected void __write (Asn1TypeBerWriter w, int tagNumber, int tagClass) throws Asn1Exception {
      w.__encodeRealType (this, tagNumber, tagClass);
   }

   protected void __write (Asn1TypeJSONerWriter w) throws Asn1Exception {
      w.__encodeRealType (this);
   }

   protected void __write (Asn1TypePerWriter w) throws Asn1Exception {
      w.__encodeRealType (this);
   }

   protected void __write (Asn1TypeXerWriter w) throws Asn1Exception {
      w.__encodeRealType (this);
   }

   protected String __writeValue (Asn1TypeXerWriter w) throws Asn1Exception {
      return w.__encodeRealValue (this);
   }

   /**
    * Returns the base component.
    *
    * <p>  The component is in the following range: [2..10].
    *
    * @return The value of the base component.
    **/
   public _base base() {
      // Unlike baseType(), this marks the component defined. A newly created base is 2.
      if (this.getAsn1Type(1) == null) {
         this.__setComponentIsDefined(1);
         this.__setComponentTypeInstance (1, new _base());
      }
      return (_base)this.getAsn1Type(1);
   }

   /**
    * Base 2 with mantissa 0 means the value lives only in decimalValue. This covers zero, the
    * special values, and anything set through setValue(double), which sets the mantissa to 0.
    * Otherwise the value is mantissa * base^exponent, e.g. 125 * 10^-1 = 12.5, cached in
    * decimalValue.
    */
   public double doubleValue() {
      if((base().intValue() == 2) && (mantissa().longValue() == 0)) {
         // special values
         return decimalValue;
      } else {
         // base value can be 2 or 10
         double value = mantissa().longValue();
         // A large exponent makes Math.pow return infinity or 0, and mantissas above 2^53 lose
         // precision when converted to double.
         double power = Math.pow(base().intValue(), exponent().longValue());
         value = value * power;
         decimalValue = value;
         return decimalValue;
      }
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
   public boolean equals(Object object) {
      if (this == object) return true;
      if (!(object instanceof Asn1RealType))
         return false;
      else {
         Asn1RealType objectAsn1Real = (Asn1RealType) object;
         return hasEqualValue(objectAsn1Real);
      }      
   }

   /**
    * Returns the exponent component.
    *
    * <p>  The exponent component is in the following range:
    *   [<i>Long.MIN_VALUE</i>..<i>Long.MAX_VALUE</i>].
    *
    * @return The value of the exponent component.
    **/
   public _exponent exponent() {
      if (this.getAsn1Type(2) == null) {
         this.__setComponentIsDefined(2);
         this.__setComponentTypeInstance (2, new _exponent());
      }
      return (_exponent)this.getAsn1Type(2);
   }

   /**
    * Returns the base component.
    *
    * <p>  This is shortcut for the <code>base.get()</code> method.
    *
    * <p>  The base component is in the following range: [2..10].
    *
    * @return The value of the base component.
    **/
   public int getBase() {
      return (base().intValue());
   }

   /**
    * Returns the exponent component.
    *
    * <p>  This is a shortcut of the <code>exponent.get()</code> method.
    *
    * <p>  The exponent component is in the following range:
    *   [<i>Long.MIN_VALUE</i>..<i>Long.MAX_VALUE</i>].
    *
    * @return The value of the exponent component.
    **/
   public long getExponent() {
      return exponent().longValue();
   }

   /**
    * Returns the LowerBound of this type.
    *
    * <p>  <code>Double.NEGATIVE_INFINITY</code>
    *
    * @return <code>Double.NEGATIVE_INFINITY</code>
    **/
   public double getLowerBound() {
      return Double.NEGATIVE_INFINITY;
   }

   /**
    * Returns the mantissa component.
    *
    * <p>  This is shortcut for the <code>mantissa.get()</code> method.
    *
    * <p>  The mantissa component is in the following range:
    *   [<i>Long.MIN_VALUE</i>..<i>Long.MAX_VALUE</i>].
    *
    * @return The value of the mantissa component.
    **/
   public long getMantissa() {
      return (mantissa().longValue());
   }

   /**
    * Base 10 prints the mantissa and exponent as text such as "125E-1". Base 2 prints the double, with infinities
    * and NaN spelled as ASN.1 value names. Unlike stringValue(), "-0" prints here as "0.0".
    */
   public String getPrintableValue() {
      double d;

      if (base().intValue() == 10) {
         return stringValue();
      }

      d = doubleValue();
      if (d == Double.NEGATIVE_INFINITY) {
         return "NEGATIVE-INFINITY";
      } else if (d == Double.POSITIVE_INFINITY) {
         return "POSITIVE-INFINITY";
      } else if (Double.isNaN(d)) {
         return "NOT-A-NUMBER";
      }
      return Double.toString (d);
   }

   public String getPrintableValue (String indentItem, String lineSeparator) {
      return getPrintableValue();
   }

   /**
    * Returns the type name as it is defined in the ASN.1 definition.
    *
    * @return A String object.
    **/
   public String getReferenceTypeName () {
      return super.getTypeName();
   }

   public String getTypeName () {
      return "REAL";
   }

   /**
    * Returns the UpperBound of this type.
    *
    * <p>  <code>Double.POSITIVE_INFINITY</code>
    *
    * @return <code>Double.POSITIVE_INFINITY</code>
    **/
   public double getUpperBound() {
      return Double.POSITIVE_INFINITY;
   }

   /**
    * Compares this REAL object with the specified REAL object for equality.
    *
    * @param value the object to be compared for equality with this REAL object.
    * @return true if the specified object is equal to this REAL object.
    */
   public boolean hasEqualValue (Asn1RealType value) {
      // When both objects have text, their stringValue() results are compared, so "0" and "-0"
      // differ. Otherwise doubles compare with ==, where NaN never equals NaN and
      // 0.0 equals -0.0.
      if (value == null)
         return (false);
      if (this.textValue != null && value.textValue != null)
         return (this.stringValue().equals(value.stringValue()));
      return (this.doubleValue() == value.doubleValue());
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
      // Both paths of hasEqualValue imply equal doubles, so the hash uses doubleValue().
      long bits = Double.doubleToLongBits(this.doubleValue());
      return (int)(bits ^ (bits >>> 32));
   }

   /**
    * Returns false.
    *
    * @return <code>false</code>
    **/
   public boolean isLowerBoundDefined() {
      return false;
   }

   /**
    * Returns false.
    *
    * @return <code>false</code>
    **/
   public boolean isUpperBoundDefined() {
      return false;
   }

   /**
    * Returns the mantissa component.
    *
    * <p>  The mantissa component is in the following range:
    *   [<i>Long.MIN_VALUE</i>..<i>Long.MAX_VALUE</i>].
    *
    * @return The value of the mantissa component.
    **/
   public _mantissa mantissa() {
      if (this.getAsn1Type(0) == null) {
         this.__setComponentIsDefined(0);
         this.__setComponentTypeInstance (0, new _mantissa());
      }
      return (_mantissa)this.getAsn1Type(0);
   }

   /**
    * Resets the object. The base component is initialized to 2.
    *
    * @see Asn1Type#resetType()
    **/
   public void resetType() {
      // Base 2 with mantissa 0 makes doubleValue() return the cleared decimalValue, so a reset
      // REAL reads as 0.0. The accessors also mark all three components defined. A default
      // instance, if any, is applied last and overrides these values.
      this.__resetCommons();

      decimalValue = 0.0;
      textValue = null;

      // Component initialization uses specific functionality ...
      this.base().setValue(2L);
      this.mantissa().setValue(0L);
      this.exponent().setValue(0L);

      // If the type has the default value,
      // all components are initialized as well ...
      if (this.__getDefaultInstance() != null)
         this.__setTypeValue(this.__getDefaultInstance());
   }

   /**
    * Sets the base component.
    *
    * <p>  This is a shortcut for <code>base.setValue(int)</code>
    *
    * <p>  The base value should be 2 or 10.
    *
    * @param value The base component.
    **/
   public void setBase(int value) {
      base().setValue(value);
   }

   /**
    * Sets the exponent component.
    *
    * <p>  This is a shortcut for <code>exponent.setValue(long)</code>.
    *
    * <p>  The value component is in the following range:
    *   [<i>Long.MIN_VALUE</i>..<i>Long.MAX_VALUE</i>].
    *
    * @param value The exponent component.
    * @see _exponent#setValue(long)
    **/
   public void setExponent(long value) {
      exponent().setValue(value);
   }

   /**
    * Sets the mantissa component.
    *
    * <p>  This is a shortcut for <code>mantissa.setValue(long)</code>.
    *
    * <p>  The value component is in the following range:
    *   [<i>Long.MIN_VALUE</i>..<i>Long.MAX_VALUE</i>].
    *
    * @param value The mantissa component.
    * @see _mantissa#setValue(long)
    **/
   public void setMantissa(long value) {
      mantissa().setValue(value);
   }

   /**
    * Sets the Real object using double type.
    *
    * @param realValue A <code>double</code> value.
    */
   public void setValue(double realValue) {
      // The cached double and base 2 are set, the mantissa and exponent become 0 and textValue is
      // cleared, so doubleValue() returns the double.
      this.decimalValue = realValue;
      this.textValue = null;
      this.mantissa().setValue(0L);
      this.exponent().setValue(0L);
      this.base().setValue(2L);
   }

   /**
    * Sets the Real object using the corresponding Real object.
    *
    * @param sourceObject A <code>Asn1RealType</code> value.
    */
   public void setValue(Asn1RealType sourceObject) {
      this.__setConstructedTypeValue(sourceObject);
   }

   /**
    * Sets the REAL object using its decimal String representation,
    * i.e. sign [. digits] [E [sign] digits].
    *
    * @param value Decimal representation of a REAL.
    */
   public void setValue(String value) {
      // null is stored as "0.0". Zero spellings and the exact, case-sensitive strings "Infinity",
      // "-Infinity" and "NaN" keep their text and store the double with base 2. Everything else is
      // canonicalized to base 10.
      if (value == null)
         textValue = "0.0";
      else
         textValue = value;
      if (textValue.equals("0.0") || textValue.equals("0") || textValue.equals("+0") || textValue.equals("+0.0")) {
         decimalValue = 0.0;
      } else if (textValue.equals("-0") || textValue.equals("-0.0")) {
         // "-0" and "-0.0" both become textValue "-0" while the double stays +0.0, so only
         // stringValue() shows the sign.
         decimalValue = 0.0;
         textValue="-0"; //because of "-" should be shown
      } else if (textValue.equals("Infinity")) {
         decimalValue = Double.POSITIVE_INFINITY;
      } else if (textValue.equals("-Infinity")) {
         decimalValue = Double.NEGATIVE_INFINITY;
      } else if (textValue.equals("NaN")) {
         decimalValue = Double.NaN;
      } else {
         // value is non-null here because null already matched the "0.0" case.
         textValue = __canonicalizeRealValue(value, true);
         return; //both abstract and transfer values have been set
      }
      mantissa().setValue(0L);
      exponent().setValue(0L);
      base().setValue(2L);
   }
   /**
    * Returns the string representation of this value.
    */
   public String stringValue() {
      // Base 10 returns the text built from the mantissa and exponent. "-0" is returned as stored
      // because the double is +0.0, and Double.toString would give "0.0".
      if((base().intValue() == 10) || (textValue != null && textValue.equals("-0"))) {
         return (base().intValue() == 10) ? mantissa().longValue() + "E" + exponent().longValue() : textValue;
      } else {
         return Double.toString(this.doubleValue());
      }
   }


   /**
    * Validates the real value.
    * In addition to the base Asn1Type's validation the value is
    * validated using the <code>getLowerBound()</code> and
    * <code>getUpperBound()</code> methods.
    *
    * @see Asn1Type#validate()
    **/
   public void validate() throws Asn1ValidationException {
      // Only 2 and 10 are accepted, although _base declares bounds 2..10. The bound checks below
      // never throw in this class because both is*BoundDefined() return false; they take effect
      // only in subclasses that override them.
      if (base().intValue() != 2 && base().intValue() != 10)
         throw new Asn1ValidationException(33, "base " + base().intValue() + " is not valid (should be 2 or 10) in type <" + Asn1RealType.class.getName() + ">");
      if (isLowerBoundDefined() && (doubleValue() < getLowerBound()))
         throw new Asn1ValidationException(23, doubleValue() + " < " + getLowerBound() + " in type <" + Asn1RealType.class.getName() + ">");
      if (isUpperBoundDefined() && (doubleValue() > getUpperBound()))
         throw new Asn1ValidationException(24, doubleValue() + " > " + getUpperBound() + " in type <" + Asn1RealType.class.getName() + ">");
   }

   /**
    * The _base component for real value.
    *
    * <p>
    *    The component value should be 2 or 10.
    *
    * @see Asn1IntegerType
    **/
   public static class _base extends Asn1IntegerType {

      /**
       * Creates a _base component object with a default value 2.
       **/
      public _base() {
         super(2L);
      }

      /**
       * Creates a _base component object with the specified value.
       **/
      public _base(long value) {
         super(value);
      }

      /**
       * Indicates if value is inside the root value set.
       *
       * @return <code>true</code> if the value is 2 or 10.
       */
      protected boolean __isInRootValueSet() {
         // The declared bounds are 2..10, but only the two ends belong to the root value set.
         long value = this.longValue();
         return ((value == 2) || (value == 10));
      }

      protected boolean __isPerConstraintExtensible() {
         return false;
      }

      /**
       * Returns an inclusive lower bound for this type.
       *
       * @return by default 2.
       **/
      public long getLowerBound() {
         return 2;
      }

      /**
       * Returns the type name as it is defined in the ASN.1 definition.
       *
       * @return A String object.
       **/
      public String getReferenceTypeName () {
         return super.getTypeName();
      }

      public String getTypeName () {
         return "base";
      }

      /**
       * Returns an inclusive upper bound for this type.
       *
       * @return by default 10.
       **/
      public long getUpperBound() {
         return 10;
      }

      /**
       * Returns true.
       *
       * @return <code>true</code>
       **/
      public boolean isLowerBoundDefined() {
         return true;
      }

      /**
       * Returns true.
       *
       * @return <code>true</code>
       **/
      public boolean isUpperBoundDefined() {
         return true;
      }

      /**
       * Sets the value of this object.
       *
       * @param sourceObject A source object.
       **/
      public void setValue(Asn1IntegerType sourceObject) {
         super.__setTypeValue(sourceObject);
      }
   }

   /**
    * The _exponent component for real value.
    *
    * @see Asn1IntegerType
    **/
   public static class _exponent extends Asn1IntegerType {

      /**
       * Creates an exponent component object with the default value 0.
       **/
      public _exponent() {
         super(0L);
      }

      /**
       * Creates a _exponent component object with the specified value.
       **/
      public _exponent(long value) {
         super(value);
      }

      /**
       * Returns the type name as it is defined in the ASN.1 definition.
       *
       * @return A String object.
       **/
      public String getReferenceTypeName () {
         return super.getTypeName();
      }

      public String getTypeName () {
         return "exponent";
      }

      /**
       * Sets the value of this object.
       *
       * @param sourceObject A source object.
       **/
      public void setValue(Asn1IntegerType sourceObject) {
         super.__setTypeValue(sourceObject);
      }
   }

   /**
    * The _mantissa component for real value.
    *
    * @see Asn1IntegerType
    **/
   public static class _mantissa extends Asn1IntegerType {

      /**
       * Creates a mantissa component object with the default value 0.
       **/
      public _mantissa() {
         super(0L);
      }

      /**
       * Creates a _mantissa component object with the specified value.
       **/
      public _mantissa(long value) {
         super(value);
      }

      /**
       * Returns the long value as a String.
       *
       * @return null if the value is 0, otherwise a string with the integer value.
       */
      public String getPrintableValue() {
         // Zero prints as null rather than "0", so callers must handle null.
         if (longValue() == 0) {
            return null;
         } else {
            return super.getPrintableValue();
         }
      }

      /**
       * Returns the type name as it is defined in the ASN.1 definition.
       * <p>
       * @return A String object.
       **/
      public String getReferenceTypeName () {
         return super.getTypeName();
      }

      public String getTypeName () {
         return "mantissa";
      }

      /**
       * Sets the value of this object.
       *
       * @param sourceObject A _mantissa object.
       **/
      public void setValue(Asn1IntegerType sourceObject) {
         super.__setTypeValue(sourceObject);
      }
   }
}
