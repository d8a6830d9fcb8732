// Stand-in for the inbox ad server, on this machine only. It serves the ads of the JSON file it is
// started with (an array of ad objects): GET /inboxads?section=S&account=A answers the array of the
// ads whose "section" is S and whose "account", where an ad names one, is A. Every other GET, such
// as a tracking URL that points here, is answered 200 and counted.
// Run: java -cp <org.json, e.g. the android-all jar> stubs/AdServer.java ads.json [port]   (port 8472)
package com.meltarix.portal.stubs;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class AdServer {
    public static final int PORT = 8472;
    private static final Map<String, Integer> HITS = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException, JSONException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        start(port, Files.readString(Path.of(args[0])));
        System.out.println("Ad server stand-in on http://localhost:" + port + "/inboxads");
    }

    /** Starts serving the ads of the JSON text, with the hit counts set back to none. */
    public static HttpServer start(int port, String adsJson) throws IOException, JSONException {
        List<Ad> ads = readAds(adsJson);
        HITS.clear();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[0];
            if (exchange.getRequestURI().getPath().equals("/inboxads")) {
                Map<String, String> query = new HashMap<>();
                String raw = exchange.getRequestURI().getRawQuery();
                for (String pair : raw == null ? new String[0] : raw.split("&")) {
                    String[] parts = pair.split("=", 2);
                    query.put(parts[0], parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
                }
                body = ads.stream()
                        .filter(ad -> ad.section.equals(query.get("section"))
                                && (ad.account == null || ad.account.equals(query.get("account"))))
                        .map(ad -> ad.json)
                        .collect(Collectors.joining(",", "[", "]"))
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "application/json");
            } else {
                HITS.merge(exchange.getRequestURI().toString(), 1, Integer::sum);
                System.out.println("Tracked " + exchange.getRequestURI());
            }
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** How often a path with its query was called since the start. */
    public static int hits(String pathAndQuery) {
        return HITS.getOrDefault(pathAndQuery, 0);
    }

    private record Ad(String json, String section, String account) {
    }

    private static List<Ad> readAds(String text) throws JSONException {
        JSONArray array = new JSONArray(text);
        List<Ad> ads = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject ad = array.getJSONObject(i);
            ads.add(new Ad(ad.toString(), ad.getString("section"), ad.optString("account", null)));
        }
        return ads;
    }
}
