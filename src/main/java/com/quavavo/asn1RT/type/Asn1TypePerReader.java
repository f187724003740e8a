/*
 * Decodes ASN.1 values from Packed Encoding Rules bit streams, in either the aligned or the
 * unaligned variant. decodeImpl builds a BitInputStream and asks the root type to __read itself,
 * and each type calls back into the matching __decode method here. Those methods choose how to
 * read lengths and values from the type's size and value bounds, using pooled helpers from
 * PerEncoderFactory that pull bits from the shared bitReader. Open types and extension additions
 * arrive as length-prefixed octet blocks: the reader pushes a stream over the block, decodes
 * inside it, skips padding and pops back. Flags for alignment, padding checks, zero-length
 * extensions and an extended layout mode steer these choices, and most of them are copied into
 * child readers made by getReader.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.io.BitInputStream;
import com.quavavo.asn1RT.io.ByteBitInputStream;
import com.quavavo.asn1RT.type.perPrimitive.AlphabetStringType;
import com.quavavo.asn1RT.type.perPrimitive.BitStringType;
import com.quavavo.asn1RT.type.perPrimitive.ConstructedOfEncoder;
import com.quavavo.asn1RT.type.perPrimitive.ElementList;
import com.quavavo.asn1RT.type.perPrimitive.IntegerType;
import com.quavavo.asn1RT.type.perPrimitive.OffsetStringType;
import com.quavavo.asn1RT.type.perPrimitive.PerEncoderFactory;
import com.quavavo.asn1RT.type.perPrimitive.PerValueType;
import com.quavavo.asn1RT.type.perPrimitive.StringEncoder;
import com.quavavo.asn1RT.type.per.time.PerTimeEncoder;
import com.quavavo.asn1RT.util.BitString;
import com.quavavo.asn1RT.util.ByteArray;
import com.quavavo.asn1RT.util.Stack;
import com.quavavo.asn1RT.util.Tools;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Enumeration;

/**
 * <code>Asn1TypePerReader</code> class derived from <code>Asn1TypeReader</code> superclass.
 */
public class Asn1TypePerReader extends Asn1TypeReader {

    /**
     * Property names that getProperty and setProperty accept for the padding and extension flags
     * below.
     */
    public static final String KEY_IGNORING_PADDING_BIT_VALUE = "ignoringPaddingBitValue";
    public static final String KEY_ALLOWING_ZERO_LENGTH_EXTENSIONS = "allowingZeroLengthExtensions";
    public final static String KEY_IGNORING_POST_PADDING_BITS = "ignoringPostPaddingBits";

    /**
     * When true, alignToOctet and readBitsInto with mustAlignTop move to the next byte boundary,
     * and constrained numbers use bit, octet or length-prefixed fields according to their range.
     * When false, every constrained number is a minimal bit field.
     */
    protected boolean _aligned = true;
    /**
     * When false, decodeImpl calls skipPadding after the root value, so the unused bits of the
     * last octet are consumed.
     */
    protected boolean _isIgnoringPostPaddingBits = false;
    /**
     * Handed to BitInputStream.setCheckPadding in init, so it only affects decodes started after
     * it is set.
     */
    protected boolean _isIgnoringPaddingBitValue = true;
    /**
     * Passed as the allowZeroLength argument of readOctets wherever extension blocks are read;
     * when false, an empty block raises error 12.
     */
    protected boolean _isAllowingZeroLengthExtensions = true;
    /**
     * Turns on the extended layout hooks: explicit length prefixes, embedded choice tags,
     * terminators and reversed octets. This class only reads it and never assigns it.
     */
    protected boolean _isExtendedEncodingEnabled = false;

    /**
     * Holds the outer bitReader instances saved by pushStream. It is created on first push and
     * emptied by close.
     */
    private Stack stateStack;
    /**
     * The stream every read pulls from. init creates it, and pushStream and popStream swap it for
     * nested open blocks.
     */
    private BitInputStream bitReader;
    /**
     * Byte position of bitReader, recorded by close and returned by usedBytes; init resets it to
     * 0.
     */
    private int usedByteCount;

    public Asn1TypePerReader() {
    }

    /**
     * @param aligned whether the aligned variant of PER is read
     */
    public Asn1TypePerReader(boolean aligned) {
        this();
        _aligned = aligned;
    }

    /**
     * Reads nbBits as a plain bit field with no alignment; granularity 1 makes the count passed to
     * readBitsInto a number of bits. It is used for explicit lengths and tags in the extended
     * layout.
     */
    private long readUnsignedBits(int nbBits)
            throws Asn1Exception {

        long res = 0;
        IntegerType RN
                = PerEncoderFactory.acquireInteger();
        RN.setGranularity(1);
        readBitsInto(false, RN, nbBits);
        res = valueAsLong(RN);
        PerEncoderFactory.release(RN);

        return res;
    }

    /**
     * Reads an octet-aligned general length followed by that many octets, then adds the result to
     * lowerBound. For example, lowerBound 10 with one octet holding 5 gives 15.
     */
    private long readSemiConstrainedValue(long lowerBound)
            throws Asn1Exception {
        IntegerType RN
                = PerEncoderFactory.acquireInteger();
        RN.setGranularity(2);
        readLengthConstrained(true, 0, -1, RN);
        long res = lowerBound + valueAsLong(RN);
        PerEncoderFactory.release(RN);

        return res;
    }

