package com.obvitor.tt2sdk.matching;

/**
 * Something on the road that a location trace can be matched against.
 *
 * @param <T> shape of the zone
 */
public interface DetectionZone<T> {

    T getPath();

    /**
     * Same as getPath.
     */
    default T getShape() {
        return getPath();
    }
}
