/*
 * Base for the per-primitive codecs: subclasses supply decodeValue and encodeValue on bit streams,
 * and readPer and writePer hand the object back to the reader's __read or the writer's __write
 * with the same length and offset arguments.
 */
package com.quavavo.asn1RT.type.perPrimitive;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.io.BitSink;
import com.quavavo.asn1RT.io.BitSource;
import com.quavavo.asn1RT.type.Asn1TypePerReader;
import com.quavavo.asn1RT.type.Asn1TypePerWriter;

public abstract class PerValueType extends ElementList {
  public abstract void decodeValue(
      int elementLength, int elementOffset, BitSource bitSource) throws Asn1Exception;
  public abstract void encodeValue(int n, int elementLength, BitSink bitSink);

  @Override
  public void readPer(int elementLength, int elementOffset, Asn1TypePerReader reader) throws Asn1Exception {
    reader.__read(this, elementLength, elementOffset);
  }

  @Override
  public void writePer(int elementLength, int elementOffset, Asn1TypePerWriter writer) {
    writer.__write(this, elementLength, elementOffset);
  }
}
