/*
 * Keeps the saved logins in one preference string and rewrites the whole list on every change.
 * Each change reads the list with getAccounts, edits it in memory and writes it back with save. So
 * the array order is the order of last use. Passwords pass through PasswordCodec both ways:
 * encoded on save and decoded on read.
 */
package app.sdk.core.common.util;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import base.sdk.core.common.utils.PasswordCodec;
import sdk.prefs.user.UserInfo;
import sdk.util.BasePrefs;

/**
 * The accounts saved on this device: a JSON array in the SDK's preferences ("simgame_prefs",
 * key "account_list"), one object per account with vname, uname, pwd (PasswordCodec-encoded),
 * start_time, end_time and played_time. The most recent account is the last entry (LoginHomeView
 * fills the last one); an account is identified by its user name (uname).
 */
public class AccountStore {
    private static final String PREFS = "simgame_prefs";
    private static final String KEY = "account_list";

    /**
     * The Context is not kept; each method takes its own.
     */
    public AccountStore(Context context) {
    }

    /** The saved accounts, oldest first; an empty list when none is saved. */
    public List<UserInfo> getAccounts(Context context) {
        List<UserInfo> list = new ArrayList<>();
        String json = BasePrefs.getString(PREFS, context, KEY, "");
        // A missing or empty preference gives an empty list without any parsing.
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        // A parse error stops the loop: the entries read before it are returned, later ones are
        // left out, and the stored string is not changed.
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                UserInfo info = new UserInfo();
                // optString turns a missing field into an empty string, so an entry without, say,
                // played_time still loads.
                info.setVName(obj.optString("vname"));
                info.setUName(obj.optString("uname"));
                info.setPwd(PasswordCodec.decode(obj.optString("pwd")));
                info.setStartTime(obj.optString("start_time"));
                info.setEndTime(obj.optString("end_time"));
                info.setPlayedTime(obj.optString("played_time"));
                list.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** Removes the account with this user name. */
    public void deleteAccount(Context context, String uname) {
        List<UserInfo> list = getAccounts(context);
        // Every entry with that name is removed, not just the first. An unknown name removes
        // nothing, but the list is still rewritten.
        removeByUName(list, uname);
        save(context, list);
    }

    /**
     * Saves the account as the most recent one: an entry with the same user name is replaced and
     * the account moves to the end.
     */
    public void update(Context context, UserInfo userInfo) {
        List<UserInfo> list = getAccounts(context);
        // Example: with [a, b, c] stored, update(b) gives [a, c, b], and update(d) gives [a, b, c,
        // d].
        removeByUName(list, userInfo.getUName());
        list.add(userInfo);
        save(context, list);
    }

    private void removeByUName(List<UserInfo> list, String uname) {
        // Walks backwards so that removing index i does not shift the entries still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            // TextUtils.equals accepts nulls, so a null name matches only entries whose name is
            // also null.
            if (TextUtils.equals(list.get(i).getUName(), uname)) {
                list.remove(i);
            }
        }
    }

    private void save(Context context, List<UserInfo> list) {
        JSONArray array = new JSONArray();
        // A JSONException ends the loop, and the accounts built so far are still written,
        // replacing the stored list.
        try {
            for (UserInfo info : list) {
                JSONObject obj = new JSONObject();
                obj.put("vname", info.getVName());
                obj.put("uname", info.getUName());
                obj.put("pwd", PasswordCodec.encode(info.getPwd()));
                obj.put("start_time", info.getStartTime());
                obj.put("end_time", info.getEndTime());
                obj.put("played_time", info.getPlayedTime());
                array.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Overwrites the whole previous value; partial updates are never written.
        BasePrefs.putString(PREFS, context, KEY, array.toString());
    }
}
