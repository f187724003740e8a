// Stand-in for the C-ITS cloud's MQTT broker: a Moquette broker in this JVM, on 127.0.0.1 and a port free at start.
package com.jaldafen.standin;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Properties;

/**
 * Accepts any client name and password, keeps everything in memory (retained messages too) and
 * listens on plain TCP only.
 */
public final class LocalBroker {

    private static final String HOST = "127.0.0.1";

    private final Server server;
    private final int port;

    private LocalBroker(Server server, int port) {
        this.server = server;
        this.port = port;
    }

    public static LocalBroker start() throws IOException {
        final int port;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName(HOST))) {
            port = socket.getLocalPort();
        }
        final Properties properties = new Properties();
        properties.setProperty(BrokerConstants.HOST_PROPERTY_NAME, HOST);
        properties.setProperty(BrokerConstants.PORT_PROPERTY_NAME, Integer.toString(port));
        properties.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        properties.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        properties.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        // Moquette would otherwise report to its makers' server.
        properties.setProperty(BrokerConstants.ENABLE_TELEMETRY_NAME, "false");
        final Server server = new Server();
        server.startServer(new MemoryConfig(properties));
        return new LocalBroker(server, port);
    }

    public int getPort() {
        return port;
    }

    /**
     * @return the address for MQTT clients, tcp://127.0.0.1:port
     */
    public String getUri() {
        return "tcp://" + HOST + ":" + port;
    }

    public void stop() {
        server.stopServer();
    }

    /**
     * Starts a broker and runs until the process is ended.
     */
    public static void main(String[] args) throws IOException {
        final LocalBroker broker = start();
        System.out.println("MQTT broker on " + broker.getUri());
    }
}
