// Stand-ins for the C-ITS cloud and the time server on this machine, as the Device and the tests start them.
package com.jaldafen.device;

import com.jaldafen.standin.CitsCloud;
import com.jaldafen.standin.LocalBroker;
import com.jaldafen.standin.TokenService;

import java.io.File;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * The local broker, the token service the SDK signs in at (system property
 * tokensdk.credentials.url) and an NTP server that answers with this machine's clock
 * (truetime.ntp.host and truetime.ntp.port), as a phone's time server does.
 */
public final class StandIns {

    private final LocalBroker broker;
    private final TokenService tokenService;
    private final DatagramSocket ntpServer;

    private StandIns(LocalBroker broker, TokenService tokenService, DatagramSocket ntpServer) {
        this.broker = broker;
        this.tokenService = tokenService;
        this.ntpServer = ntpServer;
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
        final DatagramSocket ntpServer = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        final Thread ntp = new Thread(() -> answerNtp(ntpServer), "NTP server");
        ntp.setDaemon(true);
        ntp.start();
        System.setProperty("truetime.ntp.host", "127.0.0.1");
        System.setProperty("truetime.ntp.port", Integer.toString(ntpServer.getLocalPort()));
        return new StandIns(broker, tokenService, ntpServer);
    }

    /**
     * Answers each request with the time of this machine's clock, until the socket is closed.
     */
    private static void answerNtp(DatagramSocket socket) {
        final byte[] buffer = new byte[48];
        while (!socket.isClosed()) {
            try {
                final DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                final NtpV3Impl request = new NtpV3Impl();
                request.setDatagramPacket(packet);
                final NtpV3Impl reply = new NtpV3Impl();
                reply.setMode(NtpV3Packet.MODE_SERVER);
                reply.setVersion(NtpV3Packet.VERSION_3);
                reply.setStratum(1);
                reply.setOriginateTimeStamp(request.getTransmitTimeStamp());
                final TimeStamp now = TimeStamp.getCurrentTime();
                reply.setReferenceTime(now);
                reply.setReceiveTimeStamp(now);
                reply.setTransmitTime(now);
                final DatagramPacket answer = reply.getDatagramPacket();
                answer.setSocketAddress(packet.getSocketAddress());
                socket.send(answer);
            } catch (IOException e) {
                // The socket was closed.
            }
        }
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
        ntpServer.close();
        System.clearProperty("tokensdk.credentials.url");
        System.clearProperty("truetime.ntp.host");
        System.clearProperty("truetime.ntp.port");
    }
}
