package com.obvitor.tt2sdk.service.trafficlight;

import com.obvitor.tt2sdk.service.InfoMessageListener;

/**
 * Receives the current traffic light messages.
 */
public interface TrafficLightInfoListener extends InfoMessageListener<TrafficLightInfoMessage> {
}
