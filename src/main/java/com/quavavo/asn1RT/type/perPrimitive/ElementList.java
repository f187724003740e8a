package com.quavavo.asn1RT.type.perPrimitive;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.io.BitSink;
import com.quavavo.asn1RT.io.BitSource;
import com.quavavo.asn1RT.type.Asn1TypePerReader;
import com.quavavo.asn1RT.type.Asn1TypePerWriter;

/**
 * A list of items (bits, octets, characters or elements) that the PER reader and writer move in
 * runs. In every method taking two ints, the first is the index of the first item of the run and
 * the second is the number of items in it.
 */
public abstract class ElementList {
  /** Restores the state of a new object. */
  protected abstract void reset();

  /** Returns the number of items from index start to the end. */
  public abstract int remainingAfter(int start);

  public abstract int getBitLength();

  public abstract void decodeValue(int start, int count, BitSource bitSource) throws Asn1Exception;

  public abstract void encodeValue(int start, int count, BitSink bitSink);

  /** Reads count items through the reader, which calls back into this list. */
  public abstract void readPer(int start, int count, Asn1TypePerReader reader) throws Asn1Exception;

  /** Writes count items through the writer, which calls back into this list. */
  public abstract void writePer(int start, int count, Asn1TypePerWriter writer) throws Asn1Exception;

  public void readPer(int start, int count, BitSource bitSource) throws Asn1Exception {
    decodeValue(start, count, bitSource);
  }

  public void writeBits(int start, int count, BitSink bitSink) {
    encodeValue(start, count, bitSink);
  }

  /** Reads one run of items; the length and fragment code of the reader calls this. */
  public void readItems(int start, int count, Asn1TypePerReader reader) throws Asn1Exception {
    readPer(start, count, reader);
  }

  /** Writes one run of items; the length and fragment code of the writer calls this. */
  public void encodeValue(int start, int count, Asn1TypePerWriter writer) throws Asn1Exception {
    writePer(start, count, writer);
  }

  /** Returns the total number of items. */
  public int size() {
    return getBitLength();
  }

  public int getLength() {
    return size();
  }

  /** Returns the number of items from index start to the end, which drives fragmentation. */
  public int getElementLength(int start) {
    return remainingAfter(start);
  }
}
