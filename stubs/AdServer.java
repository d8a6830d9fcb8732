// Stand-in for the inbox ad server, on this machine only. It serves the ads of the JSON file it is
// started with (an array of ad objects): GET /inboxads?section=S&account=A answers the array of the
// ads whose "section" is S and whose "account", where an ad names one, is A. Every other GET, such
// as a tracking URL that points here, is answered 200 and counted.
// Run: java stubs/AdServer.java ads.json [port]   (port 8472)
package com.meltarix.portal.stubs;

import com.sun.net.httpserver.HttpServer;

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

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        start(port, Files.readString(Path.of(args[0])));
        System.out.println("Ad server stand-in on http://localhost:" + port + "/inboxads");
    }

    /** Starts serving the ads of the JSON text, with the hit counts set back to none. */
    public static HttpServer start(int port, String adsJson) throws IOException {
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

    private static List<Ad> readAds(String text) {
        JsonReader reader = new JsonReader(text);
        List<Ad> ads = new ArrayList<>();
        reader.expect('[');
        while (reader.peek() != ']') {
            int start = reader.pos;
            Map<?, ?> ad = (Map<?, ?>) reader.value();
            ads.add(new Ad(text.substring(start, reader.pos), (String) ad.get("section"), (String) ad.get("account")));
            if (reader.peek() == ',') reader.pos++;
        }
        return ads;
    }

    /** Reads JSON values: objects as maps, arrays as lists, numbers as doubles. */
    private static final class JsonReader {
        private final String text;
        private int pos;

        JsonReader(String text) {
            this.text = text;
        }

        char peek() {
            while (Character.isWhitespace(text.charAt(pos))) pos++;
            return text.charAt(pos);
        }

        void expect(char c) {
            if (peek() != c) throw new IllegalArgumentException("Expected " + c + " at " + pos);
            pos++;
        }

        Object value() {
            char c = peek();
            if (c == '{') {
                Map<String, Object> map = new HashMap<>();
                pos++;
                while (peek() != '}') {
                    String key = string();
                    expect(':');
                    map.put(key, value());
                    if (peek() == ',') pos++;
                }
                pos++;
                return map;
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                pos++;
                while (peek() != ']') {
                    list.add(value());
                    if (peek() == ',') pos++;
                }
                pos++;
                return list;
            }
            if (c == '"') return string();
            int start = pos;
            while (pos < text.length() && ",:]} \t\r\n".indexOf(text.charAt(pos)) < 0) pos++;
            String word = text.substring(start, pos);
            return word.equals("null") ? null : word.equals("true") || word.equals("false") ? Boolean.valueOf(word) : Double.valueOf(word);
        }

        String string() {
            expect('"');
            StringBuilder value = new StringBuilder();
            for (char c = text.charAt(pos++); c != '"'; c = text.charAt(pos++)) {
                if (c == '\\') {
                    c = text.charAt(pos++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(text.substring(pos, pos + 4), 16);
                        pos += 4;
                    } else {
                        c = switch (c) {
                            case 'n' -> '\n';
                            case 't' -> '\t';
                            case 'r' -> '\r';
                            case 'b' -> '\b';
                            case 'f' -> '\f';
                            default -> c;
                        };
                    }
                }
                value.append(c);
            }
            return value.toString();
        }
    }
}
