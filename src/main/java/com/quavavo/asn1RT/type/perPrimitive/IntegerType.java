/*
 * Carries an integer between PER bit streams and either a long or, when a byte array is set or a
 * byte-granular, non-byte-ordered value exceeds 8 bytes, that array. granularity 1 counts
 * bitLength and offsets in bits, 2 in bytes; byteOrdered selects a least-significant-byte-first
 * layout on decode, and unsigned controls sign extension and a leading zero byte. Callers set
 * granularity, or call init, after each reset, since reset puts it at 0, which both codec methods
 * reject; decoding adds to bitLength and builds on the current value.
 */
package com.quavavo.asn1RT.type.perPrimitive;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.io.BitSink;
import com.quavavo.asn1RT.io.BitSource;
import com.quavavo.asn1RT.util.ByteArray;
import com.quavavo.asn1RT.util.Tools;

public class IntegerType extends PerValueType {
  private long value;
  private int bitLength;
  private byte[] bytes;
  private boolean unsigned;
  private boolean byteOrdered;
  private int granularity = 0;

  IntegerType() {
    reset();
  }

  @Override
  public int remainingAfter(int elementLength) {
    return this.bitLength - elementLength;
  }

  @Override
  protected void reset() {
    this.granularity = 0;
    this.value = 0L;
    this.bitLength = 0;
    this.bytes = null;
    this.unsigned = true;
    this.byteOrdered = false;
  }

  public void init(int granularity, int bitLength) {
    this.granularity = granularity;
    this.bitLength = bitLength;
  }

  @Override
  public void decodeValue(int elementLength, int elementOffset, BitSource bitSource) throws Asn1Exception {
    if (elementOffset != 0)
      switch (this.granularity) {
      case 1:
        if (this.byteOrdered) {
          // round up to whole bytes, least significant byte first
          int i = elementOffset % 8;
          if (i != 0) {
            elementOffset += 8 - i;
          }

          i = elementOffset / 8;
          for (int n = 0; n < i; n++) {
            this.value = (this.value | (bitSource.readBits(8) & 0xFFL) << (n << 3));
          }
        } else if (this.bytes != null) {
          // This path discards any earlier bytes and keeps only this chunk behind a zero first
          // byte; srcBit and restBits align it with bitLength the way BitStringType aligns with
          // its length.
          int srcBit = this.bitLength & 0x7;
          int restBits = this.bitLength + elementOffset + 7 & 0x7;

          int srcByteCount = Tools.bitLengthToByteLength(elementOffset);
          byte[] newBytes = new byte[srcByteCount + 1];
          newBytes[0] = 0;
          if (srcByteCount == 1) {
            newBytes[1] = bitSource.readShiftedBits(srcBit, elementOffset);
          } else {
            newBytes[1] = bitSource.readShiftedBits(srcBit, 8 - srcBit);
            for (int i = 1; i < srcByteCount - 1; i++) {
              newBytes[(i + 1)] = bitSource.readShiftedBits(0, 8);
            }
            newBytes[newBytes.length - 1] = bitSource.readShiftedBits(0, restBits + 1);
          }

          this.bytes = newBytes;
        } else {
          // Reads all but the last byte whole, then the remaining bits: for 12 bits, one byte is
          // read, value shifts left 4 and the low 4 bits come from readShiftedBits(4, 4).
          int i = (elementOffset + 7) / 8;
          for (int n = 0; n < i - 1; n++) {
            byte b = bitSource.readBits(8);
            this.value = this.value << 8 | b & 0xFF;
            elementOffset -= 8;
          }

          long l = this.value << elementOffset;
          byte b = bitSource.readShiftedBits(8 - elementOffset, elementOffset);
          this.value = (l | b & 0xFF);
        }
        break;
      case 2:
        if (this.byteOrdered) {
          if (this.bytes != null) {
            byte[] newBytes = new byte[elementOffset];
            for (int i = 0; i < elementOffset; i++) {
              newBytes[i] = bitSource.readBits(8);
            }

            this.bytes = ByteArray.reverseByteArray(newBytes);
          } else {
            for (int i = 0; i < elementOffset; i++) {
              byte b = bitSource.readBits(8);
              // On a signed value whose last, most significant byte has its top bit set, the
              // sign-extended byte fills the high bits with ones: bytes 0x34 then 0xF2 give
              // 0x...F234, which is -3532.
              if ((i == elementOffset - 1) && ((b & 0x80) != 0) && (!this.unsigned)) {
                this.value |= (long) b << (i << 3);
              }
              this.value |= (b & 0xFFL) << (i << 3);
            }
          }

        }
        else if ((this.bytes != null) || (elementOffset > 8)) {
          byte[] newBytes;
          int i = 0;
          // More than 8 bytes cannot fit in a long, so they go into the array.
          switch (this.unsigned ? 1 : 0) {
          case 1:
            // unsigned values keep a leading zero byte
            newBytes = new byte[elementOffset + 1];
            newBytes[0] = 0;
            i = 1;
            break;
          default:
            newBytes = new byte[elementOffset];
          }

          for (; i < newBytes.length; i++) {
            newBytes[i] = bitSource.readBits(8);
          }

          this.bytes = newBytes;
        } else {
          for (int i = 0; i < elementOffset; i++) {
            byte b = bitSource.readBits(8);
            // Starting a signed value at -1 when its first byte is negative keeps ones in the high
            // bits as bytes shift in: 0xFF then 0x38 gives -200.
            if ((i == 0) && ((b & 0x80) != 0) && (!this.unsigned)) {
              this.value = -1L;
            }
            this.value = this.value << 8 | b & 0xFF;
          }
        }
        break;
      default:
        throw new IllegalStateException("granularity not defined");
      }
    else {
      bitSource.end();
    }

    this.bitLength += elementOffset;
  }

