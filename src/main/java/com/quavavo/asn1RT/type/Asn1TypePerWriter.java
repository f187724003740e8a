/*
 * Serializes ASN.1 values into Packed Encoding Rules bits, in the aligned variant (octet alignment
 * before some fields) or the unaligned one, chosen at construction. The __encode... methods each
 * handle one kind of value. They write preamble bits such as extension flags and presence bitmaps,
 * and call __write(this) on nested components so encoding recurses through the value tree.
 * Integers and element lists go through shared helpers for constrained, semi-constrained and
 * unconstrained numbers and for length-prefixed lists. Open types and extension additions are
 * encoded into a nested buffer pushed on a stack, then emitted into the outer stream as octets
 * with a length, so the begin and end helpers must be called in pairs. encodeImpl runs one
 * top-level encoding: create the stream, write, record trailing padding bits, flush.
 */
package com.quavavo.asn1RT.type;

import com.quavavo.asn1RT.Asn1Exception;
import com.quavavo.asn1RT.Asn1ValidationException;
import com.quavavo.asn1RT.IEncoder;
import com.quavavo.asn1RT.io.BitOutputStream;
import com.quavavo.asn1RT.io.BitBuffer;
import com.quavavo.asn1RT.type.perPrimitive.PerValueType;
import com.quavavo.asn1RT.type.perPrimitive.AlphabetStringType;
import com.quavavo.asn1RT.type.perPrimitive.BitStringType;
import com.quavavo.asn1RT.type.perPrimitive.OffsetStringType;
import com.quavavo.asn1RT.type.perPrimitive.IntegerType;
import com.quavavo.asn1RT.type.perPrimitive.StringEncoder;
import com.quavavo.asn1RT.type.perPrimitive.ConstructedOfEncoder;
import com.quavavo.asn1RT.type.perPrimitive.ElementList;
import com.quavavo.asn1RT.type.perPrimitive.PerEncoderFactory;
import com.quavavo.asn1RT.type.per.time.PerTimeEncoder;
import com.quavavo.asn1RT.util.BitString;
import com.quavavo.asn1RT.util.Stack;
import com.quavavo.asn1RT.util.Tools;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.Enumeration;

/**
 * Main PER writer class. This can write aligned or unaligned PER
 */
@SuppressWarnings("rawtypes")
public class Asn1TypePerWriter extends Asn1TypeWriter{
    /**
     * Property key that selects whether fill bits written for alignment and padding are zeros;
     * read and set through getProperty and setProperty.
     */
    public static final String KEY_PADDING_WITH_ZERO_BIT="paddingWithZeroBit";
    /**
     * Destination of every write; while an open type is being encoded it is a nested BitBuffer,
     * and the outer stream is restored afterwards.
     */
    private BitOutputStream bitOutput;
    /**
     * Outer streams saved during nested open-type encoding, created on the first push; each push
     * needs a matching pop.
     */
    private Stack outputStack;
    /**
     * When true, some lengths and fields are preceded by alignment to an octet boundary; when
     * false this class writes no alignment at all.
     */
    protected boolean _aligned=false;
    /**
     * Unused bits in the last octet as computed by updatePostPadding; encodeImpl resets it before
     * the final update.
     */
    private int postPaddingBits=0;
    /**
     * Applied to each stream when it is created, in init and pushNewBuffer, so a change affects
     * only streams made afterwards.
     */
    protected boolean _isPaddingWithZeroBit;
    /**
     * Enables the tag-number form of CHOICE encoding in __encodeChoiceType; off by default.
     */
    protected boolean _isExtendedEncodingEnabled;

