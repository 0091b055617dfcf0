/*
 * Sends JSON POST requests to the fusion server and hands the parsed replies to an RxJava
 * Observer. request wraps post and parse in Observable.fromCallable, runs them on the io scheduler
 * and delivers onNext or onError on the main looper. post builds the address from getBaseUrl plus
 * an endpoint path, adds the token header when needToken is set, and reads the whole reply; parse
 * then splits the reply into head and body. There are two instances, one per needToken value, and
 * both share the static handler and scheduler.
 */
package com.belvenor.jqgamesdk.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belvenor.jqgamesdk.account.LoginState;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.common.SdkHolder;
import com.belvenor.jqgamesdk.fusion.body.ResultAddOrderBody;
import com.belvenor.jqgamesdk.fusion.body.ResultFusionLoginBody;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * 融合服务器的请求：POST JSON 到 地址 + 接口路径，在 io 线程请求，应答在主线程交给调用方的 Observer。
 * 服务器地址来自设置：系统属性 jqgame.fusion_url，没有时取 assets/SIMgame_info 的 fusion_url。
 */
public class RetrofitUtils {
  /**
   * Endpoint paths appended to the base URL, which post always ends with a slash.
   */
  public static final String PATH_FUSION_LOGIN = "fusion/login";
  public static final String PATH_ADD_ORDER = "fusion/order/add";

  private static final String URL_PROPERTY = "jqgame.fusion_url";
  private static final String URL_ASSET = "SIMgame_info";
  private static final String URL_KEY = "fusion_url";

  /**
   * Every result is posted to the main looper, so Observer methods run on the UI thread and may
   * touch views.
   */
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());
  private static final Scheduler mainThread = Schedulers.from(new Executor() {
    @Override
    public void execute(Runnable command) {
      mainHandler.post(command);
    }
  });

  private static RetrofitUtils withToken;
  private static RetrofitUtils withoutToken;

  //为 true 时请求头 token 带上当前融合账号的 token
  private final boolean needToken;

  private RetrofitUtils(boolean needToken) {
    this.needToken = needToken;
  }

  /**
   * Synchronized so that two first calls on different threads cannot create two instances of the
   * same kind.
   */
  public static synchronized RetrofitUtils getInstance(boolean needToken) {
    if (needToken) {
      if (withToken == null) {
        withToken = new RetrofitUtils(true);
      }
      return withToken;
    }
    if (withoutToken == null) {
      withoutToken = new RetrofitUtils(false);
    }
    return withoutToken;
  }

  public void addOrder(JSONObject body, Observer<ResultContent<ResultAddOrderBody>> observer) {
    // Maps the body object to ResultAddOrderBody; keys absent from it become "".
    request(PATH_ADD_ORDER, body, new BodyParser<ResultAddOrderBody>() {
      @Override
      public ResultAddOrderBody parse(JSONObject data) {
        return new ResultAddOrderBody(data.optString("order_id"), data.optString("order_sign"));
      }
    }, observer);
  }

  public void fusionLogin(JSONObject body,
                          Observer<ResultContent<ResultFusionLoginBody>> observer) {
    // Reads uid, user_name and token; nothing here stores them in LoginState.
    request(PATH_FUSION_LOGIN, body, new BodyParser<ResultFusionLoginBody>() {
      @Override
      public ResultFusionLoginBody parse(JSONObject data) {
        return new ResultFusionLoginBody(data.optString("uid"), data.optString("user_name"),
            data.optString("token"));
      }
    }, observer);
  }

  private <T> void request(final String path, final JSONObject body, final BodyParser<T> parser,
                           Observer<ResultContent<T>> observer) {
    // Subscribing starts the work at once; an IOException from post or a JSONException from parse
    // ends the stream with onError instead of onNext.
    Observable.fromCallable(new Callable<ResultContent<T>>() {
      @Override
      public ResultContent<T> call() throws Exception {
        return parse(post(path, body.toString()), parser);
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(mainThread)
        .subscribe(observer);
  }

  private String post(String path, String json) throws IOException {
    String baseUrl = getBaseUrl();
    // An unset address fails the request through onError before any connection is opened.
    if (TextUtils.isEmpty(baseUrl)) {
      throw new IOException("fusion server url is not set");
    }
    if (!baseUrl.endsWith("/")) {
      baseUrl = baseUrl + "/";
    }
    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
    try {
      connection.setRequestMethod("POST");
      // Ten seconds each for connecting and for reading; a timeout surfaces as an IOException.
      connection.setConnectTimeout(10 * 1000);
      connection.setReadTimeout(10 * 1000);
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
      if (needToken) {
        // A null token is sent as an empty header value rather than being skipped.
        connection.setRequestProperty("token", LoginState.token == null ? "" : LoginState.token);
      }
      OutputStream out = connection.getOutputStream();
      out.write(json.getBytes(StandardCharsets.UTF_8));
      out.close();
      int responseCode = connection.getResponseCode();
      // Only exactly 200 passes; any other status, including 201 or 204, fails with "HTTP " plus
      // the code.
      if (responseCode != HttpURLConnection.HTTP_OK) {
        throw new IOException("HTTP " + responseCode);
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream buffer = new ByteArrayOutputStream();
      byte[] bytes = new byte[4096];
      int count;
      // Reads in 4096-byte chunks until end of stream, then decodes the whole reply as UTF-8 at
      // once, so multi-byte characters split across chunks stay intact.
      while ((count = in.read(bytes)) != -1) {
        buffer.write(bytes, 0, count);
      }
      in.close();
      return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    } finally {
      connection.disconnect();
    }
  }

  /**
   * head is required, and a reply without a head object throws JSONException; body is optional and
   * is parsed only when present. Example: {"head":{"response_code":"00000"}} gives code "00000",
   * message "" and a null body.
   */
  private static <T> ResultContent<T> parse(String text, BodyParser<T> parser)
      throws JSONException {
    JSONObject answer = new JSONObject(text);
    JSONObject head = answer.getJSONObject("head");
    JSONObject body = answer.optJSONObject("body");
    return new ResultContent<>(
        new ResultContent.Head(head.optString("response_code"), head.optString("response_msg")),
        body == null ? null : parser.parse(body));
  }

  private static String getBaseUrl() throws IOException {
    String url = System.getProperty(URL_PROPERTY);
    // With no property and no stored Activity, the property value itself is returned (null or ""),
    // which post turns into an IOException.
    if (!TextUtils.isEmpty(url) || SdkHolder.gameActivity == null) {
      return url;
    }
    Properties properties = new Properties();
    // A missing asset makes open throw IOException, which fails the request the same way.
    InputStream in = SdkHolder.gameActivity.getAssets().open(URL_ASSET);
    try {
      properties.load(in);
    } finally {
      in.close();
    }
    return properties.getProperty(URL_KEY);
  }

  private interface BodyParser<T> {
    T parse(JSONObject data);
  }
}
