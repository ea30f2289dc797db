// Stand-in for the wysaid GPU effects engine's native video encoder, which no registry here serves:
// renders no filter, it copies the input video to the output.
package org.wysaid.nativePort;

import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CGEFFmpegNativeLibrary {
    /**
     * Ignores blend and mute, which the real encoder applies.
     */
    public static boolean generateVideoWithFilter(String outputFilename, String inputFilename, String filterConfig, float filterIntensity,
                                                  Bitmap blendImage, int blendMode, float blendIntensity, boolean mute) {
        try (InputStream in = new FileInputStream(inputFilename); OutputStream out = new FileOutputStream(outputFilename)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
