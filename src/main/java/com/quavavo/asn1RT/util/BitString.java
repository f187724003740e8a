package com.quavavo.asn1RT.util;

import com.quavavo.asn1RT.type.Asn1BitStringType;

import java.io.Serializable;

/**
 * This class is a subset of java.util.BitSet storing its bits in a byte array,
 * the first bit being the most significant bit of the first byte.
 *
 * @see java.util.BitSet
 */
public class BitString implements Serializable, Cloneable {

    /**
     * Stays between 1 and 8 whenever nbBytes is positive, and is 0 for an empty string. length()
     * depends on it: 9 bits give nbBytes 2 and usedBitsInLastByte 1.
     */
    private int usedBitsInLastByte = 0;
    /**
     * Number of bytes in use. After set() grows the string, data may be longer, and only the first
     * nbBytes bytes count.
     */
    private int nbBytes = 0;
    /**
     * De valeur BigEndian: le bit 0 du byte 0 ets en poids fort!!!
     */
    private byte[] data;

    public BitString() {
        this(0,0);
    }

    /**
     * @param nbBit number of used bits name 'length'. <BR/>
     *        Internal array may be larger than indicated length to avoid performance issues.
     */
    public BitString(int nbBit) {
        this(nbBit, nbBit);
    }
    
    private BitString(int nbOfBits, int nbOfUsedLastBits) {

        if (nbOfBits < 0 || nbOfUsedLastBits < 0) {
            throw new NegativeArraySizeException();
        }

        // byteIndex(-1) is -1 because the shift is arithmetic, so zero bits give nbBytes 0. 9 bits
        // give byteIndex(8) + 1 = 2 bytes.
        nbBytes = byteIndex(nbOfBits-1) + 1;

        data = new byte[nbBytes];
        
        if(nbOfUsedLastBits>0) {
            // 9 bits give ((8 & 7) + 1) = 1 used bit, and 16 bits give 8, never 0.
            usedBitsInLastByte = (( (nbOfUsedLastBits-1) & 0x07 ) + 1);
        }
        else {
            usedBitsInLastByte=0;
        }

    }

    /**
     * @param inData the byte array which contains bits. May be of a larger length than given size in bits.<BR/>
     *  sizeInBits give the informative length. Remaining bits are not used.
     * @param nbOfBits length (in bits)
     *
     */
    public BitString(byte[] inData ,int nbOfBits) {

        if (inData == null) {
            throw new IllegalArgumentException("parameter data is null");
        }

        if (nbOfBits < 0 ) {
            throw new NegativeArraySizeException();
        }

        nbBytes = byteIndex(nbOfBits-1) + 1;

        // A short inData is rejected. For example, 17 bits need 3 bytes.
        if(nbBytes>inData.length) {
            throw new IllegalArgumentException("there is not length bits in data");
        }

        data = new byte[nbBytes];
        // Only the first nbBytes bytes are copied, so any extra trailing bytes of inData are
        // dropped.
        System.arraycopy(inData, 0, data, 0, nbBytes);

        if(nbOfBits>0) {
            // message coding of the last byte (usedBitsInLastByte)
            usedBitsInLastByte = (((nbOfBits-1) & 0x07 ) + 1);
            
            // reset unused bits (to 0): the mask keeps the usedBitsInLastByte high-order bits
            int msk = -128 >> (usedBitsInLastByte - 1);
            // The arithmetic shift copies the sign bit, so 3 used bits give -128 >> 2 = 0xE0 and
            // only the top three bits survive. This keeps padding bits of inData out of getBytes()
            // and hashCode().
            data[nbBytes-1] = (byte)(data[nbBytes-1] & msk);
        }
        else {
            usedBitsInLastByte=0;
        }
    }

    /**
     * Given a bit index, return unit index containing it.
     */
    private static int byteIndex(int bitIndex) {
	    return bitIndex >> 3;
    }

