/*
 * Tests the runtime's encoders and decoders against hand-built versions of a small ASN.1 module,
 * following the same pattern the generated classes use. Each test builds a value and encodes it
 * through the shared encode helper. It then either compares the octets or text with values derived
 * from the rules, or decodes them into a fresh instance and compares with equals. The nested types
 * at the end carry the module's constraints, optional, default and extension flags and lazy
 * component creation. The encoders and decoders read these through overridden hooks. Coders are
 * switched on once for the class before any test runs.
 */
package com.quavavo.asn1RT;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.quavavo.asn1RT.type.Asn1BitStringType;
import com.quavavo.asn1RT.type.Asn1BooleanType;
import com.quavavo.asn1RT.type.Asn1ChoiceType;
import com.quavavo.asn1RT.type.Asn1DurationType;
import com.quavavo.asn1RT.type.Asn1EnumeratedType;
import com.quavavo.asn1RT.type.Asn1IA5StringType;
import com.quavavo.asn1RT.type.Asn1IntegerType;
import com.quavavo.asn1RT.type.Asn1RealType;
import com.quavavo.asn1RT.type.Asn1SequenceOfType;
import com.quavavo.asn1RT.type.Asn1SequenceType;
import com.quavavo.asn1RT.type.Asn1Type;
import com.quavavo.asn1RT.type.Asn1UTCTimeType;
import com.quavavo.asn1RT.type.Asn1UniversalStringType;
import com.quavavo.asn1RT.util.Asn1Factory;
import com.quavavo.asn1RT.util.BitString;
import com.quavavo.asn1RT.util.Report;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.BitSet;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The runtime's encoders and decoders on a small module, written as the generated classes write theirs:
 * <pre>
 * Small  ::= INTEGER (0..15)
 * Colour ::= ENUMERATED { red, green, ..., blue }
 * Pick   ::= CHOICE { num INTEGER (0..255), name IA5String (SIZE(1..8)), ... }
 * Record ::= SEQUENCE {
 *   id     Small,
 *   label  IA5String (SIZE(1..8)) OPTIONAL,
 *   count  INTEGER (0..7) DEFAULT 3,
 *   colour Colour,
 *   pick   Pick,
 *   items  SEQUENCE (SIZE(0..3)) OF Small,
 *   ...,
 *   extra  BOOLEAN }
 * </pre>
 */
public class Asn1CodecTest {

  @BeforeClass
  public static void enableCoders() {
    // Runs once before every test in the class, so each rule set named here is enabled in the
    // factory before a test creates coders by name.
    for (String rules : new String[] {"UnalignedBasicPER", "ExtendedPER", "DER", "CanonicalXER", "ExtendedXER", "JSONER"}) {
      Asn1Factory.enableEncodingRules(rules);
    }
  }

  /** id 5, label "AB", count 1, colour green, pick num 200, items {1, 2}, extra TRUE. */
  private static Record sample() {
    // Builds a fresh value on each call so that a test can change its own copy while still
    // comparing it against an untouched one.
    Record r = new Record();
    r.getId().setValue(5);
    r.getLabel().setValue("AB");
    r.getCount().setValue(1);
    // Colour green is value 1 in the root value set.
    r.getColour().setValue(1);
    r.getPick().getNum().setValue(200);
    r.getItems().addItem(1);
    r.getItems().addItem(2);
    r.getExtra().setValue(true);
    return r;
  }

  private static byte[] encode(IEncoder encoder, Asn1Type value) {
    // Callers read the octets with getData only after encode has returned; the aligned PER test
    // reuses one encoder and expects getData to hold just the second value's octets.
    encoder.encode(value);
    return encoder.getData();
  }

