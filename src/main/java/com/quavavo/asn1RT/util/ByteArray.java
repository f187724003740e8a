package com.quavavo.asn1RT.util;

import java.util.List;

/**
 * This class provides methods on {@code byte[]}.
 */
public class ByteArray {

    /**
     * Platform line separator, used by the hex and binary dumps for block breaks.
     */
    public final static String NL = System.getProperty("line.separator");

    /**
     * Inserts an array in an ordered list of arrays, before the first greater array.
     * @param arraysList list of arrays (with the natural order relationship).
     * @param arrayToAdd byte array to insert. 
     */
    public static void addToSortedArray(List<byte[]> arraysList, byte[] arrayToAdd) {
        if (arraysList==null || arrayToAdd==null) return;
        boolean isInList=false;
        int i=0;
        while (!isInList && i<arraysList.size()) {
            byte[] currentArray =  arraysList.get(i);
            // Inserts before the first strictly greater array, so an array equal to existing ones
            // goes after them. If none is greater, it is appended. A null list or null array is
            // ignored.
            if (compareByteArray(arrayToAdd,currentArray)<0) {
                arraysList.add(i, arrayToAdd);
                isInList = true;
            }
            i++;
        }
        if (!isInList) {
            arraysList.add(arrayToAdd);
        }
    }
    /**
     * Transform a sequence of binary characters to byte array.
     * Characters other than '0' and '1' are ignored.
     * @param bitString the String to transform.
     * @return the byte array.
     */
    public static byte[] binStringToByteArray(String bitString) {
        if (bitString == null) return null;

        int stringLength = bitString.length();

        if (stringLength == 0) return new byte[0];

        // Sized on the raw length, ignored characters included. "0000 0000" reserves 2 bytes but
        // fills 1, so the copy below keeps 1.
        int maxArraySize = (stringLength+7)/8;
        
        byte[] res = new byte[maxArraySize];
        for(int i = 0; i < maxArraySize; i++) res[i] = (byte) 0 ;

        int mask     = 0x80;

        int  resIndex = 0;

        for (int i = 0; i < stringLength; i++) {
            char c = bitString.charAt(i);
            if ( (c == '1') || (c == '0') ) {

                if (c != '0') {
                    res[resIndex] |= (byte) (mask & 0xFF);
                }

                // Bits fill each byte from the most significant end, and a final partial byte
                // keeps zero low-order bits, so "101" gives 0xA0.
                if (mask == 0x01) {
                    resIndex++;
                    mask = 0x80;
                } else {
                    mask >>>= 1;
                }
            }
        }

        // count the last incomplete byte
        if (mask != 0x80) resIndex++;

        byte[] finalRes = res;
        if (resIndex<res.length) {
            finalRes = new byte[resIndex];
            System.arraycopy(res, 0, finalRes, 0, resIndex);
        }
        return finalRes;
    }

    /**
     * Transform byte array to readable Asn.1 text.
     */
    public static String byteArrayToAsn1PrintableValue(String binData, int nbVal) {

        if (binData == null) return "\'\'H";

        StringBuilder s = new StringBuilder();

        s.append('\'');

        // nbVal counts bytes of two hex characters each, so nbVal 4 keeps the first 8 characters.
        // binData is already hex text and is only upper-cased.
        if (nbVal>0 && binData.length()>nbVal*2) {
            s.append(binData.substring(0,2*nbVal).toUpperCase()); 
            s.append(" truncation...");
        }
        else {
            s.append(binData.toUpperCase());
        }
        s.append("\'H");

        return s.toString();
    }

    /**
     * Transform byte array to a string of binary digits.
     */
    public static String byteArrayToBinaryString(byte[] binData, String separator, int blocSize) {
        if (binData == null) return null;

        StringBuilder s = new StringBuilder();
        for (int i = 0; i < binData.length; i++) {

            int mask = 0x80;
            for (int j = 0 ; j < 8; j++) {
                s.append( ( ((binData[i] & mask) == 0) ? "0" : "1" ) );
                mask >>>= 1;
            }
            // No separator follows the last byte. After every blocSize bytes, the line separator
            // replaces the separator.
            if (i<binData.length-1) {
                String separatorValue = (separator == null) ? "" : separator;
                if (blocSize > 0 && ( ((i+1) % blocSize) == 0 ) ) {
                    separatorValue = NL; // add a line separator every blocSize bytes.
                }
                s.append(separatorValue);
            }

        }
        return s.toString();
    }
    