    /** 
     * Given a bit index, return a unit that masks that bit in its unit.
     */
    private static byte bitMask(int bitIndex) {
	    // Bits are numbered from the most significant end: bit 0 gives 0x80 and bit 9 gives 0x40.
	    return (byte)(1 << (7 - (bitIndex & 0x07)));
    }

    /**
     * Prints dataToPrint as an ASN.1 binary value, truncated after maxBitsPrinted bits when it is positive.
     */
    public static String binStringToAsn1PrintableValue(BitString dataToPrint,int maxBitsPrinted) {

        if (dataToPrint == null) {
            return "\'\'B";
        }

        StringBuilder s = new StringBuilder(dataToPrint.length());

        s.append('\'');
        for (int i = 0 ; i < dataToPrint.length() ; i++) {

            if (i!=0 && (i % 8 == 0)) s.append(' '); // space every 8 digits.

            s.append( (dataToPrint.get(i) ? "1" : "0") );

            // The limit counts bits. With 10, output stops after the tenth digit, as in '01010101
            // 01 truncation...'B.
            if ( (maxBitsPrinted>0) && (i >= maxBitsPrinted-1) && (i < dataToPrint.length()-1) ) {
                s.append(" truncation...");
                break;
            }
        }
        s.append('\'');
        s.append('B');

        return s.toString();
    }

    /**
     * Ensures that the BitSet can accomodate a given wordsRequired.
     */
    private void ensureCapacity(int wordsRequired) {

        if (data.length < wordsRequired) {

            // Allocate larger of doubled size or required size
            int request = Math.max(2 * data.length, wordsRequired);
            byte[] newData = new byte[request];
            
            // Only the nbBytes bytes in use are copied, and the rest of the new array starts at
            // zero.
            System.arraycopy(data, 0, newData, 0, nbBytes);

            data = newData;

        }
    }

    /**
     * @return the number of zero low-order bits of the byte (8 for a zero byte).
     */
    private int leadingZeroBits(int byteValue) {
        int nul = byteValue;
        int n = 0;

        while (nul != 0) {
            // Masking with 0xFF drops the sign extension of negative bytes, so the loop ends
            // within 8 shifts. For example, 0x50 needs 4 shifts and gives 4, and 0x01 needs 8 and
            // gives 0.
            nul = (nul << 1) & 0x000000FF;
            n++;
        }

        return 8 - n;
    }

    /**
     * Transform Asn1BitString object to BitString object.
     * @param x ASN/1 object
     * @return BitString object
     */
    public static BitString getBitString(Asn1BitStringType x) {
        return new BitString(x.byteArrayValue(), x.size());
    }

    /**
     * Transform Asn1BitString object to BitString object, in reverse way.
     * @param x ASN/1 object
     * @return reversed BitString object
     */
    public static BitString getReverseBitString(Asn1BitStringType x) {
        BitString bStr = new BitString(x.byteArrayValue(), x.size());
        
        int lg = x.size();
        BitString newBStr = new BitString(lg);
        for (int i = 0; i < lg; i++) {
            // Bit i of the result is bit size-1-i of x, so 110 becomes 011. Bits of the array past
            // x.size() were already cleared by the constructor.
            newBStr.set(i, bStr.get(lg -1 - i));
        }
        return newBStr;
    }
    
    /**
     * Resets all bits of BitString.
     */
    public void clearAll() {
        // Clears the bits only. The length and usedBitsInLastByte are kept.
        for(int i = 0; i < nbBytes; i++) {
            data[i] = (byte) 0x00;
        }
    }


    @Override
    public Object clone() throws CloneNotSupportedException {
        BitString copy = (BitString) super.clone();
        copy.data = data.clone();
        return copy;
    }

    /**
     * @return true if BitString object contains at least 1 true bit.
     */
    public boolean containsTrue() {
        boolean b = false;
        int i = 0;
        // Stops at the first set bit, and bits past length() are never read.
        while(!b && i<length()) {
            b = get(i);
            i++;
        }
        return b;
    }

