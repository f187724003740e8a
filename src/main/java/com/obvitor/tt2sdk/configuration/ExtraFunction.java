package com.obvitor.tt2sdk.configuration;

/**
 * Extra function of a special pedestrian, sent in the CAM.
 */
public enum ExtraFunction {
    AUDIBLE_INDICATION,
    OTHER
}
