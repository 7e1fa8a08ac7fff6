// Stand-in for the app's backend HTTP server (the real one is not available): JDK httpserver + Gson, speaking the
// form-POST / {"status","result","data"} protocol of com.quanenor.api.ApiClient over the data in stubs/catalogue.json.
// Test-only: setting(key, value) changes one /public/settings value (the lock and forced-update flags), which no
// endpoint can change.
package com.quanenor.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanlevel.tframework.utils.PropertiesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

    static final String CATALOGUE = "stubs/catalogue.json";

    private final HttpServer http;
    private final Backend backend;

    private BackendServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(Files.newInputStream(Paths.get(CATALOGUE)), StandardCharsets.UTF_8)) {
            backend = new Backend(JsonParser.parseReader(in).getAsJsonObject());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", ex -> {
            String body = new String(read(ex.getRequestBody()), StandardCharsets.ISO_8859_1);
            String query = ex.getRequestURI().getRawQuery();
            Map<String, String> form = form((query == null ? "" : query) + "&" + body);
            JsonObject env;
            try {
                synchronized (backend) {
                    env = backend.call(ex.getRequestURI().getPath().substring("/api".length()), form,
                            "http://" + ex.getRequestHeaders().getFirst("Host"));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (env == null) {
                env = new JsonObject();
                env.addProperty("status", 0);
                env.addProperty("result", "接口不存在");
                send(ex, 404, "application/json; charset=utf-8", json(env));
            } else {
                send(ex, 200, "application/json; charset=utf-8", json(env));
            }
        });
        http.createContext("/json.txt", ex -> {
            JsonObject config = new JsonObject();
            synchronized (backend) {
                config.add("update_version", backend.updateVersion());
            }
            send(ex, 200, "text/plain; charset=utf-8", json(config));
        });
        http.createContext("/avatar/", ex -> {
            String name = ex.getRequestURI().getPath().substring("/avatar/".length());
            byte[] img;
            synchronized (backend) {
                img = backend.avatars.get(name.replace(".jpg", ""));
            }
            if (img == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
            } else {
                send(ex, 200, "image/jpeg", img);
            }
        });
        http.start();
    }

    /** Starts a server on 127.0.0.1:port with a fresh copy of the catalogue state. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Test-only: sets one value of the /public/settings answer. */
    public void setting(String key, String value) {
        synchronized (backend) {
            backend.setting(key, value);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = new URL(PropertiesUtil.getInstance().getProperty("api.url")).getPort();
        start(port);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + port + "/api");
        Thread.currentThread().join();
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> form = new HashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** JSON text with every non-ASCII character escaped, so the client's charset doesn't matter. */
    private static byte[] json(JsonObject obj) {
        String s = new GsonBuilder().disableHtmlEscaping().create().toJson(obj);
        StringBuilder out = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            if (c < 128) {
                out.append(c);
            } else {
                out.append(String.format("\\u%04x", (int) c));
            }
        }
        return out.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
