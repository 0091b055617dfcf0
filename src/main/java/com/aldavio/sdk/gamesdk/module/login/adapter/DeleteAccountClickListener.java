/*
 * Deletes one saved account on tap. It removes the stored record from AccountStore by the
 * account's uname, removes the same position from the adapter's shared list, and then tells the
 * list to redraw.
 */
package com.aldavio.sdk.gamesdk.module.login.adapter;

import app.sdk.core.common.util.AccountStore;
import android.view.View;

class DeleteAccountClickListener implements View.OnClickListener {

    final AccountListAdapter adapter;
    final int position;

    DeleteAccountClickListener(AccountListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        new AccountStore(adapter.context).deleteAccount(
                adapter.context, adapter.accounts.get(position).getUName());
        adapter.accounts.remove(position);
        adapter.notifyDataSetChanged();
    }
}
