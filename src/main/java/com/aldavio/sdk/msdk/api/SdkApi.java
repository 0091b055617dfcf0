package com.aldavio.sdk.msdk.api;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import sdk.model.order.OrderInfo;
import com.aldavio.sdk.msdk.api.callback.SdkCallback;

/**
 * SDK调用接口定义类型
 *
 */
public interface SdkApi {

    /**
     * 支付接口
     *
     * @param activity    游戏界面对象
     * @param payInfo     支付业务数据集合
     * @param payCallback 支付结果回调接口
     */
    void pay(Context activity, OrderInfo payInfo, SdkCallback payCallback);

    /**
     * 退出时界面
     *
     * @param activity 游戏界面对象
     */
    void exit(Context activity, SdkCallback callback);

    /**
     * 设置增加返回登陆监听接口
     */
    void setBackToLoginListener(SdkCallback listener);

    /**
     * 进入游戏接口
     *
     * @param roleData 角色业务数据集合
     */
    void enterGame(HashMap<String, String> roleData);

    /**
     * SDK登录接口
     *
     * @param activity Activity 对象
     */
    void login(Context activity, SdkCallback callback);

    /**
     * 设置切换账号监听接口
     *
     * @param listener 切换账号回调监听接口
     */
    void setSwitchAccountListener(SdkCallback listener);

    /**
     * 角色改名接口
     *
     * @param roleInfo 角色业务参数字典
     */
    void updateRole(HashMap<String, String> roleInfo);

    /**
     * 切换账号接口
     */
    void changeAccount(Context activity, SdkCallback callback);

    /**
     * 创建角色接口
     *
     * @param roleInfo 角色业务数据集合
     */
    void createRole(HashMap<String, String> roleInfo);

    /**
     * 角色升级接口
     *
     * @param roleInfo 角色信息数据集合
     */
    void upgradeRole(HashMap<String, String> roleInfo);

    /**
     * Activity 生命周期
     */

    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * AbstractSdkApi forwards each lifecycle call only when the platform instance exists; Platform
     * itself only logs.
     */
    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    /**
     * In permission mode 100, AbstractSdkApi passes this to its permission helper first, then to
     * the platform.
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onResume();

    void onStart();

    void onStop();

}
