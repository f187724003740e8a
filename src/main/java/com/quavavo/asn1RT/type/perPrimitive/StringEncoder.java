package com.quavavo.asn1RT.type.perPrimitive;

import com.quavavo.asn1RT.type.Asn1KnownMultiplierStringType;

/**
 * Base of the known-multiplier string codecs. Each character takes bitCount bits. Decoded
 * characters are collected by the subclass and stored into target by commit.
 */
public abstract class StringEncoder extends PerValueType {
  protected Asn1KnownMultiplierStringType target;
  protected int bitCount;
  /** The number of characters to encode; the subclasses set it in their init. */
  protected int length;

  @Override
  public void reset() {
    this.target = null;
    this.bitCount = 0;
    this.length = 0;
  }

  public void init(Asn1KnownMultiplierStringType target, int bitCount) {
    this.target = target;
    this.bitCount = bitCount;
  }

  /** Stores the decoded characters into target. */
  public abstract void finish();

  /** Ends a decoding: the characters read so far become the value of target. */
  public void commit() {
    finish();
  }

  @Override
  public int remainingAfter(int start) {
    return this.length - start;
  }

  @Override
  public int getBitLength() {
    // Items here are characters, so this is the character count.
    return this.length;
  }
}
