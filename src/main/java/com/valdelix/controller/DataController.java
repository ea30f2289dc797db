/*
 * Stores int settings in one private SharedPreferences file named "valdelix", the same file
 * FileController uses for its string entry.
 */
package com.valdelix.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int values in the library's SharedPreferences file.
 */
public class DataController {
    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("valdelix", Context.MODE_PRIVATE);
    }

    public static int getData(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setData(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        prefs(context).edit().putInt(key, value).apply();
    }
}
