/*
 * Manages a single Paho asynchronous MQTT client. `configure` builds the connect options and a
 * broker URI from a `ConnectionOptions` and a token, then creates the client. `connect` opens the
 * session and blocks until it completes; `subscribe`, `unsubscribe` and `publish` act on the
 * broker only while the client reports connected. Each incoming message is classified by matching
 * its topic against the streams given to `setMessageStreams` and handed to every registered
 * `MessageHandler` under the listeners lock. Subscriptions are tracked per `MessageType` under
 * their own lock, recorded before the broker call and rolled back if it fails. Connection changes
 * go to the `ConnectionStateHandler` and failures to the `CloudErrorHandler`; repeated automatic
 * reconnects end in a disconnect and a request for new credentials.
 */
package com.obvitor.tt2sdk.mqtt;

import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStream;
import com.obvitor.tt2sdk.internal.mqtt.topic.MessageStreamsAware;
import com.obvitor.tt2sdk.internal.mqtt.topic.Topic;
import com.obvitor.tt2sdk.internal.mqtt.model.TopicParseException;
import com.obvitor.tt2sdk.engine.CloudErrorHandler;
import com.obvitor.tt2sdk.engine.ConnectionStateHandler;
import com.obvitor.tt2sdk.logging.AppLogger;
import com.obvitor.tt2sdk.internal.message.MessageType;
import com.obvitor.tt2sdk.credentials.CredentialsProvider;
import com.obvitor.tt2sdk.error.CloudConnectivityException;
import com.obvitor.tt2sdk.stats.ConnectionState;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

@Singleton
public class MqttClientManager implements MessageStreamsAware {
    /**
     * QoS 1 ("at least once") used for subscriptions.
     */
    private static final int QOS_LEVEL = 1;
    /**
     * Port used for TLS when the options carry -1 as the port and no test token is set.
     */
    private static final int DEFAULT_TLS_PORT = 8883;
    /**
     * Compared in `connectionLost`: once three automatic reconnects have been counted since the
     * last fresh connect, the next loss drops the client and asks for new credentials.
     */
    private static final int MAX_RECONNECT_ATTEMPTS = 3;
    /**
     * Copy of the streams used to classify incoming topics, guarded by `streamsLock`; while null,
     * every message resolves to `NOT_SUPPORTED`.
     */
    private List<MessageStream> messageStreams;
    private boolean testToken;
    /**
     * Last URI built by `buildBrokerUri`, used only in log messages.
     */
    private String brokerUri;
    /**
     * Handlers that receive every dispatched message, guarded by `listenersLock`; being a set,
     * adding the same handler twice registers it once.
     */
    private final Set<MessageHandler> listeners = new HashSet<>();
    private final Object listenersLock = new Object();
    /**
     * Holds one topic set per `MessageType`, filled for every enum value by `initSubscriptions` so
     * `get` never returns null; guarded by `subscriptionsLock`.
     */
    private final Map<MessageType, Set<Topic>> subscriptions = new EnumMap<>(MessageType.class);
    private final Object subscriptionsLock = new Object();
    private final Object streamsLock = new Object();
    /**
     * A single instance reused by every `configure` call, whose fields are overwritten each time.
     */
    private final MqttConnectOptions connectOptions = new MqttConnectOptions();
    /**
     * In-memory persistence passed to each client that `createClient` builds.
     */
    private final MemoryPersistence persistence = new MemoryPersistence();
    /**
     * Written from caller threads and from Paho callback threads without a lock.
     */
    private boolean connected = false;
    /**
     * Counts reconnects reported by `connectComplete`; reset to zero by `connect`, by
     * `disconnect`, and by a non-reconnect `connectComplete`.
     */
    private int reconnectCount = 0;
    private final AppLogger logger;
    private final CloudErrorHandler cloudErrorHandler;
    private final CredentialsProvider credentialsProvider;
    private final ConnectionStateHandler connectionStateHandler;
    /**
     * Null until `configure` creates a client or the second constructor supplies one; replaced on
     * each `configure`.
     */
    private IMqttAsyncClient mqttClient;

