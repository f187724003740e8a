/*
 * Gives the engine's priority request store a second name in this internal package. The subclass
 * adds no behaviour of its own.
 */
package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.a.f.messages.SremBuilder;
import com.obvitor.tt2sdk.engine.SubscriptionRegistry;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;

/**
 * The priority request store under the name the internal engine factory uses; see
 * {@link com.obvitor.tt2sdk.engine.PriorityStore}.
 */
public class PriorityStore extends com.obvitor.tt2sdk.engine.PriorityStore {

    /**
     * Takes the same six collaborators as the engine's store, in the same order.
     */
    public PriorityStore(SremBuilder srmBuilder, AppLogger logger, MqttClientManager messenger, MessageStore ssmStore,
                         SubscriptionRegistry publisher, RouteManagerImpl maneuverProvider) {
        // Passes each collaborator through unchanged.
        super(srmBuilder, logger, messenger, ssmStore, publisher, maneuverProvider);
    }
}