  @Test
  public void unalignedPerMatchesBitsWorkedOutByHand() {
    // 1 (extension present) 11 (label, count present) 0101 (id 5) 001 1000001 1000010 (length 2, "AB")
    // 001 (count 1) 0 1 (colour: in root, green) 0 0 11001000 (pick: in root, num, 200)
    // 10 0001 0010 (items: 2 of them, 1, 2) 0000000 1 (one extension addition, present)
    // 00000001 10000000 (open type: 1 octet holding TRUE) and padding
    byte[] expected = {(byte) 0xEA, 0x60, (byte) 0xC2, 0x29, (byte) 0x91, 0x09, 0x00, (byte) 0x80, (byte) 0xC0, 0x00};
    // Label length uses 3 bits because SIZE(1..8) gives 8 choices and is sent as length minus 1.
    // Count uses 3 bits for 0..7 and id uses 4 bits for 0..15. Colour's root has two values, so
    // green takes one bit. Items' SIZE(0..3) takes 2 bits. The extension count 0000000 means one
    // addition.
    byte[] data = encode(new UnalignedBasicPerEncoder(), sample());
    assertArrayEquals(expected, data);

    Record decoded = new Record();
    new UnalignedPerDecoder().decode(data, decoded);
    assertEquals(sample(), decoded);
    assertEquals("AB", decoded.getLabel().stringValue());
    assertTrue(decoded.getExtra().booleanValue());
  }

  @Test
  public void unalignedPerLeavesOutDefaultAndAbsentMembers() {
    Record r = sample();
    // Setting count to its default of 3 makes the encoder drop it, so its presence bit is 0.
    r.getCount().setValue(3);
    r.clearLabel();
    r.getColour().setValue(2);
    // Selecting name makes name the chosen alternative instead of num. The 7-bit character 'x'
    // encodes as 1111000.
    r.getPick().getName().setValue("x");
    // 1 00 (neither label nor count) 0101, colour out of root: 1 0000000 (index 0 of the additions),
    // pick name: 0 1 000 1111000, items as before, then the extension addition
    byte[] data = encode(new UnalignedBasicPerEncoder(), r);
    // Tracing the bits gives 1 00 0101 then 1 0000000 for the colour, giving 10001011. The byte
    // ends with 0 for pick in root, then 1 000 1111000 for name with length 1 and 'x'. The items,
    // extension count and open type follow, with 5 bits of padding in the last octet.
    assertEquals("10001011 00000000 10001111 00010000 10010000 00001000 00001100 00000000",
        bits(data));

    Record decoded = new Record();
    new UnalignedPerDecoder().decode(data, decoded);
    assertEquals(r, decoded);
    // The decoder restores the default value 3 even though count was never sent.
    assertEquals(3, decoded.getCount().longValue());
    assertFalse(decoded.hasLabel());
  }

  @Test
  public void eachOtherEncodingRoundTrips() {
    // DER output is read by the BER decoder, and canonical XER output by the XER decoder, since
    // each is a restricted form of the other.
    Object[][] coders = {
        {new ExtendedPerEncoder(), new ExtendedPerDecoder()},
        {new BerEncoder(), new BerDecoder()},
        {new DerEncoder(), new BerDecoder()},
        {new XerEncoder(), new XerDecoder()},
        {new CanonicalXerEncoder(), new XerDecoder()},
        {new ExtendedXerEncoder(), new ExtendedXerDecoder()},
        {new JSONerEncoder(), new JSONerDecoder()},
    };
    for (Object[] coder : coders) {
      byte[] data = encode((IEncoder) coder[0], sample());
      Record decoded = new Record();
      ((IDecoder) coder[1]).decode(data, decoded);
      // The message is the encoder's class name, so a failed assertion says which encoding broke.
      assertEquals(coder[0].getClass().getSimpleName(), sample(), decoded);
    }
  }

  @Test
  public void alignedPerByNameRoundTripsAndPads() {
    IEncoder encoder = Asn1Factory.createEncoder("AlignedBasicPER");
    Record decoded = new Record();
    Asn1Factory.createDecoder("AlignedBasicPER").decode(encode(encoder, sample()), decoded);
    assertEquals(sample(), decoded);

    // Pick num 200: 0 (in root) 0 (num), then INTEGER (0..255) has range 256, so X.691 puts it in one
    // octet-aligned octet: 00 000000 (padding) 11001000. Unaligned gives 0 0 11001000 000000 = 32 00.
    Pick pick = new Pick();
    pick.getNum().setValue(200);
    // The same encoder is reused, so this checks that a second encode yields only the Pick's two
    // octets.
    assertArrayEquals(new byte[] {0x00, (byte) 0xC8}, encode(encoder, pick));
  }

