package com.bellatia.photoeffects.controller;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Video player gesture settings: double tap to skip, and how many seconds one skip jumps.
 */
public class GestureController {
    private static final String DOUBLE_TAP = "double_tap";
    private static final String SKIP_PERIOD_LENGTH = "skip_period_length";

    /**
     * Both settings live in the app-private "gesture" preferences file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("gesture", Context.MODE_PRIVATE);
    }

    public static boolean isDoubleTap(Context context) {
        // Double tap is on until it is first toggled.
        return prefs(context).getBoolean(DOUBLE_TAP, true);
    }

    // Flips the stored flag.
    public static void setDoubleTap(Context context) {
        // apply() updates the in-memory value at once, so calls back to back alternate correctly.
        prefs(context).edit().putBoolean(DOUBLE_TAP, !isDoubleTap(context)).apply();
    }

    // Seconds, 10 by default.
    public static int getSkipPeriodLength(Context context) {
        return prefs(context).getInt(SKIP_PERIOD_LENGTH, 10);
    }

    public static void setSkipPeriodLength(Context context, int seconds) {
        // Stored as given, with no range check.
        prefs(context).edit().putInt(SKIP_PERIOD_LENGTH, seconds).apply();
    }
}
