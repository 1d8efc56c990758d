/*
 * Stand-in for the app's service backend (login, user info, PC-login approval, file downloads) and
 * its update host (/AppVersion), which can't be had here. Compiled for the tests and the start
 * command only, never into the app. Binds 127.0.0.1 on a free port; every answer is worked out from
 * the request: logins issue random tokens it remembers, and the files it serves are generated from
 * their names. JSON answers use HTTP 200 with the result in the JSON `code`, as the app reads it.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LocalBackend {
    /** The phone users it knows: one firm; several firms, one of them the original; several firms, none original. */
    public static final String PHONE_ONE_FIRM = "13800000001";
    public static final String PHONE_WITH_ORIGINAL = "13800000002";
    public static final String PHONE_NO_ORIGINAL = "13800000003";

    private record User(String userId, String username, List<String> firms, String originalFirm) {}

    private record Session(User user, String firmId) {}

    private static final Map<String, User> PHONE_USERS = Map.of(
            PHONE_ONE_FIRM, new User("u1001", "Zhang Wei", List.of("F100"), null),
            PHONE_WITH_ORIGINAL, new User("u1002", "Li Na", List.of("F200", "F201"), "F201"),
            PHONE_NO_ORIGINAL, new User("u1003", "Wang Fang", List.of("F300", "F301"), null));

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, User> wxUsers = new ConcurrentHashMap<>();
    private final Map<String, String> permittedScenes = new ConcurrentHashMap<>();
    private volatile String[] release = {"1.0.0", "0", ""};

    private LocalBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static LocalBackend start() {
        try {
            LocalBackend backend = new LocalBackend();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** No trailing slash: the JDK server rejects request paths that start with "//". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The release /AppVersion reports; needUpdate "0" none, "1" offered, "2" forced. */
    public void setRelease(String version, String needUpdate, String note) {
        release = new String[]{version, needUpdate, note};
    }

    /** A token for a WeChat user, as a WeChat login would issue it. */
    public String issueToken() {
        return issue(wxUser("local-test"), "");
    }

    public boolean isIssued(String token) {
        return token != null && sessions.containsKey(token);
    }

    /** Whether a holder of an issued token approved the PC login waiting under sceneCode. */
    public boolean isPermitted(String sceneCode) {
        return permittedScenes.containsKey(sceneCode);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean post = ex.getRequestMethod().equals("POST");
            String auth = ex.getRequestHeaders().getFirst("UnionAuth");
            Session session = auth != null && auth.startsWith("Bearer ") ? sessions.get(auth.substring(7)) : null;
            if (post && path.endsWith("/api/wx/mini/login")) {
                json(ex, reply(200, "ok", login(body(ex))));
            } else if (!post && path.endsWith("/api/wx/mini/getUserInfo")) {
                json(ex, session == null ? reply(401, "token invalid", reply(401, "token invalid", null))
                        : reply(200, "ok", reply(200, "ok", userInfo(session.user(), session.firmId()))));
            } else if (post && path.endsWith("/api/wx/mini/permitUserLogin")) {
                String scene = str(body(ex), "sceneCode");
                if (session == null) {
                    json(ex, reply(401, "token invalid", reply(401, "token invalid", null)));
                } else if (scene.isBlank()) {
                    json(ex, reply(400, "sceneCode is empty", null));
                } else {
                    permittedScenes.put(scene, session.user().userId());
                    json(ex, reply(200, "ok", reply(200, "ok", map("sceneCode", scene))));
                }
            } else if (!post && path.endsWith("/AppVersion")) {
                String[] r = release;
                json(ex, map("appVersion", r[0], "needUpdate", r[1], "updateNote", r[2],
                        "updateUrl", location("sample_app_" + r[0] + ".apk")));
            } else if (post && (path.endsWith("/api/file/download") || path.endsWith("/api/file/oss"))) {
                // The body is the page's download form; its "fileName" names the file wanted.
                String name = str(body(ex), "fileName");
                if (session == null) {
                    send(ex, 401, "text/plain", "token invalid".getBytes(StandardCharsets.UTF_8));
                } else if (name.isBlank()) {
                    send(ex, 400, "text/plain", "fileName is empty".getBytes(StandardCharsets.UTF_8));
                } else if (path.endsWith("/download")) {
                    send(ex, 200, contentType(name), file(name));
                } else {
                    send(ex, 200, "text/plain", location(name).getBytes(StandardCharsets.UTF_8));
                }
            } else if (!post && path.contains("/files/")) {
                String name = path.substring(path.lastIndexOf("/files/") + 7);
                send(ex, 200, contentType(name), file(name));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    /** The LoginResponse for a WeChat code or a phone and verification code (any non-blank code passes). */
    private Map<String, Object> login(JsonObject body) {
        String phone = str(body, "phone");
        if (body.has("jsCode")) {
            String jsCode = str(body, "jsCode");
            if (jsCode.isBlank()) return reply(400, "jsCode is empty", null);
            return reply(200, "ok", loginData(wxUser(jsCode)));
        }
        if (phone.isBlank()) return reply(400, "jsCode or phone is required", null);
        if (str(body, "code").isBlank()) return reply(400, "verification code is empty", null);
        User user = PHONE_USERS.get(phone);
        if (user == null) return reply(10000, "phone not registered", null);
        return reply(200, "ok", loginData(user));
    }

    /** One firm: a single token. Several: a token per firm, the original firm flagged if there is one. */
    private Map<String, Object> loginData(User user) {
        String firm = user.originalFirm() != null ? user.originalFirm() : user.firms().get(0);
        if (user.firms().size() == 1) {
            return map("token", issue(user, firm), "userInfo", userInfo(user, firm));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String f : user.firms()) {
            list.add(map("token", issue(user, f), "firmId", f, "relationId", user.userId() + "-" + f,
                    "originalFlag", f.equals(user.originalFirm()), "defaultFlag", f.equals(user.firms().get(0))));
        }
        return map("token", "", "tokenDataList", list, "userInfo", userInfo(user, firm));
    }

    private Map<String, Object> userInfo(User user, String firmId) {
        return map("userId", user.userId(), "lawFirmId", firmId, "username", user.username(),
                "avatar", location("avatar.png"));
    }

    /** The same WeChat code always maps to the same user. */
    private User wxUser(String jsCode) {
        return wxUsers.computeIfAbsent(jsCode, c -> new User("wx-" + UUID.randomUUID().toString().substring(0, 8),
                "WeChat user", List.of(""), null));
    }

    private String issue(User user, String firmId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Session(user, firmId));
        return token;
    }

    /** Where the file of that name is served (the OSS location, the update's APK, images). */
    private String location(String name) {
        try {
            return new URI("http", null, "127.0.0.1", server.getAddress().getPort(), "/files/" + name, null, null)
                    .toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A .png name gets a PNG image whose block pattern comes from the name; others get text lines naming it. */
    private static byte[] file(String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (name.endsWith(".png")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int bits = name.hashCode();
            for (int y = 0; y < 96; y++) {
                for (int x = 0; x < 96; x++) {
                    int cell = (y / 12) * 8 + x / 12;
                    img.setRGB(x, y, ((bits >>> (cell % 32)) & 1) == (cell / 32) ? 0x000000 : 0xFFFFFF);
                }
            }
            ImageIO.write(img, "png", out);
        } else {
            for (int i = 1; i <= 2000; i++) out.write((name + " line " + i + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private static String contentType(String name) {
        return name.endsWith(".png") ? "image/png" : "application/octet-stream";
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement json = text.isBlank() ? null : JsonParser.parseString(text);
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static Map<String, Object> reply(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