  @Test
  public void shortValuesGiveTheBytesAndTextOfTheStandards() {
    // Id Small value 5 is used for the fixed-byte checks below.
    Small five = new Small();
    five.setValue(5);
    // The tag is 02 for INTEGER, followed by length 1 and content 05. The BER output is the same
    // for this short value.
    assertArrayEquals(new byte[] {0x02, 0x01, 0x05}, encode(new DerEncoder(), five));
    assertArrayEquals(new byte[] {0x02, 0x01, 0x05}, encode(new BerEncoder(), five));
    assertEquals("<Small>5</Small>", text(encode(new CanonicalXerEncoder(), five)));
    assertEquals("5", text(encode(new JSONerEncoder(), five)));

    Colour green = new Colour();
    green.setValue(1);
    // ENUMERATED uses tag 0A, and the content is the enumeration value 1, not the identifier.
    assertArrayEquals(new byte[] {0x0A, 0x01, 0x01}, encode(new DerEncoder(), green));
    assertEquals("<Colour><green/></Colour>", text(encode(new CanonicalXerEncoder(), green)));
    assertEquals("\"green\"", text(encode(new JSONerEncoder(), green)));
  }

  @Test
  public void truncatedUnalignedPerGivesEndOfStream() {
    byte[] data = encode(new UnalignedBasicPerEncoder(), sample());
    try {
      // Three octets are exactly 24 bits and end right after "AB". Decoding then needs the 3 bits
      // of count and finds none.
      new UnalignedPerDecoder().decode(Arrays.copyOf(data, 3), new Record());
      fail("decoded a truncated buffer");
    } catch (Asn1Exception e) {
      assertEquals(7, e.getErrorCode());
    }
  }

  @Test
  public void canonicalXerLeavesOutAValueEqualToItsDefault() {
    Record r = sample();
    r.getCount().setValue(3);
    String xml = text(encode(new CanonicalXerEncoder(), r));
    // The XML text is the failure message, so a mismatch shows what was produced.
    assertFalse(xml, xml.contains("<count>"));

    Record decoded = new Record();
    // The XER decoder must put back the default 3 for the missing count element for equals to
    // hold.
    new XerDecoder().decode(xml.getBytes(StandardCharsets.UTF_8), decoded);
    assertEquals(r, decoded);
  }

  @Test
  public void encodingIntoARangeOfBuffersStartsAtTheFirstOfTheRange() {
    Small five = new Small();
    five.setValue(5);
    ByteBuffer[] buffers = {ByteBuffer.allocate(3), ByteBuffer.allocate(3)};
    // Passing start index 1 and count 1 selects only the second buffer. The first buffer must keep
    // position 0, and the second must receive all three DER octets.
    new DerEncoder().encode(five, buffers, 1, 1);
    assertEquals(0, buffers[0].position());
    assertArrayEquals(new byte[] {0x02, 0x01, 0x05}, buffers[1].array());
  }

  @Test
  public void alignedPerPutsABigIntegerRangeOf65536InTwoOctets() {
    // INTEGER (0..65535) with BigInteger bounds: range 65536, so two octet-aligned octets, as with long bounds
    Wide wide = new Wide();
    wide.setValue(0x1234);
    byte[] data = encode(Asn1Factory.createEncoder("AlignedBasicPER"), wide);
    // A range of 65536 takes two octet-aligned octets in aligned PER, so 0x1234 is sent as 12 34
    // with no length prefix.
    assertArrayEquals(new byte[] {0x12, 0x34}, data);

    Wide decoded = new Wide();
    Asn1Factory.createDecoder("AlignedBasicPER").decode(data, decoded);
    assertEquals(0x1234, decoded.longValue());
  }

  @Test
  public void realSetFromADoubleAfterTextEncodesTheDouble() {
    Asn1RealType real = new Asn1RealType();
    real.setValue("12.5");
    // The double set after the text value is the one that must be encoded and decoded back.
    real.setValue(3.0);
    Asn1RealType decoded = new Asn1RealType();
    new BerDecoder().decode(encode(new DerEncoder(), real), decoded);
    assertEquals(3.0, decoded.doubleValue(), 0.0);
  }

