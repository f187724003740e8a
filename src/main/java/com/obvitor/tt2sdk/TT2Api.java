package com.obvitor.tt2sdk;

import android.content.Context;

import com.obvitor.tt2sdk.configuration.Configuration;
import com.obvitor.tt2sdk.credentials.CredentialsListener;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.engine.NtpTimeSource;
import com.obvitor.tt2sdk.engine.SdkComponent;
import com.obvitor.tt2sdk.engine.SdkEntryComponent;
import com.obvitor.tt2sdk.location.LocationProvider;
import com.obvitor.tt2sdk.logging.LogHandler;

import java.util.Date;

/**
 * Entry point of the SDK: creates engines and tells the SDK version and the NTP-corrected time.
 */
public final class TT2Api {

    private static final String VERSION = "2.5.0";

    /**
     * Clock of the engine created last; null until the first createEngine.
     */
    private static volatile NtpTimeSource timeSource;

    private TT2Api() {
    }

    /**
     * Builds an engine and its whole object graph. The engine starts at once: it asks for
     * credentials, connects when they arrive and handles every location fix. It must be called on
     * a thread that has a Looper, and not on the main thread, since the clock is synchronised over
     * the network first. Without a credentials provider (null) the engine never connects and only
     * works on what it gets otherwise.
     *
     * @param logHandler receives the SDK's log output; may be null
     */
    public static TT2Engine createEngine(Context context,
                                         Configuration configuration,
                                         LocationProvider locationProvider,
                                         CredentialsProvider credentialsProvider,
                                         LogHandler logHandler) {
        final SdkEntryComponent component = SdkComponent.builder()
                .setContext(context)
                .setConfiguration(configuration)
                .setLocationProvider(locationProvider)
                .setCredentialsProvider(credentialsProvider != null ? credentialsProvider : new NoCredentials())
                .setLogHandler(logHandler)
                .build();
        timeSource = component.getSession();
        return component.getService();
    }

    public static String getVersion() {
        return VERSION;
    }

    /**
     * @return the current time, NTP-corrected once an engine exists and the NTP server answered,
     * otherwise the device clock
     */
    public static Date getCurrentTime() {
        final NtpTimeSource source = timeSource;
        if (source == null) {
            return new Date();
        }
        return source.currentTime();
    }

    /**
     * Stands in for a missing credentials provider: it never hands out credentials.
     */
    private static final class NoCredentials implements CredentialsProvider {

        @Override
        public void setCredentialsListener(CredentialsListener listener) {
        }

        @Override
        public void requestNewCredentials() {
        }
    }
}