    /**
     * Codes the value as an offset from lowerBound, so only range = upper - lower + 1 distinct
     * values need bits. A single-value range returns lowerBound without reading anything.
     */
    private long readConstrainedValue(long lowerBound, long upperBound, boolean endianReverse)
            throws Asn1Exception {
        long range = upperBound - lowerBound + 1; // TODO: should detect 64 bit overflow
        if (range == 1) return lowerBound;

        long res;
        IntegerType RN
                = PerEncoderFactory.acquireInteger();
        if (_aligned) {
            // Aligned variant, range 2..255: a minimal unaligned bit field. For example, bounds
            // 3..12 give range 10, so the field covers offsets 0..9.
            if (2 <= range && range < 256) {
                // bit-field
                int nbBits = Tools.nbBitsForPositiveNumber(range - 1);
                RN.setGranularity(1);
                readBitsInto(false, RN, nbBits);
            } else if (range == 256) { // octet-field
                // Exactly 256 values fill one octet. Granularity 2 makes the count an octet count,
                // and the true argument aligns to a byte first.
                RN.setGranularity(2);
                readBitsInto(true, RN, 1); // 1 octet
            } else if (256 < range && range <= 65536) { // two-octets-field
                RN.setGranularity(2);
                readBitsInto(true, RN, 2); // 2 octets
            } else { // n-octets-field
                // Larger ranges put the offset in 1..nbBytes octets, preceded by a length
                // constrained to that span, so small offsets in a huge range stay short.
                int nbBytes = Tools.nbBytesForPositiveNumber(range - 1);
                RN.setGranularity(2);
                readLengthConstrained(true, 1, nbBytes, RN);
            }
        } else {
            // The unaligned variant uses a minimal bit field for every range, with no padding.
            int nbBits = Tools.nbBitsForPositiveNumber(range - 1);
            RN.setGranularity(1);
            // In extended mode the caller's reverse-octets flag sets the helper's byte order
            // before the read.
            if (_isExtendedEncodingEnabled)
                RN.setByteOrdered(endianReverse);
            readBitsInto(false, RN, nbBits);
        }
        res = lowerBound + valueAsLong(RN);
        PerEncoderFactory.release(RN);

        return res;
    }

    private long valueAsLong(IntegerType RN) {
        return RN.getValue();
    }

    /** Saves the current stream and switches to a stream reading the given content. */
    private ByteBitInputStream pushStream(byte[] content) {
        // The current reader is saved so that popStream can resume the outer stream where it
        // stopped; the stack is made lazily.
        if (stateStack == null) stateStack = new Stack();
        stateStack.push(bitReader);
        // The new stream over the block is given the outer reader's current bit position; a null
        // block is read as empty.
        return (ByteBitInputStream)
                (bitReader = new ByteBitInputStream(content == null ? new byte[0] : content,
                        bitReader.getBitPosition()));
    }

    /**
     * Counterpart of readSemiConstrainedValue that returns a BigInteger, so offsets too wide for a
     * long keep full precision through bigIntegerValue.
     */
    private BigInteger readSemiConstrainedBigInteger(BigInteger lowerBound)
            throws Asn1Exception {
        IntegerType RN
                = PerEncoderFactory.acquireInteger();
        RN.setGranularity(2);
        readLengthConstrained(true, 0, -1, RN);
        BigInteger res = lowerBound.add(bigIntegerValue(RN));
        PerEncoderFactory.release(RN);

        return res;
    }

    private BigInteger readConstrainedBigInteger(BigInteger lowerBound, BigInteger upperBound, boolean endianReverse)
            throws Asn1Exception {
        // The range is computed in BigInteger arithmetic, so huge bounds cannot overflow here.
        BigInteger range = upperBound.add(lowerBound.negate()).add(BigInteger.ONE);
        if (range.equals(BigInteger.ONE)) return lowerBound;

        BigInteger res;
        IntegerType RN
                = PerEncoderFactory.acquireInteger();
        if (_aligned) {
            long rangeLong;
            // Ranges up to 65536 are narrowed to a long so the same field choice as
            // readConstrainedValue applies. The value -1 marks any larger range, and all such
            // ranges fall to the n-octets branch.
            if (range.compareTo(BigInteger.valueOf(65536L)) <= 0) // LOWER THAN OR EQUAL
                rangeLong = range.longValue();
            else
                rangeLong = -1L;

            if (rangeLong != -1L && 2 <= rangeLong && rangeLong < 256) { // bit-field
                int nbBits = Tools.nbBitsForPositiveNumber(rangeLong - 1);
                RN.setGranularity(1);
                readBitsInto(false, RN, nbBits);
            } else if (rangeLong != -1L && rangeLong == 256) { // octet-field
                RN.setGranularity(2);
                readBitsInto(true, RN, 1); // 1 octet
            } else if (rangeLong != -1L && 256 < rangeLong && rangeLong <= 65536) { // two-octets-field
                RN.setGranularity(2);
                readBitsInto(true, RN, 2); // 2 octets
            } else { // n-octets-field
                // Octets needed for the largest offset, range - 1: its bitLength rounded up to
                // whole bytes. For example, range 2^20 gives offset 2^20 - 1 with 20 bits, so (20
                // + 7) >> 3 = 3 octets.
                int nbBytes = (range.add(BigInteger.ONE.negate()).bitLength() + 7) >> 3;
                RN.setGranularity(2);
                RN.setBytes(new byte[0]);
                readLengthConstrained(true, 1, nbBytes, RN);
            }
        } else {
            // In the unaligned variant the field width is the bitLength of range - 1. For example,
            // range 1000 gives 999, which needs 10 bits.
            int nbBits = range.add(BigInteger.ONE.negate()).bitLength();
            RN.setGranularity(1);
            RN.setBytes(new byte[0]);
            if (_isExtendedEncodingEnabled)
                RN.setByteOrdered(endianReverse);
            readBitsInto(false, RN, nbBits);
        }
        res = lowerBound.add(bigIntegerValue(RN));
        PerEncoderFactory.release(RN);

        return res;
    }

    /** Restores the stream that was active before the last pushStream. */
    private void popStream() {
        // Each call must match an earlier pushStream; without one, stateStack is null or empty.
        bitReader = (BitInputStream) stateStack.pop();
    }

    /**
     * Reads a general length determinant and hands the items to length.readItems at a running
     * offset. A first bit 0 gives a 7-bit count. The bits 10 give a 14-bit count. The bits 11 are
     * followed by 6 bits naming a number of 16K blocks; those items are read, and the loop then
     * reads the next determinant.
     */
    private void readFragmented(int offset, long lowerBound, long upperBound, ElementList length)
            throws Asn1Exception {
        IntegerType RN;
        int nbBits;
        while (true) {
        // Alignment comes before every determinant, including each one that follows a fragment.
        alignToOctet(); // must!
        if (!bitReader.readBoolean()) { // short
            RN = PerEncoderFactory.acquireInteger();
            RN.setGranularity(1);
            nbBits = 7;
            break;
        } else if (!bitReader.readBoolean()) { // !fragmented
            RN = PerEncoderFactory.acquireInteger();
            RN.setGranularity(1);
            nbBits = 14;
            break;
        } else {
            IntegerType RN2 = PerEncoderFactory.acquireInteger();
            RN2.setGranularity(1);
            readBitsInto(false, RN2, 6);
            int count = (int) valueAsLong(RN2);
            int multiplier;
            // Any block count other than 2, 3 or 4 is treated as a single 16K block.
            if (count == 4)
                multiplier = 64 * 1024;
            else if (count == 3)
                multiplier = 48 * 1024;
            else if (count == 2)
                multiplier = 32 * 1024;
            else
            {
                multiplier = 16 * 1024;
            }
            PerEncoderFactory.release(RN2);
            length.readItems(offset, multiplier, this);
            // Moving the offset past the items already read makes the next chunk append after
            // them. The loop ends only on a non-fragment determinant, which may carry zero items.
            offset += multiplier; // next fragment: unlimited length
        }
        }
        // Reads the final 7- or 14-bit count, then that many items at the current offset. For
        // example, 16484 items arrive as one 16K fragment, then a short count of 100 at offset
        // 16384.
        readBitsInto(false, RN, nbBits);
        length.readItems(offset, (int) valueAsLong(RN), this);
        PerEncoderFactory.release(RN);
    }

