/*
 * Countdown tied to one TextView. It captures the view's original text before any tick overwrites
 * it, then puts that text back at the end.
 */
package com.aldavio.sdk.gamesdk.module.login.ui;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时: 60秒内按钮不可点击并显示剩余秒数, 结束后恢复原来的文字
 */
class SendCodeTimer extends CountDownTimer {

    final TextView tvSendCode;
    final CharSequence text;

    SendCodeTimer(TextView tvSendCode) {
        // Runs 60000 ms in total with a tick every 1000 ms.
        super(60000, 1000);
        this.tvSendCode = tvSendCode;
        this.text = tvSendCode.getText();
        // The view is disabled at construction, not when the timer starts, and only onFinish
        // enables it again.
        tvSendCode.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction; for example, 45500 ms left shows "45s".
        tvSendCode.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        tvSendCode.setText(text);
        tvSendCode.setEnabled(true);
    }
}
