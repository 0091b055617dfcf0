package com.aldavio.sdk.gamesdk.module.login.ui;

import android.widget.EditText;
import android.widget.ImageView;

import app.sdk.core.remote.net.http.HttpRequest;

class QuickLoginViewCallback implements HttpRequest.ResponseCallback {
    /**
     * The constructor keeps none of the views or the presenter.
     */
    QuickLoginViewCallback(QuickLoginPresenter presenter, EditText tvAccount, EditText tvPwd, ImageView imgAgree) {
    }
}
