/*
 * Supplies the current time from TrueTime's NTP clock, falling back to the device clock. The
 * constructor tries to initialize TrueTime twice, both times against the same host. currentTime
 * returns TrueTime's time once it is initialized. Otherwise it makes one more initialization
 * attempt and returns the system clock for that call.
 */
package com.obvitor.tt2sdk.engine;

import com.obvitor.tt2sdk.logging.AppLogger;
import com.instacart.library.truetime.TrueTime;

import java.io.IOException;
import java.util.Date;

public class TimeProvider {
    private AppLogger logger;

    public TimeProvider(AppLogger logger) {
        this.logger = logger;
        try {
            logger.info("Initializing NTP time");
            initNtp("pool.ntp.org");
        } catch (IOException e) {
            logger.error("Error while trying to use NTP server pool.ntp.org, retry with another time.google.com", e);
            // The retry uses the same host as the first attempt; a second failure is only logged,
            // leaving TrueTime uninitialized.
            try {
                logger.info("Initializing NTP time");
                initNtp("pool.ntp.org");
            } catch (IOException eTime) {
                logger.error("Error while trying to use NTP server, retry with another", eTime);
            }
        }
    }

    private void initNtp(String ntpUrl) throws IOException {
        TrueTime.build()
                .withLoggingEnabled(true)
                .withNtpHost(ntpUrl)
                .initialize();
    }

    public Date currentTime() {
        if (TrueTime.isInitialized()) {
            return TrueTime.now();
        } else {
            try{
                initNtp("pool.ntp.org");
            } catch (IOException e) {
                logger.error("Error while trying to use NTP server " + "pool.ntp.org");
            }
        }
        return new java.util.Date((long) (System.currentTimeMillis()));
    }
}
