// Stand-ins for the C-ITS cloud and the time server on this machine, as the Device and the tests start them.
package com.jaldafen.device;

import com.jaldafen.standin.CitsCloud;
import com.jaldafen.standin.LocalBroker;
import com.jaldafen.standin.TokenService;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * The local broker, the token service the SDK signs in at (system property
 * tokensdk.credentials.url) and an NTP server that never answers (truetime.ntp.host and
 * truetime.ntp.port), so the engine uses the device clock.
 */
public final class StandIns {

    private final LocalBroker broker;
    private final TokenService tokenService;
    private final DatagramSocket silentNtpServer;

    private StandIns(LocalBroker broker, TokenService tokenService, DatagramSocket silentNtpServer) {
        this.broker = broker;
        this.tokenService = tokenService;
        this.silentNtpServer = silentNtpServer;
    }

    /**
     * Starts them and sets the system properties.
     *
     * @param scenario folder the cloud publishes on the broker; null for none
     */
    public static StandIns start(File scenario) throws IOException, MqttException {
        final LocalBroker broker = LocalBroker.start();
        final TokenService tokenService = TokenService.start(broker.getPort());
        if (scenario != null) {
            CitsCloud.publish(scenario, broker.getUri());
        }
        System.setProperty("tokensdk.credentials.url", tokenService.getUrl());
        final DatagramSocket silentNtpServer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        System.setProperty("truetime.ntp.host", "127.0.0.1");
        System.setProperty("truetime.ntp.port", Integer.toString(silentNtpServer.getLocalPort()));
        return new StandIns(broker, tokenService, silentNtpServer);
    }

    public LocalBroker getBroker() {
        return broker;
    }

    public TokenService getTokenService() {
        return tokenService;
    }

    /**
     * Stops them and clears the system properties.
     */
    public void stop() {
        tokenService.stop();
        broker.stop();
        silentNtpServer.close();
        System.clearProperty("tokensdk.credentials.url");
        System.clearProperty("truetime.ntp.host");
        System.clearProperty("truetime.ntp.port");
    }
}
