/*
 * Describes where a point lies relative to a vector: its sideways distance, its offset along the
 * vector, whether that offset falls before, on or after the vector, and the bearing difference.
 * projectOnto computes these values from a vector running from the origin to the point. create
 * only packages values it is given.
 */
package com.obvitor.tt2sdk.geometry;

import com.obvitor.tt2sdk.internal.math.GeoMath;

/**
 * Represents a projection from a point to a vector.
 */
public abstract class GeoVectorProjection
{
    public static GeoVectorProjection create(double distanceToVectorInMeters,
            double offsetFromOriginInMeters,
            ProjectionPosition projectionHeadPosition,
            double angleDifferenceInDegrees,
            boolean containedWithinOriginalVector)
    {
        return new GeoVectorProjectionInfo(distanceToVectorInMeters,
                                           offsetFromOriginInMeters,
                                           projectionHeadPosition,
                                           angleDifferenceInDegrees,
                                           containedWithinOriginalVector);
    }

    public abstract double getAngleDifferenceInDegrees();

    public abstract double getDistanceToVectorInMeters();

    public abstract double getOffsetFromOriginInMeters();

    public abstract ProjectionPosition getProjectionHeadPosition();

    public abstract boolean isContainedWithinOriginalVector();

    public static GeoVectorProjection projectOnto(GeoVector vector, AbstractGeoPoint point)
    {
        final GeoVector vectorToPoint = GeoVector.between(vector.getOrigin(), point);
        final double headingDifference = GeoMath.angleDifference(
                vector.getBearingInDegrees(), vectorToPoint.getBearingInDegrees()
        );
        final double angle = Math.toRadians(headingDifference);

        // The straight-line length is split into a part across the vector and a part along it. For
        // example, a point 50 m away at a 60 degree difference gives distance ≈ 43.3 and offset
        // 25. The sign of distance follows the sign of the angle difference.
        final double distance = Math.sin(angle) * vectorToPoint.getLengthInMeters();
        final double offset = Math.cos(angle) * vectorToPoint.getLengthInMeters();

        ProjectionPosition position = ProjectionPosition.ON;

        // before the start
        if (offset < 0) {
            position = ProjectionPosition.BEFORE;
        }
        // after the end
        else if (offset > vector.getLengthInMeters()) {
            position = ProjectionPosition.AFTER;
        }

        return GeoVectorProjection.create(distance,
                offset,
                position,
                headingDifference,
                position == ProjectionPosition.ON && offset <= vectorToPoint.getLengthInMeters());
    }
}
