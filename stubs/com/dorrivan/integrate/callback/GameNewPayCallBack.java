/*
 * Plain stand-in for the channel's sign-in and billing SDK (com.dorrivan.integrate), not the real SDK:
 * only the members the project calls.
 */
package com.dorrivan.integrate.callback;

public interface GameNewPayCallBack {
    void paySuccess();

    void payTransactionId(String transactionId);

    void payCancel();

    void payFail();
}
