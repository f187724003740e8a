package com.obvitor.tt2sdk.logging;

/**
 * Severity of a log message, from most to least verbose.
 */
public enum LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR
}
