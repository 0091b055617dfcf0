/*
 * Two static listener slots the game assigns; both start null, so calling one that is unset throws
 * NullPointerException.
 */
package com.belvenor.jqgamesdk.common;

/**
 * 游戏设置的退出和切换账号监听
 */
public class JqGame {
  public static OnExitListener sOnExitListener;
  public static SwitchAccountListener sSwitchAccountListener;

  public interface OnExitListener {
    void onExit();
  }

  public interface SwitchAccountListener {
    void onLogout();
  }
}
