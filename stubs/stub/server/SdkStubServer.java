// Stand-in for the SDK's own account and payment server (which can't be had here): in-memory, 127.0.0.1 only.
package stub.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Collectors;

public class SdkStubServer {

    private static class User {
        String id = "" + (100000 + ++mCount), name, pwd, loginType, platformId;

        User(String name, String loginType, String platformId) {
            this.name = name;
            this.loginType = loginType;
            this.platformId = platformId;
            mKeys.put("i" + id, this);
        }
    }

    private static HttpServer mServer;
    /** Users by "i"+id, "n"+name, "t"+token, "d"+deviceId, loginType+platformId. */
    private static final Map<String, User> mKeys = new HashMap<>();
    private static final Map<String, String> mPalms = new HashMap<>(), mPlayers = new HashMap<>(), mOrders = new HashMap<>();
    private static final Map<String, Integer> mBeats = new HashMap<>(), mStats = new HashMap<>();
    private static final Set<String> mUsed = new HashSet<>();
    private static int mCount;

    public static synchronized void start(int port) {
        try {
            if (mServer == null)
                (mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0)).createContext("/sdk/", SdkStubServer::handle).getServer().start();
        } catch (BindException alreadyRunning) {
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18600;
        start(port);
        System.out.println("SdkStubServer on http://127.0.0.1:" + port);
    }

