package com.quavavo.asn1RT.type.perPrimitive;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.io.BitSink;
import com.quavavo.asn1RT.io.BitSource;
import com.quavavo.asn1RT.type.Asn1ConstructedOfType;
import com.quavavo.asn1RT.type.Asn1TypePerReader;
import com.quavavo.asn1RT.type.Asn1TypePerWriter;

/**
 * The elements of a SEQUENCE OF or SET OF as a PER item list. Elements are complete types, so they
 * are read and written through the reader and writer, never as bits here.
 */
public class ConstructedOfEncoder extends ElementList {
  private Asn1ConstructedOfType constructedOf;

  ConstructedOfEncoder() {
  }

  @Override
  protected void reset() {
    this.constructedOf = null;
  }

  public void setConstructedOf(Asn1ConstructedOfType constructedOf) {
    this.constructedOf = constructedOf;
  }

  /** The name the writer uses for {@link #setConstructedOf}. */
  public void setType(Asn1ConstructedOfType constructedOf) {
    setConstructedOf(constructedOf);
  }

  @Override
  public int remainingAfter(int start) {
    return size() - start;
  }

  @Override
  public int getBitLength() {
    // Items here are elements, so this is the element count.
    return this.constructedOf.size();
  }

  @Override
  public void readPer(int start, int count, Asn1TypePerReader reader) throws Asn1Exception {
    // Each decoded element is appended, so start is not needed.
    for (int i = 0; i < count; i++) {
      reader.__decodeConstructedOfTypeElement(this.constructedOf);
    }
  }

  @Override
  public void writePer(int start, int count, Asn1TypePerWriter writer) throws Asn1Exception {
    for (int i = start; i < start + count; i++) {
      writer.__encodeConstructedOfTypeElement(this.constructedOf, i);
    }
  }

  @Override
  public void decodeValue(int start, int count, BitSource bitSource) {
    throw new UnsupportedOperationException("SEQUENCE OF elements are read through the reader");
  }

  @Override
  public void encodeValue(int start, int count, BitSink bitSink) {
    throw new UnsupportedOperationException("SEQUENCE OF elements are written through the writer");
  }
}
