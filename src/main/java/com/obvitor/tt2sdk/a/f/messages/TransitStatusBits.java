/*
 * Maps a single TransitStatus to a BitSet for SremBuilder, which flags only the lowest set bit.
 */
package com.obvitor.tt2sdk.a.f.messages;

import com.obvitor.tt2sdk.configuration.TransitStatus;

import java.util.BitSet;

public class TransitStatusBits {
    private TransitStatusBits() {
    }

    /**
     * A listed status sets one bit, from LOADING at 0 through AT_STOP_LINE at 5. A value the
     * switch does not list leaves the set empty, and a null status throws NullPointerException.
     */
    public static BitSet toBitSet(TransitStatus t) {
        BitSet bits = new BitSet(8);
        switch (t) {
            case LOADING:
                bits.set(0);
                break;
            case AN_ADA_USE:
                bits.set(1);
                break;
            case A_BIKE_LOAD:
                bits.set(2);
                break;
            case DOOR_OPEN:
                bits.set(3);
                break;
            case CHARGING:
                bits.set(4);
                break;
            case AT_STOP_LINE:
                bits.set(5);
                break;
        }
        return bits;
    }
}
