package com.obvitor.tt2sdk.spat.model;

/**
 * Signal phase, the J2735 MovementPhaseState.
 */
public enum PhaseStateType {
    UNAVAILABLE,
    DARK,
    STOP_THEN_PROCEED,
    STOP_AND_REMAIN,
    PRE_MOVEMENT,
    PERMISSIVE_MOVEMENT_ALLOWED,
    PROTECTED_MOVEMENT_ALLOWED,
    PERMISSIVE_CLEARANCE,
    PROTECTED_CLEARANCE,
    CAUTION_CONFLICTING_TRAFFIC;

    /**
     * The constants are in code order, 0 to 9. Any other code gives UNAVAILABLE.
     */
    public static PhaseStateType fromValue(long value) {
        final PhaseStateType[] values = values();
        if (value >= 0 && value < values.length) {
            return values[(int) value];
        }
        return UNAVAILABLE;
    }
}
