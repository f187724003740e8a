package com.obvitor.tt2sdk.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A {@link QuadKey} held as its list of quads. Quad keys follow the Bing Maps tile system: the
 * world in Web Mercator is split into four tiles per level, numbered 0 (north-west), 1
 * (north-east), 2 (south-west) and 3 (south-east), and each quad picks the tile of the next level.
 */
public final class QuadKeyList extends QuadKey
{
    /**
     * Web Mercator stops at this latitude; points further north or south use the edge tiles.
     */
    private static final double MAX_LATITUDE = 85.05112878;

    private final List<Integer> quads;

    /* package */ QuadKeyList(List<Integer> quads)
    {
        if (quads == null) {
            throw new NullPointerException("Null quads");
        }
        this.quads = quads;
    }

    /**
     * Returns the quad key of the tile that contains the point, with one quad per level. Example:
     * (52.0, 5.0) at level 3 gives the quads 1, 2, 0.
     *
     * @param levelOfDetail number of quads, 1 to 31
     */
    public static QuadKey fromLatLon(double latitude, double longitude, int levelOfDetail)
    {
        if (levelOfDetail < 1 || levelOfDetail > 31) {
            throw new IllegalArgumentException("levelOfDetail must be in range 1-31, found: " + levelOfDetail);
        }
        final double clippedLatitude = Math.min(Math.max(latitude, -MAX_LATITUDE), MAX_LATITUDE);
        final double sinLatitude = Math.sin(Math.toRadians(clippedLatitude));
        // Both are fractions of the map, 0 at the west and north edges and 1 at the east and
        // south edges.
        final double x = (longitude + 180.0) / 360.0;
        final double y = 0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI);

        final long tilesPerSide = 1L << levelOfDetail;
        final long tileX = clip((long) Math.floor(x * tilesPerSide), tilesPerSide - 1);
        final long tileY = clip((long) Math.floor(y * tilesPerSide), tilesPerSide - 1);

        final List<Integer> quads = new ArrayList<>(levelOfDetail);
        for (int level = levelOfDetail; level > 0; --level) {
            final long mask = 1L << (level - 1);
            int quad = 0;
            if ((tileX & mask) != 0) {
                quad += 1;
            }
            if ((tileY & mask) != 0) {
                quad += 2;
            }
            quads.add(quad);
        }
        return new QuadKeyList(Collections.unmodifiableList(quads));
    }

    private static long clip(long value, long max)
    {
        return Math.min(Math.max(value, 0), max);
    }

    @Override
    public List<Integer> getQuads()
    {
        return quads;
    }

    /**
     * Equal to any QuadKey with the same quads in the same order.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this) {
            return true;
        }
        if (obj instanceof QuadKey) {
            QuadKey that = (QuadKey) obj;
            return this.quads.equals(that.getQuads());
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.quads.hashCode();
        return h$;
    }

    @Override
    public String toString()
    {
        return "QuadKey{"
               + "quads=" + quads
               + "}";
    }
}
