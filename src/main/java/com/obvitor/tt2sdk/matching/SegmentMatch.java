/*
 * Holds one match result: the matched segment, the distances along and from it, the match type and
 * the score, all in final fields. The constructor rejects a null segment or match type, so equals
 * and hashCode can dereference both without checks. Equality compares doubles by their bit
 * patterns, so NaN equals NaN and 0.0 differs from -0.0, and hashCode folds each double's bits the
 * same way to stay consistent with equals.
 */
package com.obvitor.tt2sdk.matching;

final class SegmentMatch<T> extends LaneMatch<T>
{

    private final T segment;
    private final double distanceAlongSegment;
    private final double distanceToSegment;
    private final MatchType matchLocation;
    private final double score;

    SegmentMatch(T segment, double distanceAlongSegment, double distanceToSegment, MatchType matchLocation,
            double score)
    {
        // The segment is checked before any field is set, but the match type is checked only after
        // the three earlier fields have been assigned.
        if (segment == null)
        {
            throw new NullPointerException("Null segment");
        }
        this.segment = segment;
        this.distanceAlongSegment = distanceAlongSegment;
        this.distanceToSegment = distanceToSegment;
        if (matchLocation == null)
        {
            throw new NullPointerException("Null matchLocation");
        }
        this.matchLocation = matchLocation;
        this.score = score;
    }

    @Override
    public double getDistanceToSegment()
    {
        return distanceToSegment;
    }

    @Override
    public double getDistanceAlongSegment()
    {
        return distanceAlongSegment;
    }

    @Override
    public MatchType getMatchLocation()
    {
        return matchLocation;
    }

    @Override
    public double getScore()
    {
        return score;
    }

    @Override
    public T getSegment()
    {
        return segment;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        // Any LaneMatch is accepted, not only SegmentMatch, and its values are compared through
        // the getters, so another LaneMatch subtype holding equal values compares equal from this
        // side.
        if (o instanceof LaneMatch)
        {
            LaneMatch<?> that = (LaneMatch<?>)o;
            return ((this.segment.equals(that.getSegment())) && (Double.doubleToLongBits(this.distanceAlongSegment) == Double
                    .doubleToLongBits(that.getDistanceAlongSegment())) && (Double
                    .doubleToLongBits(this.distanceToSegment) == Double
                    .doubleToLongBits(that.getDistanceToSegment())) && (this.matchLocation.equals(that.getMatchLocation()))
                    && (Double.doubleToLongBits(this.score) == Double.doubleToLongBits(that.getScore())));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        int h = 1;
        // Each field is combined by multiplying by 1000003 and then xoring. For a double, the high
        // and low 32 bits are xored, and the compound assignment narrows the long result into the
        // int.
        h *= 1000003;
        h ^= segment.hashCode();
        h *= 1000003;
        h ^= (Double.doubleToLongBits(distanceAlongSegment) >>> 32)
                ^ Double.doubleToLongBits(distanceAlongSegment);
        h *= 1000003;
        h ^= (Double.doubleToLongBits(distanceToSegment) >>> 32)
                ^ Double.doubleToLongBits(distanceToSegment);
        h *= 1000003;
        h ^= matchLocation.hashCode();
        h *= 1000003;
        h ^= (Double.doubleToLongBits(score) >>> 32) ^ Double.doubleToLongBits(score);
        return h;
    }

    @Override
    public String toString()
    {
        // The label distanceTravelledAlongSegmentInMeters differs from the field name
        // distanceAlongSegment, so a search for one will not find the other.
        return "Match{"
                + "segment=" + segment + ", "
                + "distanceTravelledAlongSegmentInMeters=" + distanceAlongSegment + ", "
                + "distanceToSegmentInMeters=" + distanceToSegment + ", "
                + "matchLocation=" + matchLocation + ", "
                + "score=" + score
                + "}";
    }

}
