package com.obvitor.tt2sdk.geometry;

/**
 * Where the projection of a point falls relative to a {@link GeoVector}: before its origin, on
 * it, or after its end.
 */
public enum ProjectionPosition
{
    BEFORE,
    ON,
    AFTER
}
