/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on 127.0.0.1 that
 * speaks the app's protocol (form or multipart POSTs whose values went through Utils.encode,
 * replies encrypted with BackAES under the key the caller names) and answers each endpoint the app
 * calls from the data it keeps (seeded from stubs/server/data/*.json) and from the request.
 * The endpoints live in the *Api classes beside this one, by area; static pages under
 * stubs/server/www, and files the requests uploaded, are served to GET requests.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sysatec.vtsp.secret.BackAES;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** The key Utils.encode encrypts request values with. */
    static final String REQUEST_KEY = "YOUR_AES_KEY";
    /** The key VolleyInstance decrypts replies with. */
    static final String REPLY_KEY = "YOUR_AES_KEY_16B";
    /** The system property MyVolleyUtils.OutBasic is read from. */
    public static final String URL_PROPERTY = "vtsp.server";

    private static StubServer instance;

    final Gson gson = new Gson();
    final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private final Map<String, String> replyKeys = new HashMap<String, String>();
    /** Files the requests uploaded, by the path they are fetched from. */
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<String, byte[]>();
    private final HttpServer http;
    private final File www = new File("stubs/server/www");

    /** What an endpoint does with a request; it returns the reply's JSON object. */
    public interface Endpoint {
        JsonObject handle(Request req);
    }

    /** One request: its decrypted form values and its uploaded files. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double getDouble(String name) {
            try {
                return Double.parseDouble(get(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        http.start();
        store.load(new File("stubs/server/data"));
        CommunalApi.register(this);
        OwnerApi.register(this);
        HomeApi.register(this);
        VehicleApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        CargoApi.register(this);
        VipApi.register(this);
    }

    /**
     * Starts the server once (on the port of the system property vtsp.server.port, else any free
     * one) and points the app at it through the system property vtsp.server.
     */
    public static synchronized StubServer start() {
        if (instance == null) {
            try {
                instance = new StubServer(Integer.getInteger("vtsp.server.port", 0));
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
            System.setProperty(URL_PROPERTY, instance.url());
        }
        return instance;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Keeps an uploaded file, served by GET under the name; returns its address. */
    String keep(String name, byte[] data) {
        uploads.put(name, data);
        return url() + name;
    }

    /** Puts the data back as seeded. */
    public void reset() {
        store.load(new File("stubs/server/data"));
    }

    public Store store() {
        return store;
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** An endpoint whose caller decrypts the reply with another key than VolleyInstance's. */
    public void on(String path, String replyKey, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        replyKeys.put(path, replyKey);
    }

    /** Runs an endpoint without HTTP, as tests set up state the way the app would get it. */
    public JsonObject call(String path, String... namesAndValues) {
        Request req = new Request(path);
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            req.params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        synchronized (store) {
            return endpoints.get(path).handle(req);
        }
    }

    static JsonObject reply(String resultCode) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", resultCode);
        return o;
    }

    static JsonObject ok() {
        return reply("0000");
    }

    /** A success reply carrying one list under the name its bean reads. */
    static JsonObject ok(String name, JsonElement value) {
        JsonObject o = ok();
        o.add(name, value);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                File f = new File(www, path);
                if (uploads.containsKey(path)) {
                    send(ex, 200, uploads.get(path), contentType(path));
                } else if (f.isFile() && f.getCanonicalPath().startsWith(www.getCanonicalPath())) {
                    send(ex, 200, Files.readAllBytes(f.toPath()), contentType(path));
                } else {
                    send(ex, 404, new byte[0], "text/plain");
                }
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, new byte[0], "text/plain");
                return;
            }
            Request req = new Request(path);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                readMultipart(req, body, type.substring(type.indexOf("boundary=") + 9));
            } else {
                readForm(req, new String(body, StandardCharsets.UTF_8));
            }
            JsonObject out;
            synchronized (store) {
                out = endpoint.handle(req);
            }
            String key = replyKeys.containsKey(path) ? replyKeys.get(path) : REPLY_KEY;
            String text = BackAES.encrypt(gson.toJson(out), key, 0);
            send(ex, 200, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, new byte[0], "text/plain");
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) return "text/html; charset=utf-8";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        return "application/octet-stream";
    }

    /** A value Utils.encode made is decrypted; a plain one (multipart fields, ids) stays. */
    private static String value(String raw) {
        String plain = BackAES.decrypt(raw, REQUEST_KEY, 0);
        return plain == null ? raw : plain;
    }

    private static void readForm(Request req, String body) {
        if (body.isEmpty()) return;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String raw = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                req.params.put(name, value(raw));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void readMultipart(Request req, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2;
            byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, dataEnd);
            String name = between(head, "name=\"", "\"");
            if (head.contains("filename=\"")) {
                req.files.put(name, data);
            } else {
                req.params.put(name, value(new String(data, StandardCharsets.UTF_8)));
            }
            pos = next;
        }
    }

    private static String between(String s, String from, String to) {
        int i = s.indexOf(from) + from.length();
        return s.substring(i, s.indexOf(to, i));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
