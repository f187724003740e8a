package com.obvitor.tt2sdk.internal.util;

/**
 * The geo maths of {@link com.obvitor.tt2sdk.internal.math.GeoMath} under the name the matchers,
 * traces and parsers use; every static method is inherited from there.
 */
public final class GeoMath extends com.obvitor.tt2sdk.internal.math.GeoMath
{
    private GeoMath()
    {
    }
}
