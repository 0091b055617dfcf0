/*
 * Eager singleton that turns SDK inputs into JSONObject request bodies for RetrofitUtils. Each
 * builder catches JSONException, prints it and returns whatever was put before the failure, so a
 * caller always gets a non-null object.
 */
package com.belvenor.jqgamesdk.utils;

import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 组装发给融合服务器的 JSON 请求体
 */
public class RequestBuilder {
  private static final RequestBuilder instance = new RequestBuilder();

  private RequestBuilder() {
  }

  public static RequestBuilder getInstance() {
    return instance;
  }

  //渠道登录得到的 token 交给融合服务器换取融合账号
  public JSONObject buildFusionLoginBody(String token) {
    JSONObject body = new JSONObject();
    try {
      // A null token removes the key, which leaves an empty body {}.
      body.put("channel_token", token);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return body;
  }

  //向融合服务器下单
  public JSONObject buildAddOrderBody(PaymentInfo paymentInfo) {
    JSONObject body = new JSONObject();
    try {
      // A PaymentInfo field that is still null is left out of the body, because JSONObject.put
      // with a null value removes the key instead of writing JSON null.
      body.put("order_amount", paymentInfo.getOrderAmount());
      body.put("product_id", paymentInfo.getProductId());
      body.put("subject", paymentInfo.getSubject());
      body.put("role_id", paymentInfo.getRoleId());
      body.put("role_name", paymentInfo.getRoleName());
      body.put("role_level", paymentInfo.getRoleLevel());
      body.put("server_id", paymentInfo.getServerId());
      body.put("server_name", paymentInfo.getServerName());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return body;
  }
}
