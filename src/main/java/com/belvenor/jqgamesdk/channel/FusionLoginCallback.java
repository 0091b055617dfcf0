/*
 * Bridges the channel SDK's login result into FusionSdk: a success passes the channel token to
 * fusionLogin for the server exchange, and a failure reports an empty message.
 */
package com.belvenor.jqgamesdk.channel;

import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.callback.GameLoginCallBack;

class FusionLoginCallback implements GameLoginCallBack {

  final FusionSdk fusionSdk;

  FusionLoginCallback(FusionSdk fusionSdk) {
    this.fusionSdk = fusionSdk;
  }

  @Override
  public void loginSuccess(LoginResult loginResult) {
    fusionSdk.fusionLogin(loginResult.getToken());
  }

  @Override
  public void loginFail() {
    fusionSdk.onLoginFail("");
  }

}
