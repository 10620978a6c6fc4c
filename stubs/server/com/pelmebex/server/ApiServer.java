/*
 * Stand-in for the app's backend server, which can't be had here: the API host (ApiHosts, "M",
 * http://<host>/api/<path>) and the social host (OnlineSettings.socialHost, "S", same /api/<path>
 * form) on one port on 127.0.0.1, plus the plain files the app fetches outside PredictionApi
 * (/static/...). It answers from the data file named at start and from what it is sent; it is not
 * part of the app. Paths the app reads as encrypted are answered in the envelope that
 * EncryptedRequest.decrypt reads; the signature (v, sid) is checked by
 * Account where a path needs the signed-in user.
 *
 * Start: ApiServer.start(0, dataFile) from a test (free port; host() / baseUrl() give the address),
 * or `java com.pelmebex.server.ApiServer [port] [dataFile]` (README, "API stand-in server").
 * Add paths with route(prefix, encrypted, handler) in a class of your area, called from the
 * constructor below, as Draws and Platform do.
 */
package com.pelmebex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class ApiServer implements AutoCloseable {
    public static final String DEFAULT_DATA = "src/test/resources/server/draws.json";

    /**
     * Answers one request: a Map or List (JSON; a Map gets status "0" unless it has one), a String,
     * byte[], or a URI to redirect to.
     */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** Thrown by a handler to answer {"status": status, "msg": msg}. */
    public static class Failure extends Exception {
        final String status;

        public Failure(String msg) {
            this("1", msg);
        }

        public Failure(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    public static class Request {
        public final ApiServer server;
        public final String method;
        public final String path;
        /** The path segments after the route's prefix. */
        public final String[] rest;
        public final Map<String, String> query;
        public final byte[] body;

        Request(ApiServer server, String method, String path, String[] rest, Map<String, String> query, byte[] body) {
            this.server = server;
            this.method = method;
            this.path = path;
            this.rest = rest;
            this.query = query;
            this.body = body;
        }

        public String q(String name) {
            return query.get(name);
        }

        /** A query value that must be there. */
        public String need(String name) throws Failure {
            String value = query.get(name);
            if (value == null || value.isEmpty())
                throw new Failure("缺少参数 " + name);
            return value;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static final class Route {
        final boolean encrypted;
        final Handler handler;

        Route(boolean encrypted, Handler handler) {
            this.encrypted = encrypted;
            this.handler = handler;
        }
    }

    /** The parsed data file: the sections each area reads (lotteries, update, campaign, ...). */
    public final Map<String, Object> data;
    private final TreeMap<String, Route> routes = new TreeMap<>();
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    public boolean verbose;
    /** sid -> user id: the sessions the sign-in gave out; signed requests name theirs in sid. */
    public final Map<String, String> sessions = new java.util.concurrent.ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    private ApiServer(int port, Path dataFile) throws IOException {
        data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        Draws.register(this);
        Platform.register(this);
        Social.register(this);
        Rank.register(this);
        Money.register(this);
        News.register(this);
        Account.register(this);
        Predict.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public static ApiServer start(int port, Path dataFile) throws IOException {
        ApiServer server = new ApiServer(port, dataFile);
        server.http.start();
        return server;
    }

    public static ApiServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA));
        server.verbose = true;
        System.out.println("API stand-in server on " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** host:port, the form ApiHosts' host and OnlineSettings.socialHost take. */
    public String host() {
        return "127.0.0.1:" + port();
    }

    public String baseUrl() {
        return "http://" + host();
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void close() {
        stop();
    }

    /**
     * Serves the paths under prefix: "/api/v1/..." style, or "v1/..." for /api/v1/... (both hosts).
     * The longest prefix that ends at a segment boundary wins. encrypted: answer in the envelope.
     */
    public void route(String prefix, boolean encrypted, Handler handler) {
        String full = prefix.startsWith("/") ? prefix : "/api/" + prefix;
        routes.put(full.endsWith("/") ? full.substring(0, full.length() - 1) : full, new Route(encrypted, handler));
    }

    @SuppressWarnings("unchecked")
    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        String path = exchange.getRequestURI().getPath().replaceAll("//+", "/");
        try {
            String prefix = path;
            while (!prefix.isEmpty() && !routes.containsKey(prefix))
                prefix = prefix.substring(0, prefix.lastIndexOf('/'));
            Route route = routes.get(prefix);
            if (route == null) {
                code = 404;
                out = Json.write(failure("1", "not found: " + path)).getBytes(StandardCharsets.UTF_8);
            } else {
                String tail = path.substring(prefix.length()).replaceAll("^/|/$", "");
                Request request = new Request(this, exchange.getRequestMethod(), path,
                        tail.isEmpty() ? new String[0] : tail.split("/"),
                        parseQuery(exchange.getRequestURI().getRawQuery()), exchange.getRequestBody().readAllBytes());
                Object result;
                try {
                    result = route.handler.handle(request);
                } catch (Failure f) {
                    result = failure(f.status, f.getMessage());
                }
                if (result instanceof URI) {
                    code = 302;
                    exchange.getResponseHeaders().set("Location", result.toString());
                    out = new byte[0];
                } else if (result instanceof byte[]) {
                    out = (byte[]) result;
                    type = "application/octet-stream";
                } else {
                    if (result instanceof Map && !((Map<?, ?>) result).containsKey("status")) {
                        Map<String, Object> withStatus = new LinkedHashMap<>();
                        withStatus.put("status", "0");
                        withStatus.putAll((Map<String, ?>) result);
                        result = withStatus;
                    }
                    out = (result instanceof String ? (String) result : Json.write(result)).getBytes(StandardCharsets.UTF_8);
                }
                if (path.endsWith(".html") || path.endsWith(".png"))
                    type = path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
                if (route.encrypted) {
                    out = seal(out);
                    type = "application/octet-stream";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = Json.write(failure("1", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        if (verbose)
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + code);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> failure(String status, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("msg", msg);
        return map;
    }

    /** Values are decoded; the app sends some of them raw, which decoding leaves as they are. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null)
            return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // a raw value with a lone '%': keep it as sent
            }
            query.put(key, value);
        }
        return query;
    }

    /**
     * The response envelope, big-endian: int64 seed, int16, uint16 n + n bytes, int64 len, then len
     * bytes of DES (ECB, PKCS5) over gzip(text), keyed by the first 8 bytes of Long.toString(seed).
     */
    public byte[] seal(byte[] text) throws Exception {
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
            gzip.write(text);
        }
        long seed = 100_000_000L + (random.nextLong() & 0xFFFFFFFFFFFFL) % 900_000_000_000L;
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(Long.toString(seed).getBytes(StandardCharsets.US_ASCII))));
        byte[] secret = cipher.doFinal(zipped.toByteArray());
        byte[] filler = new byte[random.nextInt(8)];
        random.nextBytes(filler);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(seed);
        out.writeShort(1);
        out.writeShort(filler.length);
        out.write(filler);
        out.writeLong(secret.length);
        out.write(secret);
        return bytes.toByteArray();
    }
}
