package com.quavavo.asn1RT.type.perPrimitive;

/**
 * Hands out the PER primitives to the reader (acquire names) and the writer (new names). Every call
 * creates a new object, so the objects are always fresh, distinct while a caller nests, and never
 * shared between threads.
 */
public final class PerEncoderFactory {
  private PerEncoderFactory() {
  }

  public static IntegerType acquireInteger() {
    return new IntegerType();
  }

  public static BitStringType acquireBitString() {
    return new BitStringType();
  }

  public static ConstructedOfEncoder acquireConstructedOf() {
    return new ConstructedOfEncoder();
  }

  public static OffsetStringType acquireOffsetString() {
    return new OffsetStringType();
  }

  public static AlphabetStringType acquireAlphabetString() {
    return new AlphabetStringType();
  }

  public static IntegerType newIntegerType() {
    return acquireInteger();
  }

  public static BitStringType newBitStringType() {
    return acquireBitString();
  }

  public static ConstructedOfEncoder newConstructedOfEncoder() {
    return acquireConstructedOf();
  }

  public static OffsetStringType newOffsetStringType() {
    return acquireOffsetString();
  }

  public static AlphabetStringType newAlphabetStringType() {
    return acquireAlphabetString();
  }

  /**
   * Ends the use of an object. It is not pooled; resetting it only drops the values and arrays it
   * refers to.
   */
  public static void release(ElementList element) {
    element.reset();
  }
}
