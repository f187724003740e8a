package com.quavavo.asn1RT.util;

/**
 * Base64 encoding and decoding of the values that extended XER writes as
 * xsd:base64Binary.
 */
public class Base64 {

    /**
     * Decodes Base64 text. White space, such as line breaks, is ignored.
     * @param value the Base64 text
     * @return the decoded bytes
     * @throws IllegalArgumentException if the text is not valid Base64
     */
    public static byte[] decode(String value) {
        return java.util.Base64.getDecoder().decode(value.replaceAll("\\s", ""));
    }

    /**
     * Encodes bytes as Base64 text.
     * @param bytes the bytes to encode
     * @param lineBreaks true to break the text into lines of 76 characters
     * @return the Base64 text
     */
    public static String encode(byte[] bytes, boolean lineBreaks) {
        java.util.Base64.Encoder encoder = lineBreaks ? java.util.Base64.getMimeEncoder() : java.util.Base64.getEncoder();
        return encoder.encodeToString(bytes);
    }
}
