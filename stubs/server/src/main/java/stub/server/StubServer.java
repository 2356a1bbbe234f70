// Stands in for the app's backend (the real server can't be had): the HTTP transport on loopback.
// REST calls are POSTs under /honey/ with AES-wrapped bodies and answers, uploads and file GETs are plain, and the
// chat stream is text/event-stream (see Chat). main() starts it and prints the base URL to put in stargirl.api.url.
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class StubServer {
    static final String BASE_PATH = "/honey/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Endpoints whose answer the client reads as a raw body, so it goes out in plain JSON. */
    private static final Set<String> RAW = Set.of("system/upload", "task/post_image_task");

    /** The query of the last chat stream request, as the client sent it (a record for a look from outside). */
    public static volatile Map<String, String> lastChatQuery = Map.of();

    private final Store store;
    private final Map<String, Req.Handler> routes = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    public StubServer() { this(Store.load()); }

    StubServer(Store store) {
        this.store = store;
        Users.register(routes);
        Bots.register(routes);
        Works.register(routes);
    }

    /** Starts on 127.0.0.1 at {@code port} (0 = a free one) and returns the base URL, e.g. http://127.0.0.1:PORT/honey/. */
    public synchronized String start(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        store.base = baseUrl();
        return store.base;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH; }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 0);
        StubServer s = new StubServer();
        System.out.println(s.start(port));
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- protocol: the client's AesCipher key (derived from the same literal the same way) and envelopes ----

    private static final byte[] KEY = key("https://api.sample-host.example/honey/");

    static byte[] key(String source) {
        int at = source.indexOf("://");
        String after = at < 0 ? source : source.substring(at + 3);
        return ("\0".repeat(3) + after.substring(3, 8) + "\0".repeat(8)).getBytes(UTF_8);
    }

    static String crypt(int mode, String text) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(KEY));
        if (mode == Cipher.ENCRYPT_MODE) return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(UTF_8)));
        return new String(c.doFinal(Base64.getDecoder().decode(text.trim())), UTF_8);
    }

    /** {"data": base64(AesCipher text of {"header":{...},"param":"<json>"})} -> the header and the params. */
    static JsonObject[] unwrap(String data) {
        try {
            String inner = new String(Base64.getDecoder().decode(data.trim()), UTF_8);
            JsonObject j = JsonParser.parseString(crypt(Cipher.DECRYPT_MODE, inner)).getAsJsonObject();
            JsonObject head = j.has("header") && j.get("header").isJsonObject() ? j.getAsJsonObject("header") : new JsonObject();
            JsonElement param = j.get("param");
            String ps = param == null || param.isJsonNull() ? "{}" : param.isJsonPrimitive() ? param.getAsString() : param.toString();
            JsonElement p = JsonParser.parseString(ps.isBlank() ? "{}" : ps);
            return new JsonObject[]{head, p.isJsonObject() ? p.getAsJsonObject() : new JsonObject()};
        } catch (Exception e) {
            return new JsonObject[]{new JsonObject(), new JsonObject()};
        }
    }

    static String envelope(int code, String msg, Object data) {
        return GSON.toJson(Req.m("code", code, "msg", msg == null ? "" : msg, "time", String.valueOf(System.currentTimeMillis() / 1000), "data", data));
    }

    /** What the client's response converter reads: base64 of the AesCipher text of the JSON. */
    static byte[] seal(String json) throws Exception {
        return Base64.getEncoder().encode(crypt(Cipher.ENCRYPT_MODE, json).getBytes(UTF_8));
    }

    // ---- HTTP ----

    private void handle(HttpExchange x) throws IOException {
        // One exchange per connection: a kept-alive one the JDK server drops while idle would fail the app's next call (it never retries).
        x.getResponseHeaders().set("Connection", "close");
        try {
            String path = x.getRequestURI().getPath();
            if (!path.startsWith(BASE_PATH)) { send(x, 404, "text/plain", "not found".getBytes(UTF_8)); return; }
            String route = path.substring(BASE_PATH.length());
            Map<String, String> query = query(x.getRequestURI().getRawQuery());
            if (x.getRequestMethod().equals("GET")) {
                if (route.startsWith("files/")) file(x, route.substring(6));
                else if (route.equals("bot/chat_new") || route.equals("bot/chat_stream_refresh")) Chat.stream(x, store, route, query);
                else send(x, 404, "text/plain", "not found".getBytes(UTF_8));
                return;
            }
            byte[] body = x.getRequestBody().readAllBytes();
            String type = Optional.ofNullable(x.getRequestHeaders().getFirst("Content-Type")).orElse("");
            JsonObject head = new JsonObject(), p = new JsonObject();
            Map<String, Object[]> files = new HashMap<>();
            boolean multipart = type.startsWith("multipart/");
            if (multipart) {
                multipart(body, type, p, files);
            } else {
                JsonElement e = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, UTF_8));
                JsonObject o = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                if (o.has("data") && o.get("data").isJsonPrimitive()) {
                    JsonObject[] hp = unwrap(o.get("data").getAsString());
                    head = hp[0]; p = hp[1];
                } else p = o;
            }
            for (String h : new String[]{"access-token", "d-id"})
                if (!head.has(h) && x.getRequestHeaders().getFirst(h) != null) head.addProperty(h, x.getRequestHeaders().getFirst(h));
            for (var q : query.entrySet()) if (!p.has(q.getKey())) p.addProperty(q.getKey(), q.getValue());
            Req.Handler h = routes.get(route);
            if (h == null && multipart) h = routes.get("system/upload");
            int code = 1;
            String msg = "";
            Object data = null;
            synchronized (store) {
                store.settle();
                try {
                    if (h == null) throw new Fail(0, "Unknown endpoint: " + route);
                    data = h.handle(new Req(store, route, p, head, files));
                } catch (Fail f) {
                    code = f.code;
                    msg = f.getMessage();
                    data = f.data;
                } catch (RuntimeException e) {
                    code = 0;
                    msg = "Bad request: " + e.getMessage();
                }
            }
            String json = envelope(code, msg, data);
            if (multipart || RAW.contains(route)) send(x, 200, "application/json", json.getBytes(UTF_8));
            else send(x, 200, "text/plain", seal(json));
        } catch (Exception e) {
            send(x, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) q.put(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), UTF_8));
        }
        return q;
    }

    /** Fields go into {@code p}, file parts into {@code files} as {filename, bytes}. */
    private static void multipart(byte[] body, String type, JsonObject p, Map<String, Object[]> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String headers = part.substring(0, sep), content = part.substring(sep + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = attr(headers, "name"), filename = attr(headers, "filename");
            if (name == null) continue;
            if (filename != null) files.put(name, new Object[]{filename, content.getBytes(ISO_8859_1)});
            else p.addProperty(name, new String(content.getBytes(ISO_8859_1), UTF_8));
        }
    }

    private static String attr(String headers, String key) {
        var m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private void file(HttpExchange x, String name) throws IOException {
        byte[] bytes;
        synchronized (store) {
            store.settle();
            bytes = store.files.get(name);
            if (bytes == null && name.startsWith("export/")) {
                Store.Work w = store.works.get(Integer.parseInt(name.replaceAll("\\D", "")));
                if (w != null && w.done()) bytes = w.text.getBytes(UTF_8);
            }
            if (bytes == null && name.endsWith(".png") && !name.startsWith("up/")) store.files.put(name, bytes = png(name));
            if (bytes == null && name.startsWith("act/") && name.endsWith(".json")) store.files.put(name, bytes = lottie(name));
        }
        if (bytes == null) send(x, 404, "text/plain", "not found".getBytes(UTF_8));
        else send(x, 200, name.endsWith(".png") ? "image/png" : name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream", bytes);
    }

    /** A small picture drawn from the hash of its name (which carries the prompt's hash for generated images). */
    static byte[] png(String name) {
        Random r = new Random(name.hashCode());
        BufferedImage img = new BufferedImage(96, 128, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(r.nextInt(0xffffff)), 96, 128, new Color(r.nextInt(0xffffff))));
        g.fillRect(0, 0, 96, 128);
        for (int n = 0; n < 3 + r.nextInt(4); n++) {
            g.setColor(new Color(r.nextInt(256), r.nextInt(256), r.nextInt(256), 160));
            int s = 16 + r.nextInt(48);
            g.fillOval(r.nextInt(96) - s / 2, r.nextInt(128) - s / 2, s, s);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    /** A small Lottie animation (a square in a colour drawn from the name, turning once) for the offers' animations. */
    static byte[] lottie(String name) {
        Random r = new Random(name.hashCode());
        String c = r.nextFloat() + "," + r.nextFloat() + "," + r.nextFloat() + ",1";
        return ("{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":60,\"w\":300,\"h\":400,\"nm\":\"" + name + "\",\"ddd\":0,\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":4,\"nm\":\"s\",\"sr\":1,"
                + "\"ks\":{\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":1,\"k\":[{\"t\":0,\"s\":[0]},{\"t\":60,\"s\":[360]}]},\"p\":{\"a\":0,\"k\":[150,200,0]},\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},"
                + "\"ao\":0,\"shapes\":[{\"ty\":\"rc\",\"nm\":\"r\",\"d\":1,\"s\":{\"a\":0,\"k\":[160,160]},\"p\":{\"a\":0,\"k\":[0,0]},\"r\":{\"a\":0,\"k\":24}},"
                + "{\"ty\":\"fl\",\"nm\":\"f\",\"c\":{\"a\":0,\"k\":[" + c + "]},\"o\":{\"a\":0,\"k\":100},\"r\":1}],\"ip\":0,\"op\":60,\"st\":0,\"bm\":0}]}").getBytes(UTF_8);
    }

    static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = x.getResponseBody()) { o.write(body); }
    }
}
