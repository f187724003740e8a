/*
 * Follows the same procedure as the near matcher but with looser limits: the radius is twice the
 * accuracy, raised to 40 m when that is 40 m or less, plus half the path width. Its early
 * rejection uses only the distance from the position to the path's origin. The bearing limit is
 * 180 degrees, so a larger bearing difference mostly lowers the score linearly. When no vector
 * matches ON, the nearer of the path's start and end is scored as a BEFORE or AFTER match.
 */
package com.obvitor.tt2sdk.matching;

import com.obvitor.tt2sdk.internal.util.GeoMath;
import com.obvitor.tt2sdk.geometry.GeoPath;
import com.obvitor.tt2sdk.internal.geometry.GeoPoint;
import com.obvitor.tt2sdk.geometry.GeoVector;
import com.obvitor.tt2sdk.geometry.GeoVectorProjection;
import com.obvitor.tt2sdk.geometry.ProjectionPosition;
import com.obvitor.tt2sdk.location.Location;
import com.obvitor.tt2sdk.trace.LocationTrace;

import java.util.ArrayList;
import java.util.List;

public class WideSegmentMatcher implements SegmentMatcher {
    private static final float SMALL_ACCURACY_METERS = 40;
    private static final float MIN_SEARCH_RADIUS_METERS = 40f;
    /**
     * The bearing factor of the score is 1 - delta/180: a 90-degree delta halves the score and a
     * 180-degree delta makes it zero.
     */
    private static final double MAX_BEARING_ANGLE = 180.0;
    private static final float ACCURACY_MULTIPLIER = 2;

    @Override
    public <T extends DetectionZone<GeoPath>> List<LaneMatch<T>> matchSegments(List<T> list, LocationTrace locationTrace) {
        List<LaneMatch<T>> matches = new ArrayList<>();

        if (locationTrace.size() >= 2f) {
            for (T t : list) {
                LaneMatch<T> match = matchSegment(t, locationTrace);
                if (match != null) {
                    matches.add(match);
                }
            }
        }

        return matches;
    }

