/*
 * The user counts as logged in when the private user preferences hold a non-empty user number.
 * They are read through App.context, which App.onCreate must have set first.
 */
package com.valnedor.zjwt.util;

import android.content.Context;
import android.text.TextUtils;

import com.valnedor.zjwt.App;

public class LoginUtil {
    public static final String PREFS = "user";
    public static final String USER_NUM = "userNum";

    public static boolean isLogin() {
        return !TextUtils.isEmpty(getUserNum());
    }

    public static String getUserNum() {
        return App.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(USER_NUM, "");
    }
}
