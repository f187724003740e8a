package com.obvitor.tt2sdk.route.store;

import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;

/**
 * A self-learned maneuver together with the ingress approach it was learned on.
 */
abstract class IngressApproachVimPair {

    public abstract long getIngressApproachNumber();

    public abstract VehicleIntersectionManeuver getVehicleIntersectionManeuver();

    static IngressApproachVimPair create(long ingressApproachNumber,
                                         VehicleIntersectionManeuver vehicleIntersectionManeuver) {
        return new IngressApproachVimPairValue(ingressApproachNumber, vehicleIntersectionManeuver);
    }
}
