// Stand-in for the token service (the SDK's sign-in service): answers the token SDK's request with a JWT for the local broker and the cloud's streams.
package com.jaldafen.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens on 127.0.0.1 and a free port for POST token/v1/ with the form fields of the token SDK,
 * and answers {"token": "..."}. The token is an unsigned JWT whose payload is the one the engine
 * reads: the vehicle as "sub", the broker as host:port over plain TCP ("test"), an expiry an hour
 * ahead and every stream of {@link CitsCloud.Stream}. A request that is not a POST or lacks a
 * field is refused.
 */
public final class TokenService {

    private static final String HOST = "127.0.0.1";
    private static final String PATH = "/token/v1/";
    /**
     * The fields ObvitorTokenApiService sends; the country code may be empty.
     */
    private static final String[] FIELDS = {"app_key", "app_name", "app_version", "country_code", "public_key",
            "timestamp", "vehicle_type", "signature"};
    private static final long VALIDITY_S = 3600;

    private final HttpServer server;
    private final int brokerPort;
    private volatile boolean refusing;

    private TokenService(HttpServer server, int brokerPort) {
        this.server = server;
        this.brokerPort = brokerPort;
    }

    /**
     * @param brokerPort port of the broker on 127.0.0.1 that the tokens name
     */
    public static TokenService start(int brokerPort) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 0), 0);
        final TokenService service = new TokenService(server, brokerPort);
        server.createContext(PATH, service::handle);
        server.start();
        return service;
    }

    /**
     * @return the base URL to give the token SDK as the system property tokensdk.credentials.url
     */
    public String getUrl() {
        return "http://" + HOST + ":" + server.getAddress().getPort() + "/";
    }

    /**
     * From now on every token request is refused with 403 and an error, as the service answers an
     * app key it does not know.
     */
    public void refuse() {
        refusing = true;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                answer(exchange, 405, "{\"error\": \"POST only\"}");
                return;
            }
            final Map<String, String> form = new HashMap<>();
            final String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                final int equals = pair.indexOf('=');
                if (equals > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
            for (String field : FIELDS) {
                if (!form.containsKey(field)) {
                    answer(exchange, 400, "{\"error\": \"missing " + field + "\"}");
                    return;
                }
            }
            if (refusing) {
                answer(exchange, 403, "{\"error\": \"unknown app key " + form.get("app_key") + "\"}");
                return;
            }
            answer(exchange, 200, "{\"token\": \"" + token(subject(form.get("public_key"))) + "\"}");
        } finally {
            exchange.close();
        }
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        final byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The same vehicle key always gives the same name: "vehicle-" and 12 hex digits of its hash.
     */
    private static String subject(String publicKey) {
        try {
            final byte[] hash = MessageDigest.getInstance("SHA-256").digest(publicKey.getBytes(StandardCharsets.UTF_8));
            final StringBuilder subject = new StringBuilder("vehicle-");
            for (int i = 0; i < 6; i++) {
                subject.append(String.format("%02x", hash[i]));
            }
            return subject.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String token(String subject) {
        final StringBuilder streams = new StringBuilder();
        for (CitsCloud.Stream stream : CitsCloud.Stream.values()) {
            if (streams.length() > 0) {
                streams.append(',');
            }
            streams.append("{\"type\":\"").append(stream.name())
                    .append("\",\"name\":\"").append(stream.topicName)
                    .append("\",\"direction\":\"").append(stream.direction)
                    .append("\",\"prefix\":\"").append(CitsCloud.PREFIX).append("\"}");
        }
        final String payload = "{\"sub\":\"" + subject + "\","
                + "\"broker\":\"" + HOST + ":" + brokerPort + "\","
                + "\"test\":true,"
                + "\"exp\":" + (System.currentTimeMillis() / 1000 + VALIDITY_S) + ","
                + "\"streams\":[" + streams + "]}";
        final Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        return base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /**
     * Argument: the broker's port on 127.0.0.1. Runs until the process is ended.
     */
    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("Argument: broker port");
            System.exit(2);
        }
        final TokenService service = start(Integer.parseInt(args[0]));
        System.out.println("Token service on " + service.getUrl());
    }
}
