package com.obvitor.tt2sdk.mqtt;

import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;

import java.util.List;

/**
 * Broker settings taken from the credentials token, read by MqttClientManager.configure.
 */
public abstract class ConnectionOptions {

    /**
     * A broker port of -1 selects the default port.
     */
    public static ConnectionOptions create(String brokerEndpoint, String userName, List<MessageStream> messageStreams,
                                           boolean testToken, int brokerPort, long expiry) {
        return new MqttConnectionOptions(brokerEndpoint, userName, messageStreams, testToken, brokerPort, expiry);
    }

    public abstract String getBrokerEndpoint();

    public abstract String getUserName();

    public abstract List<MessageStream> getMessageStreams();

    public abstract boolean isTestToken();

    public abstract int getBrokerPort();

    public abstract long getExpiry();
}