  @Test
  public void universalStringEncodesACharacterBeyondTheBmpAsOneUnit() {
    // U+1D11E is the surrogate pair D834 DD1E in Java and the single unit 0001D11E in UniversalString.
    String clef = "a\uD834\uDD1E";
    byte[] data = encode(new DerEncoder(), new Asn1UniversalStringType(clef));
    // The tag is 1C and the length is 8, since two characters take four octets each. These are 'a'
    // as 00000061 and the clef as 0001D11E.
    assertArrayEquals(new byte[] {0x1C, 0x08, 0, 0, 0, 'a', 0, 0x01, (byte) 0xD1, 0x1E}, data);
    Asn1UniversalStringType decoded = new Asn1UniversalStringType();
    new BerDecoder().decode(data, decoded);
    // The decoder turns the 32-bit unit back into the Java surrogate pair, so the string matches
    // exactly.
    assertEquals(clef, decoded.stringValue());
  }

  @Test
  public void bitStringFromABitSetHoldsItsBitsOnly() {
    BitSet set = new BitSet();
    set.set(0);
    set.set(2);
    Asn1BitStringType bits = new Asn1BitStringType();
    bits.setValue(set);
    // 3 bits 101, 5 unused bits in the last octet
    assertArrayEquals(new byte[] {0x03, 0x02, 0x05, (byte) 0xA0}, encode(new DerEncoder(), bits));
  }

  @Test
  public void utcTimeWithAnOffsetCanonicalizesIntoTheNextYear() {
    Asn1UTCTimeType time = new Asn1UTCTimeType();
    // This time is 23:30 at offset minus one hour. In UTC it is 00:30, which rolls the last day of
    // the year over into the first day of the next year.
    time.setValue("991231233000-0100");
    byte[] data = encode(new DerEncoder(), time);
    // Skipping the tag and length octets leaves just the time text. DER requires it in UTC with a
    // trailing Z.
    assertEquals("000101003000Z", new String(data, 2, data.length - 2, StandardCharsets.US_ASCII));
  }

  @Test
  public void unalignedPerDurationWithAFractionSetWithoutADigitCountRoundTrips() {
    Asn1DurationType duration = new Asn1DurationType();
    duration.setSecond(5);
    // The fraction is set without a digit count, so the encoder must choose one that still gives
    // 5.5 seconds after the round trip.
    duration.setFraction(0.5);
    Asn1DurationType decoded = new Asn1DurationType();
    new UnalignedPerDecoder().decode(encode(new UnalignedBasicPerEncoder(), duration), decoded);
    assertEquals("PT5.5S", decoded.stringValue(true));
  }

  @Test
  public void reportingAnExceptionToStdoutLeavesSystemOutOpen() {
    PrintStream console = System.out;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Standard output is redirected into a buffer, so the test can see whether text written after
    // the report still arrives.
    System.setOut(new PrintStream(out));
    try {
      Report.logException("stdout", new IllegalStateException("report"));
      // If the report had closed the stream, a PrintStream would drop this write silently, and the
      // check on "after" would fail.
      System.out.print("after");
    } finally {
      // The real console is restored in finally, so later tests still print even if the report
      // throws.
      System.setOut(console);
    }
    assertTrue(out.toString().endsWith("after"));
  }

  private static String text(byte[] data) {
    // Trimming removes surrounding whitespace, so assertions compare only the markup or JSON text.
    return new String(data, StandardCharsets.UTF_8).trim();
  }

