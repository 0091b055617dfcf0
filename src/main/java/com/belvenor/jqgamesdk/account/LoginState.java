/*
 * Three static strings, each empty until login; RetrofitUtils sends token as a request header.
 */
package com.belvenor.jqgamesdk.account;

/**
 * 当前登录的融合账号（融合服务器返回的 uid、用户名和 token），登出时清空
 */
public class LoginState {
  public static String uid = "";
  public static String userName = "";
  public static String token = "";
}