    @Inject
    public MqttClientManager(final AppLogger logger,
                             final CloudErrorHandler cloudErrorHandler,
                             final CredentialsProvider credentialsProvider,
                             final ConnectionStateHandler connectionStateHandler) {
        this.logger = logger;
        this.cloudErrorHandler = cloudErrorHandler;
        this.credentialsProvider = credentialsProvider;
        this.connectionStateHandler = connectionStateHandler;
        // Pre-creates an empty set for each `MessageType` so later lookups never hit a missing
        // key.
        this.initSubscriptions();
    }

    /**
     * Builds the callback attached to each new client in `createClient`; its methods run on Paho
     * threads, not the caller's.
     */
    private MqttCallbackExtended createCallback() {
        return new MqttCallbackExtended() {
            @Override
            public void connectionLost(final Throwable cause) {
                logger.error(cause, "Connection to the broker was lost.");
                cloudErrorHandler.onError(new CloudConnectivityException("Connection to the broker was lost.", cause));
                notifyConnectionState(ConnectionState.DISCONNECTED);
                // lock free field. Compare with other calls in a inner classes below the value can be either true or false
                connected = false;
                // Example: after three reconnects `reconnectCount` is 3, so 3 >= 3 holds and this
                // loss disconnects the client and asks for fresh credentials instead of leaving
                // recovery to automatic reconnect.
                if (reconnectCount >= MAX_RECONNECT_ATTEMPTS) {
                    disconnect();
                    logger.debug("Too many reconnections, try to request new credentials");
                    credentialsProvider.requestNewCredentials();
                }
            }

            @Override
            public void deliveryComplete(final IMqttDeliveryToken token) {
                /* do nothing */
            }

            @Override
            public void messageArrived(final String topic, final MqttMessage message) {
                try {
                    // Only the payload size is logged, never its content.
                    logger.debug("Received new message on topic: %1$s bytes:" + message.getPayload().length, topic);
                    final String[] topicNames = topic.split("/");
                    final MessageType streamType = resolveStreamType(topic);
                    // The asset id is the last path segment: for "a/b/c" the split gives [a, b, c]
                    // and `assetId` is "c"; a topic without a slash yields the whole topic.
                    final String assetId = topicNames[topicNames.length - 1];
                    // `parseName` may throw `TopicParseException`; the message is then dropped and
                    // reported as a connectivity error.
                    final String parsedName = Topic.parseName(topic);
                    // Runs on the callback thread and holds `listenersLock` while each handler
                    // runs, so `addListener` and `removeListener` wait until dispatch ends.
                    dispatchMessage(streamType, message.getPayload(), assetId, parsedName);                    
                } catch (final TopicParseException e) {
                    cloudErrorHandler.onError(new CloudConnectivityException("Failed to parse topic " + topic, e));
                }
            }

            @Override
            public void connectComplete(final boolean reconnect, final String serverURI) {
                // True means automatic reconnect restored the link, and each such event moves the
                // counter toward the threshold checked in `connectionLost`; a first connect resets
                // it.
                if (reconnect) {
                    logger.debug("Reconnected to: %1$s", serverURI);
                    ++reconnectCount;
                } else {
                    logger.debug("Connection complete callback, connected to: %1$s", serverURI);
                    reconnectCount = 0;
                }
                notifyConnectionState(ConnectionState.CONNECTED);
                // lock free field. Compare with other calls in a inner classes below the value can be either true or false
                connected = true;
            }
        };
    }

    private void initSubscriptions() {
        synchronized (subscriptionsLock) {
            for (MessageType type : MessageType.values()) {
                subscriptions.put(type, new HashSet<Topic>());
            }
        }
    }

