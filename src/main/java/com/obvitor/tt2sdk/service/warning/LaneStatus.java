/*
 * Immutable pair of a lane number and an open flag, built only through create because the
 * constructor is private; equals and hashCode both use the two values.
 */
package com.obvitor.tt2sdk.service.warning;

/**
 * Whether one lane at a hazard is open. Lane numbers start at 1.
 */
public final class LaneStatus {
    private final int laneNumber;
    private final boolean open;

    private LaneStatus(int laneNumber, boolean open) {
        this.laneNumber = laneNumber;
        this.open = open;
    }

    public static LaneStatus create(int laneNumber, boolean open) {
        return new LaneStatus(laneNumber, open);
    }

    public int getLaneNumber() {
        return laneNumber;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (o instanceof LaneStatus) {
            LaneStatus that = (LaneStatus) o;
            return this.laneNumber == that.laneNumber && this.open == that.open;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        // Multiply-and-xor mixing in which int overflow simply wraps; the flag contributes
        // Boolean.hashCode's values 1231 and 1237, so objects that are equal always hash alike.
        h *= 1000003;
        h ^= laneNumber;
        h *= 1000003;
        h ^= open ? 1231 : 1237;
        return h;
    }

    @Override
    public String toString() {
        return "LaneStatus{"
                + "laneNumber=" + laneNumber + ", "
                + "open=" + open
                + "}";
    }
}
