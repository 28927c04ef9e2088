/*
 * API stand-in server: it stands in for the app's back end, which is not rebuilt. It answers each
 * request path from a JSON data file (path -> the reply the app expects, with "data" in plain
 * JSON), encodes the reply the way the request came (3DES "iv"/"xy", AES "encrypt_data", or
 * plain), and logs each request's path and decoded parameters so that a run can see what the
 * app sent. Run alone with: java ... com.renreria.ylg.stubserver.ApiStandIn --port N --data FILE
 */
package com.renreria.ylg.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server. Data: a JSON object whose keys are request paths (no host, no query) and whose
 * values are the replies, e.g. {"/v1/account/login": {"error":"200","msg":"ok","data":{...}}}.
 * A reply object may carry "_status" (another HTTP status) and "_encode" ("3des", "aes" or
 * "plain", to encode it otherwise than the request came); both are taken out of the body.
 */
public final class ApiStandIn {

    public static final String MODE_3DES = "3des";
    public static final String MODE_AES = "aes";
    public static final String MODE_PLAIN = "plain";

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i);\\s*filename=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"([^\"]+)\"|[^;\\s]+)");

    /** One request as the server received it, with its parameters decoded. */
    public static final class Logged {
        public final String method;
        public final String path;
        /** "3des", "aes" or "plain": how the request came. */
        public final String mode;
        /** The decoded parameters: the encrypted JSON's fields plus the other plain fields. */
        public final Map<String, String> params;
        /** The decrypted JSON text of an encrypted request, or null. */
        public final String json;
        /** What went wrong while decoding, or null. */
        public final String error;

        Logged(String method, String path, String mode, Map<String, String> params, String json, String error) {
            this.method = method;
            this.path = path;
            this.mode = mode;
            this.params = Collections.unmodifiableMap(params);
            this.json = json;
            this.error = error;
        }

        public String path() {
            return path;
        }

        public Map<String, String> params() {
            return params;
        }

        public String param(String name) {
            return params.get(name);
        }

        @Override
        public String toString() {
            return method + " " + path + " [" + mode + "] " + params + (error == null ? "" : " (" + error + ")");
        }
    }

    private final Map<String, JsonElement> replies = new ConcurrentHashMap<>();
    private final List<Logged> log = Collections.synchronizedList(new ArrayList<Logged>());
    private HttpServer server;
    private ExecutorService executor;

    private ApiStandIn() {
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one) with the data given as JSON text. */
    public static ApiStandIn start(int port, String dataJsonText) throws IOException {
        ApiStandIn standIn = new ApiStandIn();
        if (dataJsonText != null && !dataJsonText.trim().isEmpty()) {
            JsonObject data = JsonParser.parseString(dataJsonText).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                standIn.replies.put(entry.getKey(), entry.getValue());
            }
        }
        standIn.open(port);
        return standIn;
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one) with the data read from a UTF-8 file. */
    public static ApiStandIn start(int port, File dataFile) throws IOException {
        return start(port, new String(Files.readAllBytes(dataFile.toPath()), UTF_8));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base address, e.g. "http://127.0.0.1:8700". */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Sets the reply for one path (JSON text, "data" in plain JSON); null removes it. */
    public void put(String path, String replyJson) {
        if (replyJson == null) {
            replies.remove(path);
        } else {
            replies.put(path, JsonParser.parseString(replyJson));
        }
    }

    /** A copy of the request log, oldest first. */
    public List<Logged> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The latest request to the path, or null. */
    public Logged last(String path) {
        synchronized (log) {
            for (int i = log.size() - 1; i >= 0; i--) {
                if (log.get(i).path.equals(path)) {
                    return log.get(i);
                }
            }
        }
        return null;
    }

    public void clearLog() {
        log.clear();
    }

    /** Standalone: --port N (default 8700) --data FILE (default: no data). Runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = 8700;
        File data = null;
        for (int i = 0; i < args.length; i++) {
            if ("--port".equals(args[i]) && i + 1 < args.length) {
                port = Integer.parseInt(args[++i]);
            } else if ("--data".equals(args[i]) && i + 1 < args.length) {
                data = new File(args[++i]);
            } else {
                System.err.println("usage: ApiStandIn [--port N] [--data FILE]");
                System.exit(2);
            }
        }
        final ApiStandIn standIn = data == null ? start(port, (String) null) : start(port, data);
        System.out.println("[ApiStandIn] listening on " + standIn.url()
                + (data == null ? " with no data" : " with " + data + " (" + standIn.replies.size() + " paths)"));
        final CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                standIn.stop();
                done.countDown();
            }
        });
        done.await();
    }

    private void open(final int port) throws IOException {
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "api-stand-in");
                thread.setDaemon(true);
                return thread;
            }
        });
        // Started from a daemon thread, so the server's own dispatcher thread is a daemon too and
        // does not keep the JVM alive when a run forgets stop().
        final IOException[] failure = new IOException[1];
        Thread starter = new Thread() {
            @Override
            public void run() {
                try {
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
                    server.createContext("/", new HttpHandler() {
                        @Override
                        public void handle(HttpExchange exchange) throws IOException {
                            serve(exchange);
                        }
                    });
                    server.setExecutor(executor);
                    server.start();
                } catch (IOException e) {
                    failure[0] = e;
                }
            }
        };
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            executor.shutdownNow();
            throw failure[0];
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> raw = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), raw);
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0) {
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                String lower = type == null ? "" : type.toLowerCase();
                if (lower.startsWith("multipart/")) {
                    parseMultipart(body, type, raw);
                } else if (lower.contains("json") || (lower.isEmpty() && body[0] == '{')) {
                    addJsonFields(new String(body, UTF_8), raw);
                } else {
                    parseForm(new String(body, UTF_8), raw);
                }
            }
            Logged entry = decode(exchange.getRequestMethod(), path, raw);
            log.add(entry);
            System.out.println("[ApiStandIn] " + entry);
            reply(exchange, path, entry.mode);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject failure = new JsonObject();
            failure.addProperty("error", "500");
            failure.addProperty("msg", "stand-in failure: " + e);
            send(exchange, 500, failure.toString());
        } finally {
            exchange.close();
        }
    }

    private static Logged decode(String method, String path, Map<String, String> raw) {
        Map<String, String> params = new LinkedHashMap<>();
        String mode = MODE_PLAIN;
        String json = null;
        String error = null;
        try {
            if (raw.containsKey("iv") && raw.containsKey("xy")) {
                mode = MODE_3DES;
                json = StandInCiphers.des3Decode(raw.get("iv"), base64Param(raw.get("xy")));
            } else if (raw.containsKey("encrypt_data")) {
                mode = MODE_AES;
                json = StandInCiphers.aesDecode(base64Param(raw.get("encrypt_data")), true);
            }
        } catch (RuntimeException e) {
            error = e.getMessage();
        }
        if (json != null) {
            addJsonFields(json, params);
        }
        for (Map.Entry<String, String> entry : raw.entrySet()) {
            String name = entry.getKey();
            boolean cipherField = MODE_3DES.equals(mode) ? name.equals("iv") || name.equals("xy")
                    : MODE_AES.equals(mode) && name.equals("encrypt_data");
            if (!(cipherField && json != null) && !params.containsKey(name)) {
                params.put(name, entry.getValue());
            }
        }
        return new Logged(method, path, mode, params, json, error);
    }

    private void reply(HttpExchange exchange, String path, String mode) throws IOException {
        JsonElement stored = replies.get(path);
        if (stored == null && path.length() > 1 && path.endsWith("/")) {
            stored = replies.get(path.substring(0, path.length() - 1));
        }
        if (stored == null) {
            String text = "no data for " + path;
            System.out.println("[ApiStandIn] " + text);
            JsonObject missing = new JsonObject();
            missing.addProperty("error", "404");
            missing.addProperty("msg", text);
            missing.addProperty("message", text);
            send(exchange, 200, missing.toString());
            return;
        }
        if (!stored.isJsonObject()) {
            send(exchange, 200, stored.toString());
            return;
        }
        JsonObject out = stored.deepCopy().getAsJsonObject();
        int status = 200;
        if (out.has("_status")) {
            status = out.remove("_status").getAsInt();
        }
        if (out.has("_encode")) {
            mode = out.remove("_encode").getAsString();
        }
        JsonElement data = out.get("data");
        if (data != null && !data.isJsonNull()) {
            String text = data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()
                    ? data.getAsString() : data.toString();
            if (MODE_3DES.equals(mode)) {
                String iv = StandInCiphers.randomIv(8);
                out.remove("data");
                out.addProperty("iv", iv);
                out.addProperty("xy", StandInCiphers.des3Encode(iv, text));
            } else if (MODE_AES.equals(mode)) {
                out.addProperty("data", StandInCiphers.aesEncode(text));
            }
        }
        send(exchange, status, out.toString());
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** A Base64 parameter: a '+' sent raw in a query string arrives as a space. */
    private static String base64Param(String value) {
        return value.replace(' ', '+');
    }

    /** Puts the fields of a JSON object (values as text); other JSON goes in as "_json". */
    private static void addJsonFields(String text, Map<String, String> into) {
        JsonElement element;
        try {
            element = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            into.put("_json", text);
            return;
        }
        if (!element.isJsonObject()) {
            into.put("_json", text);
            return;
        }
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            into.put(entry.getKey(), value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            keep(into, urlDecode(name), urlDecode(value));
        }
    }

    /** Adds a value; a key that repeats (an array field such as "sellers[]") keeps every value, joined by ", ". */
    private static void keep(Map<String, String> into, String name, String value) {
        String before = into.get(name);
        into.put(name, before == null ? value : before + ", " + value);
    }

    private static String urlDecode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> into) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) {
            return;
        }
        String boundary = m.group(2) != null ? m.group(2) : m.group(1);
        byte[] delimiter = ("--" + boundary).getBytes(UTF_8);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            if (start + 1 < body.length && body[start] == '\r' && body[start + 1] == '\n') {
                start += 2;
            } else if (start < body.length && body[start] == '\n') {
                start += 1;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            int separator = 4;
            if (headerEnd < 0) {
                headerEnd = indexOf(body, "\n\n".getBytes(UTF_8), start);
                separator = 2;
            }
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, UTF_8);
            int contentStart = headerEnd + separator;
            int next = indexOf(body, delimiter, contentStart);
            int contentEnd = next < 0 ? body.length : next;
            if (contentEnd - 2 >= contentStart && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') {
                contentEnd -= 2;
            } else if (contentEnd - 1 >= contentStart && body[contentEnd - 1] == '\n') {
                contentEnd -= 1;
            }
            String disposition = "";
            for (String line : headers.split("\r?\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            Matcher name = NAME.matcher(disposition);
            if (name.find()) {
                Matcher file = FILENAME.matcher(disposition);
                if (file.find()) {
                    keep(into, name.group(1), "<file " + file.group(1) + ", " + (contentEnd - contentStart) + " bytes>");
                } else {
                    keep(into, name.group(1), new String(body, contentStart, contentEnd - contentStart, UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