  private static String bits(byte[] data) {
    StringBuilder sb = new StringBuilder();
    for (byte b : data) {
      if (sb.length() > 0) {
        sb.append(' ');
      }
      // The mask turns a negative byte into 0..255. Padding then left-fills with zeros, so 0x0B
      // becomes 00001011 instead of 1011.
      sb.append(String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0'));
    }
    return sb.toString();
  }

  public static class Small extends Asn1IntegerType {
    /**
     * With these hooks PER sees a non-extensible 0..15 range, so a value takes 4 bits with no
     * extension bit.
     */
    protected boolean __isPerConstraintExtensible() { return false; }
    public boolean isLowerBoundDefined() { return true; }
    public long getLowerBound() { return 0L; }
    public boolean isUpperBoundDefined() { return true; }
    public long getUpperBound() { return 15L; }
    public String getTypeName() { return "Small"; }
    /**
     * The type's own name is Small, while the reference name is the base INTEGER type's name.
     */
    public String getReferenceTypeName() { return super.getTypeName(); }
    /**
     * Equality also requires the same class, so a Small never equals a plain integer type with the
     * same value.
     */
    public boolean equals(Object o) { return (o instanceof Small) && super.equals(o); }
  }

  public static class Wide extends Asn1IntegerType {
    protected boolean __isPerConstraintExtensible() { return false; }
    public boolean isLowerBoundDefined() { return true; }
    /**
     * The bounds are given only as BigInteger, which checks that the BigInteger path finds the
     * same range as long bounds.
     */
    public BigInteger getBigIntegerLowerBound() { return BigInteger.ZERO; }
    public boolean isUpperBoundDefined() { return true; }
    public BigInteger getBigIntegerUpperBound() { return BigInteger.valueOf(65535); }
    public String getTypeName() { return "Wide"; }
  }

  public static class Colour extends Asn1EnumeratedType {
    /**
     * Index i in each identifier array pairs with index i in the matching value array. Red and
     * green form the root, and blue is the only addition, which is why blue encodes as addition
     * index 0.
     */
    private static final String[] rootIdentifierSet = {"red", "green"};
    private static final long[] rootValueSet = {0, 1};
    private static final String[] extensionIdentifierSet = {"blue"};
    private static final long[] extensionValueSet = {2};
    protected String[] __getRootIdentifierSet() { return rootIdentifierSet; }
    protected long[] __getRootValueSet() { return rootValueSet; }
    protected String[] __getExtensionIdentifierSet() { return extensionIdentifierSet; }
    protected long[] __getExtensionValueSet() { return extensionValueSet; }
    public boolean isExtensible() { return true; }
    public String getTypeName() { return "Colour"; }
    public String getReferenceTypeName() { return super.getTypeName(); }
    public boolean equals(Object o) { return (o instanceof Colour) && super.equals(o); }
  }

  public static class Label extends Asn1IA5StringType {
    protected boolean __isPerConstraintExtensible() { return false; }
    /**
     * Sizes 1 to 8 give 8 possible lengths, which PER sends in 3 bits.
     */
    public long getLowerSize() { return 1; }
    public long getUpperSize() { return 8; }
  }

  public static class Pick extends Asn1ChoiceType {
    /**
     * Two component slots are reserved, and both are in the root, so any value written after the
     * extension marker stays empty.
     */
    protected void __initialize() { __initializeComponents(2); }
    protected int __getNbRootComponents() { return 2; }
    public boolean isExtensible() { return true; }

    protected Asn1Type __instantiateTypeByIndex(int index) {
      // An alternative is created on first access and cached in its slot, so repeated calls return
      // the same object.
      Asn1Type instance = getAsn1Type(index);
      if (instance == null) {
        instance = index == 0 ? new _num() : new _name();
        __setComponentTypeInstance(index, instance);
      }
      return instance;
    }

    public _num getNum() {
      // Marking an index as defined makes it the chosen alternative before the instance is
      // returned, so calling getName after getNum switches the choice.
      __setComponentIsDefined(0);
      return (_num) __instantiateTypeByIndex(0);
    }

    public _name getName() {
      __setComponentIsDefined(1);
      return (_name) __instantiateTypeByIndex(1);
    }

    public String getTypeName() { return "Pick"; }
    public String getReferenceTypeName() { return super.getTypeName(); }
    public boolean equals(Object o) { return (o instanceof Pick) && super.equals(o); }

    public static class _num extends Asn1IntegerType {
      protected boolean __isPerConstraintExtensible() { return false; }
      public boolean isLowerBoundDefined() { return true; }
      public long getLowerBound() { return 0L; }
      public boolean isUpperBoundDefined() { return true; }
      public long getUpperBound() { return 255L; }
      public String getTypeName() { return "num"; }
    }

    public static class _name extends Label {
      public String getTypeName() { return "name"; }
    }
  }

  public static class Record extends Asn1SequenceType {
    /**
     * One presence bit each is kept for the optional label and the default count, the two root
     * members that PER may leave out.
     */
    private BitString rootOptDefDescriptor = new BitString(2);
    /**
     * One bit covers the single extension addition, extra.
     */
    private BitString extensionDescriptor = new BitString(1);

    protected int __getNbRootComponents() { return 6; }
    protected int __getNbFlatExtensionComponents() { return 1; }
    protected BitString __getRootOptDefDescriptor() { return rootOptDefDescriptor; }
    protected BitString __getExtensionDescriptor() { return extensionDescriptor; }
    public boolean isExtensible() { return true; }

    protected void __initialize() {
      // Seven slots are used, at indexes 0 to 5 for the root and 6 for extra after the marker. The
      // flags here must match the two descriptors above and the component counts.
      __initializeComponents(7);
      __setComponentIsOptional(1);
      __setComponentIsDefault(2);
      __setComponentIsInExtension(6);
    }

    protected Asn1Type __instantiateTypeByIndex(int index) {
      Asn1Type instance = getAsn1Type(index);
      if (instance == null) {
        switch (index) {
          case 0: instance = new _id(); break;
          case 1: instance = new _label(); break;
          case 2: instance = new _count(); break;
          case 3: instance = new _colour(); break;
          case 4: instance = new _pick(); break;
          case 5: instance = new _items(); break;
          case 6: instance = new _extra(); break;
          // Any index outside 0 to 6 returns null without caching anything.
          default: return null;
        }
        __setComponentTypeInstance(index, instance);
      }
      return instance;
    }

    private Asn1Type component(int index) {
      // Every getter marks its member as present, so reading an optional member such as label
      // makes it present too.
      __setComponentIsDefined(index);
      return __instantiateTypeByIndex(index);
    }

    public _id getId() { return (_id) component(0); }
    public _label getLabel() { return (_label) component(1); }
    public boolean hasLabel() { return __isComponentDefined(1); }
    /**
     * Only the flag is cleared, so encoders leave the label out while its object stays cached.
     */
    public void clearLabel() { __setComponentIsDefined(1, false); }
    public _count getCount() { return (_count) component(2); }
    public _colour getColour() { return (_colour) component(3); }
    public _pick getPick() { return (_pick) component(4); }
    public _items getItems() { return (_items) component(5); }
    public _extra getExtra() { return (_extra) component(6); }

    public String getTypeName() { return "Record"; }
    public String getReferenceTypeName() { return super.getTypeName(); }
    public boolean equals(Object o) { return (o instanceof Record) && super.equals(o); }

    public static class _id extends Small {
      public String getTypeName() { return "id"; }
    }

    public static class _label extends Label {
      public String getTypeName() { return "label"; }
    }

    public static class _count extends Asn1IntegerType {
      /**
       * The shared instance holds the default of 3. The public constructor copies its value, so a
       * new Record's count starts at 3.
       */
      private static final _count defaultInstance = new _count(3);
      private _count(long value) { super(value); }
      public _count() { __setTypeValue(defaultInstance); }
      protected Asn1Type __getDefaultInstance() { return defaultInstance; }
      /**
       * The encoders use this comparison to leave out a count equal to 3, as the unaligned PER and
       * canonical XER tests show.
       */
      protected boolean __hasDefaultInstance() { return hasEqualValue(defaultInstance); }
      protected boolean __isPerConstraintExtensible() { return false; }
      public boolean isLowerBoundDefined() { return true; }
      public long getLowerBound() { return 0L; }
      public boolean isUpperBoundDefined() { return true; }
      public long getUpperBound() { return 7L; }
      public String getTypeName() { return "count"; }
    }

    public static class _colour extends Colour {
      public String getTypeName() { return "colour"; }
    }

    public static class _pick extends Pick {
      public String getTypeName() { return "pick"; }
    }

    public static class _items extends Asn1SequenceOfType {
      protected boolean __isPerConstraintExtensible() { return false; }
      public long getLowerSize() { return 0L; }
      public long getUpperSize() { return 3L; }
      /**
       * Each element is a Small, so every item is coded in 4 bits under PER.
       */
      public Asn1Type newAsn1Type() { return new Small(); }

      protected Asn1Type __instantiateType() {
        // A new element is appended on each call, and the 0..3 size bound is left for the encoders
        // to apply.
        Small element = new Small();
        __addNewElementInstance(element);
        return element;
      }

      void addItem(long value) {
        ((Small) __instantiateType()).setValue(value);
      }

      public String getTypeName() { return "items"; }
    }

    public static class _extra extends Asn1BooleanType {
      public String getTypeName() { return "extra"; }
    }
  }
}
