package com.valdelix.controller;

import android.app.Activity;
import android.content.Context;

/**
 * The folder where edited files are saved.
 */
public class FileController {
    private static final String KEY_SAVED_FOLDER = "saved_folder";

    // Stores the path only when none is stored yet.
    public static void setSavedLocation(Activity activity, String path) {
        // Null means never set. Once a folder is stored, this call cannot replace it;
        // updateSavedLocation can.
        if (getSavedFolder(activity) == null) {
            updateSavedLocation(activity, path);
        }
    }

    public static void updateSavedLocation(Activity activity, String path) {
        DataController.prefs(activity).edit().putString(KEY_SAVED_FOLDER, path).apply();
    }

    public static String getSavedFolder(Context context) {
        // Null until a folder has been stored.
        return DataController.prefs(context).getString(KEY_SAVED_FOLDER, null);
    }
}
