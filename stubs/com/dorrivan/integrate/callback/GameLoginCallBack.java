/*
 * Plain stand-in for the channel's sign-in and billing SDK (com.dorrivan.integrate), not the real SDK:
 * only the members the project calls.
 */
package com.dorrivan.integrate.callback;

import com.dorrivan.integrate.bean.LoginResult;

public interface GameLoginCallBack {
    void loginSuccess(LoginResult loginResult);

    void loginFail();
}
