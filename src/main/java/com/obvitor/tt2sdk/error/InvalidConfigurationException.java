package com.obvitor.tt2sdk.error;

/**
 * Reported when a configuration value is out of range and had to be replaced.
 */
public class InvalidConfigurationException extends TT2Exception {

    public InvalidConfigurationException(String message) {
        super(message);
    }
}