  @Override
  public void encodeValue(int n, int elementOffset, BitSink bitSink) {
    if (elementOffset != 0)
      switch (this.granularity) {
      case 1:
        if (this.bytes != null) {
          int srcByte = n >> 3;
          int srcBit = n & 0x7;
          int destByteCount = Tools.bitLengthToByteLength(elementOffset);
          // When fewer array bytes remain from srcByte than the output needs, zero bytes pad the
          // front so the array is right-aligned: with 3 output bytes, a 2-byte array and srcByte
          // 0, the output is 0, bytes[0], bytes[1].
          if (destByteCount != 1) {
            if (this.bytes.length - srcByte < destByteCount)
              bitSink.writeShiftedBits((byte)0, srcBit, 8 - srcBit);
            else {
              bitSink.writeShiftedBits(this.bytes[srcByte], srcBit, 8 - srcBit);
            }

            int srcFreeBits = 8 - srcBit;
            elementOffset -= srcFreeBits;
            for (int i = 1; i < destByteCount - 1; i++) {
              if (this.bytes.length - srcByte + i < destByteCount)
                bitSink.writeShiftedBits((byte)0, srcBit, srcFreeBits);
              else {
                bitSink.writeShiftedBits(this.bytes[(i - (destByteCount - this.bytes.length))], 0, 8);
              }

              elementOffset -= 8;
            }

            bitSink.writeShiftedBits(destByteCount < this.bytes.length ? 
              this.bytes[(destByteCount - 1)] : this.bytes[(this.bytes.length - 1)], 0, elementOffset);
          } else {
            bitSink.writeShiftedBits(this.bytes[srcByte], srcBit, elementOffset);
          }
        }
        else
        {
          // Whole bytes come from the top of the bitLength-bit value and the last partial byte
          // from its low bits: with bitLength 12, n 0 and 12 bits, value >> 4 is written, then the
          // low 4 bits.
          int i = (elementOffset + 7) / 8;
          for (int n1 = 1; n1 <= i - 1; n1++) {
            int shiftNum = (this.bitLength - n - n1 * 8) * 1;
            byte b = (byte)(int)(this.value >> shiftNum & 0xFF);
            bitSink.writeShiftedBits(b, 0, 8);
            elementOffset -= 8;
          }

          byte b = (byte)(int)(this.value & 0xFF);
          bitSink.writeShiftedBits(b, 8 - elementOffset, elementOffset);
        }
        break;
      case 2:
        if (this.bytes != null) {
          for (int i = 0; i < elementOffset; i++) {
            bitSink.writeBits(this.bytes[(n + i)], 8);
          }
        } else {
          // Here bitLength counts bytes, so the shift picks byte n + i from the top: with
          // bitLength 2 and n 0, value >> 8 goes out first, then value >> 0.
          for (int i = 1; i <= elementOffset; i++) {
            int shiftNum = (this.bitLength - n - i) * 8;
            byte b = (byte)(int)(this.value >> shiftNum & 0xFF);
            bitSink.writeShiftedBits(b, 0, 8);
          }
        }
        break;
      default:
        throw new IllegalStateException("granularity not defined");
      }
    else
      bitSink.end();
  }

  public void setValue(long value)
  {
    this.value = value;
  }

  public void setByteOrdered(boolean byteOrdered) {
    this.byteOrdered = byteOrdered;
  }

  public void setBytes(byte[] bytes) {
    this.bytes = bytes;
  }

  @Override
  public int getBitLength() {
    return this.bitLength;
  }

  public void setGranularity(int granularity) {
    this.granularity = granularity;
  }

  public void setUnsigned(boolean unsigned) {
    this.unsigned = unsigned;
  }

  public long getValue() {
    return this.value;
  }

  /**
   * Returns null when no array is set, unlike BitStringType.getBytes.
   */
  public byte[] getBytes() {
    return this.bytes;
  }
}
