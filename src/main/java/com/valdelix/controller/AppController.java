/*
 * Reads and writes the app's theme and main colour as ints through DataController; the ad switch
 * sits here too.
 */
package com.valdelix.controller;

import android.content.Context;

import com.valdelix.R;
import com.valdelix.util.ColorUtils;

public class AppController {
    private static final String KEY_LIGHT_MODE = "light_mode";
    private static final String KEY_MAIN_COLOR = "main_color";

    public static boolean isLightMode(Context context) {
        // Stored as 1 for light and 0 for dark; with nothing stored the default 1 gives light
        // mode.
        return DataController.getData(context, KEY_LIGHT_MODE, 1) == 1;
    }

    public static void setLightMode(Context context, boolean lightMode) {
        DataController.setData(context, KEY_LIGHT_MODE, lightMode ? 1 : 0);
    }

    public static int getAppMainColor(Context context) {
        // The default is the main_blue resource resolved to a colour int, used until a colour is
        // stored.
        return DataController.getData(context, KEY_MAIN_COLOR, ColorUtils.getColor(context, R.color.main_blue));
    }

    public static void setAppMainColor(Context context, int color) {
        DataController.setData(context, KEY_MAIN_COLOR, color);
    }

    // Nothing can be bought here, so ads are always on.
    public static boolean enableShowAds(Context context) {
        return true;
    }
}