    /**
     * This method is the generic method called by all the other byteArrayToHexString*. <br>
     * According to the parameters, a byte array can be transformed in a string hexadecimal string.
     * 
     * @param data
     *            byte array that will be converted in String.
     * @param start
     *            first byte of the array that will be taken into account.
     * @param length
     *            number of bytes of the array that will be taken into account.
     * @param hexaLength
     *            number of displayed characters of the result String.
     * @param separator
     *            a String inserted between each pair of byte (2 hex digits)
     * @param nBytesByBloc
     *            number of byte elements separated by a carriage return.
     *            Example: if nBytesByBloc = 8, then there is carriage return every 16 hexDigits.
     * @param caps
     *            define if the characters [a-f] are into caps state.
     *
     * @return String result hexa blocs representation
     */
    public static String byteArrayToHexString(final byte[] data, int start, int length, final int hexaLength, String separator, int nBytesByBloc, final boolean caps)
    {
        char[] separatorBytes = null;
        char[] retourChariotBytes = null;

        if (data == null)
        {
            return null;
        }

        if ( start < 0 || length < 0 )
        {
            throw new IllegalArgumentException("start and length parameters should be positive or zero.");
        }

        if ( start+length > data.length )
        {
            throw new IllegalArgumentException("start and length parameters should be consistent with data.length.");
        }

        // hexaLength -1 means all bytes. Otherwise it counts hex digits and needs (hexaLength+1)/2
        // bytes, so 5 digits need 3 bytes.
        if (hexaLength!=-1 && ((hexaLength+1)>>1)>length ) // ( (hexaLength+1)/2 )
        {
            throw new IllegalArgumentException("hexCharsCount parameter is not correct ((hexCharsCount+1)/2="+(hexaLength<<1)+" should be greater than "+length+").");
        }

        if (length==0)
        {
            return "";
        }

        int nbDisplayedBytes = length;

        boolean isEven = true;
        if(hexaLength!=-1)
        {
            // An odd digit count prints only the high nibble of the last byte, so 5 digits of
            // {0x12, 0x34, 0x56} give "12345".
            nbDisplayedBytes=(hexaLength+1)>>1;
            if((hexaLength % 2) != 0)
            {
                isEven = false;
            }
        }


        int separatorBytesLength;
        int sizeBloc;

        if ( separator != null && separator.length() > 0 )
        {
            separatorBytes = separator.toCharArray();
            separatorBytesLength = separatorBytes.length;
            // One separator goes between each pair of displayed bytes, and none after the last.
            sizeBloc = (nbDisplayedBytes-1)*separatorBytesLength;
        }
        else
        {
            separatorBytesLength = 0;
            sizeBloc = 0;
        }

        if (nBytesByBloc > 0)
        {
            retourChariotBytes = NL.toCharArray();
            
            int nbSautLigne   = nbDisplayedBytes/nBytesByBloc;
            int retourChariotBytesLength = retourChariotBytes.length;

            // No line break follows the last byte, so an exact multiple needs one break fewer.
            // Each break replaces a separator rather than adding to it.
            if (nbSautLigne>0 && ((nbDisplayedBytes % nBytesByBloc) == 0) )
            {
                nbSautLigne--;
            }
            sizeBloc = sizeBloc-separatorBytesLength*nbSautLigne+(retourChariotBytesLength*nbSautLigne);
        }

        // For 4 bytes, separator " ", 2 bytes per block and a one-character line separator, the
        // extra characters are 3 - 1 + 1 = 3, giving 8 + 3 = 11 characters: "aa bb", line break,
        // "cc dd". The array must be exactly this size because the String is built from all of it.
        int nHalfBytes = 2*nbDisplayedBytes+sizeBloc;
        if (!isEven)
        {
            nHalfBytes--;
        }

        char[] s = new char[nHalfBytes];
        int ij = 0;

        final int shift = (caps) ? 55 : 87; // 'A'-10 or 'a'-10

        for ( int i = start; i < nbDisplayedBytes + start; i++ )
        {
            // Masking before the shift keeps the sign of negative bytes out of the nibble, so 0xF0
            // gives 15 and not -1.
            byte nibble = (byte)((data[i] & 0xF0) >> 4);

            if(nibble>9)
            {
                s[ij] = (char) (nibble + shift); // SHIFT entre le code "A" et 10 en ASCII
            }
            else
            {
                s[ij] = (char) (nibble+'0');
            }
            ij++;

            // With an odd digit count the last byte stops here, before its low nibble and before
            // any separator.
            if(!isEven && i==(nbDisplayedBytes-1+start)) break;

            nibble = (byte)(data[i] & 0x0F);
            if(nibble>9)
            {
                s[ij] = (char) (nibble + shift); // SHIFT entre le code "A" et 10 en ASCII
            }
            else
            {
                s[ij] = (char) (nibble+'0');
            }
            ij++;
            if (i<(nbDisplayedBytes-1 + start))
            {

                char[] bloc = separatorBytes;
                if ( ( (nBytesByBloc>0) && (((i+1-start) % nBytesByBloc) == 0) ) )
                {
                    bloc = retourChariotBytes;
                }
                if ( bloc!= null)
                {
                    for (int j = 0 ; j < bloc.length ; j++)
                    {
                        s[ij] = bloc[j];
                        ij++;
                    }
                }
            }
        }
        return new String(s);
    }