    /**
     * Reads the presence bitmap for the OPTIONAL and DEFAULT components in [start, start +
     * nbAlternatives), then each component in order. Mandatory components are always read;
     * optional and default ones only when their bitmap bit is set.
     */
    private void readComponents(Asn1ConstructedType constructed, BitString structOptDefPresent,
                                int start, int nbAlternatives)
            throws Asn1Exception {
        BitString optDefPresent = structOptDefPresent;
        int offset = 0;
        if (optDefPresent != null) {
            // Some components might be OPTIONAL or DEFAULT =>
            // trying to intelligently read the 'optional present' bitstring
            BitStringType optionalPresent
                    = PerEncoderFactory.acquireBitString();
            optionalPresent.setGranularity(1);
            // The descriptor is cleared and its internal byte array is given to the helper before
            // the bitmap bits are read into that helper. The later get(pos) calls query the
            // descriptor.
            optDefPresent.clearAll();
            optionalPresent.setBytes(optDefPresent.getInternalBytes());

            // In extended mode, a type with a built-in optionality descriptor reads no bitmap and
            // uses that descriptor instead.
            if (_isExtendedEncodingEnabled && constructed.__isPerOptionalityIn())
                optDefPresent = constructed.__getPerOptionalityDescriptor();
            else
            if (optDefPresent.length() < 65536)
                readBitsInto(false, optionalPresent, optDefPresent.length());
            else
                readLengthConstrained(false, optDefPresent.length(), optDefPresent.length(), optionalPresent);
            PerEncoderFactory.release(optionalPresent);
        }

        // Extended mode may declare a length prefix of __getPerLengthSize bits or a built-in
        // length. Octet counts become bit counts by shifting left 3, so 5 octets become 40. A
        // terminating component receives that length together with the current bit position.
        if (_isExtendedEncodingEnabled && (constructed.__getPerLengthSize() != -1 || constructed.__isPerLengthIn())) {
            int nbBits = constructed.__getPerLengthSize();
            int length_ = constructed.__isPerLengthIn() ?
                    constructed.__getPerLength() : (int) readUnsignedBits(nbBits);
            if (constructed.__isPerCountOctets()) length_ <<= 3;
            if (constructed.__isPerTerminatingComponent())
                constructed.__setPerTerminateInfos(length_, bitReader.getBitPosition());
        }

        int pos = 0;
        for (int i = start; i < start + nbAlternatives; i++) {
            int idx = i;

            // pos advances for every optional or default component, present or not, which keeps it
            // in step with the bitmap. An absent DEFAULT gets its default instance; an absent
            // OPTIONAL is left as it is.
            if (constructed.isComponentDefault(idx) || constructed.isComponentOptional(idx)) {
                if (optDefPresent.get(pos)) { // default - or optional - component present
                    constructed.__getMatchingComponent(idx).__read(this);
                } else if (constructed.isComponentDefault(idx)) {
                    constructed.__setComponentDefaultInstance(idx);
                }
                pos++;
            } else { // mandatory
                constructed.__getMatchingComponent(idx).__read(this);
            }
        }
    }

    /*******************************************************************************************
        __decodes & __reads
    ******************************************************************************************/

    private void decodeIntegerValue(Asn1IntegerType i)
            throws Asn1Exception {
        // Unconstrained integer: an octet-aligned length, then signed octets, since
        // setUnsigned(false) is set. The result is stored as a long when the helper kept no byte
        // array, otherwise as a two's-complement BigInteger.
        IntegerType RN
                = PerEncoderFactory.acquireInteger();
        RN.setGranularity(2);
        RN.setUnsigned(false);
        readLengthConstrained(true, 0, -1, RN);
        if (RN.getBytes() == null)
            i.setValue(readLongFromBits(RN));
        else
            i.setValue(toBigInteger(RN));
        PerEncoderFactory.release(RN);
    }

    /** Reads a normally small length: 6 bits holding the length minus one, or a general length. */
    private void readLengthItems(ElementList length) throws Asn1Exception {

        // Bit 0 means 6 bits follow holding the count minus one, so 000101 gives 6 items. Bit 1
        // switches to a general length through readFragmented.
        if (!bitReader.readBoolean()) {
            IntegerType RN
                    = PerEncoderFactory.acquireInteger();
            RN.setGranularity(1);

            readBitsInto(false, RN, 6);
            long nger = valueAsLong(RN); // -1
            PerEncoderFactory.release(RN);
            length.readItems(0, (int) nger + 1, this);
        } else {
            readFragmented(0, 0, -1, length);
        }
    }

    /**
     * Reads a length determinant bounded by [lowerSize, upperSize], where an upperSize of -1 means
     * unbounded, then the items. A bounded size under 65536 is a constrained number; every other
     * size uses readFragmented.
     */
    private void readLengthConstrained(boolean octetAlignment, long lowerSize, long upperSize, ElementList encoder)
            throws Asn1Exception {
        if (_aligned) {
            if (upperSize != -1 && upperSize < 65536) {
                int length = (int) readConstrainedValue(lowerSize, upperSize, false);
                // Items are aligned only when the caller asks and at least one item follows, so
                // empty content adds no padding.
                if (octetAlignment && length != 0)
                    alignToOctet();
                encoder.readItems(0, length, this);
                return;
            }
        } else {
            if (upperSize != -1 && upperSize < 65536) {
                // Unaligned bounded length: a minimal bit field holding the offset from lowerSize.
                // For example, sizes 2..9 give range 8, and offset 5 gives 7 items. A fixed size
                // reads no bits.
                long number = lowerSize;
                IntegerType RN = PerEncoderFactory.acquireInteger();
                long range = upperSize - lowerSize + 1; // TODO: should detect 64 bit overflow
                if (range > 1) {
                    int nbBits = Tools.nbBitsForPositiveNumber(range - 1);
                    RN.setGranularity(1);
                    readBitsInto(false, RN, nbBits);
                    number += valueAsLong(RN);
                }
                encoder.readItems(0, (int) number, this);
                PerEncoderFactory.release(RN);
                return;
            }
        }
        readFragmented(0, lowerSize, upperSize, encoder);
    }

