/*
 * Holds a single video file reference, fixed once the object is created.
 */
package com.valdelix.model.picker;

import java.io.File;

public class VideoInfo {
    private final File file;

    public VideoInfo(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
