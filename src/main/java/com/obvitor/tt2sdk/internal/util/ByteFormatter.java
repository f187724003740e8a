package com.obvitor.tt2sdk.internal.util;

/**
 * Renders message payloads for the log.
 */
public final class ByteFormatter {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteFormatter() {
    }

    /**
     * Upper-case hex, two characters per byte and no separators, e.g. {0x0A, 0xFF} gives "0AFF".
     * Null gives "null".
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        final char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            chars[2 * i] = HEX[(bytes[i] >> 4) & 0x0F];
            chars[2 * i + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(chars);
    }

    /**
     * Same as toHex.
     */
    public static String format(byte[] bytes) {
        return toHex(bytes);
    }
}
