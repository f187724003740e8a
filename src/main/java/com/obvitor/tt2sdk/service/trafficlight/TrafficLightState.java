package com.obvitor.tt2sdk.service.trafficlight;

/**
 * What the traffic light shows.
 */
public enum TrafficLightState {
    RED,
    RED_AND_AMBER,
    AMBER,
    GREEN,
    FLASHING_AMBER,
    FLASHING_RED,
    DARK
}
