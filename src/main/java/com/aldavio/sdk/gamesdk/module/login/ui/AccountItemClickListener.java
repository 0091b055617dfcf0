/*
 * Fills the login form from the saved-account dropdown: a tapped row closes the presenter's popup,
 * then copies that row's account name and password into the two fields.
 */
package com.aldavio.sdk.gamesdk.module.login.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

// 登录页面账号列表点击事件
class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final AccountLoginPresenter presenter;
    final TextView tvAccount;
    final TextView tvPwd;

    AccountItemClickListener(AccountLoginPresenter accountLoginPresenter, TextView tvAccount, TextView tvPwd) {
        this.presenter = accountLoginPresenter;
        this.tvAccount = tvAccount;
        this.tvPwd = tvPwd;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (presenter.popWindow != null) {
            presenter.popWindow.dismiss();
        }
        // position indexes listInfo directly, which lines up with the rows because
        // buildAccountPopup gives the adapter this same list.
        tvAccount.setText(presenter.listInfo.get(position).getVName());
        tvPwd.setText(presenter.listInfo.get(position).getPwd());
    }
}
