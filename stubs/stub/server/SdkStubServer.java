// Stand-in for the SDK's own account and payment server (which can't be had here): in-memory, 127.0.0.1 only.
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class SdkStubServer {

    private static class User {
        String id, name, pwd, loginType, platformId;
    }

    private static HttpServer mServer;
    private static final Map<String, User> mById = new HashMap<>(), mByName = new HashMap<>(), mTokens = new HashMap<>(), mDevices = new HashMap<>(),
            mLinks = new HashMap<>();
    private static final Map<String, String> mPalms = new HashMap<>(), mPlayers = new LinkedHashMap<>();
    private static final Map<String, Integer> mBeats = new LinkedHashMap<>(), mStats = new LinkedHashMap<>();
    private static final Map<String, String[]> mOrders = new HashMap<>();
    private static final Set<String> mDelivered = new HashSet<>();

    public static synchronized void start(int port) {
        if (mServer != null)
            return;
        try {
            mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mServer.createContext("/sdk/", SdkStubServer::handle);
        mServer.start();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18600;
        start(port);
        System.out.println("SdkStubServer on http://127.0.0.1:" + port);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), action = path.substring(5, path.length() - 3), out;
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (SdkStubServer.class) {
            try {
                out = Set.of("index", "toProtocol", "forgetPwd").contains(action) ? page(action, ex.getRequestURI().getQuery())
                        : write(reply(action, body.isBlank() ? Map.of() : (Map<?, ?>) new Reader(body).value(), ex));
            } catch (RuntimeException e) {
                out = write(error(1005));
            }
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (out.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
        ex.sendResponseHeaders(out.equals("null") ? 404 : 200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    private static Object reply(String action, Map<?, ?> b, HttpExchange ex) {
        User u = mTokens.get(s(b, "tokenId"));
        if (u == null && Set.of("bind", "heartbeat", "statistics", "createOrder", "checkOrder").contains(action))
            return error(1004);
        switch (action) {
            case "init":
                return map("code", 0, "userUrl", "http://" + ex.getRequestHeaders().getFirst("Host"), "forceBindSwitch", true, "forceOtherBindSwitch", true);
            case "registQuick": {
                String device = s(b, "deviceId");
                u = mDevices.get(device);
                if (u == null || !u.loginType.equals("1")) {
                    u = newUser("guest" + (mById.size() + 1), "1", "");
                    mByName.put(u.name, u);
                    if (!device.isEmpty())
                        mDevices.put(device, u);
                }
                return login(u);
            }
            case "login": {
                if (s(b, "userName").isEmpty() || s(b, "pwd").isEmpty())
                    return error(1005);
                u = mByName.get(s(b, "userName"));
                if (u == null || !s(b, "pwd").equals(u.pwd))
                    return error(u == null ? 1001 : 1002);
                if (b.get("pgs") instanceof Map) {
                    Map<?, ?> pgs = (Map<?, ?>) b.get("pgs");
                    String palm = mPalms.get(s(pgs, "playerId"));
                    if (palm != null && palm.equals(s(pgs, "palmTokenId")))
                        mPlayers.put(s(pgs, "playerId"), u.id);
                }
                return login(u);
            }
            case "loginAuth":
                return link(b, "uid", "accessToken", "nickName", "fb", "0231");
            case "googleLogin":
                return link(b, "accountId", "idToken", "accountName", "google", "google");
            case "pgsBind": {
                String player = s(b, "playerId");
                if (player.isEmpty() || s(b, "serverAuthToken").isEmpty())
                    return error(1005);
                String palm = mPalms.computeIfAbsent(player, k -> UUID.randomUUID().toString());
                u = mById.get(mPlayers.get(player));
                if (u == null)
                    return map("code", 0, "isBind", 0, "palmTokenId", palm);
                return map("code", 0, "isBind", 1, "palmTokenId", palm, "userPlatformId", u.platformId, "loginType", u.loginType, "tokenId", token(u),
                        "uid", u.id, "bindingMode", u.pwd != null ? "2" : "1", "userInfo", map("id", u.id, "userName", u.name), "extendInfo", extendInfo(u));
            }
            case "state":
                return map("heartbeats", mBeats, "statistics", mStats, "players", mPlayers);
            case "bind": {
                String name = s(b, "userName");
                if (name.isEmpty() || s(b, "pwd").isEmpty())
                    return error(1005);
                if (mByName.getOrDefault(name, u) != u)
                    return error(1003);
                mByName.remove(u.name, u);
                u.name = name;
                u.pwd = s(b, "pwd");
                if (u.loginType.equals("1"))
                    u.loginType = "0";
                mByName.put(name, u);
                return map("code", 0, "userInfo", userInfo(u));
            }
            case "heartbeat":
                return map("code", 0, "count", mBeats.merge(u.id, 1, Integer::sum));
            case "statistics":
                mStats.merge(u.id, 1, Integer::sum);
                return map("code", 0);
            case "createOrder": {
                if (s(b, "productId").isEmpty())
                    return error(1005);
                String orderId = "order" + (mOrders.size() + 1);
                mOrders.put(orderId, new String[] {u.id, s(b, "productId")});
                return map("code", 0, "orderId", orderId);
            }
            case "checkOrder": {
                String orderId = s(b, "orderId"), purchase = s(b, "purchaseToken");
                String[] order = mOrders.get(orderId);
                if (order == null || !order[0].equals(u.id) || !order[1].equals(s(b, "productId")) || purchase.isEmpty())
                    return error(1006);
                if (mDelivered.contains("order:" + orderId) || mDelivered.contains("purchase:" + purchase))
                    return error(1007);
                mDelivered.add("order:" + orderId);
                mDelivered.add("purchase:" + purchase);
                return map("code", 0, "orderId", orderId, "gmbid", s(b, "gpOrderId"));
            }
            default:
                return null;
        }
    }

    private static String page(String action, String query) {
        Map<?, ?> param = (Map<?, ?>) new Reader(query != null && query.startsWith("jsonStr=") ? query.substring(8) : "{}").value();
        User u = mTokens.get(s(param, "tokenId"));
        String text = action.equals("toProtocol") ? "User agreement: playing means accepting the terms of service."
                : action.equals("index") ? (u == null ? "Unknown token" : "User center: " + u.name)
                : "Reset the password of: " + new String(Base64.getDecoder().decode(s(param, "uname")), StandardCharsets.UTF_8);
        return "<html><body><p>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</p></body></html>";
    }

    private static User newUser(String name, String loginType, String platformId) {
        User u = new User();
        u.id = String.valueOf(100001 + mById.size());
        u.name = name;
        u.loginType = loginType;
        u.platformId = platformId;
        mById.put(u.id, u);
        return u;
    }

    private static Map<String, Object> link(Map<?, ?> b, String idKey, String tokenKey, String nameKey, String prefix, String loginType) {
        String id = s(b, idKey), name = s(b, nameKey);
        if (id.isEmpty() || s(b, tokenKey).isEmpty())
            return error(1005);
        return login(mLinks.computeIfAbsent(loginType + ":" + id, k -> newUser(name.isEmpty() ? prefix + id : name, loginType, id)));
    }

    private static String token(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, u);
        return token;
    }

    private static Map<String, Object> login(User u) {
        return map("code", 0, "tokenId", token(u), "expire", 604800, "userInfo", userInfo(u), "extendInfo", extendInfo(u));
    }

    private static Map<String, Object> userInfo(User u) {
        return map("id", u.id, "userName", u.name, "userType", u.pwd != null ? 0 : 1, "isBrasariaUser", u.pwd != null || u.loginType.length() == 1,
                "loginType", u.loginType, "userPlatformId", u.platformId);
    }

    private static Map<String, Object> extendInfo(User u) {
        for (Map.Entry<String, String> player : mPlayers.entrySet())
            if (player.getValue().equals(u.id))
                return map("palmTokenId", mPalms.get(player.getKey()));
        return map();
    }

    private static Map<String, Object> error(int code) {
        String[] msg = {"no such account", "wrong password", "name taken", "unknown token", "bad parameter", "no such order or purchase", "already used"};
        return map("code", code, "msg", msg[code - 1001]);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    private static String s(Map<?, ?> map, String key) {
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    private static String write(Object value) {
        if (value instanceof Map) {
            StringJoiner joiner = new StringJoiner(",", "{", "}");
            ((Map<?, ?>) value).forEach((k, v) -> joiner.add(write(k) + ":" + write(v)));
            return joiner.toString();
        }
        if (!(value instanceof String))
            return String.valueOf(value);
        StringBuilder out = new StringBuilder("\"");
        for (char c : ((String) value).toCharArray())
            out.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        return out.append('"').toString();
    }

    /** Reads the client's JSON: objects, strings, other values as their text. */
    private static class Reader {
        private final String mText;
        private int mPos;

        Reader(String text) {
            mText = text;
        }

        Object value() {
            char c = skip();
            if (c == '"')
                return string();
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                mPos++;
                while (skip() != '}') {
                    String key = string();
                    skip();
                    mPos++;
                    map.put(key, value());
                    if (skip() == ',')
                        mPos++;
                }
                mPos++;
                return map;
            }
            int start = mPos;
            while (mPos < mText.length() && ",} \t\r\n".indexOf(mText.charAt(mPos)) < 0)
                mPos++;
            String text = mText.substring(start, mPos);
            return text.equals("null") ? null : text;
        }

        private String string() {
            mPos++;
            StringBuilder out = new StringBuilder();
            for (char c; (c = mText.charAt(mPos++)) != '"'; out.append(c)) {
                if (c != '\\')
                    continue;
                c = mText.charAt(mPos++);
                if (c == 'u') {
                    c = (char) Integer.parseInt(mText.substring(mPos, mPos + 4), 16);
                    mPos += 4;
                } else {
                    int i = "nrtbf".indexOf(c);
                    c = i < 0 ? c : "\n\r\t\b\f".charAt(i);
                }
            }
            return out.toString();
        }

        private char skip() {
            while (Character.isWhitespace(mText.charAt(mPos)))
                mPos++;
            return mText.charAt(mPos);
        }
    }
}
