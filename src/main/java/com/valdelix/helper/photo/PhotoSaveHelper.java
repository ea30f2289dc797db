package com.valdelix.helper.photo;

import android.app.Activity;
import android.graphics.Bitmap;

import com.valdelix.controller.FileController;
import com.valdelix.helper.FileHelper;

import java.io.File;
import java.io.FileOutputStream;

public class PhotoSaveHelper {
    /**
     * Writes the bitmap as a JPEG named `name` into the saved folder; returns its path, or null.
     */
    public static String savePhoto(Activity activity, String name, Bitmap bitmap) {
        String folder = FileController.getSavedFolder(activity);
        // No saved folder, or it cannot be created, so nothing is written.
        if (folder == null || !FileHelper.createFolder(folder)) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 of 100. The stream is closed before returning, and a false result from
            // compress also ends in null.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                return file.getAbsolutePath();
            }
        } catch (Exception e) {
            // falls through to null
        }
        return null;
    }
}
