/*
 * Immutable value holding an intersection id and its list of movement states, with equality,
 * hashing and text built from both fields.
 */
package com.obvitor.tt2sdk.spat.model;

import java.util.List;

final class Intersection extends GroupEntry {
    private final long id;
    private final List<MovementStateInfo> states;

    /**
     * A null states list throws at construction; the list is stored as given, so later changes to
     * the caller's list show through.
     */
    Intersection(long id, List<MovementStateInfo> states) {
        this.id = id;
        if (states == null) {
            throw new NullPointerException("Null states");
        } else {
            this.states = states;
        }
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public List<MovementStateInfo> getStates() {
        return this.states;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof GroupEntry) {
            GroupEntry that = (GroupEntry)other;
            return this.id == that.getId() && this.states.equals(that.getStates());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long idValue = this.id;
        // The long id is folded to an int by xoring its high and low halves, mixed with the
        // constant 1000003, and then xored with the list hash. Equal objects therefore hash alike.
        int hash = ((int)(idValue ^ idValue >>> 32) ^ 1000003) * 1000003;
        return this.states.hashCode() ^ hash;
    }

    @Override
    public String toString() {
        return "Intersection{id=" + this.id + ", states=" + this.states + "}";
    }
}
