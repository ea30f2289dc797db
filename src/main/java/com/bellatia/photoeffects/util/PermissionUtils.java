/*
 * Chooses which storage permissions to request for the running Android version, building a new
 * array on each call.
 */
package com.bellatia.photoeffects.util;

import android.Manifest;
import android.os.Build;

public class PermissionUtils {
    // Media permissions from Android 13; the old storage pair before.
    public static String[] getPermissionStorage() {
        // TIRAMISU is API level 33; from there, image reads and video reads need separate grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
