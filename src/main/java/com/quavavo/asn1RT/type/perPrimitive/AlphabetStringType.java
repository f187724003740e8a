/*
 * Maps strings to and from PER bit fields by alphabet position: init captures the target's current
 * string, the alphabet and a per-character bit width, encodeValue writes each character's index
 * through an internal IntegerType, decodeValue reads indexes and appends the matching characters
 * to a buffer, and finish stores that buffer in the target.
 */
package com.quavavo.asn1RT.type.perPrimitive;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.io.BitSink;
import com.quavavo.asn1RT.io.BitSource;
import com.quavavo.asn1RT.type.Asn1KnownMultiplierStringType;

public class AlphabetStringType extends StringEncoder {
  private String alphabet;
  private StringBuilder buffer = new StringBuilder();
  private String str;

  private IntegerType indexCodec = new IntegerType();

  @Override
  public void reset() {
    super.reset();

    this.alphabet = null;
    this.buffer.setLength(0);
    this.str = null;

    this.indexCodec.reset();
  }

  @Override
  public void decodeValue(int n, int bitCount, BitSource bitSource) throws Asn1Exception {
    for (int i = 0; i < bitCount; ++i) {
      // The reset at the end of each pass puts granularity back to 0, which IntegerType rejects,
      // so granularity is set again before every character; that reset is also what keeps one
      // character's index from being shifted into the next.
      this.indexCodec.setGranularity(1);
      this.indexCodec.decodeValue(0, this.bitCount, bitSource);
      int index = (int)this.indexCodec.getValue();
      try {
        this.buffer.append(this.alphabet.charAt(index));
      } catch (StringIndexOutOfBoundsException e) {
        throw new Asn1Exception(32, "for type <" + this.target.getClass().getName() + ">");
      }
      this.indexCodec.reset();
    }
  }

  @Override
  public void encodeValue(int n, int bitCount, BitSink bitSink) {
    try {
      for (int i = 0; i < bitCount; ++i) {
        // For alphabet "ABCD" and width 2, 'C' becomes index 2 and goes out as two bits; a
        // character missing from the alphabet raises error 31.
        long index = this.alphabet.indexOf(this.str.charAt(n + i));
        if (index == -1L) {
          throw new Asn1Exception(31, "for character '" + this.str.charAt(n + i) + "' in type <" + 
            this.target.getClass().getName() + ">");
        }
        this.indexCodec.setValue(index);

        this.indexCodec.init(1, this.bitCount);

        this.indexCodec.encodeValue(0, this.bitCount, bitSink);

        this.indexCodec.reset();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void init(Asn1KnownMultiplierStringType target, int bitCount, String alphabet) {
    super.init(target, bitCount);

    this.alphabet = alphabet;

    this.str = target.stringValue();
    this.length = (this.str == null) ? 0 : this.str.length();
  }

  @Override
  public void finish() {
    this.target.setValue(this.buffer.toString());
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
