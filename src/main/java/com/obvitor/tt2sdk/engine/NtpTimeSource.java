package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.logging.AppLogger;

/**
 * The NTP clock under the name the components and most consumers use; see {@link TimeProvider}.
 */
public class NtpTimeSource extends com.obvitor.tt2sdk.internal.engine.TimeProvider {

    public NtpTimeSource(AppLogger logger) {
        super(logger);
    }
}
