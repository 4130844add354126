/*
 * Keeps a single cached ParentInfo as Gson JSON in a private preferences file named tyrant,
 * together with the token it was saved under. A token with the tyrant prefix gets the entry only
 * when it matches the stored token. Any other token, including null or empty, gets whatever entry
 * is stored.
 */
package me.oblato.parent;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import me.oblato.android.AppContext;

public class ParentCache {

    private Gson gson = new Gson();
    private SharedPreferences prefs;

    public ParentCache() {
        prefs = AppContext.getContext().getSharedPreferences("tyrant", Context.MODE_PRIVATE);
    }

    private String getToken() {
        return prefs.getString("token", null);
    }

    private ParentInfo getEntry() {
        String data = prefs.getString("entry", null);
        // Absent or empty data yields null without invoking Gson.
        if (!TextUtils.isEmpty(data)) {
            return gson.fromJson(data, ParentInfo.class);
        }
        return null;
    }

    public ParentInfo getEntryForToken(String token) {
        if (!TextUtils.isEmpty(token) && token.startsWith("tyrant")) {
            if (token.equals(getToken())) {
                return getEntry();
            } else {
                return null;
            }
        } else {
            return getEntry();
        }
    }

    /**
     * Overwrites the token and entry together in one editor; apply updates the in-memory values at
     * once and writes to disk asynchronously.
     */
    public void saveEntry(String token, ParentInfo info) {
        String data = gson.toJson(info);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token", token);
        editor.putString("entry", data);
        editor.apply();
    }
}
