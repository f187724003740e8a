package com.obvitor.tt2sdk.route.store;

/**
 * A stored self-learned maneuver, keyed by intersection and ingress approach. Implemented by the
 * requery entity {@link SelfLearnedVimDataEntity}.
 */
public interface SelfLearnedVimDataModel {

    long getId();

    long getIntersectionId();

    long getIngressApproachNumber();

    long getIngressLaneId();

    long getEgressLaneId();
}
