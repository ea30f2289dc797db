/*
 * Reads app string resources and fills the sec_format pattern with a seconds count. isStringNull
 * treats null and empty strings the same way.
 */
package com.valdelix.util;

import android.content.Context;

import com.valdelix.R;

public class StringUtils {
    public static String getPermissionInfoStorage(Context context) {
        return context.getString(R.string.permission_info_storage);
    }

    public static String getSecFormat(Context context, int seconds) {
        return context.getString(R.string.sec_format, seconds);
    }

    public static boolean isStringNull(String s) {
        return s == null || s.isEmpty();
    }
}
