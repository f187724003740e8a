/*
 * Validated, read-only sequence of quads, each in 0..3. parse and join convert to and from text
 * joined by a separator.
 */
package com.obvitor.tt2sdk.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a series of quads, each in the range 0-3.
 */
public abstract class QuadKey
{
    public abstract List<Integer> getQuads();

    public static QuadKey fromQuads(List<Integer> quads)
    {
        // An empty list is rejected. A null element fails with NullPointerException when it is
        // unboxed, before its range is checked.
        if (quads.isEmpty()) {
            throw new IllegalArgumentException("quads must contain at least one element");
        }
        for (Integer quad : quads) {
            if (quad < 0 || quad > 3) {
                throw new IllegalArgumentException("all quads must be in range 0-3, found: " + quad);
            }
        }
        // The result is only an unmodifiable view, so later changes to the caller's list still
        // show through and are not checked again.
        return new QuadKeyList(Collections.unmodifiableList(quads));
    }

    public static QuadKey parse(String value, String separator)
    {
        // The separator is treated as a regular expression, and trailing empty pieces are dropped.
        // A piece that is not a number throws NumberFormatException.
        final String[] quadsAsString = value.split(separator);
        final List<Integer> quads = new ArrayList<>(quadsAsString.length);
        for (String quadAsString : quadsAsString) {
            quads.add(Integer.parseInt(quadAsString));
        }
        return fromQuads(quads);
    }

    public String join(String separator)
    {
        final StringBuilder result = new StringBuilder();

        final List<Integer> quads = getQuads();
        for (int i = 0; i < quads.size(); ++i) {
            result.append(quads.get(i));
            // The separator goes only between quads, so [0, 1, 3] with "/" becomes "0/1/3", which
            // parse with "/" reads back.
            if (quads.size() - 1 != i) {
                result.append(separator);
            }
        }

        return result.toString();
    }
}
