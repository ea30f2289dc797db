/*
 * Small file-system helpers that register a new file with the media scanner and make sure a folder
 * exists.
 */
package com.valdelix.helper;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

public class FileHelper {
    // Lets the gallery see a newly written file.
    public static void scanAddedFile(Context context, File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    public static boolean createFolder(String path) {
        File folder = new File(path);
        // True if the folder was already there or was created along with any missing parents;
        // false if creation failed.
        return folder.exists() || folder.mkdirs();
    }
}
