/*
 * Receives the outcome of one request made by AsyncRequestHelper.
 */
package com.dorrivan.sdk.domain;

public interface RequestCallback {
    void onSuccess(String result);

    void onFailed(String errorMsg);

}
