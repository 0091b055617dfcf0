/*
 * Backs a list of saved accounts, showing each one's display name next to a delete icon. The
 * adapter and DeleteAccountClickListener share the same List, so a delete removes the entry in
 * place and then refreshes the list. getCount and getItem treat a null list as empty.
 */
package com.aldavio.sdk.gamesdk.module.login.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.sdk.core.common.util.ResourceUtils;
import sdk.prefs.user.UserInfo;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {
    List<UserInfo> accounts;
    Context context;

    public AccountListAdapter(Context context, List<UserInfo> accounts) {
        this.context = context;
        this.accounts = accounts;
    }

    @Override
    public int getCount() {
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return accounts != null ? accounts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflating needs the context to be an Activity for getLayoutInflater; recycled rows reuse
        // the ViewHolder stored in their tag.
        if (convertView == null) {
            convertView = ((Activity) context).getLayoutInflater().inflate(ResourceUtils.getResourceId("sim_account_item", "layout", context), null);
            viewHolder = new ViewHolder();
            viewHolder.accountText = convertView.findViewById(ResourceUtils.getResourceId("account", "id", context));
            viewHolder.deleteButton = convertView.findViewById(ResourceUtils.getResourceId("delete", "id", context));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Making the text and icon non-focusable lets the row itself still receive list item
        // clicks.
        viewHolder.accountText.setFocusable(false);
        viewHolder.accountText.setText(accounts.get(position).getVName());
        viewHolder.deleteButton.setFocusable(false);
        // A fresh listener is bound on every call, because a recycled row may now show a different
        // position.
        viewHolder.deleteButton.setOnClickListener(new DeleteAccountClickListener(this, position));
        return convertView;
    }

    /**
     * Caches the row's two views in the convertView tag so they are not looked up again.
     */
    public class ViewHolder {
        private TextView accountText;
        private ImageView deleteButton;
    }
}
