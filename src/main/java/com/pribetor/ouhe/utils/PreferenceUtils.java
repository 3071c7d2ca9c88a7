/*
 * Reads and writes typed values in one private SharedPreferences file. Every save uses apply, so
 * it returns before the value reaches disk, and getters fall back to null, 0, 0L or false. Nulls
 * are turned into 0L or false on save, so a saved null reads back like a key never written.
 */
package com.pribetor.ouhe.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings, in one preferences file. A key never written reads as null, 0 or false.
 */
public class PreferenceUtils {

    private static final String NAME = "alpha_ball";

    /**
     * The file is looked up on each call; Android caches the instance by name.
     */
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return preferences(context).getString(key, null);
    }

    public static void saveInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void saveLong(Context context, String key, Long value) {
        preferences(context).edit().putLong(key, value == null ? 0L : value).apply();
    }

    public static Long getLong(Context context, String key) {
        return preferences(context).getLong(key, 0L);
    }

    public static void saveBoolean(Context context, String key, Boolean value) {
        preferences(context).edit().putBoolean(key, value != null && value).apply();
    }

    public static Boolean getBoolean(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    /**
     * Removes every key in this file, not only the ones this class wrote.
     */
    public static void clear(Context context) {
        preferences(context).edit().clear().apply();
    }
}