    /**
     * Transform byte array to hexadecimal String representation.
     * Larger byte array may be truncated.
     * 
     * @param data
     *            byte array that will be converted in String.
     * @param start
     *            first byte of the array that will be taken into account.
     * @param length
     *            number of bytes of the array that will be taken into account.
     * @param separator
     *            a String inserted between each pair of byte (2 hex digits)
     * @param nByteByBloc
     *            number of byte elements separated by a carriage return.
     *            Example: if nByteByBloc = 8, then there is carriage return every 16 hexDigits.
     *
     * @return String result hexa blocs representation
     */
    public static String byteArrayToHexString(final byte[] data, int start, int length, String separator, int nByteByBloc)
    {
        return byteArrayToHexString(data,start,length,-1,separator,nByteByBloc,false);
    }


    /**
     * Transform byte array to hexadecimal String representation.
     * Larger byte array may be truncated.
     *
     * @param data
     *            byte array that will be converted in String.
     * @param start
     *            first byte of the array that will be taken into account.
     * @param length
     *            number of bytes of the array that will be taken into account.
     * @param separator
     *            a String inserted between each pair of byte (2 hex digits)
     * @param nByteByBloc
     *            number of byte elements separated by a carriage return.
     *            Example: if nByteByBloc = 8, then there is carriage return every 16 hexDigits.
     * @param caps
     *            define if the characters [a-f] are into caps state.
     *
     * @return String result hexa blocs representation
     */
    public static String byteArrayToHexString(final byte[] data, final int start, final int length, String separator,
            final int nByteByBloc, final boolean caps)
    {
        return byteArrayToHexString(data,start,length,-1,separator,nByteByBloc,caps);
    }

    /**
     * Convert byte array to hexadecimal representation
     * @param data the byte array
     * @param hexaLength the specified byte array length is truncated to hexaLength/2
     * @param separator
     *            a String inserted between each pair of byte (2 hex digits)
     * @param nByteByBloc
     *            number of byte elements separated by a carriage return.
     *            Example: if nByteByBloc = 8, then there is carriage return every 16 hexDigits.
     * @param caps
     *            define if the characters [a-f] are into caps state.
     *
     * @return String result hexa blocs representation
     */
    public static String byteArrayToHexString(byte[] data, final int hexaLength, String separator, final int nByteByBloc, final boolean caps) {
        return byteArrayToHexString(data, 0, (data!=null)?data.length:0, hexaLength, separator, nByteByBloc, caps);
    }

