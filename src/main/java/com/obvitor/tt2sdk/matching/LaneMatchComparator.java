package com.obvitor.tt2sdk.matching;

import java.util.Comparator;

/**
 * Orders lane matches best first: higher score first, then nearer to the path.
 */
public class LaneMatchComparator implements Comparator<LaneMatch<?>> {
    @Override
    public int compare(LaneMatch<?> o1, LaneMatch<?> o2) {
        final int byScore = Double.compare(o2.getScore(), o1.getScore());
        if (byScore != 0) {
            return byScore;
        }
        return Double.compare(o1.getDistanceToSegment(), o2.getDistanceToSegment());
    }
}
