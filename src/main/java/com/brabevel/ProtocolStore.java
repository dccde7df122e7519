package com.brabevel;

import android.content.SharedPreferences;

import com.brabevel.sdk.YYSDK;
import com.brabevel.yysdk.bean.AccountDataBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the SDK keeps across starts, in the game's SharedPreferences: the token and user name, the
 * saved accounts, the ad protocol consent and the role ids whose level was recorded.
 */
public class ProtocolStore {
    private static final Gson gson = new Gson();

    private static SharedPreferences prefs() {
        return ChannelCore.getInstance().activity.getSharedPreferences("brabevel_sdk", 0);
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    public static void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    public static String getUserName() {
        return prefs().getString("user_name", "");
    }

    public static void setUserName(String name) {
        prefs().edit().putString("user_name", name).apply();
    }

    public static List<AccountDataBean> getAccounts() {
        return gson.fromJson(prefs().getString("accounts", "[]"),
                new TypeToken<List<AccountDataBean>>() {}.getType());
    }

    /** Saves the account, replacing a saved one of the same name. */
    public static void saveAccount(AccountDataBean account) {
        List<AccountDataBean> accounts = new ArrayList<>();
        for (AccountDataBean saved : getAccounts()) {
            if (!saved.getAccount().equals(account.getAccount())) {
                accounts.add(saved);
            }
        }
        accounts.add(account);
        prefs().edit().putString("accounts", gson.toJson(accounts)).apply();
    }

    public static boolean isProtocolAgreed() {
        return prefs().getBoolean("protocol_agreed", false);
    }

    /** Records the consent and tells the plugins, so those waiting for it start. */
    public static void setProtocolAgreed(boolean agreed) {
        prefs().edit().putBoolean("protocol_agreed", agreed).apply();
        YYSDK.getInstance().agreementStatus(agreed);
    }

    public static boolean isLevelRecorded(String roleId) {
        return prefs().getStringSet("level_roles", new HashSet<String>()).contains(roleId);
    }

    public static void markLevelRecorded(String roleId) {
        Set<String> roles = new HashSet<>(prefs().getStringSet("level_roles", new HashSet<String>()));
        roles.add(roleId);
        prefs().edit().putStringSet("level_roles", roles).apply();
    }

    /** True on the app's first start only; the first call records the start. */
    public static boolean isFirstStart() {
        boolean first = !prefs().getBoolean("activated", false);
        prefs().edit().putBoolean("activated", true).apply();
        return first;
    }
}
