/*
 * Builds one CAM per publish call and sends it out. The maneuver it reports is the route manager's
 * active vehicle intersection maneuver, or the self-learned one when none is active. CamBuilder
 * then encodes that maneuver together with the location, both configurations, the localization
 * trace and the intersection currently held by TrafficLightStore. The same CamBuilder publishes
 * the result under the quad key to the given streams.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.configuration.DynamicConfiguration;
import com.obvitor.tt2sdk.location.Location;
import com.obvitor.tt2sdk.service.route.VehicleIntersectionManeuver;
import com.obvitor.tt2sdk.a.f.messages.CamBuilder;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;
import com.obvitor.tt2sdk.route.store.RouteManagerImpl;
import com.obvitor.tt2sdk.trace.RecordingTrace;
import com.obvitor.tt2sdk.geometry.QuadKey;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.solsavan.generated.cam_pdu_descriptions.CAM;

/**
 * Builds the CAM and publishes it to the given streams
 */
@Singleton
public class CamPublisher
{
    private final AppLogger context;
    private final CamBuilder camEncoder;
    private final RouteManagerImpl maneuverManager;
    /**
     * Supplied as the constructor's ivimSource argument; its intersection is read anew on every
     * publish call.
     */
    private final TrafficLightStore intersectionSource;

    @Inject
    CamPublisher(AppLogger context, CamBuilder camEncoder,
        TrafficLightStore ivimSource, RouteManagerImpl manager)
    {   this.context = context;
        this.camEncoder = camEncoder;
        this.intersectionSource = ivimSource;
        this.maneuverManager = manager;
    }

    public void publish(long now, Location location, Configuration configuration,
        DynamicConfiguration dynamicConfiguration, RecordingTrace vehicleLocalizationTrace,
        QuadKey quadKey, List<MessageStream> streams)
    {   VehicleIntersectionManeuver vim = maneuverManager.getActiveVehicleIntersectionManeuver();
        // Falls back to the self-learned maneuver; if that is null too, build receives a null
        // maneuver.
        if(vim == null)
            vim = maneuverManager.getSelfLearnedVim();

        // Build cam and publish to streams
        CAM cam = camEncoder.build(now, location, configuration, dynamicConfiguration, vehicleLocalizationTrace,
            intersectionSource.getIntersection(), vim);
        camEncoder.publish(cam, quadKey, now, streams);
    }
}
