// Stand-in for the log upload server (the object storage S3Client uploads to): stores each uploaded log in a folder on this machine.
package com.jaldafen.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * Listens on 127.0.0.1 and a free port for S3Client's PUT of bucket/key under its base URL, and
 * writes the body to the file bucket/key in the folder, replacing an earlier one. Answers 200 when
 * stored; a request that is not a PUT, or whose path leaves the folder, is refused.
 */
public final class LogUploadServer {

    private static final String HOST = "127.0.0.1";

    private final HttpServer server;
    private final Path folder;

    private LogUploadServer(HttpServer server, Path folder) {
        this.server = server;
        this.folder = folder;
    }

    /**
     * @param folder where the uploads are stored; made when missing
     */
    public static LogUploadServer start(File folder) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(HOST), 0), 0);
        final LogUploadServer uploadServer = new LogUploadServer(server, folder.toPath().toAbsolutePath().normalize());
        server.createContext("/", uploadServer::handle);
        server.start();
        return uploadServer;
    }

    /**
     * @return the base URL to give the app as the system property com.jaldafen.logUploadUrl
     */
    public String getUrl() {
        return "http://" + HOST + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            final Path target = folder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!"PUT".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else if (!target.startsWith(folder) || target.equals(folder)) {
                exchange.sendResponseHeaders(400, -1);
            } else {
                Files.createDirectories(target.getParent());
                Files.copy(body, target, StandardCopyOption.REPLACE_EXISTING);
                exchange.sendResponseHeaders(200, -1);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Argument: the folder to store the uploads in. Runs until the process is ended.
     */
    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("Argument: folder");
            System.exit(2);
        }
        final LogUploadServer server = start(new File(args[0]));
        System.out.println("Log upload server on " + server.getUrl());
    }
}
