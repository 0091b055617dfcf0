/*
 * Plain stand-in for the SDK's server (a game's server is not rebuilt here), not the real server: a small
 * HTTP server on this machine's loopback address (JDK com.sun.net.httpserver) answering every path of
 * app.net.ApiUrls with {"code":0,"msg":"ok","data":{...}} holding the keys the SDK reads, computed from what
 * it is sent. It checks each request's sign (RequestSigner.md5Sign's form with the app key as secret), decrypts
 * uinfo with CipherUtils and the app key, keeps the accounts it registered, checks their passwords, issues
 * tokens, "sends" verify codes by printing them, and records every request (orders, role actions, events,
 * device reports) for tests. Nothing is stored on disk.
 */
package server;

import app.sdk.core.common.util.CipherUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SdkServer {

    /** An account: vname is the name the user logs in with, uname the server's user name. */
    private static class Account {
        String vname, uname, pwd, mobile;
    }

    /** The data of the sdk/init answer; a test may change it before init. */
    public final Map<String, String> settings = new LinkedHashMap<>();

    private final String secret;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, List<Map<String, String>>> requests = new HashMap<>();
    private int orders;
    private HttpServer http;

    public SdkServer(String appKey) {
        secret = appKey.trim();
        String[] defaults = {"appid", "1001", "cchid", "1", "cdataFlag", "0", "styleFlag", "0", "floatBallSwitch", "1",
                "floatIconType", "0", "password", "", "username", "", "hideBrand", "0", "autoLoginEnabled", "0",
                "qqService", "", "loginMode", "0", "agreementFlag", "0", "accountUrl", "", "giftUrl", "",
                "serviceUrl", "", "moreUrl", "", "referer", "", "NOTICE_CONTENT", ""};
        for (int i = 0; i < defaults.length; i += 2) {
            settings.put(defaults[i], defaults[i + 1]);
        }
    }

    /** Listens on the loopback address at port (the port of server_url in SIMgame_info). */
    public SdkServer start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("SdkServer: port " + port + ": " + e, e);
        }
        http.createContext("/", this::exchange);
        http.start();
        System.out.println("[SdkServer] listening on port " + port);
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** The decoded params of every request to path (e.g. "pay/order"), in order; uinfo also gives its keys. */
    public synchronized List<Map<String, String>> requests(String path) {
        return new ArrayList<>(requests.getOrDefault(path, new ArrayList<>()));
    }

    /** The last verify code sent to mobile, null if none. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** An account registered before; mobile null = no bound phone. */
    public synchronized void addAccount(String vname, String pwd, String mobile) {
        Account account = new Account();
        account.vname = vname;
        account.pwd = pwd;
        account.mobile = mobile;
        account.uname = "u" + (10000 + accounts.size());
        accounts.put(vname, account);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(body);
        }
        String answer;
        try {
            answer = answer(path, parse(body.toString("UTF-8"))).toString();
        } catch (JSONException e) {
            answer = "{\"code\":500,\"msg\":\"" + e.getMessage() + "\"}";
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private synchronized JSONObject answer(String path, Map<String, String> p) throws JSONException {
        JSONObject uinfo = null;
        if (p.containsKey("uinfo")) {
            String json = new CipherUtils(null).decrypt(p.get("uinfo"), secret);
            uinfo = json == null ? null : new JSONObject(json);
        }
        Map<String, String> recorded = new LinkedHashMap<>(p);
        for (Iterator<String> keys = uinfo == null ? null : uinfo.keys(); keys != null && keys.hasNext(); ) {
            String key = keys.next();
            recorded.put(key, uinfo.getString(key));
        }
        requests.computeIfAbsent(path, k -> new ArrayList<>()).add(recorded);
        JSONObject a = reply(path, p, recorded);
        System.out.println("[SdkServer] " + path + " -> " + a.getInt("code") + " " + a.getString("msg"));
        return a;
    }

    /** The answer to one request; r = its params with uinfo's keys (vname, pwd) added. */
    private JSONObject reply(String path, Map<String, String> p, Map<String, String> r) throws JSONException {
        if (!sign(p).equals(p.get("sign"))) {
            return fail(1, "签名错误");
        }
        if (p.containsKey("uinfo") && !r.containsKey("vname") && !path.equals("role/action")) {
            return fail(1, "用户信息无效");
        }
        String vname = r.getOrDefault("vname", "");
        String pwd = r.getOrDefault("pwd", "");
        String mobile = p.getOrDefault("mobile", "");
        Account account = accounts.get(vname);
        Account owner = tokens.get(p.getOrDefault("access_token", ""));
        switch (path) {
            case "sdk/init":
                return ok(new JSONObject(settings));
            case "user/register":
                if (vname.isEmpty() || pwd.isEmpty()) {
                    return fail(1, "账号或密码不能为空");
                }
                if (account != null) {
                    return fail(1, "账号已存在");
                }
                addAccount(vname, pwd, null);
                return login(accounts.get(vname));
            case "user/login":
                return account != null && account.pwd.equals(pwd) ? login(account) : fail(1, "账号或密码错误");
            case "user/login_by_code":
                for (Account a : accounts.values()) {
                    if (vname.equals(a.mobile) && codeMatches(vname, p)) {
                        return login(a);
                    }
                }
                return fail(1, "验证码错误");
            case "user/cch_login":
                String cch = "cch_" + p.getOrDefault("cch_login_data", "");
                if (!accounts.containsKey(cch)) {
                    addAccount(cch, "", null);
                }
                return login(accounts.get(cch));
            case "user/quick_info":
                String name;
                do {
                    name = "sim" + (100000 + random.nextInt(900000));
                } while (accounts.containsKey(name));
                return ok(new JSONObject().put("vname", name).put("pwd", "pw" + (100000 + random.nextInt(900000))));
            case "sms/send":
                if (!mobile.matches("1\\d{10}")) {
                    return fail(1, "手机号格式错误");
                }
                String code = String.valueOf(100000 + random.nextInt(900000));
                codes.put(mobile, code);
                System.out.println("[SdkServer] sms to " + mobile + ": code " + code);
                return ok(new JSONObject());
            case "user/bind_mobile":
                if (owner == null) {
                    return fail(1, "登录已失效，请重新登录");
                }
                if (!codeMatches(mobile, p)) {
                    return fail(1, "验证码错误");
                }
                owner.mobile = mobile;
                return ok(new JSONObject());
            case "user/register_by_phone":
                if (!codeMatches(vname, p)) {
                    return fail(1, "验证码错误");
                }
                if (account != null || pwd.isEmpty()) {
                    return fail(1, account != null ? "该手机号已注册" : "密码不能为空");
                }
                addAccount(vname, pwd, vname);
                return login(accounts.get(vname));
            case "user/reset_pwd":
                if (!codeMatches(vname, p)) {
                    return fail(1, "验证码错误");
                }
                for (Account a : accounts.values()) {
                    if (vname.equals(a.mobile) && !pwd.isEmpty()) {
                        a.pwd = pwd;
                        return ok(new JSONObject().put("vname", a.vname).put("uname", a.uname));
                    }
                }
                return fail(1, "该手机号未绑定账号");
            case "user/verify_identity":
                if (owner == null) {
                    return fail(1, "登录已失效，请重新登录");
                }
                return p.getOrDefault("id_num", "").isEmpty() || p.getOrDefault("rname", "").isEmpty()
                        ? fail(1, "请填写姓名和身份证号") : ok(new JSONObject());
            case "pay/order":
                if (owner == null) {
                    return fail(1, "登录已失效，请重新登录");
                }
                return ok(new JSONObject().put("order_no", "SO" + (++orders)));
            case "role/action":
            case "sdk/event":
            case "sdk/device":
                return ok(new JSONObject());
            default:
                return fail(404, "未知接口 " + path);
        }
    }

    /** The code matches the last one sent to mobile (by mobile, whatever vcode_type). */
    private boolean codeMatches(String mobile, Map<String, String> p) {
        return codes.containsKey(mobile) && codes.get(mobile).equals(p.get("vcode"));
    }

    /** A login answer: a new token for the account. */
    private JSONObject login(Account a) throws JSONException {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, a);
        String uinfo = new JSONObject().put("vname", a.vname).put("uname", a.uname).toString();
        return ok(new JSONObject().put("access_token", token).put("uinfo", new CipherUtils(null).encrypt(uinfo, secret))
                .put("uname", a.uname).put("vname", a.vname).put("need_bind", a.mobile == null ? "1" : "0"));
    }

    /** RequestSigner.md5Sign's form: sorted non-empty "k=v&" (sign left out) followed by the secret. */
    private String sign(Map<String, String> p) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(p).entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        return CipherUtils.digest(sb.append(secret).toString());
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data);
    }

    private static JSONObject fail(int code, String msg) throws JSONException {
        return new JSONObject().put("code", code).put("msg", msg);
    }

    /** Args: port (default 18880), app key (default YOUR_APP_KEY). Runs until killed. */
    public static void main(String[] args) {
        new SdkServer(args.length > 1 ? args[1] : "YOUR_APP_KEY").start(args.length > 0 ? Integer.parseInt(args[0]) : 18880);
    }
}
