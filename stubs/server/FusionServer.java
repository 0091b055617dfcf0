/*
 * Plain stand-in for the fusion server of the channel adapter (com.belvenor.jqgamesdk), not the real
 * server: a JDK HTTP server on this machine's loopback address answering the two requests of
 * RetrofitUtils from what it is sent. fusion/login gives each channel user (the part of the channel
 * token before the first ".") one uid and user name, and a new token at every login; fusion/order/add
 * makes an order for a token it gave and refuses any other token. Answers are
 * {"head":{"response_code","response_msg"},"body":{...}}, "00000" = success.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FusionServer {
    public static final String OK = "00000";
    /** the channel token names no channel user */
    public static final String BAD_CHANNEL_TOKEN = "10001";
    /** the token header is not a token this server gave */
    public static final String BAD_TOKEN = "10002";

    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    /** channel user id -> uid */
    private final Map<String, String> uids = new HashMap<>();
    /** token -> {uid, user_name, token, channel_token} */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** order_id -> the order as sent, with uid, order_id and order_sign */
    private final Map<String, JSONObject> orders = new HashMap<>();

    private FusionServer(HttpServer http) {
        this.http = http;
    }

    /** Starts on the loopback address; port 0 takes a free port (see url()). */
    public static FusionServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        FusionServer server = new FusionServer(http);
        http.createContext("/fusion/login", exchange -> server.handle(exchange, false));
        http.createContext("/fusion/order/add", exchange -> server.handle(exchange, true));
        http.start();
        return server;
    }

    /** Runs at the port given, else at the port of fusion_url in src/main/assets/SIMgame_info. */
    public static void main(String[] args) throws IOException {
        int port;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else {
            Properties settings = new Properties();
            try (Reader in = Files.newBufferedReader(Paths.get("src/main/assets/SIMgame_info"))) {
                settings.load(in);
            }
            port = URI.create(settings.getProperty("fusion_url")).getPort();
        }
        System.out.println("fusion server stand-in at " + start(port).url());
    }

    /** The base URL to give RetrofitUtils (system property jqgame.fusion_url or asset fusion_url). */
    public String url() {
        InetSocketAddress address = http.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The login that gave this token, null for a token never given. */
    public synchronized JSONObject session(String token) {
        return sessions.get(token);
    }

    /** The order with this order_id, null for none. */
    public synchronized JSONObject order(String orderId) {
        return orders.get(orderId);
    }

    private void handle(HttpExchange exchange, boolean addOrder) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            byte[] answer;
            try {
                JSONObject body = new JSONObject(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                answer = (addOrder ? addOrder(exchange.getRequestHeaders().getFirst("token"), body)
                        : login(body)).toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
        } finally {
            exchange.close();
        }
    }

    private synchronized JSONObject login(JSONObject body) throws JSONException {
        String channelToken = body.optString("channel_token");
        int dot = channelToken.indexOf('.');
        if (dot <= 0) {
            return answer(BAD_CHANNEL_TOKEN, "channel token names no channel user", null);
        }
        String uid = uids.get(channelToken.substring(0, dot));
        if (uid == null) {
            uid = String.valueOf(100001 + uids.size());
            uids.put(channelToken.substring(0, dot), uid);
        }
        JSONObject session = new JSONObject().put("uid", uid).put("user_name", "jq" + uid)
                .put("token", randomHex(16));
        sessions.put(session.getString("token"), new JSONObject(session.toString()).put("channel_token", channelToken));
        return answer(OK, "ok", session);
    }

    private synchronized JSONObject addOrder(String token, JSONObject body) throws JSONException {
        JSONObject session = token == null ? null : sessions.get(token);
        if (session == null) {
            return answer(BAD_TOKEN, "token invalid, log in again", null);
        }
        String orderId = "JQ" + System.currentTimeMillis() + randomHex(4);
        String sign = md5(orderId + body.optString("order_amount") + session.getString("uid"));
        orders.put(orderId, new JSONObject(body.toString()).put("uid", session.getString("uid"))
                .put("order_id", orderId).put("order_sign", sign));
        return answer(OK, "ok", new JSONObject().put("order_id", orderId).put("order_sign", sign));
    }

    private static JSONObject answer(String code, String msg, JSONObject body) throws JSONException {
        JSONObject answer = new JSONObject()
                .put("head", new JSONObject().put("response_code", code).put("response_msg", msg));
        return body == null ? answer : answer.put("body", body);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    private static String md5(String text) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }
}
