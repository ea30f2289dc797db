/*
 * Holds a single media file reference, fixed once the object is created.
 */
package com.valdelix.model;

import java.io.File;

public class MediaInfo {
    private final File file;

    public MediaInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
