/*
 * Holds a bit string as a growable byte array and moves it between that array and PER bit streams
 * in chunks. granularity selects the unit: with 1, length and the offsets count bits, and a chunk
 * is split into a partial first byte, whole middle bytes and a partial last byte; with 2, they
 * count whole bytes. decodeValue appends each chunk after the current length and advances it,
 * encodeValue writes a chunk starting at a given position, and a chunk size of 0 or less calls
 * end() on the stream instead.
 */
package com.quavavo.asn1RT.type.perPrimitive;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.io.BitSink;
import com.quavavo.asn1RT.io.BitSource;
import com.quavavo.asn1RT.util.Tools;

public class BitStringType extends PerValueType {
  public int granularity = 0;
  private byte[] bytes;
  private int length;

  BitStringType() {
    reset();
  }

  /**
   * Grows the array only when the bytes in use plus the requested bytes exceed its size, adding
   * exactly the requested amount and copying just the used prefix; bytes in use come from length,
   * converted from bits when granularity is 1.
   */
  private void ensureCapacity(int neededBytes) {
    if (this.bytes == null)
      this.bytes = new byte[0];
    int capacity = this.bytes.length;
    int usedBytes = (this.granularity == 2) ? 
      this.length : 
      Tools.bitLengthToByteLength(this.length);
    if (usedBytes + neededBytes <= capacity) {
      return;
    }

    capacity += neededBytes;
    byte[] newBytes = new byte[capacity];
    System.arraycopy(this.bytes, 0, newBytes, 0, usedBytes);
    this.bytes = newBytes;
  }

  @Override
  public int remainingAfter(int elementLength) {
    return getLength() - elementLength;
  }

  @Override
  public void reset() {
    this.granularity = 0;
    clear();
  }

  public void init(int granularity, int length) {
    this.granularity = granularity;
    this.length = length;
  }

  @Override
  public void decodeValue(int elementLength, int elementOffset, BitSource bitSource) throws Asn1Exception {
    if (elementOffset > 0) {
      int i;
      switch (this.granularity) {
        case 1:
          // New bits go right after the current length: for length 13, srcByte is 1 and srcBit is
          // 5.
          int srcByte = this.length >> 3;
          int srcBit = this.length & 0x7;
          // restBits + 1 is the number of bits that land in the last byte: length 13 plus 10 new
          // bits ends at bit 23, giving restBits 6 and a final read of 7 bits.
          int restBits = this.length + elementOffset + 7 & 0x7;
          int srcByteCount = Tools.bitLengthToByteLength(elementOffset);

          ensureCapacity(srcByteCount);
          int destByteCount;
          switch (destByteCount = srcByteCount) {
            case 1:
              this.bytes[srcByte] = bitSource.readShiftedBits(srcBit, elementOffset);
              break;
            default:
              this.bytes[srcByte] = bitSource.readShiftedBits(srcBit, 8 - srcBit);
              for (i = 1; i < destByteCount - 1; i++) {
                this.bytes[srcByte + i] = bitSource.readShiftedBits(0, 8);
              }
              this.bytes[(srcByte + srcByteCount - 1)] = bitSource.readShiftedBits(0, restBits + 1);
          }

          break;
        case 2:
          ensureCapacity(elementOffset);
          for (i = 0; i < elementOffset; i++) {
            this.bytes[(this.length + i)] = bitSource.readBits(8);
          }

          break;
        default:
          throw new IllegalStateException("granularity not defined");
      }
      this.length += elementOffset;
    } else {
      bitSource.end();
    }
  }

  @Override
  public void encodeValue(int index, int elementOffset, BitSink bitSink) {
    if (elementOffset > 0) {
      switch (this.granularity) {
        case 1:
          int srcByte = index >>> 3;
          int srcBit = index & 0x7;
          int srcByteCount = Tools.bitLengthToByteLength(elementOffset);

          int destByteCount = srcByteCount;
          // A chunk spanning several bytes first writes the 8 - srcBit bits left in its starting
          // byte, then whole bytes, and what remains of elementOffset goes out from the last byte.
          if (destByteCount != 1) {
            byte b = this.bytes[srcByte];
            int srcFreeBits = 8 - srcBit;
            bitSink.writeShiftedBits(b, srcBit, srcFreeBits);

            elementOffset -= srcFreeBits;
            for (int i = 1; i < destByteCount - 1; i++) {
              bitSink.writeShiftedBits(this.bytes[(srcByte + i)], 0, 8);

              elementOffset -= 8;
            }

            bitSink.writeShiftedBits(this.bytes[(srcByte + destByteCount - 1)], 0, elementOffset);
          } else {
            bitSink.writeShiftedBits(this.bytes[srcByte], srcBit, elementOffset);
          }

          break;
        case 2:
          for (int i = 0; i < elementOffset; i++) {
            bitSink.writeBits(this.bytes[(index + i)], 8);
          }

          break;
        default:
          throw new IllegalStateException("granularity not defined");
      }
    } else {
      bitSink.end();
    }
  }

  public void setBytes(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public int getBitLength() {
    return getLength();
  }

  public void setGranularity(int granularity) {
    this.granularity = granularity;
  }

  protected void clear() {
    this.bytes = null;
    this.length = 0;
  }

  public byte[] getBytes() {
    return (this.bytes == null) ? new byte[0] : this.bytes;
  }

  public int getLength() {
    return this.length;
  }
}
