package com.obvitor.tt2sdk.configuration;

/**
 * Mobility class of a special pedestrian, sent in the CAM.
 */
public enum PedMobilityClass {
    SLOW,
    VERY_SLOW,
    SMALL_GROUP,
    LARGE_GROUP
}
