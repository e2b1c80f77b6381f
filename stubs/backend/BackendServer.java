/*
 * Stand-in for the app's backend (Const.BASE_URL + "/renren-api/api/..."), which can't be had.
 * It serves the app's configuration (ads, scenes, praise text, guide pages, documents, VIP plans,
 * weather table, sign-in codes) from backend.json beside this file, and keeps what clients send
 * (app info, equipment reports, ad reports, scene saves, feedback, uploads, orders, sessions).
 * Billing answers unpaid; the expiry check stays in force. Plain JDK com.sun.net.httpserver.
 * Run: java -cp <classes>:<gson.jar> backend.BackendServer [port] [path/to/backend.json]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class BackendServer {

    public static final String API = "/renren-api/api/";
    public static final String STATIC = "/renren-api/static/";
    /** Data file, relative to the project root; -Dbackend.data=... overrides it. */
    public static final String DEFAULT_DATA = "stubs/backend/backend.json";

    private final JsonObject data;
    private HttpServer server;

    // what clients sent
    public final List<JsonObject> appInfos = new ArrayList<>();
    public final List<JsonObject> equipmentReports = new ArrayList<>();
    public final List<JsonObject> adReports = new ArrayList<>();
    public final List<JsonObject> behaviorReports = new ArrayList<>();
    public final List<JsonObject> feedbacks = new ArrayList<>();
    /** deviceId -> scene ids saved for that device */
    public final Map<String, List<String>> sceneSaves = new ConcurrentHashMap<>();
    /** orderNo -> order {vipId, payWay, paid} */
    public final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** token -> userId */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Set<String> deletedUsers = ConcurrentHashMap.newKeySet();

    public BackendServer() throws IOException {
        this(System.getProperty("backend.data", DEFAULT_DATA));
    }

    public BackendServer(String dataPath) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataPath)),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Binds to loopback; port 0 picks a free port. Returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = args.length > 1 ? new BackendServer(args[1]) : new BackendServer();
        int port = s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("backend on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(STATIC)) {
                serveStatic(ex, path.substring(STATIC.length()));
            } else if (path.startsWith(API) && "POST".equals(ex.getRequestMethod())) {
                byte[] body = readAll(ex.getRequestBody());
                JsonObject reply = api(ex, path.substring(API.length()), body);
                if (reply == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/json;charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(HttpExchange ex, String route, byte[] raw) {
        JsonObject in = new JsonObject();
        if (!route.equals("file/upload") && raw.length > 0) {
            in = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        switch (route) {
            case "app/interface":
                return ok(data.get("appInterface"));
            case "app/saveAppInfo":
                return record(appInfos, in);
            case "equipment/create":
                return record(equipmentReports, in);
            case "app/report":
                return record(behaviorReports, in);
            case "ad/request":
            case "ad/back":
            case "ad/show":
                in.addProperty("event", route.substring(3));
                return record(adReports, in);
            case "app/expireStatus": {
                // the expiry check stays in force: the stand-in always answers expired
                JsonObject r = new JsonObject();
                r.addProperty("expired", true);
                return ok(r);
            }
            case "ad/config":
                return ok(data.get("adConfig"));
            case "scene/config":
                return ok(data.get("sceneConfig"));
            case "scene/praise":
                return ok(data.get("scenePraise"));
            case "scene/save":
                return sceneSave(in);
            case "guide/config":
                return guideConfig(base);
            case "proxy/config":
                return proxyConfig(in, base);
            case "vip/list":
                return ok(data.get("vipList"));
            case "order/wechat":
            case "order/alipay":
                return order(in, route.substring(6));
            case "weather/query":
                return weather(in);
            case "user/wechatLogin":
                return wechatLogin(in);
            case "user/logout":
            case "user/logoff":
                return endSession(ex, route.equals("user/logoff"));
            case "feedback/save":
                if (str(in, "content").isEmpty()) return fail(400, "反馈内容不能为空");
                return record(feedbacks, in);
            case "file/upload":
                return upload(ex, raw, base);
            default:
                return null;
        }
    }

    private JsonObject sceneSave(JsonObject in) {
        String sceneId = str(in, "sceneId");
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("sceneConfig")) {
            known |= str(e.getAsJsonObject(), "id").equals(sceneId);
        }
        if (!known) return fail(400, "场景不存在");
        sceneSaves.computeIfAbsent(str(in, "deviceId"), k -> new ArrayList<>()).add(sceneId);
        return ok(null);
    }

    private JsonObject guideConfig(String base) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("guide")) {
            JsonObject g = new JsonObject();
            int sort = e.getAsJsonObject().get("sort").getAsInt();
            g.addProperty("sort", sort);
            g.addProperty("bootPageLink", base + STATIC + "guide/" + sort + ".png");
            list.add(g);
        }
        return ok(list);
    }

    private JsonObject proxyConfig(JsonObject in, String base) {
        String type = str(in, "type");
        JsonObject doc = data.getAsJsonObject("documents").getAsJsonObject(type);
        if (doc == null) return fail(400, "文档不存在");
        JsonObject r = new JsonObject();
        r.addProperty("url", base + STATIC + "doc/" + type + ".html");
        r.addProperty("title", doc.get("title").getAsString());
        return ok(r);
    }

    private JsonObject order(JsonObject in, String payWay) {
        long vipId = in.has("vipId") ? in.get("vipId").getAsLong() : 0;
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("vipList")) {
            known |= e.getAsJsonObject().get("id").getAsLong() == vipId;
        }
        if (!known) return fail(400, "套餐不存在");
        String orderNo = payWay + System.nanoTime();
        JsonObject order = new JsonObject();
        order.addProperty("orderNo", orderNo);
        order.addProperty("vipId", vipId);
        order.addProperty("payWay", payWay);
        order.addProperty("paid", false);
        orders.put(orderNo, order);
        if (payWay.equals("alipay")) {
            return ok(new JsonPrimitive("out_trade_no=" + orderNo + "&trade_status=WAIT_BUYER_PAY"));
        }
        return ok(order);
    }

    private JsonObject weather(JsonObject in) {
        JsonObject table = data.getAsJsonObject("weather");
        String city = str(in, "city");
        if (!table.has(city)) return fail(404, "未找到城市天气: " + city);
        JsonObject w = table.getAsJsonObject(city).deepCopy();
        w.addProperty("city", city);
        return ok(w);
    }

    private JsonObject wechatLogin(JsonObject in) {
        JsonObject user = data.getAsJsonObject("users").getAsJsonObject(str(in, "code"));
        if (user == null) return fail(401, "授权码无效");
        String userId = user.get("userId").getAsString();
        if (deletedUsers.contains(userId)) return fail(403, "账号已注销");
        JsonObject r = user.deepCopy();
        String token = UUID.randomUUID().toString();
        sessions.put(token, userId);
        r.addProperty("token", token);
        r.addProperty("refreshToken", UUID.randomUUID().toString());
        return ok(r);
    }

    private JsonObject endSession(HttpExchange ex, boolean deleteAccount) {
        String token = ex.getRequestHeaders().getFirst("token");
        String userId = token == null ? null : sessions.remove(token);
        if (userId == null) return fail(401, "未登录");
        if (deleteAccount) {
            deletedUsers.add(userId);
            sessions.values().removeIf(userId::equals);
            return ok(null, "注销成功");
        }
        return ok(null, "退出成功");
    }

    /** multipart/form-data: keeps the first part that carries a file name */
    private JsonObject upload(HttpExchange ex, byte[] raw, String base) {
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        int b = ct == null ? -1 : ct.indexOf("boundary=");
        if (b < 0) return fail(400, "不是文件上传");
        byte[] boundary = ("--" + ct.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, boundary, 0);
        while (start >= 0) {
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, boundary, start + boundary.length);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            int fn = head.indexOf("filename=\"");
            if (fn >= 0) {
                String name = head.substring(fn + 10, head.indexOf('"', fn + 10));
                String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
                byte[] content = java.util.Arrays.copyOfRange(raw, headEnd + 4, next - 2);
                String key = UUID.randomUUID() + ext;
                uploads.put(key, content);
                JsonObject r = new JsonObject();
                r.addProperty("url", base + STATIC + "upload/" + key);
                return ok(r);
            }
            start = next;
        }
        return fail(400, "没有文件");
    }

    private void serveStatic(HttpExchange ex, String name) throws IOException {
        if (name.startsWith("guide/") && name.endsWith(".png")) {
            String sort = name.substring(6, name.length() - 4);
            for (JsonElement e : data.getAsJsonArray("guide")) {
                if (e.getAsJsonObject().get("sort").getAsString().equals(sort)) {
                    int rgb = Integer.parseInt(str(e.getAsJsonObject(), "color"), 16);
                    send(ex, 200, "image/png", png(90, 160, rgb));
                    return;
                }
            }
        } else if (name.startsWith("doc/") && name.endsWith(".html")) {
            JsonObject doc = data.getAsJsonObject("documents")
                    .getAsJsonObject(name.substring(4, name.length() - 5));
            if (doc != null) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(doc, "title")
                        + "</title></head><body><h1>" + str(doc, "title") + "</h1><p>" + str(doc, "body")
                        + "</p></body></html>";
                send(ex, 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
        } else if (name.startsWith("upload/") && uploads.containsKey(name.substring(7))) {
            send(ex, 200, "application/octet-stream", uploads.get(name.substring(7)));
            return;
        }
        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** One solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        byte[] rows = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            rows[i++] = 0; // filter: none
            for (int x = 0; x < w; x++) {
                rows[i++] = (byte) (rgb >> 16);
                rows[i++] = (byte) (rgb >> 8);
                rows[i++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        writeInt(out, body.length);
        out.write(t, 0, 4);
        out.write(body, 0, body.length);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    private JsonObject record(List<JsonObject> list, JsonObject in) {
        synchronized (list) {
            list.add(in);
        }
        return ok(null);
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonObject ok(JsonElement payload) {
        return ok(payload, "success");
    }

    private static JsonObject ok(JsonElement payload, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", 0);
        r.addProperty("msg", msg);
        if (payload != null) r.add("data", payload);
        return r;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
