/*
 * Interface that TT2Api.createEngine returns for a freshly built, already started engine. Each
 * kind of result has its own register and unregister pair, and stop ends delivery to all of them;
 * route handling, counters and the vehicle role stay reachable while the engine runs.
 */
package com.obvitor.tt2sdk;

import com.obvitor.tt2sdk.configuration.DynamicConfiguration;
import com.obvitor.tt2sdk.error.ErrorListener;
import com.obvitor.tt2sdk.service.alert.AlertInfoListener;
import com.obvitor.tt2sdk.service.parking.ParkingInfoListener;
import com.obvitor.tt2sdk.service.priority.PriorityInfoListener;
import com.obvitor.tt2sdk.service.route.RouteManager;
import com.obvitor.tt2sdk.service.sign.SignInfoListener;
import com.obvitor.tt2sdk.service.trafficlight.TrafficLightInfoListener;
import com.obvitor.tt2sdk.service.warning.WarningInfoListener;
import com.obvitor.tt2sdk.stats.ConnectionListener;
import com.obvitor.tt2sdk.stats.PerformanceCounting;
import com.obvitor.tt2sdk.visualisation.VisualisationListener;

/**
 * A running SDK engine. It receives C-ITS messages, matches them to the vehicle's position and
 * hands the results to the registered listeners.
 */
public interface TT2Engine {

    /**
     * Stops the engine: it disconnects and delivers nothing more.
     */
    void stop();

    /**
     * Counters are read from the returned object, not pushed to listeners.
     */
    PerformanceCounting getPerformanceCounting();

    /**
     * Routes are managed through a separate object rather than through methods here.
     */
    RouteManager getRouteManager();

    /**
     * Replaces the vehicle role settings while the engine runs.
     */
    void updateDynamicConfiguration(DynamicConfiguration dynamicConfiguration);

    /**
     * Registering after stop changes nothing, since a stopped engine delivers nothing more.
     */
    void registerAlertInfoListener(AlertInfoListener listener);

    void unregisterAlertInfoListener(AlertInfoListener listener);

    /**
     * Per TT2Api.createEngine, the engine connects only after credentials arrive, so a listener
     * here hears of no connection until then, and never without a credentials provider.
     */
    void registerConnectionStateListener(ConnectionListener listener);

    void unregisterConnectionStateListener(ConnectionListener listener);

    void registerErrorListener(ErrorListener listener);

    void unregisterErrorListener(ErrorListener listener);

    void registerParkingInfoListener(ParkingInfoListener listener);

    void unregisterParkingInfoListener(ParkingInfoListener listener);

    void registerPriorityInfoListener(PriorityInfoListener listener);

    void unregisterPriorityInfoListener(PriorityInfoListener listener);

    void registerSignInfoListener(SignInfoListener listener);

    void unregisterSignInfoListener(SignInfoListener listener);

    void registerTrafficLightInfoListener(TrafficLightInfoListener listener);

    void unregisterTrafficLightInfoListener(TrafficLightInfoListener listener);

    void registerVisualisationListener(VisualisationListener listener);

    void unregisterVisualisationListener(VisualisationListener listener);

    void registerWarningInfoListener(WarningInfoListener listener);

    void unregisterWarningInfoListener(WarningInfoListener listener);
}
