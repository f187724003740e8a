package com.quavavo.asn1RT.util;

/**
 * Tag class helpers for BER. Tag classes are coded 1 for UNIVERSAL, 2 for
 * APPLICATION, 4 for CONTEXT and 8 for PRIVATE.
 */
public class Asn1Tag {

    /**
     * Returns the class of the tag that starts with the given identifier octet.
     * @param tagOctet the first identifier octet of a tag
     * @return 1, 2, 4 or 8
     */
    public static int getTagClass(byte tagOctet) {
        // The class is in the two top bits: 00 UNIVERSAL, 01 APPLICATION, 10 CONTEXT, 11 PRIVATE.
        switch (tagOctet & 0xC0) {
        case 0x00:
            return 1;
        case 0x40:
            return 2;
        case 0x80:
            return 4;
        default:
            return 8;
        }
    }

    /**
     * Returns the name of a tag class, for messages.
     * @param tagClass 1, 2, 4 or 8
     * @return the name of the tag class
     */
    public static String getPrintableTagClass(int tagClass) {
        // Any other code is taken as PRIVATE, as the BER writer does.
        switch (tagClass) {
        case 1:
            return "UNIVERSAL";
        case 2:
            return "APPLICATION";
        case 4:
            return "CONTEXT";
        default:
            return "PRIVATE";
        }
    }
}
