package com.velrafen.shop.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrafen.shop.Application.Constants;

/**
 * The app's preferences. The first call, from the Application, fixes the context; later calls
 * return the same instance whatever they pass, null included.
 */
public class SharedPreferenceUtil {
    private static SharedPreferenceUtil intance = null;
    private SharedPreferences sp;

    private SharedPreferenceUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("shop", Context.MODE_PRIVATE);
    }

    public static SharedPreferenceUtil getInstance(Context context) {
        if (intance == null) {
            intance = new SharedPreferenceUtil(context);
        }
        return intance;
    }

    public void saveString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * "" when the key is missing.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void saveBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    /**
     * Clears the user's values. The app's name and version, written by the Application once per
     * process start, stay for AboutMeActivity.
     */
    public void clearSp() {
        sp.edit().clear().putString(Constants.APP_NAME, getString(Constants.APP_NAME))
                .putString(Constants.VERSION_NUM, getString(Constants.VERSION_NUM)).apply();
    }
}
