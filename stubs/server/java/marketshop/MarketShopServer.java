// Stand-in for the app's backend server (http://203.0.113.x:8080/marketshop/ and /app/), which cannot
// be had: a small HTTP server on 127.0.0.1 speaking the app's wire protocol (as OkHttpUtil speaks it:
// the parameter `json` holds the XXTEA-encrypted request JSON, the reply is {"json": the encrypted
// result JSON}), with its state in memory (Db). Start: main (port argument, default 8080) or
// start(0) in a test.
package marketshop;

import com.androidkun.frame.utils.encrypt.EncryptionUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MarketShopServer {
    public final Db db = new Db();
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer http;

    public MarketShopServer() {
        CommonApi.register(this);
        AccountApi.register(this);
        ShopApi.register(this);
        OrdersApi.register(this);
        MeApi.register(this);
        ChatApi.register(this);
        StoriesApi.register(this);
    }

    public static void main(String[] args) {
        MarketShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("marketshop server at " + s.base());
    }

    /** Listens on 127.0.0.1 at the port (0: a free one). */
    public static MarketShopServer start(int port) {
        MarketShopServer s = new MarketShopServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers a service; path is what follows the first segment, e.g. "regist/login". */
    public void on(String path, Handler h) {
        handlers.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String full = ex.getRequestURI().getPath();
            int slash = full.indexOf('/', 1);
            String path = slash < 0 ? "" : full.substring(slash + 1);
            if (path.startsWith("upload/") || path.startsWith("img/")) {
                byte[] file = path.startsWith("upload/") ? db.uploads.get(path) : resource(path);
                String type = URLConnection.guessContentTypeFromName(path);
                ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            Map<String, String> fields = new HashMap<>();
            Map<String, Upload> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), fields);
            byte[] body = read(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), fields);
            }
            JsonObject result = answer(path, fields, files);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            JsonObject envelope = new JsonObject();
            envelope.addProperty("json", EncryptionUtil.Encrypt(result.toString(), EncryptionUtil.ENCRYPTION_KEY));
            send(ex, 200, envelope.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String path, Map<String, String> fields, Map<String, Upload> files) {
        Handler h = handlers.get(path);
        if (h == null) {
            JsonObject o = new JsonObject();
            o.addProperty("msg", "fail");
            o.addProperty("result", "no such service: " + path);
            return o;
        }
        String text = fields.get("json") == null ? null : EncryptionUtil.Decrypt(fields.get("json"));
        JsonElement raw;
        try {
            raw = text == null ? JsonNull.INSTANCE : JsonParser.parseString(text);
        } catch (JsonSyntaxException e) {
            raw = new JsonPrimitive(text);
        }
        Req req = new Req(path, raw, fields.get("token"), files, db);
        try {
            if (req.token != null && !req.token.isEmpty() && req.user() == null) {
                throw new Refusal("请先登录");
            }
            return h.handle(req);
        } catch (Refusal r) {
            JsonObject o = new JsonObject();
            o.addProperty("msg", "fail");
            o.addProperty("result", r.getMessage());
            o.addProperty("code", 0);
            return o;
        }
    }

    private static byte[] resource(String path) throws IOException {
        InputStream in = MarketShopServer.class.getResourceAsStream("/marketshop/" + path);
        return in == null ? null : read(in);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void form(String text, Map<String, String> fields) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(URLDecoder.decode(key, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Fields go to fields, parts with a filename to files (by part name). */
    private static void multipart(byte[] body, String boundary, Map<String, String> fields, Map<String, Upload> files) {
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, delimiter, 0);
        while (at >= 0 && at + delimiter.length + 2 <= data.length && data[at + delimiter.length] != '-') {
            int start = at + delimiter.length + 2;
            int next = indexOf(data, delimiter, start);
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0) {
                break;
            }
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(data, headEnd + 4, next);
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                files.put(name, new Upload(filename, content));
            } else {
                fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
