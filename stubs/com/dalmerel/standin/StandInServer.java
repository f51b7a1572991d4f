package com.dalmerel.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the servers the app talks to (its own API and statistics server, the mini-game
 * platform's server, the H5 game SDK's account server): a small HTTP server on 127.0.0.1 with
 * in-memory state. Each area registers its endpoints in a Routes class beside this one.
 * Starting it points the one base-URL setting, the system property {@link #URL_PROPERTY}, at it.
 */
public class StandInServer {
    public static final String URL_PROPERTY = "server.url";

    /** One endpoint: answers a request with a JSON text. */
    public interface Route {
        String handle(Request request) throws Exception;
    }

    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** Query and form parameters together; the form wins. */
        public Map<String, String> params() {
            Map<String, String> all = new LinkedHashMap<>(query);
            if (body.length > 0 && !bodyText().trim().startsWith("{")) {
                all.putAll(parse(bodyText()));
            }
            return all;
        }
    }

    /** In-memory state shared by the routes. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();
    /** Every request in order, for a test to look at. */
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    private final HttpServer _server;
    private final Map<String, Route> _routes = new ConcurrentHashMap<>();

    private StandInServer() throws IOException {
        _server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        _server.createContext("/", this::serve);
    }

    public static StandInServer start() throws IOException {
        StandInServer server = new StandInServer();
        AccountRoutes.register(server);
        GameCenterRoutes.register(server);
        PlatformRoutes.register(server);
        AppRoutes.register(server);
        AdRoutes.register(server);
        TaskRoutes.register(server);
        ContainerRoutes.register(server);
        server._server.start();
        System.setProperty(URL_PROPERTY, server.url());
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + _server.getAddress().getPort() + "/";
    }

    public void on(String path, Route route) {
        _routes.put(path, route);
    }

    /** Serves the files under dir below the path prefix, as they are (404 for a missing one). */
    public void files(final String prefix, final File dir) {
        _server.createContext(prefix, exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(new Request(exchange.getRequestMethod(), path, new LinkedHashMap<String, String>(), new byte[0]));
            File file = new File(dir, path.substring(prefix.length()));
            byte[] bytes = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    public void stop() {
        _server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        Request request = new Request(exchange.getRequestMethod(), path,
                rawQuery == null ? new LinkedHashMap<String, String>() : parse(rawQuery), read(exchange.getRequestBody()));
        requests.add(request);
        Route route = _routes.get(path);
        int status = 200;
        String answer;
        if (route == null) {
            status = 404;
            answer = "{\"code\":404,\"msg\":\"no such endpoint\"}";
        } else {
            try {
                answer = route.handle(request);
            } catch (Exception e) {
                status = 500;
                answer = "{\"code\":500,\"msg\":\"" + e + "\"}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static Map<String, String> parse(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return map;
    }
}
