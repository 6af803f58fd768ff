/*
 * Runs a JDK HttpServer bound to the loopback address on a port the system picks, with one handler
 * for every path. A body placed in bodies wins, otherwise a regular file under stubs/ is served,
 * else 404. Every request, found or not, is counted in hits by name.
 */
package com.norvino.tv.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Serves stubs/ and the bodies a test puts in on 127.0.0.1 at a free port; 404 for the rest. */
public final class LocalStubServer {
    /**
     * Both maps are concurrent because the server's handler thread reads bodies and writes hits
     * while the test thread does the opposite.
     */
    public final Map<String, String> bodies = new ConcurrentHashMap<>();
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalStubServer() throws IOException {
        // Port 0 lets the system choose a free port, which url reads back.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String url(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
    }

    public int hits(String name) {
        return hits.getOrDefault(name, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        // The name is the path without its leading slash, so /update.json becomes update.json; the
        // stubs path is relative to the working directory.
        String name = exchange.getRequestURI().getPath().substring(1);
        Path file = Path.of("stubs", name);
        hits.merge(name, 1, Integer::sum);
        byte[] body = bodies.containsKey(name) ? bodies.get(name).getBytes(StandardCharsets.UTF_8)
                : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        // A length of -1 sends the 404 with no body.
        exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
        if (body != null) exchange.getResponseBody().write(body);
        exchange.close();
    }
}
