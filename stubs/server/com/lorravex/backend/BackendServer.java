/*
 * Backend replacement for the Lorravex app: a small HTTP server (JDK com.sun.net.httpserver + Gson)
 * on 127.0.0.1 that answers every path of retrofitoperation/AppInterface the app calls, from the
 * data file beside it (data.json) and in-memory state per user (State). API replies are
 * {"response_str": hex(AES/ECB/PKCS7(json, MD5(password)))} as Utills/DecryptionAlgorithm reads them;
 * the analytics beats are answered in plain JSON and recorded; the payment gateway stand-in
 * (Gateway) answers every payment unpaid unless a test sets gatewayPays.
 * Start: new BackendServer(port, dataPath).start(); alone: java ... com.lorravex.backend.BackendServer PORT [DATA].
 */
package com.lorravex.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    static final String PASSWORD = "YOUR_DECRYPTION_PASSWORD";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The billing stand-in answers unpaid unless a test sets this. */
    public volatile boolean gatewayPays = false;
    public final State state = new State();
    private volatile Raw fixed;
    /** The path of every request, in order, for tests that count calls. */
    public final List<String> paths = new CopyOnWriteArrayList<>();
    final JsonObject data;
    final File dir;
    private final HttpServer http;
    private final ServerSocket front;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private record Route(String method, Pattern pattern, List<String> names, Handler handler) {
    }

    /** A raw reply (plain JSON, HTML, PNG) that is sent as is. */
    record Raw(int status, String type, byte[] body) {
        static Raw json(Object o) {
            return new Raw(200, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: method, decoded path, query, path parameters, JSON body and headers. */
    static final class Req {
        String method, path;
        final Map<String, String> query = new HashMap<>(), params = new HashMap<>();
        JsonObject body = new JsonObject();
        Headers headers;

        /** A value from the path, the JSON body or the query, in that order; "" when absent. */
        String s(String key) {
            if (params.containsKey(key)) return params.get(key);
            JsonElement e = body.get(key);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return query.getOrDefault(key, "");
        }

        int i(String key) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        String header(String name) {
            String v = headers.getFirst(name);
            return v == null ? "" : v;
        }
    }

    public BackendServer(int port) throws IOException {
        this(port, "stubs/server/data.json");
    }

    public BackendServer(int port, String dataPath) throws IOException {
        File file = new File(dataPath);
        dir = file.getAbsoluteFile().getParentFile();
        try (Reader in = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        front = new ServerSocket(port, 50, java.net.InetAddress.getByName("127.0.0.1"));
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        new Api(this);
        new Gateway(this);
    }

    public BackendServer start() {
        http.start();
        pool.execute(this::accept);
        return this;
    }

    public int getPort() {
        return front.getLocalPort();
    }

    /** The server's root, e.g. http://127.0.0.1:PORT/ (the app's API base URL). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** From now on every request gets this status and body, as from a failing server; a null body ends it. */
    public void answerAll(int status, String body) {
        fixed = body == null ? null : new Raw(status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : "stubs/server/data.json").start();
        System.out.println("Lorravex backend listening on " + s.getBaseUrl());
    }

    /** Registers a handler; {name} in the path matches one segment (possibly empty). */
    void on(String method, String path, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder rx = new StringBuilder();
        int last = 0;
        while (m.find()) {
            rx.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]*)");
            names.add(m.group(1));
            last = m.end();
        }
        rx.append(Pattern.quote(path.substring(last)));
        routes.add(new Route(method, Pattern.compile(rx.toString()), names, h));
    }

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                pool.execute(() -> relay(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * Hands each request of a connection on to the HTTP server. A web server takes a query's bare '%'
     * as it is (the app's beats send an IPv6 scope such as "%eth0" unencoded), but HttpServer refuses
     * the request line, so that '%' is escaped here first.
     */
    private void relay(Socket client) {
        try (client; Socket back = new Socket("127.0.0.1", http.getAddress().getPort())) {
            pool.execute(() -> {
                try (client) {
                    back.getInputStream().transferTo(client.getOutputStream());
                } catch (IOException ignored) {
                }
            });
            InputStream in = new BufferedInputStream(client.getInputStream());
            OutputStream out = back.getOutputStream();
            for (String line; (line = readLine(in)) != null; ) {
                StringBuilder head = new StringBuilder(line.replaceAll("%(?![0-9a-fA-F]{2})", "%25")).append("\r\n");
                int length = 0;
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    head.append(line).append("\r\n");
                    if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                }
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                out.write(in.readNBytes(length));
                out.flush();
            }
        } catch (IOException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
            if (b != '\r') line.write(b);
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Raw reply;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            paths.add(r.path);
            r.headers = ex.getRequestHeaders();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    r.query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) r.body = new JsonParser().parse(text).getAsJsonObject();
            reply = fixed != null ? fixed : dispatch(r);
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Raw dispatch(Req r) throws Exception {
        for (Route route : routes) {
            Matcher m = route.pattern().matcher(r.path);
            if (!m.matches() || !route.method().equals(r.method)) continue;
            for (int i = 0; i < route.names().size(); i++) r.params.put(route.names().get(i), m.group(i + 1));
            Object out;
            synchronized (state) {
                out = route.handler().handle(r);
            }
            if (out instanceof Raw raw) return raw;
            return Raw.json(envelope(GSON.toJson(out)));
        }
        return new Raw(404, "text/plain", ("no route for " + r.method + " " + r.path).getBytes(StandardCharsets.UTF_8));
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /**
     * {"response_str": lowercase hex of AES/ECB/PKCS5(json) keyed with MD5(PASSWORD)}. Non-ASCII text
     * is sent as \\u escapes, since the app turns the decrypted bytes into a String with the
     * platform charset.
     */
    static JsonObject envelope(String json) throws Exception {
        StringBuilder ascii = new StringBuilder();
        for (char ch : json.toCharArray()) ascii.append(ch < 128 ? String.valueOf(ch) : String.format("\\u%04x", (int) ch));
        byte[] key = MessageDigest.getInstance("MD5").digest(PASSWORD.getBytes(StandardCharsets.UTF_8));
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        StringBuilder hex = new StringBuilder();
        for (byte b : c.doFinal(ascii.toString().getBytes(StandardCharsets.US_ASCII))) hex.append(String.format("%02x", b));
        JsonObject o = new JsonObject();
        o.addProperty("response_str", hex.toString());
        return o;
    }
}
