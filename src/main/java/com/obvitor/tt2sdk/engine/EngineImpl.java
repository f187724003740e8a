/*
 * Gives the engine the name the components build and passes every constructor argument unchanged
 * to the internal engine. Three parameters are typed by internal classes: the subscription
 * registry, the connection monitor and the traffic light store. The subclasses
 * ConnectionStateHandler, ConnectionMonitor and TrafficLightTracker from this package fit them.
 * The clock parameter takes NtpTimeSource, which itself extends the internal TimeProvider.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.dispatch.MessageDispatcher;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.matching.LaneMatcher;
import com.obvitor.tt2sdk.mqtt.MqttClientManager;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;

/**
 * The engine under the name the components build and hand out; see
 * {@link com.obvitor.tt2sdk.internal.engine.EngineImpl}. It takes the same arguments, so each
 * component's own names for them (ConnectionStateHandler, TrafficLightTracker, PriorityManager ...)
 * fit.
 */
public class EngineImpl extends com.obvitor.tt2sdk.internal.engine.EngineImpl {

    /**
     * EngineImplFactory.get() calls this constructor positionally, so reordering these parameters
     * means reordering its argument list as well. Nothing is checked or stored at this level.
     */
    public EngineImpl(com.obvitor.tt2sdk.internal.engine.SubscriptionRegistry subscriptionRegistry,
                      Configuration configuration,
                      LocationProvider locationProvider,
                      CredentialsProvider credentialsProvider,
                      LocationSource locationSource,
                      AppLogger logger,
                      CloudErrorHandler errorHandler,
                      MqttClientManager mqtt,
                      MessageDispatcher dispatcher,
                      IdRefreshScheduler idRefreshScheduler,
                      PerformanceTracker performanceTracker,
                      com.obvitor.tt2sdk.internal.engine.ConnectionMonitor connectionMonitor,
                      NtpTimeSource timeProvider,
                      WarningInfoProvider warningInfoProvider,
                      SignInfoManager signInfoManager,
                      com.obvitor.tt2sdk.internal.engine.TrafficLightStore trafficLightStore,
                      RouteManagerImpl routeManager,
                      PriorityStore priorityStore,
                      CamPublisher camPublisher,
                      ManeuverSelector maneuverSelector,
                      IntersectionManeuverTracker intersectionManeuverTracker,
                      SuppressionManager suppressionManager,
                      LaneMatcher laneMatcher) {
        // super must be the first statement, so the arguments go straight through in the same
        // order with no step before them.
        super(subscriptionRegistry, configuration, locationProvider, credentialsProvider, locationSource, logger,
                errorHandler, mqtt, dispatcher, idRefreshScheduler, performanceTracker, connectionMonitor, timeProvider,
                warningInfoProvider, signInfoManager, trafficLightStore, routeManager, priorityStore, camPublisher,
                maneuverSelector, intersectionManeuverTracker, suppressionManager, laneMatcher);
    }
}
