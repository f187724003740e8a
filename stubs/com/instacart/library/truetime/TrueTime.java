// Stand-in for TrueTime (com.instacart.library.truetime, not served by Maven Central): only the members the SDK calls, over commons-net's NTP client.
package com.instacart.library.truetime;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Asks one NTP server for the offset of the device clock and keeps it, so now() gives the device
 * clock corrected by that offset. The system properties truetime.ntp.host and truetime.ntp.port,
 * when set, replace the host given to withNtpHost and the NTP port (123).
 */
public class TrueTime {

    private static final Logger LOG = Logger.getLogger("TrueTime");
    private static final int TIMEOUT_MS = 5_000;
    /**
     * After a failed exchange, initialize() fails at once for this long when asked for the same
     * server again, so callers that retry on every clock read do not block each time.
     */
    private static final long RETRY_AFTER_FAILURE_MS = 60_000;
    private static final TrueTime INSTANCE = new TrueTime();

    /**
     * Offset in milliseconds to add to System.currentTimeMillis(); null until an initialize()
     * succeeded.
     */
    private static volatile Long offsetMs;

    private boolean loggingEnabled;
    private String ntpHost = "pool.ntp.org";
    private String failedServer;
    private long failedAtMs;

    public static TrueTime build() {
        return INSTANCE;
    }

    public synchronized TrueTime withLoggingEnabled(boolean isLoggingEnabled) {
        this.loggingEnabled = isLoggingEnabled;
        return this;
    }

    public synchronized TrueTime withNtpHost(String ntpHost) {
        this.ntpHost = ntpHost;
        return this;
    }

    /**
     * Blocks for one NTP exchange. A failure leaves the earlier offset, if any, in place.
     */
    public synchronized void initialize() throws IOException {
        final String host = System.getProperty("truetime.ntp.host", ntpHost);
        final int port = Integer.getInteger("truetime.ntp.port", NTPUDPClient.DEFAULT_PORT);
        final String server = host + ":" + port;
        if (server.equals(failedServer) && System.currentTimeMillis() - failedAtMs < RETRY_AFTER_FAILURE_MS) {
            throw new IOException("NTP server " + server + " failed recently");
        }
        final NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(TIMEOUT_MS);
        try {
            client.open();
            final TimeInfo info = client.getTime(InetAddress.getByName(host), port);
            info.computeDetails();
            final Long offset = info.getOffset();
            if (offset == null) {
                throw new IOException("NTP server " + server + " gave no usable time");
            }
            offsetMs = offset;
            failedServer = null;
            if (loggingEnabled) {
                LOG.info("NTP time from " + server + ", clock offset " + offset + " ms");
            }
        } catch (IOException e) {
            failedServer = server;
            failedAtMs = System.currentTimeMillis();
            if (loggingEnabled) {
                LOG.warning("NTP time from " + server + " failed: " + e);
            }
            throw e;
        } finally {
            client.close();
        }
    }

    public static boolean isInitialized() {
        return offsetMs != null;
    }

    /**
     * @throws IllegalStateException before a successful initialize()
     */
    public static Date now() {
        final Long offset = offsetMs;
        if (offset == null) {
            throw new IllegalStateException("TrueTime is not initialized");
        }
        return new Date(System.currentTimeMillis() + offset);
    }
}
