/*
 * Demo screen that drives a game SDK through its singleton manager. onCreate starts init and
 * registers the switch-account and back-to-login listeners. The buttons trigger login, account
 * switching, payment, exit, role reports and a config lookup. Intents, activity results,
 * permission results and the onStart, onResume, onPause, onStop, onRestart and onDestroy events
 * are all forwarded to the manager. The callback classes write results back into the
 * package-private fields statusText, loginToken and sdkReady, so those fields are the state this
 * activity shares with them. Login and account switching wait until InitCallback has set sdkReady,
 * and the other buttons do not check it.
 */
package com.aldavio.sdk.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ft.gamesdk.m.demo.kk.R;

import game.core.sdk.platform.SdkManager;
import sdk.model.order.OrderInfo;
import sdk.core.manager.AppConfig;

import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {

    /**
     * Key handed to SdkManager.init in onCreate.
     */
    private String gameKey = "YOUR_APP_KEY";
    TextView statusText;
    /**
     * Set on success by LoginCallback, SwitchAccountCallback and FloatWindowSwitchCallback, and
     * empty until then, so an order built before any login carries an empty access token.
     */
    String loginToken = "";
    /**
     * Becomes true only in InitCallback.onSuccess and is never reset to false in this code.
     */
    boolean sdkReady = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, because otherwise they
        // return null.
        setContentView(R.layout.sim_demo_main);

        //登陆
        findViewById(R.id.loginBtn).setOnClickListener(this);
        //切换账号
        findViewById(R.id.changeAccountBtn).setOnClickListener(this);
        //支付
        findViewById(R.id.payBtn).setOnClickListener(this);

        //退出框
        findViewById(R.id.showExit).setOnClickListener(this);

        //创建角色
        findViewById(R.id.creatRoleBtn).setOnClickListener(this);
        //角色数据提交
        findViewById(R.id.submitDataBtn).setOnClickListener(this);
        //升级提交上报
        findViewById(R.id.upgradeDataBtn).setOnClickListener(this);
        //获取app配置信息
        findViewById(R.id.getappconfigBtn).setOnClickListener(this);
        findViewById(R.id.showSQWebBtn).setOnClickListener(this);
        //修改用户名
        findViewById(R.id.fixNameDataBtn).setOnClickListener(this);

        // Assigned before init starts so that every callback, including InitCallback, finds it
        // set.
        statusText = findViewById(R.id.demo_toast);

        // The init result arrives in InitCallback, which enables login and account switching
        // through sdkReady.
        SdkManager.getInstance().init(this, gameKey, new InitCallback(this));
        // These two listeners are registered once here, unlike the per-click callbacks that
        // onClick creates.
        SdkManager.getInstance().setSwitchAccountListener(new FloatWindowSwitchCallback(this));
        SdkManager.getInstance().setBackToLoginListener(new ReloginCallback(this));
    }

    /**
     * Each lifecycle override calls super first and then the manager's matching method, so the SDK
     * sees the same sequence of events as the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkManager.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity receives its new intent here instead of in onCreate, so it must be
        // forwarded as well.
        SdkManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by view id, and an id without a case below is ignored.
        int id = view.getId();

        switch (id) {
            case R.id.loginBtn:
                // Login is refused with a status message until init has succeeded, and each click
                // creates a new LoginCallback.
                if (sdkReady) {
                    SdkManager.getInstance().login(this, new LoginCallback(this));
                } else {
                    statusText.setText("初始化未完成！");
                }
                break;
            case R.id.changeAccountBtn:
                // Uses the same gate as login, and the result goes to SwitchAccountCallback, which
                // replaces loginToken.
                if (sdkReady) {
                    SdkManager.getInstance().changeAccount(this, new SwitchAccountCallback(this));
                } else {
                    statusText.setText("初始化未完成！");
                }
                break;
            case R.id.payBtn:
                // Builds an order from fixed sample values, so only the order id and the access
                // token vary between clicks.
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setDMoney(10000.0F);
                // The order id uses epoch seconds, so taps in the same second share an id, e.g.
                // 1700000000123 ms becomes oid1700000000.
                orderInfo.setDoId("oid" + System.currentTimeMillis() / 1000);
                orderInfo.setProductId("1231");
                orderInfo.setDrName("屎仔");
                orderInfo.setDrLevel(100);
                orderInfo.setDsId("1");
                orderInfo.setDsName("大宝剑");
                orderInfo.setProductName("天国的鸡派");
                orderInfo.setRoleType("垃圾");
                orderInfo.setRoleGender("男");
                orderInfo.setSociatyId("1");
                orderInfo.setSociatyName("怪人协会");
                orderInfo.setSociatyRank("天梯100");
                orderInfo.setProductAmount(1);
                orderInfo.setProductDesc("一块过期的鸡派");
                orderInfo.setDExt("啊啊啊啊");
                // Attaches the token stored by the latest successful login or switch, or the empty
                // string if none has succeeded.
                orderInfo.setAccessToken(loginToken);

                SdkManager.getInstance().pay(this, orderInfo, new PayCallback(this));
                break;

            case R.id.showExit:
                // Exit requested from the button, and ExitDialogCallback ends the process on
                // success.
                SdkManager.getInstance().exit(this, new ExitDialogCallback(this));
                break;

            case R.id.creatRoleBtn:
                // The four role reports use the same key set and differ only in their values, for
                // example roleLevel 1 here versus 188 for upgrade.
                HashMap<String, String> dataCreat = new HashMap<String, String>();
                dataCreat.put("roleId", "100008");
                dataCreat.put("roleName", "大妈");
                dataCreat.put("roleLevel", "1");
                dataCreat.put("serverId", "001");
                dataCreat.put("serverName", "开天辟地");
                dataCreat.put("balance", "0");
                dataCreat.put("vip", "0");
                dataCreat.put("partyName", "无");
                dataCreat.put("extra", "");
                dataCreat.put("timeCreate", "1458542706");
                dataCreat.put("timeLevelUp", "-1");

                // These reports take no callback, so nothing about their outcome appears in
                // statusText.
                SdkManager.getInstance().createRole(dataCreat);

                break;
            case R.id.submitDataBtn:
                HashMap<String, String> dataSubmit = new HashMap<String, String>();
                dataSubmit.put("roleId", "100008");
                dataSubmit.put("roleName", "大妈");
                dataSubmit.put("roleLevel", "1");
                dataSubmit.put("serverId", "001");
                dataSubmit.put("serverName", "开天辟地");
                dataSubmit.put("balance", "100");
                dataSubmit.put("vip", "7");
                dataSubmit.put("partyName", "葫芦娃家族");
                dataSubmit.put("extra", "");
                dataSubmit.put("timeCreate", "1458542706");
                dataSubmit.put("timeLevelUp", "1458542706");

                SdkManager.getInstance().enterGame(dataSubmit);

                break;

            case R.id.upgradeDataBtn:
                HashMap<String, String> dataUpgrade = new HashMap<String, String>();
                dataUpgrade.put("roleId", "100008");
                dataUpgrade.put("roleName", "大妈");
                dataUpgrade.put("roleLevel", "188");
                dataUpgrade.put("serverId", "001");
                dataUpgrade.put("serverName", "开天辟地");
                dataUpgrade.put("balance", "100");
                dataUpgrade.put("vip", "7");
                dataUpgrade.put("partyName", "葫芦娃家族");
                dataUpgrade.put("extra", "");
                dataUpgrade.put("timeCreate", "1458542706");
                dataUpgrade.put("timeLevelUp", "1458542706");

                SdkManager.getInstance().upgradeRole(dataUpgrade);

                break;
            case R.id.fixNameDataBtn:
                HashMap<String, String> dataFixName = new HashMap<String, String>();
                dataFixName.put("roleId", "100009");
                dataFixName.put("roleName", "大妈");
                dataFixName.put("roleLevel", "188");
                dataFixName.put("serverId", "001");
                dataFixName.put("serverName", "开天辟地");
                dataFixName.put("balance", "100");
                dataFixName.put("vip", "7");
                dataFixName.put("partyName", "葫芦娃家族");
                dataFixName.put("extra", "老豆");
                dataFixName.put("timeCreate", "1458542706");
                dataFixName.put("timeLevelUp", "1458542706");

                SdkManager.getInstance().updateRole(dataFixName);

                break;
            case R.id.getappconfigBtn:
                // Reads the appid and cchid from the manager and shows them in a long toast rather
                // than in statusText.
                AppConfig appConfig=SdkManager.getInstance().getUserData();
                Toast.makeText(this, "appid:"+appConfig.getAppId()+" \n"+"cchid:"+appConfig.getCchId(),
                        Toast.LENGTH_LONG).show();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result through unfiltered, since requestCode is not checked here.
        SdkManager.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkManager.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkManager.getInstance().onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SdkManager.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkManager.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkManager.getInstance().onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens the SDK exit flow instead of finishing the activity. Returning true
        // consumes the event so the default back handling does not run, and other keys keep the
        // default behavior.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SdkManager.getInstance().exit(this, new BackExitCallback(this));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on unchanged after the base handling.
        SdkManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
