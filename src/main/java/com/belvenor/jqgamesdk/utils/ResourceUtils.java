/*
 * Looks up resources in the game package through SdkHolder.gameActivity, which must be set first
 * or each call throws NullPointerException.
 */
package com.belvenor.jqgamesdk.utils;

import android.content.Context;

import com.belvenor.jqgamesdk.common.SdkHolder;

/**
 * 按名字取游戏包里的资源，使用 SdkHolder 保存的游戏 Activity
 */
public class ResourceUtils {

  public static int getResourceId(String name, String type) {
    Context context = SdkHolder.gameActivity;
    // getIdentifier returns 0 when no resource has that name and type, e.g. ("missing", "string")
    // gives 0.
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }

  public static String getString(int id) {
    return SdkHolder.gameActivity.getResources().getString(id);
  }

  public static boolean getBoolean(int id) {
    return SdkHolder.gameActivity.getResources().getBoolean(id);
  }
}
