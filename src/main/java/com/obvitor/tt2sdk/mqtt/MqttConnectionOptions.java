/*
 * Immutable holder of broker endpoint, username, message streams, test-token flag, port and expiry
 * that backs `ConnectionOptions` for the MQTT layer. `equals` compares against any
 * `ConnectionOptions` through its getters, and `hashCode` combines the same six fields.
 */
package com.obvitor.tt2sdk.mqtt;

import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;

import java.util.List;

final class MqttConnectionOptions extends ConnectionOptions {
    private final String brokerEndpoint;
    private final String userName;
    private final List<MessageStream> messageStreams;
    private final boolean testToken;
    private final int brokerPort;
    private final long expiry;


    MqttConnectionOptions(final String brokerEndpoint, final String userName, 
                          final List<MessageStream> messageStreams, 
                          final boolean testToken, 
                          final int brokerPort, 
                          final long expiry) {
        this.brokerEndpoint = brokerEndpoint;
        this.userName = userName;
        // `messageStreams` is the only field that rejects null, which lets `equals` and `hashCode`
        // use it without a check; the list is stored as given, not copied.
        if (messageStreams == null) {
            throw new NullPointerException("Null messageStreams");
        }
        this.messageStreams = messageStreams;
        this.testToken = testToken;
        this.brokerPort = brokerPort;
        this.expiry = expiry;
    }

    @Override
    public String getBrokerEndpoint() {
        return brokerEndpoint;
    }

    @Override
    public int getBrokerPort() {
        return brokerPort;
    }

    @Override
    public long getExpiry() {
        return expiry;
    }

    @Override
    public List<MessageStream> getMessageStreams() {
        return messageStreams;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any `ConnectionOptions` implementation and compares through its getters, so
        // instances are equal to other implementations that report the same six values.
        if (o instanceof ConnectionOptions) {
            ConnectionOptions that = (ConnectionOptions) o;
            return (this.brokerEndpoint == null ? that.getBrokerEndpoint() == null : this.brokerEndpoint.equals(that.getBrokerEndpoint()))
                    && (this.userName == null ? that.getUserName() == null : this.userName.equals(that.getUserName()))
                    && (this.messageStreams.equals(that.getMessageStreams()))
                    && (this.testToken == that.isTestToken())
                    && (this.brokerPort == that.getBrokerPort())
                    && (this.expiry == that.getExpiry());
        }
        return false;
    }

    @Override
    public boolean isTestToken() {
        return testToken;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR with 1000003 over the fields in `equals` order; the boolean maps to
        // 1231 or 1237 as in `Boolean.hashCode`, and expiry folds its high and low halves as in
        // `Long.hashCode`.
        int h = 1;
        h *= 1000003;
        h ^= (brokerEndpoint == null) ? 0 : brokerEndpoint.hashCode();
        h *= 1000003;
        h ^= (userName == null) ? 0 : userName.hashCode();
        h *= 1000003;
        h ^= messageStreams.hashCode();
        h *= 1000003;
        h ^= (testToken) ? 1231 : 1237;
        h *= 1000003;
        h ^= brokerPort;
        h *= 1000003;
        h ^= (int) ((expiry >>> 32) ^ expiry);
        return h;
    }

    @Override
    public String toString() {
        return "MqttConnectionOptions{"
                + "brokerEndpoint=" + brokerEndpoint
                + ", userName=" + userName
                + ", messageStreams=" + messageStreams
                + ", testToken=" + testToken
                + ", brokerPort=" + brokerPort
                + ", expiry=" + expiry
                + "}";
    }
}