    /**
     * Alignment happens only in the aligned variant and only when requested. nbBits counts bits or
     * octets according to the helper's granularity.
     */
    private void readBitsInto(boolean mustAlignTop, PerValueType value, int nbBits) throws Asn1Exception {
        if (_aligned && mustAlignTop) {
            bitReader.alignToByte();
        }
        value.readPer(0, nbBits, bitReader);
    }

    /** @param allowZeroLength Ne doit etre mis a false que dans le cadre d'un decodage en une fois.
     Dans ce cas, si l'on a une longueur ZERO => Asn1Exception. */
    private byte[] readOctets(boolean allowZeroLength)
            throws Asn1Exception {
        // Reads an octet-aligned general length and that many octets; it serves open types and
        // extension blocks.
        BitStringType OT = PerEncoderFactory.acquireBitString();
        OT.setGranularity(2);

        readLengthConstrained(true, 0, -1, OT);
        byte[] res = OT.getBytes();

        if (res.length == 0 && !allowZeroLength)
            throw new Asn1Exception(12, "should not be '0' for a complete encoding");
        PerEncoderFactory.release(OT);

        return res;
    }

    /**
     * Uses the helper's byte array, read as two's complement, when there is one. Otherwise it
     * converts the helper's long value, so both storage forms give the same BigInteger.
     */
    private BigInteger bigIntegerValue(IntegerType ET) {
        BigInteger bi = null;
        if (ET.getBytes() != null)
            bi = new BigInteger(ET.getBytes());
        return bi == null ? new BigInteger(String.valueOf(valueAsLong(ET))) : bi;
    }

    private void skipPadding()
            throws Asn1Exception {
        // When the reader reports bit position 0, it verifies 8 padding bits; otherwise it aligns
        // to the next byte, consuming the rest of the current octet.
        if (bitReader.getBitPosition() == 0) {
            bitReader.verifyPadding(8);
        } else {
            bitReader.alignToByte();
        }
    }

    /**
     * Normally-small number. Bit 0 is followed by 6 bits giving the value directly (0..63); bit 1
     * is followed by a semi-constrained value from 0. Unlike readLengthItems, nothing is added, so
     * 0 000101 gives 5.
     */
    private long readLength() throws Asn1Exception {
        long length;
        if (!bitReader.readBoolean()) {
            IntegerType RN
                    = PerEncoderFactory.acquireInteger();
            RN.setGranularity(1);
            readBitsInto(false, RN, 6);
            length = valueAsLong(RN);
            PerEncoderFactory.release(RN);
        } else {
            length = readSemiConstrainedValue(0);
        }
        return length;
    }

    private long readLongFromBits(IntegerType RN) {
        return RN.getValue();
    }

    /**
     * Converts the helper's bytes as signed two's complement; callers first check that getBytes is
     * not null.
     */
    private BigInteger toBigInteger(IntegerType RN) {
        return new BigInteger(RN.getBytes());
    }

    /*******************************************************************************************
        __decodes
    ******************************************************************************************/

    private void alignToOctet()
            throws Asn1Exception {
        // Does nothing in the unaligned variant, so callers can call it unconditionally.
        if (_aligned) {
            bitReader.alignToByte();
        }
    }

    protected void __decodeBitStringType(Asn1BitStringType ds)
            throws Asn1Exception {
        BitStringType Bs
                = PerEncoderFactory.acquireBitString();
        Bs.setGranularity(1);

        // An extensible size constraint costs one bit. When that bit is set, the length is read
        // unbounded, the value is stored, and the method returns before the containing-type step.
        if (ds.__isPerConstraintExtensible() && bitReader.readBoolean()) // extension case
        {
            readLengthConstrained(true, 0, -1, Bs);
            ds.setValue(Bs.getBytes(), Bs.getLength());
            PerEncoderFactory.release(Bs);
            return;
        }

        if (ds.getUpperSize() == 0) // zero-length case
        {
            bitReader.close(); // nothing to read
        } else if (ds.getUpperSize() != -1 && ds.getLowerSize() == ds.getUpperSize() && ds.getUpperSize() <= 16) {
            int nbBits = (int)ds.getLowerSize();
            readBitsInto(false, Bs, nbBits);
        } else if (ds.getUpperSize() != -1 && ds.getLowerSize() == ds.getUpperSize() && ds.getUpperSize() < 65536) {
            int nbBits = (int)ds.getLowerSize();
            readBitsInto(true, Bs, nbBits);
        } else {
            readLengthConstrained(true, ds.getLowerSize(), ds.getUpperSize(), Bs);
        }
        ds.setValue(Bs.getBytes(), Bs.getLength());

        // A bit string that holds an encoded value gets a child reader with the same settings, and
        // _isContentToBeResolved marks nested content as pending.
        if (ds.__isContainingType()) {
            ds.__setDecoder(getReader());
            _isContentToBeResolved = true;
        }
        PerEncoderFactory.release(Bs);
    }

    protected void __decodeBooleanType(Asn1BooleanType dt)
            throws Asn1Exception {
        boolean b = bitReader.readBoolean();
        dt.setValue(b);
    }

