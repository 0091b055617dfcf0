/*
 * Sends form POST requests to the configured server and turns the JSON answer into a success or
 * failure callback. post reads the base address from assets on the caller's thread, then queues
 * the rest on a pool of daemon threads. There doPost sends the form and reads the whole body, and
 * the outcome is posted to the main looper. One shared instance serves all callers; each
 * getInstance call swaps in the newest Context, which the next post uses.
 */
package app.sdk.core.remote.net.http;

import app.sdk.core.common.util.CipherUtils;
import app.sdk.core.common.util.Logger;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求: POST form-urlencoded (UTF-8) 到 server_url + path, 在后台线程执行, 结果回到主线程.
 * 服务器地址取自 assets 里 SIMgame_info 的 server_url.
 * 应答格式 {"code":0,"msg":"...","data":{...}}: code 为 0 时 onSuccess(data, 没有 data 时为 {}),
 * 否则 onFailure(code, msg); 网络或解析失败时 onFailure(-1, "网络请求失败").
 */
public class HttpRequest {

  /** 请求应答回调, 总在主线程调用 */
  public interface ResponseCallback {
    void onSuccess(JSONObject data);

    void onFailure(int code, String message);
  }

  private static final String NET_ERROR = "网络请求失败";
  private static HttpRequest instance;

  private Context context;
  /**
   * A cached pool reuses idle threads and starts a new one when all are busy, so requests run at
   * once and can finish in any order. Daemon threads do not keep the process alive.
   */
  private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
    @Override
    public Thread newThread(Runnable r) {
      Thread thread = new Thread(r, "sdk-http");
      thread.setDaemon(true);
      return thread;
    }
  });

  private HttpRequest() {
  }

  /**
   * 单例; 每次调用记下最新的 Context (用它读取 assets).
   */
  public static synchronized HttpRequest getInstance(Context context) {
    if (instance == null) {
      instance = new HttpRequest();
    }
    // The application Context is kept when there is one, so the singleton does not hold on to an
    // Activity.
    instance.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    return instance;
  }

  /**
   * 服务器地址, 每次请求时读取 SIMgame_info 的 server_url; 没有时返回 null.
   */
  private static String getBaseUrl(Context context) {
    Properties prop = CipherUtils.loadProperties(context, "SIMgame_info");
    return prop == null ? null : prop.getProperty("server_url");
  }

  public void post(final String path, final HashMap<String, String> params, final ResponseCallback cb) {
    // assets 在调用线程读取, 网络请求在后台线程
    final String baseUrl = getBaseUrl(context);
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // A missing SIMgame_info or server_url is still reported through the callback on the main
        // thread, never thrown to the caller.
        if (baseUrl == null) {
          Logger.warn("SIMgame_info 缺少 server_url");
          deliverFailure(cb, -1, NET_ERROR);
          return;
        }
        // Plain concatenation: server_url must end with "/" for the path to join, e.g. "x/" +
        // "sdk/init" gives "x/sdk/init". Only the base's surrounding spaces are trimmed.
        String url = baseUrl.trim() + path;
        Logger.debug("请求: " + url);
        String body;
        try {
          body = doPost(url, params);
        } catch (IOException e) {
          Logger.warn("请求失败: " + url + " " + e);
          deliverFailure(cb, -1, NET_ERROR);
          return;
        }
        Logger.debug("应答: " + url + " " + body);
        try {
          JSONObject json = new JSONObject(body);
          // A missing or non-numeric code counts as -1, a failure; only exactly 0 is success.
          final int code = json.optInt("code", -1);
          if (code == 0) {
            JSONObject data = json.optJSONObject("data");
            // An answer without a data object still succeeds with an empty object, so onSuccess
            // never receives null.
            final JSONObject result = data == null ? new JSONObject() : data;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                cb.onSuccess(result);
              }
            });
          } else {
            // The server's own code and msg reach the caller, with msg defaulting to "" when
            // absent.
            deliverFailure(cb, code, json.optString("msg", ""));
          }
        } catch (JSONException e) {
          // A body that is not JSON, such as an HTML error page, gets the generic network error
          // with code -1.
          deliverFailure(cb, -1, NET_ERROR);
        }
      }
    });
  }

  private void deliverFailure(final ResponseCallback cb, final int code, final String message) {
    // cb is called without a null check here and in the success path, so every caller must pass a
    // callback.
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        cb.onFailure(code, message);
      }
    });
  }

  private static String doPost(String url, HashMap<String, String> params) throws IOException {
    StringBuilder form = new StringBuilder();
    // A null map sends an empty body.
    if (params != null) {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        if (form.length() > 0) {
          form.append('&');
        }
        // Keys and values are encoded as UTF-8 form data, where a space becomes "+": {"a": "x y"}
        // sends "a=x+y". Null values are sent as empty, and pairs follow HashMap iteration order.
        form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
      }
    }
    byte[] payload = form.toString().getBytes("UTF-8");
    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
    try {
      conn.setRequestMethod("POST");
      conn.setConnectTimeout(10000);
      conn.setReadTimeout(15000);
      conn.setDoOutput(true);
      conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
      // The exact byte count is declared up front, so the request carries a Content-Length and the
      // whole payload must be written.
      conn.setFixedLengthStreamingMode(payload.length);
      OutputStream out = conn.getOutputStream();
      try {
        out.write(payload);
      } finally {
        out.close();
      }
      int status = conn.getResponseCode();
      // Statuses of 400 and above are read from the error stream, so a JSON error body still
      // reaches the code and msg handling in post.
      InputStream in = status >= HttpURLConnection.HTTP_BAD_REQUEST ? conn.getErrorStream() : conn.getInputStream();
      if (in == null) {
        // A null error stream, when the server sent no body, becomes an IOException and so the
        // generic network error.
        throw new IOException("HTTP " + status);
      }
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      try {
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) != -1) {
          buffer.write(chunk, 0, n);
        }
      } finally {
        in.close();
      }
      // The body is fully buffered and decoded as UTF-8, whatever charset the server declares.
      return buffer.toString("UTF-8");
    } finally {
      // Runs on every path, after the streams are closed.
      conn.disconnect();
    }
  }
}
