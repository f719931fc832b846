package stubcloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Stand-in for the vendor cloud (the HTTP/JSON API of the app's hosts in TSmartEnvironment). The real
 * cloud commands real locks, so it is not rebuilt: this is a small in-memory server on loopback that
 * answers what the SDK and the app send, computed from the requests (accounts, verification codes,
 * tokens, families, rooms, members, devices and locks, messages, scenes and linkages, groups, meshes,
 * products and firmware, repair bills). No persistence, no TLS.
 * <p>
 * Every reply is the envelope {@code {"status", "message", "data", "timestamp"}}; status 0 is success,
 * pages are {@code data: {"total", "rows"}}. Endpoints are found by the end of the request path, so the
 * business prefixes the SDK puts in front ("/phoenix-lock-app", "/tsmart-domain", ...) all land on the
 * same handler. Add an endpoint with {@link #open} or {@link #user} in one of the *Api classes. Bodies are
 * JSON, or multipart form data whose file parts are stored like uploads (served under /files/) and stand
 * as their names.
 */
public class StubCloudServer {
    static final int SUCCESS = 0;
    static final int FAIL = 1;
    /** Unknown, expired or missing token: the app's kick handling logs out on it. */
    static final int TOKEN_INVALID = 9;
    /** The account has since logged in on another phone: the app shows its "signed in elsewhere" dialog. */
    static final int SIGNED_IN_ELSEWHERE = 60;
    static final int ARGUMENT_EMPTY = 262;
    static final int CODE_INCORRECT = 200125;
    static final int ACCOUNT_USED = 200126;
    static final int ACCOUNT_REGISTERED = 200130;
    static final int QR_INVALID = 200140;
    static final int QR_ALREADY_IN_FAMILY = 200143;
    static final int QR_CAN_NOT_INVITE_SELF = 200146;
    static final int DEVICE_WAS_BIND = 200215;
    static final int DEVICE_NOT_EXIST = 200740;
    static final int QR_CODE_ERROR = 200741;

    /** Message categories, as the app's message tab asks for them. */
    static final int MSG_SYSTEM = 1;
    static final int MSG_ALARM = 2;
    static final int MSG_INVITE = 3;

    /** One endpoint: reads the call and returns the reply's data (JsonElement, String, Number, Boolean or null). */
    interface Handler {
        Object handle(Call call);
    }

    /** A status other than 0 for the reply, with its message. */
    static final class CloudError extends RuntimeException {
        final int status;

        CloudError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: its JSON body, its Authorization token and, on user endpoints, the caller. */
    static final class Call {
        final JsonObject body;
        final String token;
        JsonObject user;

        Call(JsonObject body, String token) {
            this.body = body;
            this.token = token;
        }

        String userId() {
            return user.get("id").getAsString();
        }

        /** The value under key as text; null when absent or JSON null. */
        String str(String key) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull()) return null;
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The first of the keys with a non-empty value, or null. */
        String any(String... keys) {
            for (String key : keys) {
                String v = str(key);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        String need(String key) {
            String v = str(key);
            if (v == null || v.isEmpty()) throw new CloudError(ARGUMENT_EMPTY, key + " is empty");
            return v;
        }

        int num(String key, int def) {
            String v = str(key);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new CloudError(FAIL, key + " is not a number");
            }
        }

        /** Ids sent as a JSON array or as one comma-separated string. */
        List<String> ids(String key) {
            List<String> ids = new ArrayList<>();
            JsonElement e = body.get(key);
            if (e != null && e.isJsonArray()) {
                for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsString());
            } else if (e != null && e.isJsonPrimitive()) {
                for (String id : e.getAsString().split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
            }
            return ids;
        }
    }

    /** A login on one phone (its push device id): one access token and its refresh token. */
    static final class Session {
        final String userId;
        final String phoneId;
        final String token;
        final String refreshToken;
        final long expires;
        final long refreshExpires;
        /** Ended by a login of the account on another phone. */
        boolean ended;

        Session(String userId, String phoneId, String token, String refreshToken, long expires, long refreshExpires) {
            this.userId = userId;
            this.phoneId = phoneId;
            this.token = token;
            this.refreshToken = refreshToken;
            this.expires = expires;
            this.refreshExpires = refreshExpires;
        }
    }

    /** A verification code sent to an account. */
    static final class Code {
        final String code;
        final long expires;

        Code(String code, long expires) {
            this.code = code;
            this.expires = expires;
        }
    }

    final Gson gson = new Gson();
    final Random random = new Random();
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;
    private long nextId = 1000;
    long codeTtlMillis = 5 * 60 * 1000L;
    long tokenTtlMillis = 30 * 60 * 1000L;
    long refreshTtlMillis = 30L * 24 * 60 * 60 * 1000;

    // The in-memory cloud. Users hold only their public fields (TBUser); passwords (MD5 hex as sent) apart.
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, Session> tokens = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<String, JsonObject> families = new LinkedHashMap<>();
    final Map<String, JsonObject> rooms = new LinkedHashMap<>();
    /** One row per (familyId, userId): userType, memberType, nickName, flag (2 = invited, not yet accepted). */
    final List<JsonObject> members = new ArrayList<>();
    /** Devices and locks: id, uid, productId, deviceName, ownerId, familyId, roomId, points, config. */
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    /** Lock shares: deviceId, receiver (user id), receiverName, phone, infoStatus (1 pending, 2 joined, 3 refused). */
    final List<JsonObject> shares = new ArrayList<>();
    final List<JsonObject> tempPasswords = new ArrayList<>();
    /** What locks report: open, visitor and alarm records. */
    final List<JsonObject> records = new ArrayList<>();
    /** Per user: category (1 system, 2 alarm, 3 invite), type, title, message, read. Newest last. */
    final List<JsonObject> messages = new ArrayList<>();
    final Map<String, JsonObject> scenes = new LinkedHashMap<>();
    final Map<String, JsonObject> sceneActions = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** Per user id: the messages not yet taken as pushes by the push service (see PushApi). */
    final Map<String, List<JsonObject>> pushes = new HashMap<>();
    /** App releases the market stand-in answers update checks from, and product guides (HomeApi). */
    final List<JsonObject> releases = new ArrayList<>();
    final List<JsonObject> guides = new ArrayList<>();
    /** What users sent as feedback: userId, phone (contact), describe, time. */
    final List<JsonObject> feedback = new ArrayList<>();
    /** Device groups: id, familyId, groupName, deviceIds, abstractId, onoff, meshId, meshGroupAddr (GroupApi). */
    final Map<String, JsonObject> groups = new LinkedHashMap<>();
    /** Bluetooth meshes, one per family: id, familyId, meshName, netKey, appKey, provisioners (MeshApi). */
    final Map<String, JsonObject> meshes = new LinkedHashMap<>();

    private LockApi lockApi;

    private StubCloudServer() {
        new AccountApi(this);
        new FamilyApi(this);
        new DeviceApi(this);
        lockApi = new LockApi(this);
        new MessageApi(this);
        new SceneApi(this);
        new VideoApi(this);
        new PushApi(this);
        new HomeApi(this);
        new ProfileApi(this);
        new LockMediaApi(this);
        new GroupApi(this);
        new MeshApi(this);
        new OtherApi(this);
        new ProductApi(this);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static StubCloudServer start(int port) throws IOException {
        StubCloudServer cloud = new StubCloudServer();
        cloud.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        cloud.server.createContext("/", cloud::serve);
        cloud.server.start();
        return cloud;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last verification code sent to the account (also printed to stdout), or null. */
    public synchronized String lastCode(String account) {
        Code code = codes.get(account);
        return code == null ? null : code.code;
    }

    /** The feedback users have sent, oldest first. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    /** How long a sent verification code stays valid. */
    public synchronized void setCodeTtlMillis(long millis) {
        codeTtlMillis = millis;
    }

    /** How long an access token stays valid. */
    public synchronized void setTokenTtlMillis(long millis) {
        tokenTtlMillis = millis;
    }

    /**
     * What a bound lock reports to the cloud: kind "open", "visitor" or "alarm". The record goes to the
     * lock's records; an alarm also becomes an alarm message for the owner and the users it is shared with.
     * Returns the record id.
     */
    public synchronized String reportLockEvent(String uid, String kind) {
        return DeviceApi.report(this, uid, kind);
    }

    /**
     * The lock goes offline or comes back online: its state changes, and when it goes offline the
     * owner's and the joined users' apps get a pass-through push of type 20.
     */
    public synchronized void setLockOnline(String uid, boolean online) {
        DeviceApi.setOnline(this, uid, online);
    }

    /** Whether the lock opens for the password typed on its keypad: one of its users' password keys. */
    public synchronized boolean lockOpensWith(String uid, String password) {
        return lockApi.opensWith(uid, password);
    }

    /** A system message from the operator to the account (phone or email); it is also pushed. Returns its id. */
    public synchronized String sendSystemMessage(String account, String title, String message) {
        JsonObject user = account(account);
        if (user == null) throw new IllegalArgumentException("No account " + account);
        return text(addMessage(text(user, "id"), MSG_SYSTEM, 1, title, message), "id");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubCloudServer cloud = start(port);
        System.out.println("Stub cloud listening on " + cloud.getUrl());
        Thread.currentThread().join();
    }

    /** Registers an endpoint anyone may call. */
    void open(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Registers an endpoint that needs a valid access token in the Authorization header. */
    void user(String path, Handler handler) {
        handlers.put(path, call -> {
            Session session = call.token == null ? null : tokens.get(call.token);
            if (session == null || session.expires < System.currentTimeMillis() || !users.containsKey(session.userId)) {
                throw new CloudError(TOKEN_INVALID, "Token is invalid or expired");
            }
            if (session.ended) throw new CloudError(SIGNED_IN_ELSEWHERE, "The account has signed in on another phone");
            call.user = users.get(session.userId);
            return handler.handle(call);
        });
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            int files = path.lastIndexOf("/files/");
            if (files >= 0) {
                byte[] file;
                synchronized (this) {
                    file = this.files.get(path.substring(files + 7));
                }
                send(exchange, file == null ? 404 : 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream",
                        file == null ? new byte[0] : file);
                return;
            }
            byte[] request = readAll(exchange.getRequestBody());
            Handler handler = find(path);
            JsonObject reply;
            int httpCode = 200;
            if (handler == null) {
                httpCode = 404;
                reply = envelope(404, "No such endpoint: " + path, null);
                System.out.println("[stubcloud] no endpoint for " + path);
            } else {
                String token = exchange.getRequestHeaders().getFirst("Authorization");
                if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
                if (token != null && token.isEmpty()) token = null;
                synchronized (this) {
                    try {
                        Call call = new Call(parse(request, exchange.getRequestHeaders().getFirst("Content-Type")), token);
                        reply = envelope(SUCCESS, "success", toJson(handler.handle(call)));
                    } catch (CloudError e) {
                        reply = envelope(e.status, e.getMessage(), null);
                    }
                }
            }
            send(exchange, httpCode, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    gson.toJson(envelope(500, e.toString(), null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** The handler whose path is the longest tail of the request path. */
    private Handler find(String path) {
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        while (true) {
            Handler handler = handlers.get(path);
            if (handler != null) return handler;
            int next = path.indexOf('/', 1);
            if (next < 0) return null;
            path = path.substring(next);
        }
    }

    private JsonObject parse(byte[] request, String type) {
        if (type != null && type.startsWith("multipart/form-data")) return parseForm(request, type.substring(type.indexOf("boundary=") + 9));
        String text = new String(request, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement body = JsonParser.parseString(text);
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new CloudError(FAIL, "Request body is not JSON");
        }
    }

    /** Text parts as strings, file parts stored under a new name; a repeated name becomes an array. */
    private JsonObject parseForm(byte[] request, String boundary) {
        JsonObject body = new JsonObject();
        String all = new String(request, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (head < 0 || name < 0 || name > head) continue;
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            JsonElement value = new JsonPrimitive(new String(data, StandardCharsets.UTF_8));
            int file = part.indexOf("filename=\"");
            if (file >= 0 && file < head) {
                String stored = "upload-" + newId() + "-" + part.substring(file + 10, part.indexOf('"', file + 10));
                files.put(stored, data);
                value = new JsonPrimitive(stored);
            }
            JsonElement old = body.get(key);
            if (old == null) {
                body.add(key, value);
            } else {
                JsonArray list = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                if (!old.isJsonArray()) list.add(old);
                list.add(value);
                body.add(key, list);
            }
        }
        return body;
    }

    private JsonObject envelope(int status, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        reply.add("data", data);
        reply.addProperty("timestamp", System.currentTimeMillis());
        return reply;
    }

    private JsonElement toJson(Object data) {
        if (data == null) return new JsonObject();
        if (data instanceof JsonElement) return (JsonElement) data;
        if (data instanceof String) return new JsonPrimitive((String) data);
        if (data instanceof Number) return new JsonPrimitive((Number) data);
        if (data instanceof Boolean) return new JsonPrimitive((Boolean) data);
        return gson.toJsonTree(data);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- helpers shared by the *Api classes ----

    String newId() {
        return String.valueOf(++nextId);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    /** A JsonObject from key, value pairs; values are JsonElements, Strings, Numbers, Booleans or null. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            String key = (String) pairs[i];
            if (v == null) o.add(key, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(key, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(key, (Number) v);
            else if (v instanceof Boolean) o.addProperty(key, (Boolean) v);
            else o.addProperty(key, v.toString());
        }
        return o;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static boolean is(JsonObject o, String key, String value) {
        return o != null && value != null && value.equals(text(o, key));
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) array.add(item);
        return array;
    }

    /** One page of rows as {total, rows}; pageNumber (or pageNum) from 1, no pageSize = all. */
    static JsonObject page(List<? extends JsonElement> rows, Call call) {
        int number = Math.max(1, call.num("pageNumber", call.num("pageNum", 1)));
        int size = call.num("pageSize", 0);
        int from = size <= 0 ? 0 : Math.min(rows.size(), (number - 1) * size);
        int to = size <= 0 ? rows.size() : Math.min(rows.size(), from + size);
        return obj("total", rows.size(), "rows", array(rows.subList(from, to)));
    }

    /** The user whose phone or email is the account, or null. */
    JsonObject account(String account) {
        for (JsonObject user : users.values()) {
            if (is(user, "phone", account) || is(user, "email", account)) return user;
        }
        return null;
    }

    void sendCode(String account) {
        // Four digits: the app's code entry (CustomSmsCode) has four boxes.
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        codes.put(account, new Code(code, System.currentTimeMillis() + codeTtlMillis));
        System.out.println("[stubcloud] verification code for " + account + ": " + code);
    }

    /** Checks the code last sent to the account; consume = it can't be used again. */
    void checkCode(String account, String code, boolean consume) {
        Code sent = codes.get(account);
        if (sent == null || code == null || !sent.code.equals(code)) {
            throw new CloudError(CODE_INCORRECT, "Verification code is incorrect");
        }
        if (sent.expires < System.currentTimeMillis()) {
            codes.remove(account);
            throw new CloudError(CODE_INCORRECT, "Verification code has expired");
        }
        if (consume) codes.remove(account);
    }

    /** The member row of the user in the family, or null. */
    JsonObject member(String familyId, String userId) {
        for (JsonObject row : members) {
            if (is(row, "familyId", familyId) && is(row, "userId", userId)) return row;
        }
        return null;
    }

    /** The family, if the caller has joined it; otherwise a FAIL. */
    JsonObject family(Call call, String familyId) {
        JsonObject row = member(familyId, call.userId());
        if (familyId == null || row == null || is(row, "flag", "2")) throw new CloudError(FAIL, "Family not found");
        return families.get(familyId);
    }

    /** A new message for a user; read state starts unread. */
    JsonObject addMessage(String userId, int category, int type, String title, String message) {
        JsonObject m = obj("id", newId(), "userId", userId, "category", category, "type", type, "title", title,
                "message", message, "createTime", now(), "eventTime", now(), "read", false);
        messages.add(m);
        PushApi.queue(this, m);
        return m;
    }
}