    private static void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String out;
        try {
            out = reply(uri.getPath().replaceAll("/sdk/|\\.do", ""), new String(ex.getRequestBody().readAllBytes(), UTF_8) + uri.getQuery(), ex.getRequestHeaders().getFirst("Host"));
        } catch (RuntimeException e) {
            out = write(error(1005));
        }
        byte[] bytes = out.getBytes(UTF_8);
        if (out.startsWith("<"))
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(out.equals("null") ? 404 : 200, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** b: the JSON body, or the query's jsonStr for the pages. */
    private static synchronized String reply(String action, String b, String host) {
        User u = mKeys.get("t" + s(b, "tokenId"));
        for (String key : Map.of("login", "userName pwd", "loginAuth", "uid accessToken", "googleLogin", "accountId idToken", "pgsBind", "playerId serverAuthToken",
                "bind", "tokenId userName pwd", "heartbeat", "tokenId", "statistics", "tokenId", "createOrder", "tokenId productId", "checkOrder", "tokenId")
                .getOrDefault(action, "").split(" "))
            if (key.equals("tokenId") ? u == null : !key.isEmpty() && s(b, key).isEmpty())
                return write(error(key.equals("tokenId") ? 1004 : 1005));
        Object r = switch (action) {
            case "init" -> map("code", 0, "userUrl", "http://" + host, "forceBindSwitch", true, "forceOtherBindSwitch", true);
            case "registQuick" -> {
                String device = "d" + s(b, "deviceId");
                u = mKeys.get(device);
                if (device.length() < 2 || u == null || !u.loginType.equals("1")) {
                    mKeys.put(device, u = new User("guest" + (mCount + 1), "1", ""));
                    mKeys.put("n" + u.name, u);
                }
                yield login(u);
            }
            case "login" -> {
                u = mKeys.get("n" + s(b, "userName"));
                if (u == null || !s(b, "pwd").equals(u.pwd))
                    yield error(u == null ? 1001 : 1002);
                if (s(b, "palmTokenId").equals(mPalms.get(s(b, "playerId"))))
                    mPlayers.put(s(b, "playerId"), u.id);
                yield login(u);
            }
            case "loginAuth", "googleLogin" -> {
                boolean fb = action.equals("loginAuth");
                String type = fb ? "0231" : "google", id = s(b, fb ? "uid" : "accountId"), name = s(b, fb ? "nickName" : "accountName");
                u = mKeys.get(type + id);
                if (u == null)
                    mKeys.put(type + id, u = new User(name.isEmpty() ? (fb ? "fb" : type) + id : name, type, id));
                yield login(u);
            }
            case "pgsBind" -> {
                String player = s(b, "playerId");
                u = mKeys.get("i" + mPlayers.get(player));
                Map<String, Object> bound = u == null ? map("code", 0, "isBind", 0) : login(u);
                bound.put("palmTokenId", mPalms.computeIfAbsent(player, k -> "" + UUID.randomUUID()));
                if (u != null)
                    bound.putAll(map("isBind", 1, "userPlatformId", u.platformId, "loginType", u.loginType, "uid", u.id, "bindingMode", u.pwd != null ? "2" : "1"));
                yield bound;
            }
            case "state" -> map("heartbeats", mBeats, "statistics", mStats, "players", mPlayers);
            case "bind" -> {
                String name = s(b, "userName");
                if (mKeys.getOrDefault("n" + name, u) != u)
                    yield error(1003);
                mKeys.remove("n" + u.name, u);
                mKeys.put("n" + (u.name = name), u);
                u.pwd = s(b, "pwd");
                if (u.loginType.equals("1"))
                    u.loginType = "0";
                yield map("code", 0, "userInfo", userInfo(u));
            }
            case "heartbeat" -> map("code", 0, "count", mBeats.merge(u.id, 1, Integer::sum));
            case "statistics" -> map("code", 0, "count", mStats.merge(u.id, 1, Integer::sum));
            case "createOrder" -> {
                mOrders.put("order" + ++mCount, u.id + "/" + s(b, "productId"));
                yield map("code", 0, "orderId", "order" + mCount);
            }
            case "checkOrder" -> {
                String order = s(b, "orderId"), purchase = s(b, "purchaseToken");
                if (purchase.isEmpty() || !(u.id + "/" + s(b, "productId")).equals(mOrders.get(order)))
                    yield error(1006);
                if (mUsed.contains("o" + order) || !mUsed.add("p" + purchase) || !mUsed.add("o" + order))
                    yield error(1007);
                yield map("code", 0, "orderId", order, "gmbid", s(b, "gpOrderId"));
            }
            case "index" -> u == null ? "Unknown token" : "User center: " + u.name;
            case "toProtocol" -> "User agreement: playing means accepting the terms of service.";
            case "forgetPwd" -> "Reset the password of: " + new String(Base64.getDecoder().decode(s(b, "uname")), UTF_8);
            default -> null;
        };
        return r instanceof String page ? "<html><body>" + escape(page, "[&<>]", "&#%d;") + "</body></html>" : write(r);
    }

    private static Map<String, Object> login(User u) {
        String token = "" + UUID.randomUUID();
        mKeys.put("t" + token, u);
        Map<String, Object> extendInfo = map();
        mPlayers.forEach((player, id) -> {
            if (id.equals(u.id))
                extendInfo.put("palmTokenId", mPalms.get(player));
        });
        return map("code", 0, "tokenId", token, "expire", 604800, "userInfo", userInfo(u), "extendInfo", extendInfo);
    }

    private static Map<String, Object> userInfo(User u) {
        return map("id", u.id, "userName", u.name, "userType", u.pwd != null ? 0 : 1, "isBrasariaUser", u.pwd != null || u.loginType.length() == 1,
                "loginType", u.loginType, "userPlatformId", u.platformId);
    }

    private static Map<String, Object> error(int code) {
        return map("code", code, "msg", "error " + code);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2)
            map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    /** The value of key in the JSON (whose nested "pgs" keys are distinct), "" if absent or null. */
    private static String s(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|[^,}\\s]*)").matcher(json);
        return !m.find() || m.group(1).equals("null") ? "" : m.group(2) == null ? m.group(1)
                : Pattern.compile("\\\\(u....|.)").matcher(m.group(2)).replaceAll(e -> Matcher.quoteReplacement(String.valueOf(e.group(1).length() > 1
                        ? (char) Integer.parseInt(e.group(1).substring(1), 16) : "\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(e.group(1))))));
    }

    private static String escape(String text, String chars, String format) {
        return Pattern.compile(chars).matcher(text).replaceAll(m -> String.format(format, (int) m.group().charAt(0)));
    }

    private static String write(Object value) {
        return value instanceof Map<?, ?> map ? map.entrySet().stream().map(e -> write(e.getKey()) + ":" + write(e.getValue())).collect(Collectors.joining(",", "{", "}"))
                : value instanceof String text ? '"' + escape(text, "[\"\\\\\\x00-\\x1f]", "\\\\u%04x") + '"' : String.valueOf(value);
    }
}