    protected <T extends DetectionZone<GeoPath>> LaneMatch<T> matchSegment(T t, LocationTrace trace) {
        LaneMatch<T> match = null;
        double distanceAlong = 0;

        Location currentLocation = trace.getCurrent();

        if (currentLocation == null) {
            return null;
        }

        float accuracyFromLocation = ACCURACY_MULTIPLIER * currentLocation.getAccuracy();

        //Small accuracy values are replaced by a minimum search radius
        float radius = accuracyFromLocation <= SMALL_ACCURACY_METERS ? MIN_SEARCH_RADIUS_METERS : accuracyFromLocation;
        // Example: an accuracy of 15 m gives 30 m, which is under 40, so the radius is 40 m; with
        // a 6 m wide path the limit is 43 m.
        double maximumDistanceFromSegment = (float) (radius + (t.getPath().getWidthInMeters() / 2.0));

        GeoPoint currentPosition = GeoPoint.fromLocation(currentLocation);

        // Only the path's origin point is tested, so a path that passes near the position but
        // starts beyond the limit returns null.
        if (t.getPath().getOrigin().distanceTo(currentPosition) > maximumDistanceFromSegment) {
            return null;
        }

        double bearingOfGivenLocationInTrace = trace.getCurrent().getBearing();

        if (t.getPath().getDirection() == GeoPath.PathDirection.DESCENDING) {
            // The reversed bearing is not wrapped back into 0 to 360 before it is compared.
            bearingOfGivenLocationInTrace += 180; // Reverse the bearing since the road runs in reverse
        }

        GeoVector previousPathVector = null;
        GeoVector nextPathVector = null;

        List<GeoVector> pathVectors = t.getPath().getVectors();
        for (int i = 0; i < pathVectors.size(); i++) {
            GeoVector vector = pathVectors.get(i);

            //Ignore degenerate vectors
            if (vector.getLengthInMeters() == 0) {
                continue;
            }

            double bearingDeltaBetweenCurrentLocationAndVector = GeoMath
                    .bearingDifference(vector.getBearingInDegrees(), bearingOfGivenLocationInTrace);

            if (t.getPath().getDirection() == GeoPath.PathDirection.BOTH_WAYS
                    && bearingDeltaBetweenCurrentLocationAndVector > 90.0) {
                // A two-way path folds opposite directions together: a 150-degree difference
                // becomes 30.
                bearingDeltaBetweenCurrentLocationAndVector = 180.0 - bearingDeltaBetweenCurrentLocationAndVector;
            }

            // A vector is skipped for its bearing only when the delta exceeds 180 degrees.
            if (bearingDeltaBetweenCurrentLocationAndVector > MAX_BEARING_ANGLE) {
                distanceAlong += vector.getLengthInMeters();
                continue;
            }

            GeoVectorProjection projection = vector.project(currentPosition);
            double distanceToVector = projection.getDistanceToVectorInMeters();

            if (distanceToVector > maximumDistanceFromSegment) {
                distanceAlong += vector.getLengthInMeters();
                continue;
            }

            if (projection.getProjectionHeadPosition() == ProjectionPosition.ON) {
                double matchDistanceFromSegment = distanceToVector;
                // Within half the path width the distance factor becomes 1, while the match still
                // records the raw distance.
                if (matchDistanceFromSegment <= t.getPath().getWidthInMeters() / 2.0) {
                    matchDistanceFromSegment = 0;
                }

                //Score depends on the distance to the segment and on how closely the bearings match
                double score = (1 - (matchDistanceFromSegment / maximumDistanceFromSegment)) * (1 - (bearingDeltaBetweenCurrentLocationAndVector / MAX_BEARING_ANGLE));
                // Example: a 43 m limit, a zeroed distance and a 45-degree delta give 1 * (1 -
                // 45/180) = 0.75. A 180-degree delta gives 0 and fails the score > 0.0 test.
                if (score > 0.0 && (match == null || score > match.getScore())) {
                    match = LaneMatch.create(t, distanceAlong + projection.getOffsetFromOriginInMeters(), distanceToVector, MatchType.ON, score);
                }

                distanceAlong += vector.getLengthInMeters();
            }
            else if (i == 0 && projection.getProjectionHeadPosition() == ProjectionPosition.BEFORE) {
                distanceAlong += vector.getLengthInMeters();
                previousPathVector = vector;
            }
            else if (i == pathVectors.size() - 1 && projection.getProjectionHeadPosition() == ProjectionPosition.AFTER) {
                distanceAlong += vector.getLengthInMeters();
                nextPathVector = vector;
            }
            else {
                distanceAlong += vector.getLengthInMeters();
            }
        }

        // Runs only without an ON match. A missing candidate keeps Double.MAX_VALUE, and on a tie
        // the AFTER branch is taken.
        if (match == null) {
            double previousPathVectorDistance = Double.MAX_VALUE;
            double nextPathVectorDistance = Double.MAX_VALUE;

            if (previousPathVector != null) {
                previousPathVectorDistance = previousPathVector.getOrigin().distanceTo(currentPosition);
            }

            if (nextPathVector != null) {
                nextPathVectorDistance = t.getPath().getPoints().get(t.getPath().getPoints().size() - 1).distanceTo(currentPosition);
            }

            if (previousPathVectorDistance < nextPathVectorDistance) {
                if (previousPathVectorDistance <= maximumDistanceFromSegment) {
                    double bearingDelta = GeoMath
                            .bearingDifference(previousPathVector.getBearingInDegrees(), bearingOfGivenLocationInTrace);

                    if (t.getPath().getDirection() == GeoPath.PathDirection.BOTH_WAYS
                            && bearingDelta > 90.0) {
                        bearingDelta = 180.0 - bearingDelta;
                    }

                    // Unlike the ON case there is no score > 0 test, so a candidate exactly at the
                    // limit distance or at a 180-degree delta is created with score 0.
                    if (bearingDelta <= MAX_BEARING_ANGLE) {
                        double score = (1 - (previousPathVectorDistance / maximumDistanceFromSegment)) * (1 - (bearingDelta / MAX_BEARING_ANGLE));

                        match = LaneMatch.create(t, 0, previousPathVectorDistance, MatchType.BEFORE, score);
                    }
                }
            }
            else if (nextPathVectorDistance <= maximumDistanceFromSegment) {
                double bearingDelta = GeoMath
                        .bearingDifference(nextPathVector.getBearingInDegrees(), bearingOfGivenLocationInTrace);

                if (t.getPath().getDirection() == GeoPath.PathDirection.BOTH_WAYS
                        && bearingDelta > 90.0) {
                    bearingDelta = 180.0 - bearingDelta;
                }

                if (bearingDelta <= MAX_BEARING_ANGLE) {
                    double score = (1 - (nextPathVectorDistance / maximumDistanceFromSegment)) * (1 - (bearingDelta / MAX_BEARING_ANGLE));
                    // The AFTER offset is distanceAlong, the summed length of every vector walked,
                    // rather than the path's reported length.
                    match = LaneMatch.create(t, distanceAlong, nextPathVectorDistance, MatchType.AFTER,
                                    score);
                }
            }
        }

        return match;
    }
}