    protected void __decodeChoiceType(Asn1ChoiceType cho)
            throws Asn1Exception {
        int index = 0;
        Asn1Type dt = null;

        // Extended mode names the alternative by an explicit tag of __getPerEmbeddedTagTagSize
        // bits. The tag is matched against the root tag set, whose position gives the alternative.
        if (_isExtendedEncodingEnabled && cho.__isPerUseTag()) {
            int tagNumber = (int) readUnsignedBits(cho.__getPerEmbeddedTagTagSize());
            int[] set = cho.__getPerEmbeddedTagTagNumbersSet();
            if (set != null) {
                for (int i = 0; i < set.length; i++) {
                    if (tagNumber == set[i]) {
                        dt = cho.__getMatchingComponent(i, true);
                        break;
                    }
                }
            }
            // An unknown tag is an error for a non-extensible CHOICE. Otherwise the raw content is
            // kept: either an open octet block, or a declared length minus __getPerCountDelta/8.
            // For example, length 10 with delta 16 reads 8 octets.
            if (dt == null) {
                // Not found in root set
                if (!cho.isExtensible())
                    throw new Asn1Exception(49,
                            "for CHOICE type using tag <" + cho.getClass().
                                    getName() + "> (tag = " + tagNumber + ")");
                int nbSize = cho.__getPerLengthSize();
                if (nbSize == -1 && !cho.__isPerLengthIn())
                    cho.__addUnknownExtension(readOctets(_isAllowingZeroLengthExtensions));
                else {
                    BitStringType OS
                            = PerEncoderFactory.acquireBitString();
                    OS.setGranularity(2);

                    int nbBytes = cho.__isPerLengthIn() ? cho.__getPerLength() : (int) readUnsignedBits(nbSize);
                    readBitsInto(false, OS, cho.__getPerCountDelta() != 0 ? nbBytes - (cho.__getPerCountDelta() >> 3) : nbBytes);
                    cho.__addUnknownExtension(OS.getBytes());
                    PerEncoderFactory.release(OS);
                }
                return;
            }
        } else { // looking for extensibility bit
            // Standard layout: an extensible CHOICE starts with one extension bit. When it is set,
            // the index is a normally-small number and the alternative sits in an open block.
            boolean ext = cho.isExtensible() ? bitReader.readBoolean() : false;
            if (ext) {
                // non normal index
                index = (int) readLength();
                dt = cho.__getMatchingComponent(index, false);
                // A known extension alternative is decoded inside a stream pushed over its block;
                // an unknown one is kept as raw octets.
                if (dt != null) {
                    __decodeOpenHelper_Begin();
                    dt.__read(this);
                    __decodeOpenHelper_End();
                } else
                    cho.__addUnknownExtension(readOctets(_isAllowingZeroLengthExtensions));
                return;
            }
            // normal index
            if (cho.__getNbRootComponents() > 1)
                index = (int) readConstrainedValue(0, cho.__getNbRootComponents() - 1, false);
            dt = cho.__getMatchingComponent(index, true);
            if (dt == null)
                throw new Asn1Exception(29,
                        "index=" + index + " for type <" + cho.getClass().getName() + ">");
        }
        dt.__read(this);
    }

    protected void __decodeConstructedOfType(Asn1ConstructedOfType constructedOf)
            throws Asn1Exception {
        ConstructedOfEncoder encoder = PerEncoderFactory.acquireConstructedOf();
        encoder.setConstructedOf(constructedOf);

        // With the extension bit set, the element count is read as an unbounded length and the
        // encoder reads the elements through readItems.
        if (constructedOf.__isPerConstraintExtensible() && bitReader.readBoolean()) //extension
        {
            readLengthConstrained(false, 0, -1, encoder);
            PerEncoderFactory.release(encoder);
            return;
        }

        // Extended mode can replace the count with a terminator. Elements are read either while
        // __getPerCountBeforeTerminated at the current bit index stays positive, or until the
        // input is at its end.
        if (_isExtendedEncodingEnabled && (constructedOf.__isPerTerminatedByCarrier() || constructedOf.__isPerTerminatedByEndOf())) {
            if (constructedOf.__isPerTerminatedByEndOf()) {
                while (constructedOf.__getPerCountBeforeTerminated(bitReader.getBitIndex()) > 0)
                    constructedOf.__getMatchingElement().__read(this);
            } else if (constructedOf.__isPerTerminatedByCarrier()) {
                while (!bitReader.isAtEnd())
                    constructedOf.__getMatchingElement().__read(this);
            }
        } else {
            // A fixed count below 65536 carries no length, so SIZE(3) reads three elements
            // directly. Other counts take a length, and the elements are not octet-aligned.
            if (constructedOf.getUpperSize() != -1 && constructedOf.getLowerSize() == constructedOf.getUpperSize() && constructedOf.getUpperSize() < 65536)
                encoder.readItems(0, (int) constructedOf.getLowerSize(), this);
            else
                readLengthConstrained(false, constructedOf.getLowerSize(), constructedOf.getUpperSize(), encoder);
        }
        PerEncoderFactory.release(encoder);
    }

    public void __decodeConstructedOfTypeElement(Asn1ConstructedOfType constructedOf)
            throws Asn1Exception {
        constructedOf.__getMatchingElement().__read(this);
    }

    protected void __decodeConstructedType(Asn1ConstructedType st)
            throws Asn1Exception {
        // if structure is extensible, reading bit EXTENSION_BIT
        boolean ext = st.isExtensible() ? bitReader.readBoolean() : false;

        // just placing commun decoding in private method for extension addition case to share it
        readComponents(st, st.__getRootOptDefDescriptor(), 0, st.__getNbRootComponents());

        // After the root components, a bitmap with a normally-small length marks which extension
        // additions are present, one bit each.
        if (ext) { // extension case: decoding
            // peeking the nb of extension alternatives
            BitStringType nim
                    = PerEncoderFactory.acquireBitString();
            nim.setGranularity(1);
            readLengthItems(nim);
            int nbBits = nim.getLength();

            BitString ng;
            // A bitmap of zero bits wraps an empty array instead of the helper's bytes.
            if (nbBits > 0)
            {
                ng = new BitString (nim.getBytes(), nbBits );
            }
            else
                ng = new BitString (new byte[0], nbBits);

            PerEncoderFactory.release(nim);
            int nbAlternatives = 0;

            BitString sem = st.__getExtensionDescriptor();
            // only the known extension additions are decoded here
            int s = Math.min(nbBits, sem == null ? 0 : sem.length());

            // extAddGr counts components consumed so far, not bitmap bits: a single addition
            // advances it by 1 and a group by its component count. For example, bits for a single,
            // a group of 3 and a single place the last one at the root count + 4.
            int extAddGr = 0;
            for (int i = 0; i < s; i++) {
                nbAlternatives = st.__getComponentExtensionAdditionGroup(extAddGr); // -1 when not in an addition group

                if (ng.get(i)) {
                    // Each present addition is its own open block, read inside a pushed stream and
                    // padded out before the pop.
                    __decodeOpenHelper_Begin();
                    if (nbAlternatives == -1) {
                        st.__getMatchingComponent(st.__getNbRootComponents() + extAddGr).__read(this);
                    } else {
                        BitString addSem = st.__newExtensionAdditionGroupOptDefDescriptor(nbAlternatives);
                        readComponents(st, addSem, st.__getNbRootComponents() + extAddGr, st.__getExtensionAdditionGroupNbComponents(nbAlternatives));
                    }
                    __decodeOpenHelper_End();
                }
                extAddGr += nbAlternatives == -1 ? 1 : st.__getExtensionAdditionGroupNbComponents(nbAlternatives);
            }
            // treating rest of the bit array as unknown
            while (s < nbBits) {
                if (ng.get(s))
                    st.__addUnknownExtension(readOctets(_isAllowingZeroLengthExtensions));
                s++;
            }
        }
    }

