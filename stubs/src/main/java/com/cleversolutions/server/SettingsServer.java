// Stand-in for the settings server: an HTTP server on 127.0.0.1 that answers a manager's settings
// request with the settings JSON it holds for the request's manager id, or 404 for an unknown id.
// The metadata key "settingsUrl" points the SDK's SettingsLoader at url().
package com.cleversolutions.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SettingsServer implements AutoCloseable {
    private final HttpServer server;
    private final Map<String, String> settings = new ConcurrentHashMap<>();

    public SettingsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/settings", this::handle);
        server.start();
    }

    /**
     * Holds the settings JSON of a manager id.
     */
    public void put(String managerId, String json) {
        settings.put(managerId, json);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/settings";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String json = settings.get(queryValue(exchange.getRequestURI().getRawQuery(), "id"));
        byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(json == null ? 404 : 200, json == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String queryValue(String query, String key) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int split = pair.indexOf('=');
            if (split > 0 && pair.substring(0, split).equals(key)) {
                return URLDecoder.decode(pair.substring(split + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
