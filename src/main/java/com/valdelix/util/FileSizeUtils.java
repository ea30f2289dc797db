/*
 * Formats a file's length in steps of 1024 up to TB; e.g. 1536 bytes gives "1.5 KB", and a missing
 * file reads as "0 B".
 */
package com.valdelix.util;

import java.io.File;
import java.util.Locale;

public class FileSizeUtils {
    // "0 B", "512 B", "12.3 KB", "1.5 MB", ...
    public static String getFileSizeString(File file) {
        double size = file.length();
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return i == 0 ? (long) size + " B" : String.format(Locale.US, "%.1f %s", size, units[i]);
    }
}