    /**
     * Compares this object to the specified object.
     * The result is true if and only if the argument is not null and is a BitString
     * that contains the same bits as this object AND if the other parameters 
     * (length and unused bits in last byte) are equals.
     * @return true if the objects are the same; false otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (!(obj instanceof BitString)) return false;
        if (this == obj) return true;

        BitString bs = (BitString) obj;
        if (length() != bs.length()) return false;
        if (getUnusedBitsInLastByte()!=bs.getUnusedBitsInLastByte()) return false;
        // Both strings are empty, so there is no last byte to mask.
        if (length() == 0) return true;

        byte[] bsData = bs.getBytes(); 
        for(int i = 0; i < nbBytes-1; i++) {
            if (data[i]!= bsData[i]) {
                return false;
            }
        }
        // Unused is 8 - used, so the shift amount is used - 1. With 3 used bits the mask is 0xE0,
        // so padding bits in the last byte are ignored, unlike the full bytes compared above.
        int msk=-128>>(7-getUnusedBitsInLastByte());
        return((data[nbBytes-1] & msk) == (bsData[nbBytes-1] & msk));

    }

    /**
     * @param bitIndex the bit index
     * @return the value of the bit with the specified index. The value is true if the bit with the index bitIndex is currently set to true in BitString; otherwise, the result is false.
     * @throws IndexOutOfBoundsException if bitIndex is negative.
     */
    public boolean get(int bitIndex) {

	if (bitIndex < 0) {
            throw new IndexOutOfBoundsException(Integer.toString(bitIndex));
        }

	int bIndex = byteIndex(bitIndex);

	// An index past the stored bytes reads as false instead of throwing.
	if (bIndex < nbBytes) {
	    byte b = data[bIndex];
            return ((b & bitMask(bitIndex)) != 0);
	}
	else {
	    return false;
	}
    }

    /**
     * Return a copy of the byte array used to store bits sequence. <BR>
     * ATTENTION! 
     * <BR>
     * All bytes are not implied if informative length does not match byte array length.
     * <BR>Use BitString.length() to get informative length, in bits.
     * 
     * @return copy of the byte array used to store bits sequence.
     *
     * @see #getInternalBytes()
     */
    public byte[] getBytes() {
        byte[] b = new byte[nbBytes];
        System.arraycopy(data, 0, b, 0, nbBytes);
        return b;
    }
    
    /**
     * Get bytes array reference for internal object use only.
     * 
     * It can be used by the internal framework to avoid copying byte array.
     * However it should be avoided as much as possible since user may corrupt internal state
     * 
     * @return Internal byte array. This is not a copy.
     */
    public byte[] getInternalBytes() {
    	
    	return data;
    }

    public int getNbBytes() {
        return nbBytes;
    }

    /**
     * Get the number of used bytes by removing all trailing bytes having 0x00 value.
     * @return the number of used bytes.
     */
    public int getNbTrimmedBytes() {
        // {0x01, 0x00, 0x00} gives 1, and an all-zero or empty array gives 0.
        int idx = nbBytes-1;
        boolean ntz = false;

        while(idx>=0 && !ntz) {
            if(data[idx]!=0) ntz = true;
            else idx--;
        }
        return idx+1;
    }

    /**
     * Return a reverse BitString
     * @return reverse BitString.
     */
    public BitString getReverseBitString() {
        int lg = length();
        // The result has length lg from the start, so set() inside the loop never grows it.
        BitString newBStr = new BitString(lg);
        for (int i = 0; i < lg; i++) {
            newBStr.set(i, get(lg-1 -i));
        }
        return newBStr;
    }

    /**
     * 
     * @return -1 when the array is empty, 8-usedBitsInLastbyte otherwize
     */
    public int getUnusedBitsInLastByte() {
        // Otherwise the result is in the range 0 to 7.
        if (nbBytes==0) return -1;
        return 8-usedBitsInLastByte;
    }
    