    protected void __decodeEmbeddedPdvValue(Asn1ConstructedType dt)
            throws Asn1Exception {
        // Decodes every root component except index 1, which reads no bits here.
        for (int i = 0; i < dt.__getNbRootComponents(); i++) {
            if (i != 1)
                dt.__getMatchingComponent(i).__read(this);
        }
    }

    protected void __decodeEnumeratedType(Asn1EnumeratedType en)
            throws Asn1Exception {
        // Non-extensible: the root index is a constrained 0..size-1 value. Extensible: one bit
        // comes first; when it is set, the index is a normally-small number and __setIndex is told
        // it is not a root value.
        if (!en.isExtensible())
            en.__setIndex((int) readConstrainedValue(0, en.__getRootValueSetSize() - 1, false), true);
        else {
            boolean crassExtension = bitReader.readBoolean();
            en.__setIndex(crassExtension ? (int) readLength() : (int) readConstrainedValue(0, en.__getRootValueSetSize() - 1, false), !crassExtension);
        }
    }

    protected void __decodeIntegerType(Asn1IntegerType integerType)
            throws Asn1Exception {
        // An extensible value constraint costs one bit; when it is set, the bounds are ignored and
        // the value is read unconstrained.
        if (integerType.__isPerConstraintExtensible() && bitReader.readBoolean()) //extension
        {
            decodeIntegerValue(integerType);
            return;
        }

        // Equal bounds (compared as longs when there is no BigInteger bound, otherwise with
        // BigInteger equality) fix the value, so no bits are read.
        if (integerType.isLowerBoundDefined()
                && integerType.isUpperBoundDefined()
                && (integerType.getBigIntegerLowerBound() == null && integerType.getLowerBound() ==
                integerType.getUpperBound()
                || integerType.getBigIntegerLowerBound() != null &&
                integerType.getBigIntegerLowerBound().equals(integerType.getBigIntegerUpperBound()))) {
            bitReader.close(); // nothing to do
            if (integerType.getBigIntegerLowerBound() == null) {
                long res = integerType.getLowerBound();
                integerType.setValue(res);
                return;
            } else {
                BigInteger res = integerType.getBigIntegerLowerBound();
                integerType.setValue(res);
                return;
            }
        }
        // With both bounds, the value is a constrained number; the BigInteger path is taken
        // whenever the type carries BigInteger bounds.
        if (integerType.isLowerBoundDefined() &&
                integerType.isUpperBoundDefined()) {
            if (integerType.getBigIntegerLowerBound() == null) {
                long res = readConstrainedValue(integerType.getLowerBound(), integerType.getUpperBound(), integerType.__isPerReverseOctets());
                integerType.setValue(res);
                return;
            } else {
                BigInteger res = readConstrainedBigInteger(integerType.getBigIntegerLowerBound(),
                        integerType.getBigIntegerUpperBound(), integerType.__isPerReverseOctets());
                integerType.setValue(res);
                return;
            }
        }
        // With only a lower bound, the value is a length-prefixed offset; with no lower bound, it
        // is an unconstrained signed value.
        if (integerType.isLowerBoundDefined()) {
            if (integerType.getBigIntegerLowerBound() == null) {
                long res = readSemiConstrainedValue(integerType.getLowerBound());
                integerType.setValue(res);
                return;
            } else {
                BigInteger res = readSemiConstrainedBigInteger(integerType.getBigIntegerLowerBound());
                integerType.setValue(res);
                return;
            }
        } else {
            decodeIntegerValue(integerType);
        }
    }

    protected void __decodeKnownMultiplierStringValue(Asn1KnownMultiplierStringType dt)
            throws Asn1Exception {
        long destLowerBound;
        long destUpperBound;
        long destLowerSize;
        long destUpperSize;
        String alphabet;
        boolean extendedVersion = false;

        destLowerBound = dt.getLowerBound();
        destUpperBound = dt.getUpperBound();
        destLowerSize = dt.getLowerSize();
        destUpperSize = dt.getUpperSize();
        alphabet = dt.__getAlphabet();

        // With the extension bit set, characters are coded against the base alphabet's bounds and
        // alphabet, with no size limit.
        if (dt.__isPerConstraintExtensible() && bitReader.readBoolean()) // extension case
        {
            extendedVersion = true;

            destLowerBound = dt.__getBaseAlphabetLowerBound();
            destUpperBound = dt.__getBaseAlphabetUpperBound();
            // no size bound
            destLowerSize = 0;
            destUpperSize = -1;

            alphabet = dt.__getBaseAlphabet();
        }

        // direct-use-allowed determination 
        boolean directUse = alphabet == null;

        int nbBitsPerChar;
        if (_aligned == true)
            nbBitsPerChar = !extendedVersion
                    ? dt.__getAlignedNbBitPerChar() : dt.__getBaseAlphabetAlignedNbBitPerChar();
        else
            nbBitsPerChar = !extendedVersion
                    ? dt.__getUnalignedNbBitPerChar() : dt.__getBaseAlphabetUnalignedNbBitPerChar();

        StringEncoder encoder;
        // If every code up to the upper bound fits in the bits per character, codes are stored
        // with offset 0; for example, 8 bits with upper bound 127 gives 127 <= 255. Otherwise an
        // alphabet index is used, unless there is no alphabet string or the extended alphabet may
        // be reset. In those cases codes are offsets from the lower bound.
        if (destUpperBound <= (1 << nbBitsPerChar) - 1) {
            encoder = PerEncoderFactory.acquireOffsetString();
            ((OffsetStringType) encoder).init(dt, nbBitsPerChar, 0L);
        } else if (!(extendedVersion && dt.__isAlphabetConstraintResetable()) && !directUse) {
            encoder = PerEncoderFactory.acquireAlphabetString();
            ((AlphabetStringType) encoder).init(dt, nbBitsPerChar, alphabet);
        } else {
            encoder = PerEncoderFactory.acquireOffsetString();
            ((OffsetStringType) encoder).init(dt, nbBitsPerChar, destLowerBound);
        }

        // In extended mode the character count comes from a prefix or a built-in length, less
        // __getPerCountDelta/8, and is read without alignment.
        if (_isExtendedEncodingEnabled && (dt.__getPerLengthSize() != -1 || dt.__isPerLengthIn())) {
            int nbBits = dt.__getPerLengthSize();
            int length = dt.__isPerLengthIn() ? dt.__getPerLength() : (int) readUnsignedBits(nbBits);
            readBitsInto(false, encoder, dt.__getPerCountDelta() != 0 ? length - (dt.__getPerCountDelta() >> 3) : length);
        } else {
            // A fixed size below 65536 has no length and aligns only when the total exceeds 16
            // bits: 3 characters of 8 bits align, 2 do not. Otherwise a length follows, and the
            // characters align when the size is unbounded or the maximum total reaches 16 bits.
            if (destUpperSize != -1 && destLowerSize == destUpperSize && destUpperSize < 65536)
                readBitsInto(destUpperSize * nbBitsPerChar > 16, encoder, (int) destLowerSize);
            else
                readLengthConstrained(destUpperSize == -1 || nbBitsPerChar * destUpperSize >= 16,
                        destLowerSize, destUpperSize, encoder);
        }

        // commit moves the collected characters into dt, and only after that is the encoder
        // returned to the pool.
        encoder.commit();
        if (_isExtendedEncodingEnabled && dt.__isPerAlignRightToOctet()) bitReader.alignToByte();
        PerEncoderFactory.release(encoder);
    }