    /**
     * Convert byte array to string.
     * @param data data to convert
     * @param separator
     *            a String inserted between each pair of byte (2 hex digits)
     * @param nByteByBloc
     *            number of byte elements separated by a carriage return.
     *            Example: if nByteByBloc = 8, then there is carriage return every 16 hexDigits.
     * @return String intermediary representation
     */
    public static String byteArrayToHexString(byte[] data, String separator, int nByteByBloc)
    {
        return byteArrayToHexString(data, 0, (data!=null)?data.length:0, -1, separator, nByteByBloc, false);
    }

    /**
     * Convert byte array to string.
     * @param data data to convert
     * @param separator
     *            a String inserted between each pair of byte (2 hex digits)
     * @param nByteByBloc
     *            number of byte elements separated by a carriage return.
     *            Example: if nByteByBloc = 8, then there is carriage return every 16 hexDigits.
     * @param caps
     *            define if the characters [a-f] are into caps state.
     * @return String intermediary representation
     */
    public static String byteArrayToHexString(byte[] data, String separator, int nByteByBloc, final boolean caps)
    {
        return byteArrayToHexString(data, 0, (data!=null)?data.length:0, -1, separator, nByteByBloc, caps);
    }

    /**
     * Export ByteArray to PackedBCD.
     * 
     * When trimPadding is set, trailing padding characters are removed from the result.
     */
    public static String byteArrayToPackedBCDString(final byte[] data, final char pad, final boolean trimPadding) {

        // The output is always upper case, covers every byte and has no separator. The pad is
        // upper-cased too, so 'f' and 'F' both match. {0x12, 0x3F} with pad 'F' gives "123", and
        // input made only of pad digits gives "".
        String bcdStr = byteArrayToHexString(data, -1, null, -1, true);
        if (bcdStr!=null && trimPadding) {
            // Remove potential pad at end of String
            char[] chars = bcdStr.toCharArray();
            int end = chars.length-1;
            char padValue = Character.toUpperCase(pad);
            while (end>=0 && chars[end]==padValue) {
                end--;
            }
            if (end<chars.length) {
                bcdStr = bcdStr.substring(0, end+1);
            }
        }
        return bcdStr;
    }

    /**
     * Export PackedBCD to String.
     */
    public static String byteArrayToPackedBCDString(byte[] data, int digits)
    {
        // digits is a digit count: 3 on {0x12, 0x3F} gives "123". -1 prints every nibble, and more
        // than twice the array length throws IllegalArgumentException.
        return byteArrayToHexString(data, digits, null, -1, true);
    }

    /**
     * Convert byte array to its character representation (first 8 bits only)
     * @param data bytes to convert
     * @return character representation
     */
    public static String byteArrayToPrintableString(byte[] data)
    {
        if (data == null) return "<< null >>";

        if ( data.length == 0 ) return "<< empty >>";

        StringBuilder s = new StringBuilder(data.length);

        for (int i = 0; i < data.length; i++) {
            // Each byte becomes the char with the same unsigned value, 0 to 255. Control
            // characters (0x00-0x1F and 0x7F-0x9F) are shown as '?'.
            char c = (char)( (data[i] & 0x00FF) );
            if (Character.isISOControl(c)) {
                c = '?';
            }
            s.append(c);
        }
        return s.toString();
    }

    /**
     * Compare two byte arrays (Java compareTo does not exist on Byte Array)
     * Bytes are compared as unsigned values.
     * @param array1 first byte array.
     * @param array2 second byte array.
     * @return 0 if they are equal, -1 if array1<array2, 1 if array1>array2.
     */
    public static int compareByteArray(byte[] array1, byte[] array2) {
        // null sorts before any array.
        if (array1==null && array2==null)
            return 0;
        else if (array1==null && array2!=null)
            return -1;
        else if (array1!=null && array2==null)
            return 1;
        else {
            for(int i=0 ; i < ((array1.length<array2.length)?array1.length:array2.length) ; i++) {
                // Bytes compare unsigned, so 0x80 sorts after 0x7F although it is negative as a
                // byte. A proper prefix sorts first: {0x01} comes before {0x01, 0x00}.
                int value1 = 0x00FF & array1[i];
                int value2 = 0x00FF & array2[i];
                if (value1<value2)
                    return -1;
                else if (value1>value2)
                    return 1;
            }

            // Case entered only if array content are the same on the smaller array then.
            if (array1.length==array2.length)
                return 0;
            else
                return (array1.length>=array2.length)?1:-1;
        }
    }

