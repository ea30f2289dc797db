/*
 * Reports whether the device runs Android 11 (API 30) or newer.
 */
package com.valdelix.util;

import android.os.Build;

public class AndroidUtils {
    public static boolean isAndroid30() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
