package com.obvitor.tt2sdk.configuration;

/**
 * Importance of a priority request, in the order of the ASN.1 RequestImportanceLevel (0 is
 * unknown, 1 the lowest level, 14 the highest, 15 reserved).
 */
public enum ImportanceLevel {
    UNKNOWN,
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4,
    LEVEL_5,
    LEVEL_6,
    LEVEL_7,
    LEVEL_8,
    LEVEL_9,
    LEVEL_10,
    LEVEL_11,
    LEVEL_12,
    LEVEL_13,
    LEVEL_14,
    RESERVED
}
