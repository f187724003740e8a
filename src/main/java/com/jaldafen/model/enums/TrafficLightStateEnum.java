package com.jaldafen.model.enums;

/**
 * Only name() and ordinal() identify a state, so renaming or reordering changes both.
 */
public enum TrafficLightStateEnum {
    RED, //red
    RED_AND_AMBER,
    AMBER, //yellow
    GREEN,
    FLASHING_AMBER,
    FLASHING_GREEN,
    FLASHING_RED,
    DARK, //OFF
    INVALID
}
