/*
 * Immutable value that pairs an ingress approach number with a vehicle intersection maneuver;
 * equality, hashing and text are built from those two fields only. Equality accepts any
 * IngressApproachVimPair, so this value equals another implementation that holds the same two
 * values.
 */
package com.obvitor.tt2sdk.route.store;

import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

final class IngressApproachVimPairValue extends IngressApproachVimPair {

    private final long ingressApproachNumber;
    private final VehicleIntersectionManeuver vehicleIntersectionManeuver;

    IngressApproachVimPairValue(
            long ingressApproachNumber,
            VehicleIntersectionManeuver vehicleIntersectionManeuver) {
        this.ingressApproachNumber = ingressApproachNumber;
        // A null maneuver is rejected here, so equals and hashCode can call it without checks; the
        // approach number is primitive and needs none.
        if (vehicleIntersectionManeuver == null) {
            throw new NullPointerException("Null vehicleIntersectionManeuver");
        }
        this.vehicleIntersectionManeuver = vehicleIntersectionManeuver;
    }

    @Override
    public long getIngressApproachNumber() {
        return ingressApproachNumber;
    }

    @Override
    public VehicleIntersectionManeuver getVehicleIntersectionManeuver() {
        return vehicleIntersectionManeuver;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the base type's getters rather than by exact class, which keeps
        // equality symmetric across implementations.
        if (o instanceof IngressApproachVimPair) {
            IngressApproachVimPair that = (IngressApproachVimPair) o;
            return (this.ingressApproachNumber == that.getIngressApproachNumber())
                    && (this.vehicleIntersectionManeuver.equals(that.getVehicleIntersectionManeuver()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // XORs the high and low halves of the 64-bit number, as Long.hashCode does. The compound
        // assignment narrows the result back to int, keeping the low 32 bits. Multiplying by
        // 1000003 before each field makes field order matter.
        h ^= (ingressApproachNumber >>> 32) ^ ingressApproachNumber;
        h *= 1000003;
        h ^= vehicleIntersectionManeuver.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "IngressApproachVimPair{"
                + "ingressApproachNumber=" + ingressApproachNumber + ", "
                + "vehicleIntersectionManeuver=" + vehicleIntersectionManeuver
                + "}";
    }
}
