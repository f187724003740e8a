package com.obvitor.tt2sdk.internal.engine;

import com.obvitor.tt2sdk.logging.AppLogger;

/**
 * The NTP clock under the name the connection monitor, the SREM builder and the alert reader use;
 * see {@link com.obvitor.tt2sdk.engine.TimeProvider}.
 */
public class TimeProvider extends com.obvitor.tt2sdk.engine.TimeProvider {

    public TimeProvider(AppLogger logger) {
        super(logger);
    }
}
