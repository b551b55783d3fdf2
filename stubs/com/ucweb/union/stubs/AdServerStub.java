/*
 * Reads the ad list once from stubs/ads.json when constructed and answers the slot and stat paths
 * on a loopback port chosen by the system. Both handlers always reply with HTTP 200 and signal
 * failure only through the code in the JSON body. Queries are split on & and =, and a bare name
 * maps to an empty value.
 */
package com.ucweb.union.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the slot (ad) server and the stat server, on a free loopback port, for tests and
 * the example only. GET /index.php answers with the ads that stubs/ads.json lists for the
 * request's pub key and adtype (at most req_num of them), or a non-zero code for an unknown key.
 * GET /stat records the event in its query (kept in stats and printed).
 */
public class AdServerStub {
    public final List<Map<String, String>> stats = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final JSONObject data;

    public AdServerStub() throws IOException, JSONException {
        this.data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/ads.json")), StandardCharsets.UTF_8));
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.server.createContext("/index.php", exchange -> answer(exchange, slot(query(exchange))));
        this.server.createContext("/stat", exchange -> {
            Map<String, String> event = query(exchange);
            this.stats.add(event);
            System.out.println("stat stand-in got " + event);
            answer(exchange, "{\"code\":0}");
        });
        this.server.start();
    }

    /**
     * The slot_url; the stat_url is this plus "/stat".
     */
    public String url() {
        return "http://" + this.server.getAddress().getHostString() + ":" + this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }

    private String slot(Map<String, String> query) {
        JSONObject pub = this.data.optJSONObject(String.valueOf(query.get("pub")));
        if (pub == null) {
            return "{\"code\":1,\"msg\":\"unknown pub key\"}";
        }
        JSONArray all = pub.optJSONArray(String.valueOf(query.get("adtype")));
        int count = all == null ? 0 : all.length();
        if (query.containsKey("req_num")) {
            count = Math.min(count, Integer.parseInt(query.get("req_num")));
        }
        JSONArray ads = new JSONArray();
        for (int i = 0; i < count; i++) {
            ads.put(all.opt(i));
        }
        return "{\"code\":0,\"msg\":\"ok\",\"data\":{\"ads\":" + ads + "}}";
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return query;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