    /**
     * Trailing bytes set to zero are ignored.
     * @return the number of zero low-order bits in the last non-zero byte, or -1 if all bytes are zero
     */
    public int getUnusedBitsInLastTrimmedByte() {
        int nbTrimmedBytes = getNbTrimmedBytes();
        if (nbTrimmedBytes==0) return -1;
        return leadingZeroBits(data[nbTrimmedBytes-1]);
    }

    /*
     * @return hash code based on bit array content
     */
    @Override
    public int hashCode() {
        byte[] data = getBytes();
        if(data==null) return 0;

        final int nombrePremier = 31;
        int code = 1;
        for (int index = 0; index < data.length; index++)
            code = nombrePremier * code  + data[index];
        return code;
    }

    /**
     * @return 0 if bitSet is empty. Otherwise return (size-1)*8 + usedBitsInLastByte
     */
    public int length() {
        // For example, 2 bytes with 1 used bit give 9.
        if (nbBytes==0) return 0;
        return (nbBytes-1)*8 + usedBitsInLastByte;
    }

    /**
     * Sets the bit at the specified index to the to boolean.
     * Not optimized (byteIndex(bitIndex)+1) may be used instead of nbBytes)
     * @param bitIndex a bit index.
     * @param value the new value set at bitIndex.
     * @throws IndexOutOfBoundsException if bitIndex is negative.
     */
    public void set(int bitIndex, boolean value) {
        if (bitIndex < 0) {
            throw new IndexOutOfBoundsException(Integer.toString(bitIndex));
        }

        int bIndex = byteIndex(bitIndex);
        int wordsRequired = bIndex+1;
        // Setting past the end grows the string so that bitIndex becomes its last bit, and the
        // bits in between read as 0. Setting false grows it too, and the length never shrinks.
        if (nbBytes < wordsRequired) {
            ensureCapacity(wordsRequired);
            nbBytes = wordsRequired;
            usedBitsInLastByte = ((bitIndex % 8) + 1); // usedBitsInLastByte
        } 
        else {
            // Within the same last byte, usedBitsInLastByte only rises, so clearing a bit there
            // never shortens the string.
            if (nbBytes== wordsRequired) { // Same size : may be the last bit index is greater than the previous maximum bitIndex set.
                int rightMostBitSet = (bitIndex % 8) + 1;
                if (rightMostBitSet>usedBitsInLastByte) {
                    usedBitsInLastByte = rightMostBitSet; // usedBitsInLastByte
                }
            }
        }
        
        if (value) {
            data[bIndex] |= (bitMask(bitIndex));
        }
        else {
            data[bIndex] &= ~(bitMask(bitIndex));
        }
    }

    /**
     * Sets the bit at the specified index to false.
     * @param bitIndex a bit index.
     */
    public void setFalse(int bitIndex) {
        set(bitIndex, false);
    }
    /**
     * Sets the bit at the specified index to true.
     * @param bitIndex a bit index.
     */
    public void setTrue(int bitIndex) {
        set(bitIndex, true);
    }

    /**
     * Return string representation of BitString in binary mode.
     * ex: 01001011010011
     * @return BitString representation in binary mode.
     */
    @Override
    public String toString() {
        StringBuilder s = new StringBuilder(length());
        for (int i = 0 ; i < length() ; i++) {
            s.append( (get(i) ? "1" : "0") );
        }
        return s.toString();
    }

    public int trimmedLength() {
        int nbTrimmedBytes = getNbTrimmedBytes();
        if (nbTrimmedBytes==0) return 0;
        // The trimmed length ends at the last set bit. {0xA0, 0x00} gives 0*8 + (8-5) = 3, printed
        // as "101".
        return (nbTrimmedBytes-1)*8 + (8-leadingZeroBits(data[nbTrimmedBytes-1]));
    }

    /**
     * Return string representation of BitString in binary mode.
     * Trailing zero bits are removed.
     * @return BitString representation in binary mode.
     */
    public String trimmedToString() {
        StringBuilder s = new StringBuilder(trimmedLength());
        for (int i = 0 ; i < trimmedLength() ; i++) {
            s.append( (get(i) ? "1" : "0") );
        }
        return s.toString();
    }

}