    /**
     * Without a client, or while offline, this returns without recording the topic. Otherwise the
     * topic is recorded before the broker call and removed again if the call throws or the async
     * subscribe fails.
     */
    public synchronized void subscribe(final Topic topic) {
        // Without a live connection the topic is not recorded at all, so callers must subscribe
        // again after connecting.
        if (mqttClient == null || !mqttClient.isConnected()) {
            return;
        }
        final String topicString = topic.toTopicString();
        // Recording happens before the async call, so while the request is pending `isSubscribed`
        // already reports true and a second call for the same topic is skipped.
        if (!isSubscribed(topic)) {
            synchronized (subscriptionsLock) {
                // Register our interest in the topic...
                this.subscriptions.get(topic.stream().getMessageType()).add(topic);
            }

            try {
                // Subscribe to the requested topic...
                logger.debug("sub: Subscribing to topic %1$s", topicString);

                // QoS 1; the topic string doubles as the user context object of the request.
                mqttClient.subscribe(topicString, QOS_LEVEL, topicString, new IMqttActionListener() {
                    @Override
                    public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                        // Runs on a Paho thread after this method has returned; it takes
                        // `subscriptionsLock` but not the instance monitor.
                        synchronized (subscriptionsLock) {
                            MqttClientManager.this.subscriptions.get(topic.stream().getMessageType()).remove(topic);
                        }
                        logger.error(exception, "Failed to subscribe to topic %1$s", topicString);
                        cloudErrorHandler.onError(new CloudConnectivityException(
                                "Failed to subscribe to topic " + topicString, exception));
                    }

                    @Override
                    public void onSuccess(final IMqttToken asyncActionToken) {
                        // no handling needed on success
                    }
                });
            } catch (final MqttException e) {
                synchronized (subscriptionsLock) {
                    this.subscriptions.get(topic.stream().getMessageType()).remove(topic);
                }
                logger.error(e, "Failed to subscribe to topic %1$s", topicString);
                cloudErrorHandler.onError(new CloudConnectivityException("Failed to subscribe to topic " + topicString, e));
            }
        }
    }

    /**
     * Resets the reconnect counter, reports `DISCONNECTED`, then starts the connection and blocks
     * the caller until the connect token completes. Without a configured client it does nothing.
     */
    public void connect() {
        if (mqttClient == null) { // not configured yet, bailout
            return;
        }
        try {
            reconnectCount = 0;
            // The state is reported as `DISCONNECTED` first, so observers see the attempt start
            // from that state even if a previous session was up.
            notifyConnectionState(ConnectionState.DISCONNECTED);

            logger.info("Connecting to %1$s, with username: %2$s and clientid: %3$s", mqttClient.getServerURI()
                    , connectOptions.getUserName(), mqttClient.getClientId());
            final IMqttToken connectToken = mqttClient.connect(connectOptions, "Connecting", new IMqttActionListener() {
                @Override
                public void onSuccess(final IMqttToken asynActionToken) {
                    connected = true;
                    logger.info("Successfully connected to the broker.");
                    notifyConnectionState(ConnectionState.CONNECTED);
                }

                @Override
                public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                    logger.error(exception, "Failed to connect to: %1$s with username: %2$s and clientid: %3$s", mqttClient.getServerURI(),
                            connectOptions.getUserName(), mqttClient.getClientId());
                    cloudErrorHandler.onError(new CloudConnectivityException("Failed to connect to the broker.", exception));
                    notifyConnectionState(ConnectionState.DISCONNECTED);
                }
            });
            // On a failed attempt, Paho's `waitForCompletion` throws the token's `MqttException`,
            // so the catch below runs in addition to `onFailure`.
            connectToken.waitForCompletion();
        } catch (final MqttException e) {
            logger.error(e, "Exception is fired. Failed to connect to: %1$s", brokerUri);
            notifyConnectionState(ConnectionState.DISCONNECTED);
            cloudErrorHandler.onError(new CloudConnectivityException("Failed to connect to the broker.", e));
            // Unless already connected or connecting, ask for new credentials.
            if ((e.getReasonCode() != MqttException.REASON_CODE_CLIENT_CONNECTED) && (e.getReasonCode() != 
                 MqttException.REASON_CODE_CONNECT_IN_PROGRESS)) {
                // Any other reason code, such as a refused or timed-out connection, is treated as
                // a credentials problem.
                logger.info("Requesting new credentials, because of MQTT error." + e.getReasonCode());
                credentialsProvider.requestNewCredentials();
            } else {
                logger.info("Probably already connected or connection in progress");
            }
        }
    }

    /**
     * Resets the counter even without a client. It reports `DISCONNECTED` and clears `connected`
     * right away, before the asynchronous disconnect completes, then tries to close the client;
     * failures are only logged.
     */
    public void disconnect() {
        reconnectCount = 0;
        if (mqttClient == null) {
            return;
        }
        logger.info("Disconnecting mqtt client.");
        notifyConnectionState(ConnectionState.DISCONNECTED);
        // lock free field. Compare with other calls in a inner classes below the value can be either true or false
        connected = false;
        try {
            mqttClient.disconnect("Disconnecting", new IMqttActionListener() {
                @Override
                public void onSuccess(final IMqttToken asynActionToken) {
                    // lock free field. Compare with other calls in a inner classes below the value can be either true or false
                    connected = false;
                    logger.info("Successfully disconnected from the broker: %1$s", brokerUri);
                }

                @Override
                public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                    logger.error(exception, "Failed to disconnect from the broker: %1$s", brokerUri);
                }
            });
        } catch (final MqttException e) {
            logger.error(e, "Failed to disconnect from the broker: %1$s", brokerUri);
        }
        try {
            if (mqttClient != null) {
                mqttClient.close();
            }
        } catch (final MqttException e) {
            logger.error(e, "Unable to close the MQTT client.");
        }
    }

    public boolean isConnected() {
        // Reads the field once into a local so that `createClient` setting it to null between the
        // check and the call cannot cause a `NullPointerException`.
        final IMqttAsyncClient client = mqttClient;
        if (client != null) {
            return client.isConnected();
        }
        return false;
    }

    /**
     * Rebuilds the connect options from the options and token, then creates a new client;
     * `createClient` first disconnects and closes an existing one. A missing endpoint reports an
     * error and `DISCONNECTED` and returns before `createClient`, leaving any previous client in
     * place.
     */
    public void configure(final String token, final ConnectionOptions connectionOptions) {
        // Parse the connection options. 
        int brokerPort = connectionOptions.getBrokerPort();
        // Read expiry
        connectionOptions.getExpiry();
        // Read broker
        String broker = connectionOptions.getBrokerEndpoint();
        // Set testToken boolean
        testToken = connectionOptions.isTestToken();

        // Change values in MqttConnectOptions to active new token. 
        connectOptions.setCleanSession(true);
        // Automatic reconnection enabled.
        connectOptions.setAutomaticReconnect(true);
        // Connect timeout of 10 seconds and keep-alive of 15 seconds.
        connectOptions.setConnectionTimeout(10);
        connectOptions.setKeepAliveInterval(15);

        if (broker == null || broker.isEmpty()) {
            logger.error("Error in token. No broker endpoint defined");
            cloudErrorHandler.onError(new CloudConnectivityException("Error in token. No broker endpoint defined"));
            notifyConnectionState(ConnectionState.DISCONNECTED);
            return;
        }

        // if it's the flowsense cloud, the username is always JWTAuthentication
        if (broker.toLowerCase().contains("flowsense")) {
            logger.info("Flowsense cloud detected changing username to JWTAuthentication");
            connectOptions.setUserName("JWTAuthentication");
        } else {
            connectOptions.setUserName(connectionOptions.getUserName());
        }
        // The token is sent as the MQTT password.
        connectOptions.setPassword(token.toCharArray());
        // Set Mqtt protocol version.
        connectOptions.setMqttVersion(MqttConnectOptions.MQTT_VERSION_3_1_1);

        // Set ssl handshake
        if (testToken) {
            connectOptions.setSocketFactory(null);
            // Example: a test token with port -1 gives 443, while an explicit 1883 stays 1883.
            brokerPort = (brokerPort != -1) ? brokerPort : 443;
        } else {
            // Example: port -1 gives 8883, and an explicit port is kept.
            brokerPort = (brokerPort != -1) ? brokerPort : DEFAULT_TLS_PORT;

            if (broker.toLowerCase().contains("kpn")) {
                logger.info("Using kpn socket factory");
                // This factory trusts only the bundled CA certificate; it is null if building it
                // failed.
                connectOptions.setSocketFactory(this.createKpnSocketFactory());
            } else if (broker.toLowerCase().contains("flowsense")) {
                logger.info("Using flowsense socket factory");
                connectOptions.setSocketFactory(SSLSocketFactory.getDefault());
            } else {
                logger.info("Using normal socket factory");
                connectOptions.setSocketFactory(SSLSocketFactory.getDefault());
            }
            logger.debug("Using mqtt username:" + connectOptions.getUserName());
        }

        // Create the client..
        createClient(connectionOptions.getUserName(), broker, brokerPort);
    }

    /**
     * Removes each topic recorded for the type one by one through `unsubscribe`; the set is copied
     * first because `unsubscribe` modifies the live set.
     */
    public void unsubscribeAll(final MessageType messageType) {
        final Set<Topic> topics;
        // Defensive copy.
        synchronized (subscriptionsLock) {
            topics = new HashSet<>(subscriptions.get(messageType));
        }
        logger.debug("Unsubscribing from all %1$s messages. Subscriptions: %2$s", messageType.toString(), topics.size());
        for (Topic topic : topics) {
            unsubscribe(topic);
        }
    }

    public void removeListener(final MessageHandler listener) {
        synchronized (listenersLock) {
            listeners.remove(listener);
        }
    }

    /**
     * Builds a TLS socket factory whose trust store holds only one CA certificate, loaded from a
     * classpath resource, so the broker's chain must lead to that CA; any failure is logged and
     * null is returned.
     */
    private SSLSocketFactory createKpnSocketFactory() {
        try {
            // load CA certificate
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            final Certificate ca;
            try (InputStream caInput = new BufferedInputStream(getClass()
                    .getClassLoader()
                    .getResourceAsStream("res/raw/kpn_broker_certificate.crt"))) {
                ca = cf.generateCertificate(caInput);
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            final KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null initialises an empty key store, which is required before entries
            // can be set.
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            final SSLContext context = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is presented; a null `SecureRandom`
            // selects the default.
            context.init(null, tmf.getTrustManagers(), null);

            return context.getSocketFactory();
        } catch (final NoSuchAlgorithmException | KeyStoreException | KeyManagementException | CertificateException | IOException e) {
            logger.debug(e);
            // Something went wrong, no factory available
            return null;
        }
    }

    /**
     * The topic is dropped from the local record first, even when offline; offline the method
     * stops there, and when online an async failure puts the topic back.
     */
    public void unsubscribe(final Topic topic) {
        final String topicString = topic.toTopicString();
        // Always remove the subscription from the list... 
        boolean wasSubscribed;
        synchronized (subscriptionsLock) {
            wasSubscribed = this.subscriptions.get(topic.stream().getMessageType()).remove(topic);
        }

        if (!wasSubscribed) {
            logger.warn("Topic was not in the subscription list %1$s", topicString);
        }
        if (mqttClient == null || !mqttClient.isConnected()) {
            return;
        }

        try {
            mqttClient.unsubscribe(topicString, "Unsubscribing", new IMqttActionListener() {
                @Override
                public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                    logger.error(exception, "Failed to unsubscribe from topic %1$s", topicString);
                    // Re-adds the topic only if a `subscribe` in the meantime has not already
                    // recorded it.
                    if (!isSubscribed(topic)) {
                        synchronized (subscriptionsLock) {
                            MqttClientManager.this.subscriptions.get(topic.stream().getMessageType()).add(topic);
                        }
                    }
                }

                @Override
                public void onSuccess(final IMqttToken asyncActionToken) {
                    // no handling needed on success
                }
            });
        } catch (final MqttException e) {
            logger.error(e, "Failed to unsubscribe from topic %1$s", topicString);
        }
    }

    /**
     * Synchronized on the instance, the same monitor as `subscribe(Topic)`, so state reports are
     * serialized with single-topic subscribes.
     */
    private synchronized void notifyConnectionState(final ConnectionState state) {
        logger.debug("Informing current connection state:" + state);
        connectionStateHandler.onStateChanged(state);
    }

    /**
     * Each topic goes through the single-topic `subscribe`, so while offline all are skipped
     * silently.
     */
    public void subscribe(final Topic... topics) {
        for (final Topic topic : topics) {
            subscribe(topic);
        }
    }

    /**
     * True only for topics recorded locally, including those whose subscribe request is still
     * pending.
     */
    public boolean isSubscribed(final Topic topic) {
        synchronized (subscriptionsLock) {
            return subscriptions.get(topic.stream().getMessageType()).contains(topic);
        }
    }

    /**
     * False when every topic of the type has been removed or none was recorded.
     */
    public boolean hasSubscriptions(final MessageType type) {
        synchronized (subscriptionsLock) {
            return !subscriptions.get(type).isEmpty();
        }
    }

    /**
     * Returns silently, reporting no error, when there is no client or no connection; otherwise
     * sends asynchronously with the caller's QoS and retained flag.
     */
    public void publish(final byte[] payload, final Topic topic, final int qos, final boolean retained) {
        if (mqttClient == null || !mqttClient.isConnected()) {
            logger.debug("Not Connected, skip publishing message to topic %1$s", topic.toTopicString());
            return;
        }
        try {
            logger.debug("Publishing to topic %1$s", topic.toTopicString());
            mqttClient.publish(topic.toTopicString(), payload, qos, retained, "Publishing", new IMqttActionListener() {
                @Override
                public void onSuccess(final IMqttToken asyncActionToken) {
                    // no handler needed on success
                }

                @Override
                public void onFailure(final IMqttToken asyncActionToken, final Throwable exception) {
                    // The token's first topic is the one published here, since a publish carries a
                    // single topic.
                    logger.error(exception, "Failed to publish message to topic %1$s", asyncActionToken.getTopics()[0]);
                    cloudErrorHandler.onError(new CloudConnectivityException("Failed to publish a message to topic "
                            + asyncActionToken.getTopics()[0], exception));

                }
            });
        } catch (final MqttException e) {
            logger.error(e, "Failed to publish a message to topic %1$s", topic.toTopicString());
            cloudErrorHandler.onError(new CloudConnectivityException(
                    "Failed to publish a message to topic " + topic.toTopicString(), e));
        }

    }

    public void addListener(final MessageHandler listener) {
        synchronized (listenersLock) {
            listeners.add(listener);
        }
    }

    /**
     * Called from `messageArrived` on the Paho thread; every handler receives the same payload
     * array.
     */
    private void dispatchMessage(final MessageType type, final byte[] data, final String asset, final String parsedName) {
        synchronized (listenersLock) {
            for (final MessageHandler listener : listeners) {
                listener.onMessage(type, data, asset, parsedName);                
            }
        }
    }

    private void createClient(final String clientId, final String broker, final int port) {
        logger.info("Creating MQTT client with clientId:" + clientId);
        // Close the client if already connected.
        try {
            if (mqttClient != null) {
                disconnect();
                mqttClient.close();
            }
        } catch (final MqttException e) {
            logger.error(e, "Unable to close the MQTT client.");
        }
        // Cleared here so that if construction below fails, no client remains and `connect` and
        // the other operations return early.
        mqttClient = null;
        try {
            // Must follow the `testToken` assignment in `configure`, since `buildBrokerUri` reads
            // it.
            brokerUri = buildBrokerUri(broker, port);
            mqttClient = new MqttAsyncClient(brokerUri, clientId, persistence);

            mqttClient.setCallback(createCallback());
        } catch (final MqttException e) {
            logger.error(e, "Unable to create the MQTT client.");
        }
    }

    private String buildBrokerUri(final String broker, final int port) {
        /*
         * A test token uses a plain-text TCP connection.
         */
        if (testToken) {
            if (broker.split(":").length == 1) {
                return String.format("tcp://%1$s:%2$d", broker, port);
            }
            return String.format("tcp://%1$s", broker);
        }
        // Endpoints may already carry the ssl:// scheme
        String newBroker;
        final String[] brokerParts = broker.split(":");
        if (!broker.startsWith("ssl://")) {
            if (brokerParts.length == 1) {
                newBroker = String.format("ssl://%1$s:%2$d", broker, port);
            } else {
                newBroker = "ssl://" + broker;
            }
        } else {
            if (brokerParts.length == 2) {
                newBroker = String.format("%1$s:%2$d", broker, port);
            } else {
                newBroker = broker;
            }
        }
        return newBroker;
    }

    /**
     * Returns the type of the first stream whose "prefix/suffix" begins the topic, so list order
     * decides between overlapping prefixes; for example, prefix "p" and suffix "s" match
     * "p/s/asset".
     */
    private MessageType resolveStreamType(final String topic) {
        synchronized (streamsLock) {
            if (messageStreams == null) {
                return MessageType.NOT_SUPPORTED;
            }
            for (final MessageStream stream : messageStreams) {
                if (topic.startsWith(stream.getPrefix() + "/" + stream.getSuffix())) {
                    return stream.getMessageType();
                }
            }
        }
        // no stream found, ignore the message
        return MessageType.NOT_SUPPORTED;
    }

    private SSLSocketFactory createComodoSocketFactory() {
        try {
            // load CA certificate
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            final Certificate ca;
            try (InputStream caInput = new BufferedInputStream(getClass()
                    .getClassLoader()
                    .getResourceAsStream("res/raw/comodorsadomainvalidationsecureserverca.crt"))) {
                ca = cf.generateCertificate(caInput);
            }

            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            final KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);

            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            final TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);

            // Create an SSLContext that uses our TrustManager
            final SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);

            return context.getSocketFactory();
        } catch (final NoSuchAlgorithmException | KeyStoreException | KeyManagementException | CertificateException | IOException e) {
            logger.debug(e);
            // Something went wrong, no factory available
            return null;
        }
    }

    /**
     * Replaces the stream list with a copy, so later changes to the caller's list do not affect
     * classification; a null list throws at `streams.size()`.
     */
    @Override
    public void setMessageStreams(final List<MessageStream> streams) {
        synchronized (streamsLock) {
            messageStreams = new ArrayList<>(streams.size());
            messageStreams.addAll(streams);
        }
    }

    /**
     * Constructor taking an already created MQTT client.
     */
    public MqttClientManager(final IMqttAsyncClient mqttClient,
                             final AppLogger logger,
                             final CloudErrorHandler cloudErrorHandler,
                             final CredentialsProvider credentialsProvider,
                             final ConnectionStateHandler connectionStateHandler) {
        // Uses the given client as is: no callback is attached here, and the connect options stay
        // at their defaults until `configure` runs.
        this.mqttClient = mqttClient;
        this.logger = logger;
        this.cloudErrorHandler = cloudErrorHandler;
        this.credentialsProvider = credentialsProvider;
        this.connectionStateHandler = connectionStateHandler;
        this.initSubscriptions();
    }

}