    protected void __decodeNullType(Asn1NullType dt) {
        return;
    }

    protected void __decodeObjectIdentifierType(Asn1ObjectIdentifierType OI)
            throws Asn1Exception {
        BitStringType Bs
                = PerEncoderFactory.acquireBitString();
        Bs.setGranularity(2);

        // Content octets follow an aligned unbounded length; empty content leaves OI unset.
        readLengthConstrained(true, 0, -1, Bs);

        if (Bs.getLength() != 0)
            OI.setValue(Bs.getBytes());
        PerEncoderFactory.release(Bs);
    }

    protected void __decodeOctetStringType(Asn1OctetStringType os)
            throws Asn1Exception {
        BitStringType OS
                = PerEncoderFactory.acquireBitString();
        OS.setGranularity(2);

        if (os.__isPerConstraintExtensible() && bitReader.readBoolean()) // extension case
        {
            readLengthConstrained(true, 0, -1, OS);
            os.setValue(OS.getBytes());
            PerEncoderFactory.release(OS);
            return;
        }

        // In extended mode the octet count comes from a prefix or a built-in length, less
        // __getPerCountDelta/8, and is read without alignment.
        if (_isExtendedEncodingEnabled && (os.__getPerLengthSize() != -1 || os.__isPerLengthIn())) {
            int nbBits = os.__getPerLengthSize();
            int nbBytes = os.__isPerLengthIn() ? os.__getPerLength() : (int) readUnsignedBits(nbBits);
            if (os.__getPerCountDelta() != 0) nbBytes -= os.__getPerCountDelta() >> 3;
            readBitsInto(false, OS, nbBytes);
        } else if (os.getUpperSize() == 0) // zero-length case
        {
            bitReader.close(); // nothing to read
        } else if (os.getUpperSize() != -1 && os.getLowerSize() == os.getUpperSize() && os.getUpperSize() <= 2) {
            int nbBits = (int) os.getLowerSize();
            readBitsInto(false, OS, nbBits);
        } else if (os.getUpperSize() != -1 && os.getLowerSize() == os.getUpperSize() && os.getUpperSize() < 65536) {
            int nbBits = (int) os.getLowerSize();
            readBitsInto(true, OS, nbBits);
        } else {
            readLengthConstrained(true, os.getLowerSize(), os.getUpperSize(), OS);
        }
        byte[] content = OS.getBytes();
        // In extended mode with reversed octets, the content is stored in reverse byte order.
        os.setValue((_isExtendedEncodingEnabled && os.__isPerReverseOctets()) ? ByteArray.reverseByteArray(content) : content);
        if (os.__isContainingType()) {
            os.__setDecoder(getReader());
            _isContentToBeResolved = true;
        }
        PerEncoderFactory.release(OS);
    }

    protected void __decodeOpenHelper_Begin()
            throws Asn1Exception {
        // Reads an open octet block and makes it the current stream; each call must be paired with
        // __decodeOpenHelper_End.
        pushStream(readOctets(_isAllowingZeroLengthExtensions));
    }

    protected void __decodeOpenHelper_End()
            throws Asn1Exception {
        // The unused tail of the block is consumed as padding before the outer stream is restored.
        skipPadding();
        popStream();
    }

    protected void __decodeOpenType(Asn1OpenType od)
            throws Asn1Exception {
        // Open-type content is stored undecoded, with a child reader for later resolution. An
        // empty block is rejected whatever the zero-length setting.
        od.setValue(readOctets(false));
        od.__setDecoder(getReader());
        _isContentToBeResolved = true;
    }

    protected void __decodeRealType(Asn1RealType dt)
            throws Asn1Exception {
        BitStringType OT
                = PerEncoderFactory.acquireBitString();
        OT.setGranularity(2);

        readLengthConstrained(true, 0, -1, OT);
        byte[] b = OT.getBytes();

        PerEncoderFactory.release(OT);
        // The content octets are decoded by the BER reader's real-value routine, working on the
        // buffered bytes.
        new Asn1TypeBerReader().__decodeRealValue(new ByteArrayInputStream(b), dt, b.length);
    }

    protected void __decodeRelativeOIDType(Asn1RelativeOIDType ROI)
            throws Asn1Exception {
        BitStringType Bs
                = PerEncoderFactory.acquireBitString();
        Bs.setGranularity(2);
        readLengthConstrained(true, 0, -1, Bs);

        if (Bs.getLength() != 0)
            ROI.setValue(Bs.getBytes());
        PerEncoderFactory.release(Bs);
    }

    protected void __decodeTimeType(Asn1TimeType timeType)
            throws Asn1Exception {
        // PerTimeEncoder.encodeTime supplies an embedded type that is read in place of the time
        // value; the string value is then set to null.
        Asn1Type embedded = PerTimeEncoder.encodeTime(timeType);
        embedded.__read(this);
        timeType.setValue((String) null);
    }

