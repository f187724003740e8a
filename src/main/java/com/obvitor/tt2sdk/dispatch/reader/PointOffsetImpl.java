/*
 * Immutable pair that holds a longitude offset x and a latitude offset y, compared by value
 * against any MapParser.Offset.
 */
package com.obvitor.tt2sdk.dispatch.reader;

final class PointOffsetImpl extends MapParser.Offset {

    private final long x;
    private final long y;

    PointOffsetImpl(final long transformedX, final long transformedY) {
        this.x = transformedX;
        this.y = transformedY;
    }

    @Override
    public long getLongitudeOffset() {
        return x;
    }

    @Override
    public long getLatitudeOffset() {
        return y;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Equality accepts any Offset subtype and compares only the two offset values.
        if (o instanceof MapParser.Offset) {
            final MapParser.Offset that = (MapParser.Offset) o;
            return (this.x == that.getLongitudeOffset())
                    && (this.y == that.getLatitudeOffset());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its high and low halves, so an x of 4294967297
        // folds to 0. The two results are then mixed using the multiplier 1000003.
        int h = 1000003;
        h ^= (int) (x ^ (x >>> 32));
        h *= 1000003;
        h ^= (int) (y ^ (y >>> 32));
        return h;
    }

    @Override
    public String toString() {
        return "PointOffset{"
                + "x=" + x
                + ", y=" + y
                + "}";
    }
}
