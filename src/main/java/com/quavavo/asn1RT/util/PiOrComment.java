package com.quavavo.asn1RT.util;

import java.io.Serializable;

/**
 * An XML processing instruction or comment kept with a decoded value, so that
 * the XER encoder can write it back at the same position.
 */
public class PiOrComment implements Serializable {

    /**
     * The complete text, including its delimiters, e.g. "&lt;!--note--&gt;".
     */
    private final String value;

    /**
     * Where it stands relative to the value it is kept with.
     */
    private final int position;

    /**
     * Constructor.
     * @param value the complete text, including its delimiters
     * @param position where it stands relative to the value
     */
    public PiOrComment(String value, int position) {
        this.value = value;
        this.position = position;
    }

    public String getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }
}
