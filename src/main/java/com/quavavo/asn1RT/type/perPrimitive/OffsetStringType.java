/*
 * Encodes each character as its code minus offset in a fixed number of bits through an internal
 * IntegerType, and decodes by adding offset back and casting to char; init captures the target's
 * string and offset, and finish stores the decoded buffer in the target.
 */
package com.quavavo.asn1RT.type.perPrimitive;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.io.BitSink;
import com.quavavo.asn1RT.io.BitSource;
import com.quavavo.asn1RT.type.Asn1KnownMultiplierStringType;

public class OffsetStringType extends StringEncoder {
  private long offset;
  private StringBuilder buffer = new StringBuilder();
  private String str;

  private IntegerType indexCodec = new IntegerType();

  @Override
  public void reset() {
    super.reset();

    this.offset = 0L;
    this.buffer.setLength(0);
    this.str = null;

    this.indexCodec.reset();
  }

  @Override
  public void decodeValue(int n, int bitCount, BitSource bitSource) throws Asn1Exception {
    for (int i = 0; i < bitCount; ++i) {
      this.indexCodec.setGranularity(1);
      this.indexCodec.decodeValue(0, this.bitCount, bitSource);
      // With offset 32, a decoded 33 becomes 65, 'A', and encodeValue turns 'A' back into 33.
      int index = (int)(this.indexCodec.getValue() + this.offset);
      this.buffer.append((char)index);
      this.indexCodec.reset();
    }
  }

  @Override
  public void encodeValue(int n, int bitCount, BitSink bitSink) {
    for (int i = 0; i < bitCount; ++i) {
      this.indexCodec.setValue(
        this.str.charAt(n + i) - this.offset);
      this.indexCodec.init(1, this.bitCount);

      this.indexCodec.encodeValue(0, this.bitCount, bitSink);

      // Resetting clears value and bitLength so the next character starts from zero.
      this.indexCodec.reset();
    }
  }

  public void init(Asn1KnownMultiplierStringType target, int bitCount, long offset) {
    super.init(target, bitCount);

    this.offset = offset;

    this.str = target.stringValue();
    this.length = (this.str == null) ? 0 : this.str.length();
  }

  @Override
  public void finish() {
    this.target.setValue(this.buffer.toString());
  }
}
