package com.obvitor.tt2sdk.matching;

/**
 * Where the vehicle is relative to a matched path: before its start, on it, or past its end.
 */
public enum MatchType {
    BEFORE,
    ON,
    AFTER
}