    /**
     * Defaults to the aligned variant.
     */
    public Asn1TypePerWriter() {
        this(true);
    }
    /**
     * Default-valued components are not encoded, zero-bit padding is on and extended CHOICE
     * encoding is off; no stream exists yet, so init must run before any write.
     */
    public Asn1TypePerWriter(boolean aligned) {
        this._aligned=aligned;
        _isPaddingWithZeroBit=true;
        _isEncodingDefaultValues=false;
        _isExtendedEncodingEnabled = false;
    }
    /**
     * Saves the current stream on the stack and makes a fresh BitBuffer current, with the padding
     * setting applied; popBuffer reverses this.
     */
    private BitBuffer pushNewBuffer(){
        if(this.outputStack==null){
            this.outputStack=new Stack();
        }
        this.outputStack.push(this.bitOutput);
        final BitBuffer bo=new BitBuffer(32);
        bo.setFillZeros(_isPaddingWithZeroBit);
        this.bitOutput=bo;
        return bo;
    }
    /**
     * Writes the element count from start, as getElementLength reports it, then those elements,
     * using a three-form length: under 128 a 0 bit plus 7 bits; 128 to 16383 bits 10 plus 14 bits;
     * 16384 or more bits 11 plus a 6-bit multiplier, then multiplier times 16384 elements and a
     * recursive call for the rest. Example: 40000 elements give 40000/16384 = 2, so multiplier 2
     * and 32768 elements, then the remaining 7232 in the 14-bit form.
     */
    private void encodeFragmentedLength(final int start,final long lowerBound,final long upperBound,final ElementList elt) throws Asn1Exception{
        long length;
        long prefix=1;
        int nbElt=0,nbBit=0;
        IntegerType _aux;

        // In aligned mode the length starts on an octet boundary.
        this.alignIfNeeded();
        // The 16384 test must precede the 14-bit form, because 14 bits cannot hold counts from
        // 16384 up.
        if(elt.getElementLength(start)<128){
            nbBit=7;
            nbElt=elt.getElementLength(start);
            _aux=PerEncoderFactory.newIntegerType();
            this.bitOutput.writeBoolean(false);
            this.putLongWithByteCount(nbElt,_aux);

        }else{
            // Fragment case: only whole blocks of 16384 elements, at most four, are written here;
            // the remainder always goes through the recursive call, which may fragment again or
            // end with a short length.
            if(elt.getElementLength(start)>=16384){
                _aux=PerEncoderFactory.newIntegerType();
                nbBit=6;
                nbElt=16384;
                this.bitOutput.writeBoolean(true);
                this.bitOutput.writeBoolean(true);
                // Integer division picks the multiplier, and any count of 65536 or more is capped
                // at 4 blocks: 70000/16384 = 4, so 65536 elements are written now and 4464 remain.
                length=elt.getElementLength(start)/nbElt;
                if(length>=4){
                    prefix=4;
                    nbElt=65536;
                }else if(length>=3){
                    prefix=3;
                    nbElt=49152;//16k*3
                }else if(length>=2){
                    prefix=2;
                    nbElt=32768;//16k*2
                }
                // The multiplier is first sized in octets by putLongWithByteCount, then set to the
                // 6-bit width on the next line.
                this.putLongWithByteCount(prefix,_aux);
                _aux.init(1,nbBit);
                this.writeAlignedBuffer(false,_aux);//nbBit bits écrits
                PerEncoderFactory.release(_aux);

                elt.encodeValue(start,nbElt,this);
                // Continues from the first element not yet written; if getElementLength reports 0
                // there, the first branch writes a zero count.
                this.encodeFragmentedLength(start+nbElt,0,-1,elt);//fragmentation
                return;
            }else{
                _aux=PerEncoderFactory.newIntegerType();
                nbBit=14;
                this.bitOutput.writeBoolean(true);
                this.bitOutput.writeBoolean(false);
                nbElt=elt.getElementLength(start);
                this.putLongWithByteCount(nbElt,_aux);
            }
        }
        // Both non-fragment forms end here: the count field is set to 7 or 14 bits after its
        // prefix bits, then all elements from start are written.
        _aux.init(1,nbBit);
        this.writeAlignedBuffer(false,_aux);//nbBit bits écrits
        elt.encodeValue(start,elt.getElementLength(start),this);
        PerEncoderFactory.release(_aux);
    }
    /**
     * Writes a normally small non-negative number, such as a CHOICE or ENUMERATED extension index.
     * Below 64 it is a 0 bit plus 6 bits, so 5 gives 0 000101; otherwise it is a 1 bit and a
     * semi-constrained integer with lower bound 0.
     */
    private void encodeUnconstrainedLength(final long l) throws Asn1Exception{
        IntegerType _aux;
        if(l<64){
            _aux=PerEncoderFactory.newIntegerType();
            this.bitOutput.writeBoolean(false);
            this.putLongWithByteCount(l,_aux);
            _aux.init(1,6);
            this.writeAlignedBuffer(false,_aux);
            PerEncoderFactory.release(_aux);
        }else{
            // From 64 up the value is octet-encoded with its own length.
            this.bitOutput.writeBoolean(true);
            this.encodeSemiConstrainedInteger(l,0);
        }
    }
    /**
     * Writes l in exactly nbBits bits.
     */
    private void encodeValueWithBitCount(final long l,final int nbBits){
        // The pooled encoder is first sized from the value's octet count, then set to nbBits so
        // exactly that many bits reach the stream.
        final IntegerType _aux=PerEncoderFactory.newIntegerType();
        this.putLongWithByteCount(l,_aux);
        _aux.init(1,nbBits);
        this.writeAlignedBuffer(false,_aux);
        PerEncoderFactory.release(_aux);
    }
    /**
     * Encodes l - lowerBound as minimal unsigned octets preceded by an unconstrained length; a
     * value below lowerBound throws error 27.
     */
    private void encodeSemiConstrainedInteger(final long l,final long lowerBound) throws Asn1Exception{
        if(lowerBound<=l){
            final IntegerType _aux=PerEncoderFactory.newIntegerType();
            // Offsetting by lowerBound keeps the encoded value non-negative, as the unsigned octet
            // sizing needs.
            this.putLongWithByteCount(l-lowerBound,_aux);
            this.encodeBoundedLength(true,0,-1,_aux);
            PerEncoderFactory.release(_aux);
        }else{
            throw new Asn1Exception(27," trying to encode an INTEGER value <"+l+"> lower than the defined lower bound ["+lowerBound+"]");
        }
    }
    /**
     * Writes l within [lowerBound, upperBound]. A range of 1 writes nothing. Aligned 2..255 is a
     * minimal bit field with no alignment, aligned 256 one aligned octet, aligned 257..65536 two
     * aligned octets, and larger aligned ranges use octets with a length constrained to 1..octets
     * needed for range-1. Unaligned always uses the bit field for range-1. Checked exceptions
     * leave through sneakyThrow, so no throws clause is declared.
     */
    private void encodeConstrainedInteger(final long l,final long lowerBound,final long upperBound){
        try{
            if(lowerBound>l || l>upperBound)
                throw new Asn1Exception(27,
                        " trying to encode an INTEGER value <"+l+"> outside the defined bounds ["+lowerBound+".."+upperBound+"]");
            //constrained type with lower and upper bounds
            final long range=upperBound-lowerBound+1;
            if(range==1)
                return;//nothing required, lowerBound value MUST always have been taken
            int nbBits;
            final IntegerType _aux=PerEncoderFactory.newIntegerType();//to store final value
            // Example: bounds 1..10 give range 10, so the bit-field branch writes l-1 in the bits
            // needed for 9.
            if(this._aligned && ((2<=range) && (range<256))){
                //bit-field
                nbBits=Tools.nbBitsForPositiveNumber(range-1);
                this.putLongWithByteCount(l-lowerBound,_aux);
                _aux.init(1,nbBits);
                this.writeAlignedBuffer(false,_aux);
            }else if(this._aligned && range==256){
                //one octet
                long encodedValue=l-lowerBound;
                this.putLongWithByteCount(encodedValue,_aux);
                _aux.init(2,1);
                this.writeAlignedBuffer(true,_aux);
            }else if(this._aligned && (256<range) && (range<=65536)){
                //two octets
                long encodedValue=l-lowerBound;
                this.putLongWithByteCount(encodedValue,_aux);
                _aux.init(2,2);
                this.writeAlignedBuffer(true,_aux);
            }else{
                //normal encoding
                //put the value
                final long encodedValue=l-lowerBound;
                this.putLongWithByteCount(encodedValue,_aux);
                //field encoding, e.g. #0 to #n octets...
                if(this._aligned){
                    // The octet count is itself a constrained integer from 1 to the octets needed
                    // for range-1, so encodeBoundedLength writes it and then aligns before the
                    // value octets.
                    this.encodeBoundedLength(true,1,Tools.nbBytesForPositiveNumber(range-1),_aux);//put length in bytes and octets
                }else{
                    // Unaligned mode never uses the octet forms here, whatever the range.
                    nbBits=Tools.nbBitsForPositiveNumber(range-1);
                    _aux.init(1,nbBits);//definitive bit length
                    this.writeAlignedBuffer(false,_aux);
                }
            }
            PerEncoderFactory.release(_aux);
        }catch(final Asn1Exception _e){throw sneakyThrow(_e);}
    }
    /**
     * Stores l and sizes the encoder to the octet count from nbBytesForPositiveNumber; callers
     * that need a bit field re-init it afterwards, so this size matters only when octets are
     * written.
     */
    private void putLongWithByteCount(final long l,final IntegerType byteEncoder){
        int nbBytes;
        byteEncoder.setValue(l);
        nbBytes=Tools.nbBytesForPositiveNumber(l);
        byteEncoder.init(2,nbBytes);
    }
    /**
     * Stores the unsigned magnitude of a non-negative BigInteger. toByteArray is two's complement
     * and adds a leading zero sign byte exactly when bitLength is a multiple of 8, so that byte is
     * dropped: 255 gives {0x00,0xFF} with bitLength 8 and is stored as {0xFF}. Zero has bitLength
     * 0 and stays one octet.
     */
    private void putBigIntegerWithByteCount(final java.math.BigInteger b,final IntegerType byteEncoder){
        byte[] value=b.toByteArray();
        final int nbBytes;
        final int nbBits=b.bitLength();
        if((nbBits%8)==0 && value.length>1){
            final byte[] aux=new byte[value.length-1];
            System.arraycopy(value,1,aux,0,aux.length);
            value=aux;
        }
        byteEncoder.setBytes(value);
        nbBytes=(nbBits!=0)?Tools.bitLengthToByteLength(nbBits):1;
        byteEncoder.init(2,nbBytes);
    }
    /**
     * BigInteger form of the semi-constrained integer: b - lowerBound as unsigned octets with an
     * unconstrained length; b below lowerBound throws error 27.
     */
    private void encodeSemiConstrainedBigInteger(final java.math.BigInteger b,final java.math.BigInteger lowerBound) throws Asn1Exception{
        // compareTo results of -1 or 0 mean lowerBound is at most b.
        if((lowerBound.compareTo(b)==-1) || (lowerBound.compareTo(b)==0)){
            final IntegerType _aux=PerEncoderFactory.newIntegerType();
            this.putBigIntegerWithByteCount(b.add(lowerBound.negate()),_aux);
            this.encodeBoundedLength(true,0,-1,_aux);
            PerEncoderFactory.release(_aux);
        }else{
            throw new Asn1Exception(27," trying to encode an INTEGER value <"+b+"> lower than the defined lower bound ["+lowerBound+"]");
        }
    }
    /**
     * BigInteger counterpart of encodeConstrainedInteger with the same branch layout. Ranges above
     * 65536 are never converted to long, so in aligned mode they take the length-prefixed octet
     * path, while unaligned mode writes bitLength(range-1) bits. Values out of range throw error
     * 27.
     */
    private void encodeConstrainedBigInteger(final java.math.BigInteger b,final java.math.BigInteger lowerBound,final java.math.BigInteger upperBound) throws Asn1Exception{
        if((lowerBound.compareTo(b)==-1) || (lowerBound.compareTo(b)==0)){
            if((b.compareTo(upperBound)==-1) || (b.compareTo(upperBound)==0)){
                long range;
                BigInteger bRange;
                int nbBits;
                // Example: bounds 10..1000 give range 991, which in aligned mode takes the
                // two-octet branch with value b-10.
                bRange=upperBound.add(lowerBound.negate()).add(BigInteger.ONE);
                if(bRange.equals(BigInteger.ONE))
                    return;//nothing required, lowerBound value MUST always have been taken
                final IntegerType _aux=PerEncoderFactory.newIntegerType();
                if(this._aligned){
                    // Only ranges up to 65536 are converted to long. Larger ones take the
                    // length-prefixed octet path.
                    if(bRange.compareTo(BigInteger.valueOf(65536))<=0)
                        range=bRange.longValue();
                    else
                        range=-1;//too big
                    // After the range-1 return, any range that was converted is at least 2, so one
                    // of these three branches applies; the last else is reached only with range
                    // -1.
                    if((range!=-1) && ((2<=range) && (range<256))){
                        //bit-field
                        nbBits=Tools.nbBitsForPositiveNumber(range-1);//here 2<=range<256
                        this.putLongWithByteCount(b.add(lowerBound.negate()).longValue(),_aux);
                        _aux.init(1,nbBits);
                        this.writeAlignedBuffer(false,_aux);
                    }else if((range!=-1) && (range==256)){
                        //one octet
                        this.putLongWithByteCount(b.add(lowerBound.negate()).longValue(),_aux);
                        _aux.init(2,1);
                        this.writeAlignedBuffer(true,_aux);
                    }else if((range!=-1) && ((256<range) && (range<=65536))){
                        //two octets
                        this.putLongWithByteCount(b.add(lowerBound.negate()).longValue(),_aux);
                        _aux.init(2,2);
                        this.writeAlignedBuffer(true,_aux);
                    }else{
                        //normal encoding
                        this.putBigIntegerWithByteCount(b.add(lowerBound.negate()),_aux);
                        // The octet-count bound comes from range-1's bit length: a range of 2^40
                        // has range-1 of 40 bits, so 1..5 octets.
                        this.encodeBoundedLength(true,1,Tools.bitLengthToByteLength(bRange.add(BigInteger.ONE.negate()).bitLength()),_aux);
                    }
                }else{
                    // The bit width is the bit length of range-1.
                    nbBits=bRange.add(BigInteger.ONE.negate()).bitLength();
                    this.putBigIntegerWithByteCount(b.add(lowerBound.negate()),_aux);
                    _aux.init(1,nbBits);//definitive bit length
                    this.writeAlignedBuffer(false,_aux);
                }
                PerEncoderFactory.release(_aux);
            }
            else
                throw new Asn1Exception(27,
                        " trying to encode an INTEGER value <"+b+"> outside the defined bounds ["+lowerBound+".."+upperBound+"]");
        }else
            throw new Asn1Exception(27,
                    " trying to encode an INTEGER value <"+b+"> outside the defined bounds ["+lowerBound+".."+upperBound+"]");
    }
    /**
     * Writes the element count, then the elements. upperBound -1 means no upper bound, and counts
     * outside the bounds throw error 27 through sneakyThrow. checkZeroExtent asks for content
     * alignment in aligned mode when the list is non-empty. Unbounded lists, and upper bounds of
     * 65536 or more, use the fragmented form.
     */
    private void encodeBoundedLength(final boolean checkZeroExtent,final long lowerBound,final long upperBound,final ElementList elements){
        try{
            if(lowerBound<=elements.size() && (upperBound==-1 || elements.size()<=upperBound)){
                //size is in authorized range
                this.bitOutput.release();
                // Aligned with an upper bound below 65536: the count is a constrained integer, so
                // SIZE(0..10) with 3 elements writes 3 in the bit field for range 11.
                if(this._aligned && (upperBound!=-1 && upperBound<65536)){
                    //constrained length
                    this.encodeConstrainedInteger(elements.size(),lowerBound,upperBound);
                    // With equal bounds the constrained count writes nothing, and only the
                    // contents follow.
                    if(checkZeroExtent && (elements.size()!=0))
                        this.alignIfNeeded();//contents octets align
                    elements.encodeValue(0,elements.size(),this);
                }else if(!this._aligned && (upperBound!=-1 && upperBound<65536)){
                    //constrained length, offset from lowerBound
                    final IntegerType _int=PerEncoderFactory.newIntegerType();
                    // Unaligned bounded form: count minus lowerBound in the bits for range-1, with
                    // no alignment before the contents; a single-value range writes no count.
                    this.putLongWithByteCount(elements.size()-lowerBound,_int);
                    final long range=upperBound-lowerBound+1;
                    if(range>1){
                        _int.init(1,Tools.nbBitsForPositiveNumber(range-1));
                        this.writeAlignedBuffer(false,_int);
                    }
                    elements.encodeValue(0,elements.size(),this);
                    PerEncoderFactory.release(_int);
                }else{
                    //fragmented length
                    this.encodeFragmentedLength(0,lowerBound,upperBound,elements);
                }
            }else
                throw new Asn1Exception(27,
                        " trying to encode an INTEGER value <"+elements.size()+"> outside the defined bounds ["+lowerBound+".."+upperBound+"]");
        }catch(final Asn1Exception _e){throw sneakyThrow(_e);}
    }
    /**
     * Normally small length for a bit string such as an extension bitmap. Up to 64 bits it is a 0
     * bit plus size-1 in 6 bits, so 3 bits give 0 000010 followed by the 3 bits; otherwise a 1 bit
     * and the fragmented form.
     */
    private void encodeSemiConstrainedBitString(final ElementList elements) throws Asn1Exception{
        if(elements.size()<=64){
            //normally small length
            final IntegerType _aux=PerEncoderFactory.newIntegerType();
            this.bitOutput.writeBoolean(false);
            this.putLongWithByteCount(elements.size()-1,_aux);
            _aux.init(1,6);
            this.writeAlignedBuffer(false,_aux);
            PerEncoderFactory.release(_aux);
            elements.encodeValue(0,elements.size(),this);
        }else{
            this.bitOutput.writeBoolean(true);
            this.encodeFragmentedLength(0,0,-1,elements);
        }
    }
    /**
     * Writes the presence bitmap, then components start..start+count-1 of t. Mandatory components
     * must be valued, else error 15. Each optional or default component takes the next bitmap bit
     * in order and is written only when that bit is set, so bitmap order must follow component
     * order. bitmap must be non-null whenever the range holds optional or default components.
     */
    private void encodeComponentsWithBitmap(final Asn1ConstructedType t,final BitString bitmap,final int start,final int count) throws Asn1Exception{
        int bitIdx=0;
        if(bitmap!=null){
            //optional and default values bitmap
            final BitStringType _aux=PerEncoderFactory.newBitStringType();
            _aux.setBytes(bitmap.getInternalBytes());
            _aux.init(1,bitmap.length());
            // Bitmaps under 65536 bits are written raw; longer ones get a length fixed to their
            // own size.
            if(_aux.size()<65536)
                this.writeAlignedBuffer(false,_aux);
            else
                this.encodeBoundedLength(false,_aux.size(),_aux.size(),_aux);
            PerEncoderFactory.release(_aux);
        }
        for(int n=start;n<start+count;n++){
            if(!t.isComponentDefault(n) && !t.isComponentOptional(n)){
                if(t.getAsn1Type(n)==null)
                    throw new Asn1Exception(15,
                            "component at index "+n+" of type <"+t.getClass().getName()+"> is not valued");
                t.getAsn1Type(n).__write(this);
            }else{
                //present only if its bit is set
                if(bitmap.get(bitIdx))
                    t.__getDefinedComponentTypeInstance(n).__write(this);
                // bitIdx advances for absent components too.
                bitIdx++;
            }
        }
    }
    /**
     * Unconstrained whole number: the value in minimal octets via nbBytesForNumber (long) or in
     * toByteArray form (BigInteger), preceded by an unconstrained length. Used for out-of-root
     * integers and integers with no lower bound.
     */
    private void encodeUnboundedInteger(final Asn1IntegerType t){
        final IntegerType _aux=PerEncoderFactory.newIntegerType();
        if(t.bigIntegerValue()==null)
            this.putLongMinimalBytes(t.longValue(),_aux);
        else
            this.putBigIntegerBytes(t.bigIntegerValue(),_aux);
        this.encodeBoundedLength(true,0,-1,_aux);
        PerEncoderFactory.release(_aux);
    }
    /**
     * Alignment needs both the aligned variant and the caller's request, so unaligned output never
     * gets padding here; all bits of b then go to the current stream.
     */
    private void writeAlignedBuffer(final boolean isBlockAligned,final PerValueType b){
        if (_aligned && isBlockAligned) {
            this.bitOutput.alignToByte();
        }
        this.__write(b,0,b.getLength());
    }
    /**
     * Restores the saved outer stream; the cast needs the current stream to be the BitBuffer from
     * pushNewBuffer, so pops must mirror pushes.
     */
    private BitBuffer popBuffer(){
        final BitBuffer bo=(BitBuffer)this.bitOutput;
        this.bitOutput=(BitOutputStream)this.outputStack.pop();
        return bo;
    }
    /**
     * Used only by encodeUnboundedInteger, where the value carries its own sign.
     */
    private void putLongMinimalBytes(final long l,final IntegerType byteEncoder){
        int nbBytes;

        byteEncoder.setValue(l);
        nbBytes=Tools.nbBytesForNumber(l);
        byteEncoder.init(2,nbBytes);
    }
    /**
     * Keeps toByteArray's two's-complement bytes as they are, sign byte included, so the octet
     * count is the array length.
     */
    private void putBigIntegerBytes(final java.math.BigInteger b,final IntegerType byteEncoder){
        final byte[] value=b.toByteArray();
        final int nbBytes=value.length;
        byteEncoder.setBytes(value);
        byteEncoder.init(2,nbBytes);
    }
    /**
     * When nothing was written, 8 fill bits are added so the output is never empty; the unused
     * bits of the last octet are then stored as getFreeBits reports them.
     */
    private void updatePostPadding() {
        if (this.bitOutput.getBitsWritten() == 0)
            this.bitOutput.writeFillBits(8);
        this.postPaddingBits = this.bitOutput.getFreeBits();
    }
    /**
     * Aligns only in the aligned variant; unaligned output stays bit-packed.
     */
    private void alignIfNeeded(){
        if(_aligned){
            this.bitOutput.alignToByte();
        }
    }
    //override from Asn1TypeWriter
    protected void __encodeBitStringType(final Asn1BitStringType t){
        // BIT STRING: an optional contained type is first encoded into the bit string's own bytes.
        // Named-bit-list trimming or padding follows, then an extension bit when the size
        // constraint is extensible. The layout is fixed size up to 16 bits unaligned, fixed size
        // below 65536 aligned, otherwise a length.
        IEncoder enc=null;
        Asn1Type _aux;
        int nbBits=0;

        try{
            //containing type
            if(t.__isContainingType() && (t.__getType()!=null)){
                // Uses the type's own encoder when set; otherwise a new writer with this writer's
                // settings, so the nested encoding does not touch the current stream.
                enc=t.__getEncoder();
                if(enc==null)
                    //create another instance, for recursion
                    enc=this.getWriter();
                _aux=t.__getType();//the contained type
                //may throw Asn1Exception on encoding
                try{
                    // Validation exceptions pass through unchanged, and other failures are wrapped
                    // in error 51 naming both types; the encoded bytes then become the value, with
                    // a bit length of eight per byte (length<<3).
                    enc.encode(_aux);
                }catch(final Asn1ValidationException _e){throw _e;
                }catch(final Asn1Exception _e){
                    throw new Asn1Exception(51,
                            "type <"+_aux.getClass().getName()+"> for BIT SRING type <"+t.getClass().getName()+"> [internal exception : "+_e.toString()+"]");
                }
                //set the internal data
                t.setValue(enc.getData(),(enc.getData().length<<3));
            }

            final BitStringType o=PerEncoderFactory.newBitStringType();//to store final value
            BitString _aux2=t.__getBitString();
            // A missing value is encoded as an empty bit string.
            if(_aux2==null)
                _aux2=new BitString();
            nbBits=_aux2.length();
            // With a named bit list and no size limits, the length comes from trimmedLength
            // instead of the full length.
            if((t.getLowerSize()==0 && t.getUpperSize()==-1) && t.__isWithNamedBitList()){
                nbBits=_aux2.trimmedLength();
            }else if((t.getLowerSize()>=0) && t.__isWithNamedBitList()){
                // Otherwise at least lowerSize bits are written; when that exceeds the stored
                // length, setFalse(nbBits-1) is applied, so trimmed length 2 with SIZE(4..8) gives
                // nbBits 4 and setFalse(3).
                nbBits=Math.max(_aux2.trimmedLength(),(int)t.getLowerSize());
                if(nbBits>_aux2.length())
                    _aux2.setFalse(nbBits-1);
            }
            o.setBytes(_aux2.getInternalBytes());
            o.init(1,nbBits);
            // The extension bit comes first; out-of-root values ignore the size constraint and use
            // an unconstrained length.
            if(t.__isPerConstraintExtensible()){
                this.bitOutput.writeBoolean(t.__isValueOutOfRoot());
                if(t.__isValueOutOfRoot()){
                    this.encodeBoundedLength(true,0,-1,o);
                    PerEncoderFactory.release(o);
                    return;
                }
            }
            if(t.getUpperSize()!=0){
                // For fixed sizes no count is written: up to 16 bits unaligned, up to 65535 bits
                // aligned.
                if((t.getUpperSize()!=-1) && (t.getLowerSize()==t.getUpperSize()) && (t.getUpperSize()<=16)){
                    this.writeAlignedBuffer(false,o);
                }else if((t.getUpperSize()!=-1) && (t.getLowerSize()==t.getUpperSize()) && (t.getUpperSize()<65536)){
                    this.writeAlignedBuffer(true,o);
                }else{
                    this.encodeBoundedLength(true,t.getLowerSize(),t.getUpperSize(),o);
                }
            }else{
                // SIZE(0) writes no value bits; end() is called instead.
                this.bitOutput.end();
            }
            PerEncoderFactory.release(o);
        }catch(final Asn1Exception _e){throw sneakyThrow(_e);}
    }
    protected void __encodeBooleanType(final Asn1BooleanType t){
        // One bit per BOOLEAN.
        this.bitOutput.writeBoolean(t.booleanValue());
    }
    /**
     * CHOICE. The default path writes an extension bit if extensible, then the root index as a
     * constrained integer over 0..rootCount-1 (omitted with one root alternative), then the
     * alternative. An extension alternative instead gets its index as a normally small number and
     * its encoding wrapped as an open type. Example: 3 root alternatives, index 2, writes 2 in the
     * bit field for range 3.
     */
    protected void __encodeChoiceType(final Asn1ChoiceType t) throws Asn1Exception{
        // Tag-number form: the chosen alternative's tag number from the embedded tag table, in a
        // fixed bit width, then its value; nothing is written when no value is chosen or the index
        // is beyond the table.
        if (_isExtendedEncodingEnabled && t.__isPerUseTag()) {
            Asn1Type elem = t.typeValue();
            if (elem != null) {
                int pIdx = t.getAsn1TypeIndex();
                int[] tags = t.__getPerEmbeddedTagTagNumbersSet();
                if (tags != null && pIdx < tags.length) {
                    this.encodeValueWithBitCount(tags[pIdx], t.__getPerEmbeddedTagTagSize());
                    elem.__write(this);
                }
            }
        } else {
            // tag is the chosen index as __getListRelativeIndex gives it, used both for the root
            // index and for the extension index.
            int tag=t.__getListRelativeIndex();boolean isExt=false;
    
            if(t.isExtensible()){
                isExt=t.__isValueOutOfRoot();
                this.bitOutput.writeBoolean(isExt);
            }
            if(!isExt){
                if(t.__getNbRootComponents()>1){
                    this.encodeConstrainedInteger(tag,0,t.__getNbRootComponents()-1);
                }
                t.__getRootComponentTypeInstance(tag).__write(this);
            }else{
                this.encodeUnconstrainedLength(t.__getListRelativeIndex());
                // The extension alternative goes into a nested buffer and is emitted with its
                // octet length.
                this.__encodeOpenHelper_Begin();
                t.__getExtensionComponentTypeInstance(tag).__write(this);
                this.__encodeOpenHelper_End();
            }
        }
    }
    /**
     * SEQUENCE OF or SET OF, through a ConstructedOfEncoder over t. An extensible size constraint
     * writes an extension bit, and out-of-root values get an unconstrained count. Fixed sizes
     * below 65536 write no count; otherwise the count is checked against the size bounds.
     * checkZeroExtent is false throughout, so no alignment is added after the count.
     */
    protected void __encodeConstructedOfType(final Asn1ConstructedOfType t) throws Asn1Exception{
        final ConstructedOfEncoder list=PerEncoderFactory.newConstructedOfEncoder();
        list.setType(t);
        if(t.__isPerConstraintExtensible()){
            final boolean isOut=t.__isValueOutOfRoot();
            this.bitOutput.writeBoolean(isOut);
            if(isOut){
                this.encodeBoundedLength(false,0,-1,list);
                PerEncoderFactory.release(list);
                return;
            }
        }
        if((t.getUpperSize()!=-1) && (t.getLowerSize()==t.getUpperSize()) && (t.getUpperSize()<65536)){
            list.encodeValue(0,list.size(),this);//fixed size
        }else
            this.encodeBoundedLength(false,t.getLowerSize(),t.getUpperSize(),list);
        PerEncoderFactory.release(list);
    }
    /**
     * Writes element idx of t's type list with this writer.
     */
    public void __encodeConstructedOfTypeElement(final Asn1ConstructedOfType t,final int idx) throws Asn1Exception{
        final Asn1Type _aux=(Asn1Type)t.getAsn1TypeList().get(idx);
        _aux.__write(this);
    }
    /**
     * SEQUENCE or SET: descriptors are filled first because the bitmaps read below come from them.
     * Then come the extension bit, the root bitmap and root components, and for out-of-root values
     * the extension-addition bitmap followed by each present addition wrapped as an open type.
     */
    protected void __encodeConstructedType(Asn1ConstructedType t) throws Asn1Exception {
        // The flag is passed so descriptor contents can depend on whether default values are
        // encoded.
        t.__fillDescriptors(this._isEncodingDefaultValues);
        boolean isExt = false;
        int offset;

        if (t.isExtensible()) {
            isExt = t.__isValueOutOfRoot();
            this.bitOutput.writeBoolean(isExt);
        }
        //optional and default values bitmap, then the root components
        offset = 0;
        this.encodeComponentsWithBitmap(t, t.__getRootOptDefDescriptor(), offset, t.__getNbRootComponents());
        if (isExt) {
            final BitStringType _aux1;

            //extension additions bitmap
            _aux1 = PerEncoderFactory.newBitStringType();
            final BitString ext = t.__getExtensionDescriptor();
            _aux1.setBytes(ext.getInternalBytes());
            _aux1.init(1, ext.length());
            // The extension bitmap length uses the normally small form: 3 additions give 0 000010
            // followed by 3 bits.
            this.encodeSemiConstrainedBitString(_aux1);
            PerEncoderFactory.release(_aux1);
            offset = 0;
            // n counts bitmap bits, offset counts extension components: a single addition uses one
            // component, a group all of its components. With additions A, {B,C}, D, n=0 writes A
            // at offset 0, n=1 writes the group at offset 1 and moves offset to 3, and n=2 writes
            // D at offset 3.
            for (int n = 0; n < ext.length(); n++) {
                int grpIdx = t.__getComponentExtensionAdditionGroup(offset);
            
                // Absent additions write nothing but still advance offset.
                if (ext.get(n)) {
                    this.__encodeOpenHelper_Begin();
                    if(grpIdx==-1){
                        //single extension
                        t.__getExtensionComponentTypeInstance(offset).__write(this);
                    }
                    else{
                        //group of extensions
                        this.encodeComponentsWithBitmap(t, t.__getExtensionAdditionGroupOptDefDescriptor(grpIdx), t.__getNbRootComponents() + offset, t.__getExtensionAdditionGroupNbComponents(grpIdx));
                    }
                    this.__encodeOpenHelper_End();
                }
                // A group is written with its own presence bitmap, at component indices after the
                // root ones; offset then skips all its components.
                offset +=(grpIdx==-1)?  1:t.__getExtensionAdditionGroupNbComponents(grpIdx);
            }
        }
    }
    /**
     * Writes each root component in order except index 1; every written component must be valued,
     * else error 15.
     */
    protected void __encodeEmbeddedPdvType(final Asn1ConstructedType t) throws Asn1Exception{
        for(int n=0;n<t.__getNbRootComponents();n++){
            if(n==1)
                continue;
            if(t.getAsn1Type(n)==null)
                throw new Asn1Exception(15,
                        "component at index "+n+" of type <"+t.getClass().getName()+"> is not valued");
            t.getAsn1Type(n).__write(this);
        }
    }
    /**
     * ENUMERATED writes the index from __getIndex, not the value; -1 means the value is not
     * allowed and throws error 25. Root values are constrained over 0..rootSize-1, which writes
     * nothing for a single-value root. Out-of-root values get extension bit 1 and the index as a
     * normally small number.
     */
    protected void __encodeEnumeratedType(final Asn1EnumeratedType t) throws Asn1Exception{
        final int index=t.__getIndex();
        if(index==-1)
            throw new Asn1Exception(25,
                    t.longValue()+" is not authorized in type <"+t.getClass().getName()+">");
        if(t.isExtensible()){
            this.bitOutput.writeBoolean(t.__isValueOutOfRoot());
            if(t.__isValueOutOfRoot()){
                this.encodeUnconstrainedLength(index);
                return;
            }
        }
        this.encodeConstrainedInteger(index,0,(t.__getRootValueSetSize()-1));
    }
    /**
     * INTEGER layout follows the bounds. An extensible constraint writes an extension bit, with
     * out-of-root values unconstrained. Equal bounds write no value bits, both bounds give a
     * constrained integer (BigInteger helpers when BigInteger bounds are set), and a lower bound
     * alone gives a semi-constrained one. Anything else is unconstrained. Example: bounds 0..255
     * in aligned mode give one aligned octet.
     */
    protected void __encodeIntegerType(final Asn1IntegerType t) throws Asn1Exception{
        boolean valueIsSet = false;
        if(t.__isPerConstraintExtensible()){
            this.bitOutput.writeBoolean(t.__isValueOutOfRoot());
            if(t.__isValueOutOfRoot()){
                encodeUnboundedInteger(t);
                return;
            }
        }
        // Equal bounds are compared as longs or as BigIntegers, depending on which bound form is
        // set.
        if(t.isLowerBoundDefined() && t.isUpperBoundDefined() && ((t.getBigIntegerLowerBound()==null && t.getLowerBound()==t.getUpperBound()) ||(t.getBigIntegerLowerBound()!=null && t.getBigIntegerLowerBound().equals(t.getBigIntegerUpperBound())))){
            this.bitOutput.end();
            valueIsSet=true;
        }
        if(!valueIsSet){
            if(t.isLowerBoundDefined() && t.isUpperBoundDefined()){
                if(t.getBigIntegerLowerBound()==null){
                    this.encodeConstrainedInteger(t.longValue(),t.getLowerBound(),t.getUpperBound());
                    valueIsSet=true;
                }else{
                    // A value held as a long is promoted when the bounds are BigIntegers.
                    BigInteger b=t.bigIntegerValue();
                    if(b==null)
                        b=BigInteger.valueOf(t.longValue());
                    this.encodeConstrainedBigInteger(b,t.getBigIntegerLowerBound(),t.getBigIntegerUpperBound());
                    valueIsSet=true;
                }
            }else if(t.isLowerBoundDefined()){
                if(t.getBigIntegerLowerBound()==null){
                    this.encodeSemiConstrainedInteger(t.longValue(),t.getLowerBound());
                    valueIsSet=true;
                }else{
                    BigInteger b=t.bigIntegerValue();
                    if(b==null)
                        b=BigInteger.valueOf(t.longValue());
                    this.encodeSemiConstrainedBigInteger(b,t.getBigIntegerLowerBound());
                    valueIsSet=true;
                }
            }
        }
        if(!valueIsSet){
            // Reached with no lower bound, including when only an upper bound is set.
            this.encodeUnboundedInteger(t);
        }
    }
    /**
     * Known-multiplier strings: each character becomes nbBit bits, holding its code unchanged, its
     * code minus the lowest code, or its index in the permitted alphabet. A length is written
     * unless the size is fixed below 65536. An out-of-root value switches to the base alphabet
     * with no size limit.
     */
    protected void __encodeKnownMultiplierStringType(final Asn1KnownMultiplierStringType t){
        int nbBit;
        long lowerBound,upperBound;
        long lower,upper;
        String charSet;
        boolean isBase=false;

        // lowerBound and upperBound bound character codes; lower and upper bound the character
        // count.
        lowerBound=t.getLowerBound();upperBound=t.getUpperBound();
        lower=t.getLowerSize();upper=t.getUpperSize();
        charSet=t.__getAlphabet();
        if(t.__isPerConstraintExtensible()){
            boolean isOut=t.__isValueOutOfRoot();
            this.bitOutput.writeBoolean(t.__isValueOutOfRoot());
            if(isOut){
                isBase=true;
                lowerBound=t.__getBaseAlphabetLowerBound();
                upperBound=t.__getBaseAlphabetUpperBound();
                charSet=t.__getBaseAlphabet();
                lower=0;upper=-1;
            }
        }
        if(this._aligned)
            nbBit=(!isBase)? t.__getAlignedNbBitPerChar():
                t.__getBaseAlphabetAlignedNbBitPerChar();
        else
            nbBit=(!isBase)? t.__getUnalignedNbBitPerChar():
                t.__getBaseAlphabetUnalignedNbBitPerChar();
        final StringEncoder _aux;
        // Codes are written directly when the largest fits in nbBit bits: nbBit 8 and upper bound
        // 122 fit, since (1<<8)-1 is 255.
        if(upperBound<=((1<<nbBit)-1)){
            //every character value fits in nbBit bits, no offset needed
            final OffsetStringType _aux1=PerEncoderFactory.newOffsetStringType();//to store final value
            _aux=_aux1;
            _aux1.init(t,nbBit,0);
        }else if(((isBase && t.__isAlphabetConstraintResetable()) || charSet==null)){
            //plain offset alphabet
            //if this type is resetable for alphabet constraint or alphabet is not defined,
            //this always works
            final OffsetStringType _aux1=PerEncoderFactory.newOffsetStringType();//to store final value
            // Characters are offset by the lowest code: codes 48..57 with 4 bits do not fit
            // directly (57>15), so each is written as its code minus 48.
            _aux1.init(t,nbBit,lowerBound);
            _aux=_aux1;
        }else{
            // Otherwise each character is written as its position in charSet.
            final AlphabetStringType _aux1=PerEncoderFactory.newAlphabetStringType();//to store final value
            _aux=_aux1;_aux1.init(t,nbBit,charSet);
        }
        // In aligned mode, fixed-length strings are aligned only when their total bits exceed 16;
        // variable ones align their contents when unbounded or when nbBit*upper reaches 16.
        if((upper!=-1) && (lower==upper) && (upper<65536)){
            //fixed length NNN characters
            this.writeAlignedBuffer((upper*nbBit)>16,_aux);
        }else
            this.encodeBoundedLength(((upper==-1) || ((nbBit*upper)>=16)),lower,upper,_aux);
        PerEncoderFactory.release(_aux);
    }
    /**
     * NULL contributes no bits.
     */
    protected void __encodeNullType(final Asn1NullType t){
        //nothing to do for PER
    }
    /**
     * OBJECT IDENTIFIER: content octets from byteArrayValue, written with an unconstrained length.
     */
    protected void __encodeObjectIdentifierType(final Asn1ObjectIdentifierType t){
        final BitStringType octOut=PerEncoderFactory.newBitStringType();
        final byte[] b=t.byteArrayValue();
        octOut.setBytes(b);
        octOut.init(2, b.length);
        this.encodeBoundedLength(true,0,-1,octOut);
        PerEncoderFactory.release(octOut);
    }
    /**
     * OCTET STRING, laid out like BIT STRING: optional contained type, then an extension bit.
     * SIZE(0) writes no content, fixed sizes up to 2 octets are unaligned, fixed sizes below 65536
     * are aligned, and anything else gets a length.
     */
    protected void __encodeOctetStringType(final Asn1OctetStringType t){
        try{

            //containing type
            if(t.__isContainingType() && (t.__getType()!=null)){
                IEncoder enc=t.__getEncoder();
                if(enc==null)
                    //create another instance, for recursion
                    enc=this.getWriter();
                final Asn1Type _aux=t.__getType();//the contained type
                //may throw Asn1Exception on encoding
                try{
                    enc.encode(_aux);
                }catch(final Asn1ValidationException _e){throw _e;
                }catch(final Asn1Exception _e){
                    throw new Asn1Exception(51,
                            "type <"+_aux.getClass().getName()+"> for OCTET SRING type <"+t.getClass().getName()+"> [internal exception : "+_e.toString()+"]");
                }
                //set the internal data
                t.setValue(enc.getData());
            }

            final BitStringType octOut=PerEncoderFactory.newBitStringType();
            final byte[] b=t.byteArrayValue();
            if(b!=null){
                octOut.setBytes(b);
                octOut.init(2, b.length);
            }
            if(t.__isPerConstraintExtensible()){
                this.bitOutput.writeBoolean(t.__isValueOutOfRoot());
                if(t.__isValueOutOfRoot()){
                    this.encodeBoundedLength(true,0,-1,octOut);
                    PerEncoderFactory.release(octOut);
                    return;
                }
            }

            if(t.getUpperSize()==0){
                //no data
                this.bitOutput.end();
            }else if((t.getUpperSize()!=-1) && (t.getLowerSize()==t.getUpperSize()) && (t.getUpperSize()<=2)){
                //fixed length up to two octets, not aligned
                this.writeAlignedBuffer(false,octOut);
            }else if((t.getUpperSize()!=-1) && (t.getLowerSize()==t.getUpperSize()) && (t.getUpperSize()<65536)){
                //fixed length N octets
                this.writeAlignedBuffer(true,octOut);
            }else{
                //variable bounded length Octets
                this.encodeBoundedLength(true,t.getLowerSize(),t.getUpperSize(),octOut);
            }
            PerEncoderFactory.release(octOut);
        }catch(final Asn1Exception _e){throw sneakyThrow(_e);}
    }
    /**
     * Starts an open-type wrapper; everything written until __encodeOpenHelper_End goes to a
     * nested buffer.
     */
    protected void __encodeOpenHelper_Begin(){
        this.pushNewBuffer();
    }
    /**
     * Ends the wrapper. It pads the nested content to at least one octet, flushes it and restores
     * the outer stream, then writes the nested bytes there as octets with an unconstrained length.
     * postPaddingBits is overwritten here, but encodeImpl recomputes it at the end.
     */
    protected void __encodeOpenHelper_End()throws Asn1Exception{
        //update post-padding
        this.updatePostPadding();
        //flush the nested buffer
        this.bitOutput.flush();
        //pop the previous buffer
        final BitBuffer bo=this.popBuffer();
        //OpenType thing
        final BitStringType nest=PerEncoderFactory.newBitStringType();
        final byte[] b3=bo.getBytes();
        nest.setBytes(b3);
        nest.init(2, b3.length);
        this.encodeBoundedLength(true,0,-1,nest);
        PerEncoderFactory.release(nest);
    }
    /**
     * OPEN TYPE: a typed value is encoded through the nested-buffer wrapper; otherwise pre-encoded
     * bytes are copied as octets with an unconstrained length, and null or empty bytes throw error
     * 48.
     */
    protected void __encodeOpenType(final Asn1OpenType t) throws Asn1Exception{
        final Asn1Type _aux1=t.typeValue();
        if(_aux1!=null){
            this.__encodeOpenHelper_Begin();
            _aux1.__write(this);
            this.__encodeOpenHelper_End();
        }else{
            final BitStringType nest=PerEncoderFactory.newBitStringType();
            final byte[] b=t.byteArrayValue();
            if(b!=null && b.length!=0){
                nest.setBytes(b);
                nest.init(2, b.length);
                this.encodeBoundedLength(true,0,-1,nest);
            }else{
                throw new Asn1Exception(48," for type <"+t.getClass().getName()+">");
            }
            PerEncoderFactory.release(nest);
        }
    }
    /**
     * REAL: bytes from the BER writer's __encodeRealLengthAndValue are written as octets with an
     * unconstrained length.
     */
    protected void __encodeRealType(final Asn1RealType t) throws Asn1Exception{
        final Asn1TypeBerWriter _aux=new Asn1TypeBerWriter();
        final ByteArrayOutputStream os=new ByteArrayOutputStream();
        _aux.__encodeRealLengthAndValue(t,os);
        final BitStringType nest=PerEncoderFactory.newBitStringType();
        final byte[] b=os.toByteArray();
        nest.setBytes(b);
        nest.init(2,b.length);
        this.encodeBoundedLength(true,0,-1,nest);
        PerEncoderFactory.release(nest);
    }
    protected void __encodeRelativeOIDType(Asn1RelativeOIDType t){
        final BitStringType oid=PerEncoderFactory.newBitStringType();
        final byte[] b=t.byteArrayValue();
        oid.setBytes(b);
        oid.init(2,b.length);
        this.encodeBoundedLength(true,0,-1,oid);
        PerEncoderFactory.release(oid);
    }
    /**
     * PerTimeEncoder.encodeTime builds a value that writes itself with this writer.
     */
    protected void __encodeTimeType(Asn1TimeType t) throws Asn1Exception{
        PerTimeEncoder.encodeTime(t).__write(this);
    }
    /**
     * Character strings without a known multiplier: bytes from byteArrayValue with an
     * unconstrained length; an UnsupportedEncodingException becomes error 21.
     */
    protected void __encodeUnknownMultiplierStringType(final Asn1UnknownMultiplierStringType t) throws Asn1Exception{
        final BitStringType _aux=PerEncoderFactory.newBitStringType();
        byte[] b;
        try{
            b=t.byteArrayValue();
        }catch(final UnsupportedEncodingException _e){
            throw new Asn1Exception(21,
                    "exception "+_e.getMessage()+" for type <"+t.getClass().getName()+">");
        }
        if(b!=null){
            _aux.setBytes(b);
            _aux.init(2,b.length);
        }
        this.encodeBoundedLength(true,0,-1,_aux);
        PerEncoderFactory.release(_aux);
    }
    /**
     * Same component rule as __encodeEmbeddedPdvType: root components in order, index 1 skipped,
     * and an unvalued component raises error 15.
     */
    protected void __encodeUnrestrictedCharacterStringType(final Asn1ConstructedType t) throws Asn1Exception{
        //all components are inlined
        for(int n=0;n<t.__getNbRootComponents();n++){
            if(n==1)
                continue;
            if(t.getAsn1Type(n)==null)
                throw new Asn1Exception(15,
                        "component at index "+n+" of type <"+t.getClass().getName()+"> is not valued");
            t.getAsn1Type(n).__write(this);
        }
    }
    /**
     * Writes bits off..off+length of value to the current stream, which is the nested buffer while
     * an open type is being encoded.
     */
    public void __write(PerValueType value, int off, int length) {
       value.writeBits(off,length,this.bitOutput);
    }
    //override from Asn1TypeWriter
    protected void encodeImpl(final Asn1Type t,final OutputStream os) throws Asn1Exception{
        // init comes first because it creates the stream every write uses.
        this.init(os);
        t.__write(this);
        // Reset before the final update so the stored count describes the outer stream's last
        // octet.
        this.postPaddingBits = 0;
        this.updatePostPadding();
        this.flush();
    }
    protected void flush() throws Asn1Exception{
        this.bitOutput.flush();
    }
    /**
     * After encodeImpl, the unused bits in the final octet.
     */
    public int getNbPostPaddingBits() {
       return this.postPaddingBits;
    }
    /**
     * Returns setting values as "true" or "false" text, the log directory as stored, and null for
     * any other key.
     */
    public String getProperty(final String key){
       if(key.equals("validating"))
           return new Boolean(this._isValidating).toString();
       if(key.equals("internalErrorLogDir"))
           return this._internalErrorLogDir;
       if(key.equals("encodingDefaultValues"))
           return new Boolean(this._isEncodingDefaultValues).toString();
        if(key.equals(KEY_PADDING_WITH_ZERO_BIT))
           return new Boolean(this._isPaddingWithZeroBit).toString();
        return null;
    }
    /**
     * Fresh writer for nested encodings such as contained types; it copies the validation,
     * alignment, default-value and padding settings.
     */
    public Asn1TypeWriter getWriter(){
        final Asn1TypePerWriter _aux=new Asn1TypePerWriter();
        _aux._isValidating=this._isValidating;
        _aux._aligned=this._aligned;
        _aux._isEncodingDefaultValues=this._isEncodingDefaultValues;
        _aux._isPaddingWithZeroBit=this._isPaddingWithZeroBit;
        return _aux;
    }
    /**
     * Creates the top-level stream over os and applies the padding setting to it.
     */
    protected void init(final OutputStream os){
        this.bitOutput=new BitOutputStream(os);
        this.bitOutput.setFillZeros(this._isPaddingWithZeroBit);
    }
    public boolean isAligned() {
       return this._aligned;
    }
    /**
     * Compatible only with a PER reader using the same alignment; null or any other object gives
     * false.
     */
    protected boolean isCompatible(final Object o) {
        boolean ret=false;
        if(o!=null &&
                o instanceof Asn1TypePerReader){
            ret=((Asn1TypePerReader)o).isAligned()==this.isAligned();
        }
        return ret;
    }
    /**
     * Drops any nested streams and the current stream, so init is needed before the next write.
     */
    protected void reset(){
        if(this.outputStack!=null)
            this.outputStack.removeAllElements();
        this.bitOutput=null;
    }
    /**
     * A key is applied only if propertyNames() lists it; values are parsed with Boolean.valueOf,
     * so any text other than "true", ignoring case, gives false.
     */
    public void setProperty(final String key,final String value){
       Enumeration e;

       e=propertyNames();
        if(e!=null){
            while(e.hasMoreElements()){
                if(key.equals((String)e.nextElement())){
                    if(key.equals("validating"))
                        this._isValidating=Boolean.valueOf(value).booleanValue();
                    else if(key.equals("internalErrorLogDir"))
                        this._internalErrorLogDir=value;
                    else if(key.equals("encodingDefaultValues"))
                        this._isEncodingDefaultValues=Boolean.valueOf(value).booleanValue();
                    else if(key.equals(KEY_PADDING_WITH_ZERO_BIT))
						this._isPaddingWithZeroBit=Boolean.valueOf(value).booleanValue();
                }
            }
        }
   }
    //rethrows a checked exception from methods that cannot declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T{
        // The unchecked cast to a type variable lets a checked exception leave a method without a
        // throws clause; callers write throw sneakyThrow(e) so the statement still ends control
        // flow.
        throw (T)thrown;
    }
}
