/*
 * Immutable uid and token pair fixed by the constructor; toString prints both values in full.
 */
package com.belvenor.jqgamesdk.bean.cp;

/**
 * 登录成功时交给游戏的账号信息
 */
public class LoginInfo {
  private String uid;
  private String token;

  public LoginInfo(String uid, String token) {
    this.uid = uid;
    this.token = token;
  }

  public String getUid() {
    return uid;
  }

  public String getToken() {
    return token;
  }

  @Override
  public String toString() {
    return "LoginInfo{uid='" + uid + "', token='" + token + "'}";
  }
}
