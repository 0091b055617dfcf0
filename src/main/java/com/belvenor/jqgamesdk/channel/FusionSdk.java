/*
 * Connects the game to the DYBSDK channel library for init, login, payment, role reporting, exit,
 * account switching and lifecycle forwarding, through one shared instance from getInstance. Login
 * goes from login or switchAccount to DYBSDK, then through FusionLoginCallback to fusionLogin,
 * which trades the channel token with the game server and fills LoginState before calling
 * SdkHolder.loginCallback. Payment first creates an order on the game server and then opens the
 * channel payment with that order id. commitRoleInfo keeps the latest role data, and exit and
 * switchAccount resend it with submit type 4. init must run first, because it stores the activity
 * in SdkHolder.gameActivity and records an init state that registerSwitchListener replays.
 */
package com.belvenor.jqgamesdk.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.belvenor.jqgamesdk.account.LoginState;
import com.belvenor.jqgamesdk.bean.cp.LoginInfo;
import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.bean.result.ResultContent;
import com.belvenor.jqgamesdk.common.JqGame;
import com.belvenor.jqgamesdk.common.SdkHolder;
import com.belvenor.jqgamesdk.fusion.body.ResultAddOrderBody;
import com.belvenor.jqgamesdk.fusion.body.ResultFusionLoginBody;
import com.belvenor.jqgamesdk.utils.RequestBuilder;
import com.belvenor.jqgamesdk.utils.ResourceUtils;
import com.belvenor.jqgamesdk.utils.RetrofitUtils;
import com.belvenor.jqgamesdk.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FusionSdk {
  /**
   * Volatile so the double-checked locking in getInstance never hands out a partly built instance.
   */
  private static volatile FusionSdk instance = null;
  /**
   * Holds the last role data sent by commitRoleInfo. It is null until the first call, and
   * submitExitData reuses it.
   */
  private SubmitExtraDataParams extraData;
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Set by a successful login and cleared by the next commitRoleInfo, so only the first role
   * report after a login picks its submit type by level.
   */
  private boolean loginPending;
  /**
   * Read from the bool resource "norm" in init. It decides whether switchAccount itself tells the
   * game about the logout.
   */
  private boolean normalMode;
  private boolean accountSwitched;
  /**
   * 0 before init, 1 while DYBSDK init runs, 2 after success, 3 after failure.
   * registerSwitchListener reads it to replay a result that arrived earlier.
   */
  private int initState;
  private boolean switchListening;

  private FusionSdk() {
  }

  /**
   * Maps the game's PaymentInfo onto channel PayParams. The server order id is sent both as the
   * order id and as the extra info. The exchange rate comes from a string resource, and balance,
   * VIP level and count are fixed values.
   */
  private void startPay(PaymentInfo paymentInfo, String orderId) {
    Log.d("FusionSdk", "fusionPay: " + paymentInfo.toString());
    PayParams pay = new PayParams();
    pay.setOrderId(orderId);
    pay.setServerId(paymentInfo.getServerId());
    pay.setServerName(paymentInfo.getServerName());
    pay.setRoleId(paymentInfo.getRoleId());
    pay.setRoleLevel(paymentInfo.getRoleLevel());
    pay.setRoleName(paymentInfo.getRoleName());
    pay.setExchangeRate(ResourceUtils.getString(
        ResourceUtils.getResourceId("pay_exchange_rate", "string")));
    pay.setRoleBalance("0");
    pay.setRoleVIPLevel("1");
    pay.setRoleParty("");
    pay.setMoney(paymentInfo.getOrderAmount());
    pay.setProductName(paymentInfo.getSubject());
    pay.setProductId(paymentInfo.getProductId());
    pay.setCoinType("");
    pay.setProductDesc(paymentInfo.getSubject());
    pay.setCount(1);
    pay.setrExInfo(orderId);

    // Only paySuccess and payFail reach SdkHolder.payCallback. A cancel or a transaction id report
    // does not call the game's pay callback at all.
    DYBSDK.startPay(SdkHolder.gameActivity, pay, new GameNewPayCallBack() {
      @Override
      public void paySuccess() {
        onPaySuccess("");
      }

      @Override
      public void payTransactionId(String s) {
      }

      @Override
      public void payCancel() {
      }

      @Override
      public void payFail() {
        onPayFail(ResourceUtils.getString(ResourceUtils.getResourceId("pay_fail", "string")));
      }
    });
  }

  /**
   * Marks a login as pending so the next commitRoleInfo chooses submit type 1 or 2. The user name
   * is stored only when a login callback is registered, and uid is not written to LoginState here.
   */
  private void onLoginSuccess(String uid, String userName, String token) {
    loginPending = true;
    LoginState.token = token;
    LoginInfo loginInfo = new LoginInfo(uid, LoginState.token);
    if (SdkHolder.loginCallback != null) {
      LoginState.userName = userName;
      SdkHolder.loginCallback.onSuccess(loginInfo);
    }
  }

  /**
   * Package-private so FusionLoginCallback can report channel login failures. Login state is
   * cleared before the game is told.
   */
  void onLoginFail(String errorMessage) {
    clearLoginState();
    if (SdkHolder.loginCallback != null) {
      SdkHolder.loginCallback.onFail(errorMessage);
    }
  }

  /**
   * The toast is shown even when no pay callback is registered.
   */
  private void onPayFail(String errorMessage) {
    ToastUtils.show(errorMessage);
    if (SdkHolder.payCallback != null) {
      SdkHolder.payCallback.onFail(errorMessage);
    }
  }

  private void onPaySuccess(String successMessage) {
    if (SdkHolder.payCallback != null) {
      SdkHolder.payCallback.onSuccess(successMessage);
    }
  }

  /**
   * Resets the fields to empty strings rather than null.
   */
  private static void clearLoginState() {
    LoginState.uid = "";
    LoginState.token = "";
    LoginState.userName = "";
  }

  private void submitExitData() {
    //尚未提交过角色信息时没有可上报的数据
    if (extraData == null) {
      return;
    }
    // Overwrites the submit type on the stored object itself. This is harmless because the next
    // commitRoleInfo builds a new one. Both outcomes of the report are ignored.
    extraData.setSubmitType(4);
    DYBSDK.setData(SdkHolder.gameActivity, extraData,
        new GameSetDataBack() {
          @Override
          public void setDataSuccess() {
          }

          @Override
          public void setDataFail() {
          }
        }
    );
  }

  /**
   * Double-checked locking: the lock is taken only while the instance is still null.
   */
  public static FusionSdk getInstance() {
    if (instance == null) {
      synchronized (FusionSdk.class) {
        if (instance == null) {
          instance = new FusionSdk();
        }
      }
    }
    return instance;
  }

  //退出SDK
  public void exit() {
    // Back-press is forwarded before the channel exit dialog. On didExit, the exit data is
    // reported first. Login state is cleared and the game is notified only when an exit listener
    // is set; otherwise the state is kept.
    DYBSDK.onBackPressed();
    DYBSDK.exit(SdkHolder.gameActivity, new GameExitCallBack() {
      @Override
      public void didExit() {
        submitExitData();
        if (JqGame.sOnExitListener != null) {
          clearLoginState();
          JqGame.sOnExitListener.onExit();
        }
      }

      @Override
      public void cancelExit() {
      }
    });
  }

  //sdk权限使用
  public void onRequestPermissionsResult(int requestCode,
                                         String[] permissions, int[] grantResults) {
    DYBSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  public void login(Activity activity) {
    // A new FusionLoginCallback is built on each call, so the result always flows into fusionLogin
    // on this instance.
    DYBSDK.login(activity, "", new FusionLoginCallback(this));
  }

  //sdk必须要在Activity.onActivityResult()里面调用
  public void onActivityResult(Activity activity, int requestCode,
                               int resultCode, Intent intent) {
    DYBSDK.onActivityResult(requestCode, resultCode, intent);
  }

  //sdk必须在Activity.onNewIntent()里面调用
  public void onNewIntent(Activity activity, Intent intent) {
    DYBSDK.onNewIntent(intent);
  }

  /**
   * Two steps: the game server must accept the order before startPay opens the channel payment.
   * Either failure path shows the pay_fail text followed by ": " and the detail; for example, a
   * response code 40001 yields "<pay_fail text>: 40001".
   */
  public void pay(PaymentInfo paymentInfo) {
    //向服务器下单
    RetrofitUtils.getInstance(true)
        .addOrder(RequestBuilder.getInstance().buildAddOrderBody(paymentInfo),
            new Observer<ResultContent<ResultAddOrderBody>>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onNext(ResultContent<ResultAddOrderBody> resultContent) {
                // "00000" is the only code that proceeds to the channel payment. Any other code is
                // appended to the failure message.
                switch (resultContent.getHead().getResponseCode()) {
                  case "00000":
                    ResultAddOrderBody addOrderBody = resultContent.getBody();
                    String orderId = addOrderBody.getOrderId();
                    addOrderBody.getOrderSign();
                    startPay(paymentInfo, orderId);
                    break;
                  default:
                    onPayFail(ResourceUtils.getString(ResourceUtils
                        .getResourceId("pay_fail", "string")) +
                        ": " + resultContent.getHead().getResponseCode());
                    break;
                }
              }

              @Override
              public void onError(Throwable e) {
                onPayFail(ResourceUtils.getString(ResourceUtils.getResourceId("pay_fail", "string")) +
                    ": " + e.getMessage());
              }

              @Override
              public void onComplete() {

              }
            });
  }

  /**
   * Submit type follows loginPending. Right after a login, level "30" gives 1 and level "1" gives
   * 2; any later call gives 3. Integer.valueOf throws NumberFormatException for a non-numeric
   * level, but only in the post-login branch.
   */
  public void commitRoleInfo(RoleInfo roleInfo) {
    Log.d("FusionSdk", "commitRoleInfo: " + roleInfo.toString());
    int submitType;
    if (loginPending) {
      submitType = Integer.valueOf(roleInfo.getRoleLev()) >= 2 ? 1 : 2;
    } else {
      submitType = 3;
    }
    // Cleared before building the params, so a repeated report after the same login falls to type
    // 3.
    loginPending = false;
    // A fresh object each time, so submitExitData always resends the most recent role. The role
    // create time travels as extra info.
    extraData = new SubmitExtraDataParams();
    //提交用户信息的接入方法
    extraData.setServerId(roleInfo.getGameServerId());
    extraData.setServerName(roleInfo.getGameServerName());
    extraData.setRoleId(roleInfo.getRoleId());
    extraData.setRoleName(roleInfo.getRoleName());
    extraData.setRoleLevel(roleInfo.getRoleLev());
    extraData.setRoleVIPLevel("1");
    extraData.setRoleBalance("0");
    extraData.setSociety("");
    extraData.setSubmitType(submitType);
    extraData.setrExInfo(roleInfo.getRoleCreateTime());
    DYBSDK.setData(SdkHolder.gameActivity, extraData, new GameSetDataBack() {
      @Override
      public void setDataSuccess() {
      }

      @Override
      public void setDataFail() {
        Log.d("FusionSdk", "setDataFail: ");
      }
    });
  }

  /**
   * Exchanges the channel token for the game's uid, user name and token. A non-"00000" response
   * clears state, calls onFail and shows a toast. A network error does the same except the toast.
   */
  public void fusionLogin(String token) {
    RetrofitUtils.getInstance(false)
        .fusionLogin(RequestBuilder.getInstance().buildFusionLoginBody(token),
            new Observer<ResultContent<ResultFusionLoginBody>>() {
              @Override
              public void onSubscribe(Disposable d) {

              }

              @Override
              public void onNext(ResultContent<ResultFusionLoginBody> resultContent) {
                switch (resultContent.getHead().getResponseCode()) {
                  case "00000":
                    ResultFusionLoginBody fusionLoginBody = resultContent.getBody();
                    onLoginSuccess(fusionLoginBody.getUid(), fusionLoginBody.getUserName(),
                        fusionLoginBody.getToken());
                    break;
                  default:
                    String errorMsg = ResourceUtils.getString(ResourceUtils
                        .getResourceId("login_fail", "string"));
                    onLoginFail(errorMsg);
                    ToastUtils.show(errorMsg);
                    break;
                }
              }

              @Override
              public void onError(Throwable e) {
                e.printStackTrace();
                String errorMsg = ResourceUtils.getString(ResourceUtils.getResourceId("login_fail", "string"));
                onLoginFail(errorMsg);
              }

              @Override
              public void onComplete() {

              }
            });
  }

  /**
   * If init has already finished, its result is replayed here, with the init_fail text on failure.
   * If init is still running, the posted callbacks see switchListening and notify, passing an
   * empty string on failure.
   */
  public void registerSwitchListener() {
    switchListening = true;
    if (initState == 2) {
      SdkHolder.notifyInit(ResourceUtils
          .getString(ResourceUtils.getResourceId("init_success", "string")));
    } else if (initState == 3) {
      SdkHolder.notifyInitFail(ResourceUtils
          .getString(ResourceUtils.getResourceId("init_fail", "string")));
    }
    DYBSDK.switchListener(SdkHolder.gameActivity, new SDKSwitchCallBack() {
      @Override
      public void doSwitch() {
        // A switch started from the channel side clears login state, tells the game about the
        // logout and records the switch.
        clearLoginState();
        if (JqGame.sSwitchAccountListener != null) {
          JqGame.sSwitchAccountListener.onLogout();
        }
        accountSwitched = true;
      }
    });
  }

  //只进行sdk初始化，不登录
  public void init(Activity activity) {
    // Every later DYBSDK call that takes an activity uses this stored one, so init has to run
    // before them. The init callbacks are posted to the main looper, so initState changes happen
    // on the main thread.
    SdkHolder.gameActivity = activity;
    normalMode = ResourceUtils.getBoolean(
        ResourceUtils.getResourceId("norm", "bool"));
    initState = 1;
    DYBSDK.initSDK(activity, new GameInitCallBack() {
      @Override
      public void initSuccess() {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            initState = 2;
            if (switchListening) {
              SdkHolder.notifyInit(ResourceUtils
                  .getString(ResourceUtils.getResourceId("init_success", "string")));
            }
          }
        });
      }

      @Override
      public void initFail() {
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            Log.d("FusionSdk", "initFail: ");
            initState = 3;
            if (switchListening) {
              SdkHolder.notifyInitFail("");
            }
          }
        });
      }
    });
    DYBSDK.onCreate(null);
  }

  //sdk切换账号
  public void switchAccount() {
    // The switch gets its own login callback, so the new account still logs in through
    // fusionLogin. The previous role's data is then reported as an exit, and the game is told
    // about the logout here only in normal mode.
    DYBSDK.switchAccount(SdkHolder.gameActivity, new FusionLoginCallback(this));
    clearLoginState();
    submitExitData();
    if (normalMode) {
      if (JqGame.sSwitchAccountListener != null) {
        JqGame.sSwitchAccountListener.onLogout();
      }
    }
  }

  //下面的生命周期方法代理fusion sdk的生命周期
  public void onDestroy(Activity activity) {
    // Each lifecycle method forwards to DYBSDK without passing on the activity argument.
    DYBSDK.onDestroy();
  }

  public void onPause(Activity activity) {
    DYBSDK.onPause();
  }

  public void onRestart(Activity activity) {
    DYBSDK.onRestart();
  }

  public void onResume(Activity activity) {
    DYBSDK.onResume();
  }

  public void onStart(Activity activity) {
    DYBSDK.onStart();
  }

  public void onStop(Activity activity) {
    DYBSDK.onStop();
  }
}
