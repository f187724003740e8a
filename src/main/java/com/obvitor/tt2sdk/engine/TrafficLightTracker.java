package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.message.filter.MessageStore;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The traffic light store under the name the components and the maneuver selector use; see
 * {@link TrafficLightStore}.
 */
@Singleton
public class TrafficLightTracker extends TrafficLightStore {

	@Inject
	public TrafficLightTracker(LocationProvider locationProvider,
	                           MessageStore messageStore,
	                           LaneMatcher laneMatcher,
	                           AppLogger logger,
	                           MqttClientManager messageBus) {
		super(locationProvider, messageStore, laneMatcher, logger, messageBus);
	}
}