    /**
     * Concatenate an array of byte arrays into only a byte array.
     * @param byteArraysList an array of byte arrays
     * @return the byte array containing all parameters.
     */
    public static byte[] getTotalByteArray(List<byte[]> byteArraysList) {

        // The list and its elements must be non-null. The total length is computed first so the
        // result is allocated once.
        byte[] totalByteArray = new byte[getTotalLength(byteArraysList)];
        int currentIndex = 0;
        for(int i=0 ; i< byteArraysList.size() ; i++) {
            byte[] byteArrayElement = byteArraysList.get(i);
            System.arraycopy(byteArrayElement, 0, totalByteArray, currentIndex, byteArrayElement.length);
            currentIndex += byteArrayElement.length;
        }
        return totalByteArray;
    }

    /**
     * Get the total bytes number of a byte list.
     * @param byteArraysList list of byte arrays
     * @return the total number of bytes that have the parameter.
     */
    public static int getTotalLength(List<byte[]> byteArraysList) {

        int totalLength = 0;
        for(int i=0 ; i< byteArraysList.size() ; i++) {
            totalLength += byteArraysList.get(i).length;
        }
        return totalLength;
    }
    
    /**
     * Transform a hexadecimal string to byte array. White-spaces are ignored.
     */
    public static byte[] hexStringToByteArray(String hexaString) {

        if (hexaString == null) return null;

        int stringLength = hexaString.length();

        if (stringLength == 0) return new byte[0];

        boolean half = true;
        byte val = (byte) 0xFF;
        
        // This is an upper bound from the raw length, whitespace included. It is cut down to the
        // bytes actually filled.
        int maxArraySize = (stringLength+1)/2;
        byte[] res = new byte[ maxArraySize ];
        for(int i = 0; i < maxArraySize; i++) res[i] = (byte) 0 ;
        
        int  resIndex = 0;

        for (int i = 0; i < stringLength; i++) {
            // Only tab, CR, LF and space are skipped. Any other non-hex character throws,
            // including the x of a "0x" prefix.
            int byteVal = (int) hexaString.charAt(i);
            if (byteVal>=(int)'0' && byteVal<=(int)'9')
                byteVal = byteVal-(int)'0';
            else if (byteVal>=(int)'A' && byteVal<=(int)'F')
                byteVal = byteVal-(int)'A'+10;
            else if (byteVal>=(int)'a' && byteVal<=(int)'f')
                byteVal = byteVal-(int)'a'+10;
            else if (byteVal==(int)'\r' || byteVal==(int)'\n' || byteVal==9 || byteVal==(int)' ')
                continue; // ignores whitespaces
            else // incorrect value
                throw new IllegalArgumentException("Character \'"+((char)byteVal)+"\' is not an hexadecimal digit and not a white-space.");

            val = (byte)byteVal;
            // The first digit of each pair becomes the high nibble. An odd number of digits leaves
            // the last low nibble at 0, so "ABC" gives {0xAB, 0xC0}.
            if (half) val = (byte)((byte)val << 4);
            res[resIndex] |= val;
            
            if (half) {
                half = false;
            } else {
                resIndex++;
                half = true;
            }
        }

        // add lsb
        if (!half) resIndex++;
        
        byte[] finalRes = res;
        if (resIndex<res.length) {
            finalRes = new byte[resIndex];
            System.arraycopy(res, 0, finalRes, 0, resIndex);
        }
        return finalRes;
    }
    
    /**
     * Reverse byte array.
     */
    public static byte[] reverseByteArray(byte[] array) {
        if (array == null) return null;
        byte[] retArray = new byte[array.length];
        for (int i = 0; i < retArray.length; i++) {
            // Reverses the byte order only. Bits within each byte are unchanged.
            retArray[i] = array[retArray.length-1-i];
        }
        return retArray;
    }
    
}
