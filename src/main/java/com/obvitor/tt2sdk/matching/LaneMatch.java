package com.obvitor.tt2sdk.matching;

/**
 * Result of matching a location trace against one zone.
 *
 * @param <T> the matched zone
 */
public abstract class LaneMatch<T>
{
    /**
     * @param segment                the matched zone
     * @param distanceAlongSegment   metres from the start of its path to the matched point
     * @param distanceToSegment      metres from the location to the path
     * @param matchLocation          before, on or after the path
     * @param score                  quality of the match; higher is better
     */
    public static <T> LaneMatch<T> create(T segment, double distanceAlongSegment, double distanceToSegment,
                                          MatchType matchLocation, double score)
    {
        return new SegmentMatch<>(segment, distanceAlongSegment, distanceToSegment, matchLocation, score);
    }

    public abstract T getSegment();

    public abstract double getDistanceAlongSegment();

    public abstract double getDistanceToSegment();

    public abstract MatchType getMatchLocation();

    public abstract double getScore();

    public T getLane()
    {
        return getSegment();
    }

    public T getItem()
    {
        return getSegment();
    }

    public T getValue()
    {
        return getSegment();
    }

    public T getTarget()
    {
        return getSegment();
    }

    public double getDistance()
    {
        return getDistanceAlongSegment();
    }

    public double getOffset()
    {
        return getDistanceToSegment();
    }

    public MatchType getMatchType()
    {
        return getMatchLocation();
    }
}