    protected void __decodeUnknownMultiplierStringValue(Asn1UnknownMultiplierStringType dt)
            throws Asn1Exception {
        BitStringType Bs = PerEncoderFactory.acquireBitString();
        Bs.setGranularity(2);

        // The octets after an aligned length are handed to dt for conversion; an
        // UnsupportedEncodingException becomes Asn1Exception 21.
        readLengthConstrained(true, 0, -1, Bs);
        try {
            dt.setValue(Bs.getBytes());
        } catch (UnsupportedEncodingException ueex) {
            throw new Asn1Exception(21,
                    "exception " + ueex.getMessage() + " for type <" + dt.getClass().getName() +
                            ">");
        }
        PerEncoderFactory.release(Bs);
    }

    protected void __decodeUnrestrictedCharacterStringValue(Asn1ConstructedType dt)
            throws Asn1Exception {
        for (int i = 0; i < dt.__getNbRootComponents(); i++)
            if (i != 1)
                dt.__getMatchingComponent(i).__read(this);
    }

    public void __read(PerValueType encoder, int bitNb, int maxLength)
            throws Asn1Exception {
        // Passes bitNb and maxLength through to the helper's readPer on whichever stream is
        // current, so reads inside pushed blocks stay inside them.
        encoder.readPer(bitNb, maxLength, bitReader);
    }

    @Override
    protected void close() {
        // Records the bytes consumed for usedBytes, then drops any stream still saved on the
        // stack.
        if (bitReader != null)
            usedByteCount = bitReader.getBytePosition();
        if (stateStack != null) stateStack.removeAllElements();
    }

    @Override
    protected void decodeImpl(InputStream source, Asn1Type type)
            throws Asn1Exception {
        // init must come first, because it creates the bit reader and resets the counters before
        // the type reads itself.
        init(source);

        type.__read(this);

        // Check padding bits (bits not used at the end of the last octet).
        if (!_isIgnoringPostPaddingBits)
            skipPadding();

        close();
    }

    @Override
    public String getProperty(String name) {

        // Returns flags as "true" or "false" strings and the log directory as it is; any unknown
        // name gives null.
        Object propertyValue;
        if (name.equals("validating"))
            propertyValue = new Boolean(_isValidating);
        else if (name.equals("resolvingContent"))
            propertyValue = new Boolean(_isResolvingContent);
        else if (name.equals("internalErrorLogDir"))
            return _internalErrorLogDir; // already a String
        else if (name.equals(KEY_IGNORING_POST_PADDING_BITS))
            propertyValue = new Boolean(_isIgnoringPostPaddingBits);
        else if (name.equals(KEY_IGNORING_PADDING_BIT_VALUE))
            propertyValue = new Boolean(_isIgnoringPaddingBitValue);
        else if (name.equals(KEY_ALLOWING_ZERO_LENGTH_EXTENSIONS))
            propertyValue = new Boolean(_isAllowingZeroLengthExtensions);
        else
            return null;

        return propertyValue.toString();
    }

    public Asn1TypeReader getReader() {
        // The child reader for contained content copies the parent's settings but not its stream,
        // which it creates when initialised.
        Asn1TypePerReader decoder = new Asn1TypePerReader();

        // just collect its parent's values
        decoder._isResolvingContent = _isResolvingContent;
        decoder._aligned = _aligned;
        decoder._isValidating = _isValidating;
        decoder._isIgnoringPostPaddingBits = _isIgnoringPostPaddingBits;
        decoder._isIgnoringPaddingBitValue = _isIgnoringPaddingBitValue;
        decoder._isAllowingZeroLengthExtensions = _isAllowingZeroLengthExtensions;

        return decoder;
    }

    @Override
    protected void init(InputStream source) {
        // Padding checking follows _isIgnoringPaddingBitValue as it stands at this moment, and
        // each decode starts with no pending contained content.
        bitReader = new BitInputStream(source, 0);
        bitReader.setCheckPadding(_isIgnoringPaddingBitValue);
        usedByteCount = 0;
        _isContentToBeResolved = false;
    }

    public boolean isAligned() {
        return _aligned;
    }

    public boolean isAllowingZeroLengthExtensions() {
        return _isAllowingZeroLengthExtensions;
    }

    public boolean isIgnoringPaddingBitValue() {
        return _isIgnoringPaddingBitValue;
    }

    public boolean isIgnoringPostPaddingBits() {
        return _isIgnoringPostPaddingBits;
    }

    public void setAllowingZeroLengthExtensions(boolean b) {
        _isAllowingZeroLengthExtensions = b;
    }

    public void setIgnoringPaddingBitValue(boolean b) {
        _isIgnoringPaddingBitValue = b;
    }

    public void setIgnoringPostPaddingBits(boolean b) {
        _isIgnoringPostPaddingBits = b;
    }

    @Override
    public void setProperty(String propertyName, String propertyValue) {
        // A name is applied only if propertyNames lists it, and a null enumeration sets nothing.
        // Boolean values parse "true" case-insensitively; anything else becomes false.
        Enumeration<String> pn = propertyNames();

        if (pn == null)
            return;

        while (pn.hasMoreElements()) {
            if (propertyName.equals(pn.nextElement())) {
                if (propertyName.equals("validating"))
                    _isValidating = Boolean.valueOf(propertyValue).booleanValue();
                else if (propertyName.equals("resolvingContent"))
                    _isResolvingContent = Boolean.valueOf(propertyValue).booleanValue();
                else if (propertyName.equals("internalErrorLogDir"))
                    _internalErrorLogDir = propertyValue;
                else if (propertyName.equals(KEY_IGNORING_POST_PADDING_BITS))
                    _isIgnoringPostPaddingBits = Boolean.valueOf(propertyValue).booleanValue();
                else if (propertyName.equals(KEY_IGNORING_PADDING_BIT_VALUE))
                    _isIgnoringPaddingBitValue = Boolean.valueOf(propertyValue).booleanValue();
                else if (propertyName.equals(KEY_ALLOWING_ZERO_LENGTH_EXTENSIONS))
                    _isAllowingZeroLengthExtensions = Boolean.valueOf(propertyValue).booleanValue();
            }
        }
    }

    @Override
    public int usedBytes() {
        // Set by close, so it reflects the last decode that reached close; it is 0 after init.
        return usedByteCount;
    }
}
