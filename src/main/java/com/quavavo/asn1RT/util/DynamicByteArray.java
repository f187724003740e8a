package com.quavavo.asn1RT.util;

import java.io.Serializable;

/**
 * <p>This utility class can be used to manipulate a vector of byte. <br/>
 * This vector increases of the value it is necessary to dynamically 
 * support a row of bytes which size to the beginning was not known.<br/>
 * It can thus be used while decoding to stock an array of bytes of 
 * unknown a priori size, in particular in the case of lengths indefinite.<br/>
 * 
 * DynamicByteArray provides constructors and methods to add bytes at the end of
 * array.<br/>
 * The default size of the array is 32.
 * </p>
 *
 */
public class DynamicByteArray implements Serializable, Cloneable {

    /**
     * The internal byte buffer taking a subpart of (size..buffer.length)
     *
     */
    private byte[] buffer;
    
    /**
     * The index (position in buffer) where the next byte is added.
     */
    private int size;
    
    
    /**
     * Constructor.
     * @param initialSize the initial size of the default byte array.<br/>
     */
    public DynamicByteArray(int initialSize) {
        // Zero or a negative value falls back to 32, so the buffer is never empty.
        if (initialSize<=0)
            this.buffer = new byte[32];
        else
            this.buffer = new byte[initialSize];
    }
    
    /**
     * Add new bytes at the end of the structure.<br/>
     *  
     * If the internal array is too small, it
     * will be enlarged to 2x current array length, or to the new size required
     * if 2x the size is less than this new size required.
     *
     * @param bytesForAdd  a byte array wanted to add.
     * @param start the position in the buffer (0 being the first element of the 
     * byte array)
     * @param length the length of the bytes to add.
     */
    public void add(byte[] bytesForAdd, int start, int length) {
        // The start+length<0 test catches int overflow when both values are large. A null array
        // also throws IndexOutOfBoundsException here.
        if ((bytesForAdd==null) || (start<0) || (start>bytesForAdd.length) 
                || (length<0) || ((start+length>bytesForAdd.length) || (start+length<0)) )
            throw new java.lang.IndexOutOfBoundsException("Invalid parameters" + " ("+bytesForAdd+").");
        if (length==0) return;
        // Required minimum length
        int newSize = size + length;
        // Grows to double the length or to exactly what is needed, whichever is larger. Length 32,
        // size 30 and 40 more bytes give max(64, 70) = 70. Only the size bytes in use are copied
        // over.
        if (newSize > buffer.length) {
            // Doubling size requirement normaly.
            byte[] newByteArray = new byte[Math.max(buffer.length << 1, newSize)];
            System.arraycopy(buffer, 0, newByteArray, 0, size); 
            buffer = newByteArray;
        }
        // Store internally the bytes
        System.arraycopy(bytesForAdd, start, buffer, size, length);
        size = newSize;
    }
    
    
    /**
     * Add a new byte at the end of the structure.<br/>
     *  
     * If the internal array is too small, it
     * will be enlarged to 2x current array length, or to the new size required
     * if 2x the size is less than this new size required.
     *
     * @param byteForAdd  a byte wanted to add.
     */
    public void addByte(byte byteForAdd) {
        // Required minimum length
        int newSize = size + 1;
        if (newSize > buffer.length) {
            byte[] newByteArray = new byte[Math.max(buffer.length << 1, newSize)];
            System.arraycopy(buffer, 0, newByteArray, 0, size); 
            buffer = newByteArray;
        }
        // Store internally the byte
        buffer[size] = byteForAdd;
        size = newSize;
    }
    
    
    /**
     * Add the byte array to the end of the internal array.
     * The bytes are copied into the internal array.
     * @param newBytesToAdd the byte array (added at the end of the internal array); ignored when null.
     */
    public void addBytes(byte[] newBytesToAdd) {
        if (newBytesToAdd==null) return;
        add(newBytesToAdd,0,newBytesToAdd.length);
    }
    
    
    /**
     * Add the first length bytes of the byte array to the end of the internal array.
     * The bytes are copied into the internal array.
     * @param newBytesToAdd the byte array (added at the end of the internal array). 
     * @param length the number of bytes to add.
     */
    public void addBytes(byte[] newBytesToAdd, int length) {
        // Unlike addBytes(byte[]), which ignores null, a null array throws here.
        add(newBytesToAdd,0,length);
    }
    
    
    /**
     * Reset array size 
     * This method set current array size to zero.
     */
    public void reset() {
       // Keeps the buffer and its capacity. Old bytes stay until overwritten, but toByteArray
       // never returns them.
       size = 0; 
    }
    
    
    /**
     * Return array of bytes containing the element already 
     * previously added. Size of return array is exactly the number of stored elements. 
     *
     * @return a copy of the internal content.
     */
    public byte[] toByteArray() {
        // Copies exactly size bytes, so callers never see spare capacity or bytes left behind by
        // reset.
        byte[] returnArray = new byte[size];
        System.arraycopy(buffer, 0, returnArray, 0, size);
        return returnArray;
    }


}
