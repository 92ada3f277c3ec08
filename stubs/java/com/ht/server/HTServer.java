/*
 * Stand-in for the HT server (config, /track/event, /track/tr), which can't be had. It listens on
 * this machine's loopback address at a free port, serves the config file it is started with at
 * /config, and records every JSON body posted to it. /track/event answers an extraParam computed
 * from that record: how many events of the same name it has received, this one included.
 */
package com.ht.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class HTServer {
    private final HttpServer server;
    private final String config;
    private final List<String> paths = new ArrayList<>();
    private final List<JSONObject> bodies = new ArrayList<>();

    private HTServer(String config) throws IOException {
        this.config = config;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server that serves this config file. */
    public static HTServer start(Path configFile) throws IOException {
        return new HTServer(Files.readString(configFile));
    }

    /** The base URL to give the SDK (HTApiClient's ht.api.base). */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort();
    }

    /** The bodies posted to a path so far, oldest first. */
    public synchronized List<JSONObject> received(String path) {
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            if (paths.get(i).equals(path)) result.add(bodies.get(i));
        }
        return result;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JSONObject body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            reply(exchange, 400, "{}");
            return;
        }
        String answer;
        synchronized (this) {
            paths.add(path);
            bodies.add(body);
            if (path.equals("/config")) {
                answer = config;
            } else if (path.equals("/track/event")) {
                answer = "{\"extraParam\":\"" + countEvents(body.optString("event")) + "\"}";
            } else if (path.equals("/track/tr")) {
                answer = "{}";
            } else {
                answer = null;
            }
        }
        if (answer == null) {
            reply(exchange, 404, "{}");
        } else {
            reply(exchange, 200, answer);
        }
    }

    private int countEvents(String event) {
        int n = 0;
        for (JSONObject body : received("/track/event")) {
            if (body.optString("event").equals(event)) n++;
        }
        return n;
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
