package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;

/**
 * The traffic light store under the name the CAM publisher and the priority requests use; see
 * {@link com.obvitor.tt2sdk.internal.engine.TrafficLightStore}. MatchedIntersection and
 * TrafficLightListener are inherited.
 */
public class TrafficLightStore extends com.obvitor.tt2sdk.internal.engine.TrafficLightStore {

	public TrafficLightStore(LocationProvider locationProvider,
	                         MessageStore messageStore,
	                         LaneMatcher laneMatcher,
	                         AppLogger logger,
	                         MqttClientManager messageBus) {
		super(locationProvider, messageStore, laneMatcher, logger, messageBus);
	}
}
