/*
 * Reply data of the fusion login endpoint, filled by RetrofitUtils.fusionLogin from uid, user_name
 * and token; missing keys give "".
 */
package com.belvenor.jqgamesdk.fusion.body;

/**
 * 融合登录接口的应答数据
 */
public class ResultFusionLoginBody {
  private String uid;
  private String userName;
  private String token;

  public ResultFusionLoginBody(String uid, String userName, String token) {
    this.uid = uid;
    this.userName = userName;
    this.token = token;
  }

  public String getUid() {
    return uid;
  }

  public String getUserName() {
    return userName;
  }

  public String getToken() {
    return token;
  }
}
